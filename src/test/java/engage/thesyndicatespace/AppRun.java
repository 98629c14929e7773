package engage.thesyndicatespace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.login.LoginActivity;
import engage.thesyndicatespace.util.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of a run, for the tests and AppStart: the backend stand-in, a fresh install with
 * the splash's permissions granted on a device with its shared storage, the main looper, the
 * activities that the app starts, and a user's taps and reading of the screen.
 */
public final class AppRun {

    /** The permissions that the splash screen asks for. */
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.INTERNET",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"};

    private AppRun() {
    }

    /**
     * The backend stand-in, back at its seed, and the app as just installed, its permissions granted, on a device
     * whose shared storage is mounted and holds its public folders (Pictures...) as a device's does.
     */
    public static Backend freshInstall() {
        Backend backend = Backend.shared();
        // Back to the seed before anything in the new run reads from it.
        backend.reset();
        forget(PreferenceStore.class, "instances");
        // A stale root here would point at the storage folders of the run before.
        forget(FileProvider.class, "sCache");
        forgetSnackbars();
        // Mounted first, so that the storage calls below and the app's treat the shared storage as
        // present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Public folders such as Pictures resolve under the storage root, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Created after the caches are emptied and the storage is set, so each provider starts
        // from this run's state.
        installProviders();
        return backend;
    }

    /** Creates the manifest's content providers (Picasso's among them), as the system does at the app's start. */
    @SuppressWarnings("unchecked")
    private static void installProviders() {
        Application application = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                // create(provider) hands over the manifest's authority and info, as the system
                // does before onCreate.
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A provider that can't be loaded stops the run instead of leaving the install half
            // set up.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Empties a map that the class keeps for the life of the process (PreferenceStore its stores, FileProvider
     * the storage roots it read): each test here is a new install with a new application and its own storage
     * folders, so what the one before left there is dropped.
     */
    private static void forget(Class<?> type, String mapField) {
        try {
            Field map = type.getDeclaredField(mapField);
            map.setAccessible(true);
            ((Map<?, ?>) map.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Drops the snackbar queue that the design library keeps for the life of the process: a bar that the run
     * before left showing can no longer be dismissed, and the bars of this run would wait behind it.
     */
    private static void forgetSnackbars() {
        try {
            Field manager = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            // With the field null, the library makes a new manager with an empty queue on its next
            // use.
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity as the system would, through its whole create-start-resume. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() goes through create, start, post-create, resume and making the window visible.
        controller.setup();
        return controller.get();
    }

    /** Starts the activity that the app asked for, or returns null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        // Taking the intent consumes it, so each started activity is returned once.
        Intent intent = shadowOf(application).getNextStartedActivity();
        // An implicit request, such as a chooser or the camera, names no class to start here;
        // Device answers those.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Signs in through the login screen, as a user does, and starts the screen that it opens. */
    public static Activity signIn(String userName, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.user_name_edit_text)).setText(userName);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(password);
        tap(login.getWindow().getDecorView(), "Login");
        final Activity[] next = new Activity[1];
        // Each try takes the next started intent off the queue until one names an activity.
        if (!idleUntil(() -> (next[0] = startNext()) != null, 20)) {
            throw new AssertionError("signing in opened no screen");
        }
        return next[0];
    }

    /** Runs the main looper and its clock, as the app runs, until the condition holds or the seconds are up. */
    public static boolean idleUntil(Callable<Boolean> condition, int seconds) throws Exception {
        // The deadline is in real time, because the looper's clock only moves when idleFor
        // advances it.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < end) {
            // Moves the looper's clock 20 ms and runs what falls due, so delayed posts and timers
            // fire. The sleep gives background threads, such as network calls, real time to
            // answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * A tap on the shown text (or image of that description) under root, which the view under the finger that
     * takes taps gets: the view itself or a row around it; a row of a list view has its list click its item.
     */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\": " + texts(root));
        }
        // Climbs to the nearest clickable ancestor, as a touch goes to the view that takes it.
        while (!view.isClickable() && view.getParent() instanceof View) {
            // A list row takes no click itself; the list turns the tap into an item click on its
            // position.
            if (view.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        // When nothing up to the top is clickable, the outermost view reached gets the click.
        view.performClick();
    }

    /** Whether the view, or a shown view inside it, shows the text (or is an image of that description). */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View view, String text) {
        // A hidden view hides everything inside it. Only the visibility flag counts, not where the
        // view lies on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Depth-first, so a view is matched before its children and the first match in child order
        // wins.
        if (text.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that the activity's window shows, hints of empty fields included. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts, true);
        return texts;
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts, false);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts, boolean hints) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // A hint stands in only for an empty EditText, and only when reading a whole window.
            if (hints && text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                text = textView.getHint();
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts, hints);
            }
        }
    }

    /** The dialog now shown, waited for. */
    public static Dialog awaitDialog() throws Exception {
        // Waits for the newest dialog to be showing; one created and already dismissed doesn't
        // count.
        if (!idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20)) {
            throw new AssertionError("no dialog shows");
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File savePicture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out is 0 x 0, and createBitmap refuses a zero size, so at least 1
        // x 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory the tests run in.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
