package engage.thesyndicatespace.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileWriter
{
    /**
     * The stream is closed even if compress or flush throws. For PNG the quality argument has no
     * effect.
     */
    public static void saveBitmapAsPng(Bitmap bitmap, File destinationFile, int quality) throws IOException {

            FileOutputStream outputStream = new FileOutputStream(destinationFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

    }
}
