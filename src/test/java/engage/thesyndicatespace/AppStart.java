package engage.thesyndicatespace;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import engage.thesyndicatespace.ui.components.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do, under Robolectric as its host, against the backend stand-in:
 * launches the manifest's launcher activity, runs the main looper, starts each activity that the
 * app asks for, and for each screen reached prints its texts and saves its picture in
 * target/screens/. Run it with the README's start command. With -Dsignin=USER:PASSWORD it signs in
 * on the login screen as the person at the device would, and goes on to Home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRun.freshInstall();
        // The manifest's MAIN and LAUNCHER activity, as the home screen starts it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity screen = AppRun.start(type, launcher);
        // Goes on until no activity is started within 15 seconds; the number orders the pictures,
        // as 1-LoginActivity.png.
        for (int number = 1; screen != null; number++) {
            show(screen, number);
            String signIn = System.getProperty("signin");
            // Splits at the first colon, so the password may hold colons; a value with no colon
            // throws.
            if (screen instanceof LoginActivity && signIn != null) {
                ((EditText) screen.findViewById(R.id.user_name_edit_text)).setText(signIn.substring(0, signIn.indexOf(':')));
                ((EditText) screen.findViewById(R.id.password_edit_text)).setText(signIn.substring(signIn.indexOf(':') + 1));
                AppRun.tap(screen.getWindow().getDecorView(), "Login");
            }
            final Activity[] next = new Activity[1];
            // A timeout leaves next[0] null, which ends the loop.
            AppRun.idleUntil(() -> (next[0] = AppRun.startNext()) != null, 15);
            screen = next[0];
        }
    }

    private static void show(Activity screen, int number) throws Exception {
        // The condition never holds: runs the looper a full 3 seconds so loads and animations
        // settle before reading.
        AppRun.idleUntil(() -> false, 3);
        String name = number + "-" + screen.getClass().getSimpleName();
        System.out.println("== Screen " + name);
        for (String text : AppRun.texts(screen)) {
            System.out.println("   " + text);
        }
        System.out.println("   picture: " + AppRun.savePicture(screen, name));
    }
}
