/*
 * Opens the about screen from the home drawer after signing in and checks that it shows a logo and
 * the version text. Frame drawing, in native graphics mode, is started before each test and
 * stopped after it, so it runs only for the test's length.
 */
package engage.thesyndicatespace.ui.components.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The about screen, from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutUsActivityTest {

    @Before
    public void drawFrames() {
        HomeRun.drawFrames();
    }

    @After
    public void stopDrawingFrames() {
        HomeRun.stopDrawingFrames();
    }

    @Test
    public void drawersAboutShowsTheLogoAndTheVersion() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        HomeRun.tapDrawerItem(home, "About");

        // The screen started after the drawer tap must be the about screen itself.
        Activity about = AppRun.startNext();
        assertEquals(AboutUsActivity.class, about.getClass());
        // A non-null drawable shows that an image was actually set on the logo view.
        assertNotNull(((ImageView) about.findViewById(R.id.app_logo)).getDrawable());
        assertTrue(AppRun.texts(about).contains("Version 1.0.1"));
    }
}
