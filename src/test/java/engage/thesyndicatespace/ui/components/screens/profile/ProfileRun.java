package engage.thesyndicatespace.ui.components.screens.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The profile area's check of an uploaded photo, for its tests: the picture as an image loader
 * fetches it, and its colour.
 */
public final class ProfileRun {

    private ProfileRun() {
    }

    /** The picture at a URL, as an image loader fetches it. */
    public static Bitmap download(String url) throws IOException {
        // The picture is fetched straight from the URL, so the check sees what the backend stored.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Whether the middle of a picture is magenta, give or take what a lossy compression changes. */
    public static boolean isMagenta(Bitmap picture) {
        int color = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Only the centre pixel is tested. Pure magenta (255, 0, 255) passes, and so does a
        // compression shift to (230, 20, 240).
        return Color.red(color) > 200 && Color.green(color) < 50 && Color.blue(color) > 200;
    }
}
