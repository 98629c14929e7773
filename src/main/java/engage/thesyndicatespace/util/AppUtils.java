/*
 * Static helpers used across the app. They write a bitmap to a PNG in the app's external pictures
 * directory and return a URI that can be shared, and read the wlan0 hardware address as 12 hex
 * digits. They also move the characters of a 32-character string into fixed positions, show toasts
 * and dismissible snackbars, check connectivity and installed packages, and strip at-signs. The
 * methods share no state and can be called in any order. Because the class implements
 * PhotoPickerOptions, the options constant can be reached through it.
 */
package engage.thesyndicatespace.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Helpers for sharing images, device and network checks and user messages.
 */
public class AppUtils implements PhotoPickerOptions {

    /**
     * Save the bitmap to a file so that a URI can be obtained, then use the URI to include the image
     * in the share intent
     *
     * @param image
     * @param context
     * @return 'share uri' the uri of the saved bitmap file
     */
    public static Uri saveBitmapForSharing(Bitmap image, Context context) {

        Uri shareLinkUri = null;
        File imgFile = null;
        try {

            // The file name carries the current time in milliseconds, as in
            // share_image_<millis>.png, so separate shares write separate files instead of
            // overwriting one.
            imgFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(imgFile);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            // Below Android N a plain file URI is returned. From N on, handing a file URI to
            // another app is rejected, so a content URI is built through FileProvider. The
            // authority string must match the provider's declared authority, or getUriForFile
            // throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                shareLinkUri = Uri.fromFile(imgFile);
            } else {
                shareLinkUri = FileProvider.getUriForFile(context, "engage.thesyndicatespace.provider", imgFile);
            }

        } catch (IOException e) {
            // On an IOException the trace is printed and the initial null is returned, so callers
            // must handle a null URI.
            e.printStackTrace();
        }
        return shareLinkUri;


    }

    /**
     * Returns the wlan0 address (name matched ignoring case) as uppercase hex with no separators.
     * It returns an empty string when that interface reports no hardware address, and the fixed
     * string "020000000000" when no wlan0 interface exists or enumeration throws.
     */
    public static String getWifiMacAddress() {

        String macAddress = "";

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {

                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder hexAddress = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X formats a byte as unsigned, so negative bytes print correctly: bytes
                    // {0x0A, 0xFF} build "0A:FF:", the trailing colon is dropped, and removing
                    // colons gives "0AFF".
                    hexAddress.append(String.format("%02X:", b));
                }

                if (hexAddress.length() > 0) {
                    hexAddress.deleteCharAt(hexAddress.length() - 1);
                }
                macAddress = hexAddress.toString();
                macAddress = macAddress.replaceAll(":", "");
                return macAddress;
            }

        } catch (Exception ex) {
        }
        return "020000000000";
    }

    public static String unshuffleString(String str) {
        char initialArray[] = new char[str.length() + 1];
        for (int i = 0; i < str.length(); i++) {
            switch (i) {
                case 0:
                    initialArray[4] = str.charAt(i);
                    break;
                case 1:
                    initialArray[26] = str.charAt(i);
                    break;
                case 2:
                    initialArray[2] = str.charAt(i);
                    break;
                case 3:
                    initialArray[11] = str.charAt(i);
                    break;
                case 4:
                    initialArray[27] = str.charAt(i);
                    break;
                case 5:
                    initialArray[32] = str.charAt(i);
                    break;
                case 6:
                    initialArray[5] = str.charAt(i);
                    break;
                case 7:
                    initialArray[10] = str.charAt(i);
                    break;
                case 8:
                    initialArray[3] = str.charAt(i);
                    break;
                case 9:
                    initialArray[15] = str.charAt(i);
                    break;
                case 10:
                    initialArray[23] = str.charAt(i);
                    break;
                case 11:
                    initialArray[30] = str.charAt(i);
                    break;
                case 12:
                    initialArray[16] = str.charAt(i);
                    break;
                case 13:
                    initialArray[31] = str.charAt(i);
                    break;
                case 14:
                    initialArray[18] = str.charAt(i);
                    break;
                case 15:
                    initialArray[21] = str.charAt(i);
                    break;
                case 16:
                    initialArray[28] = str.charAt(i);
                    break;
                case 17:
                    initialArray[8] = str.charAt(i);
                    break;
                case 18:
                    initialArray[19] = str.charAt(i);
                    break;
                case 19:
                    initialArray[20] = str.charAt(i);
                    break;
                case 20:
                    initialArray[29] = str.charAt(i);
                    break;
                case 21:
                    initialArray[13] = str.charAt(i);
                    break;
                case 22:
                    initialArray[17] = str.charAt(i);
                    break;
                case 23:
                    initialArray[22] = str.charAt(i);
                    break;
                case 24:
                    initialArray[24] = str.charAt(i);
                    break;
                case 25:
                    initialArray[25] = str.charAt(i);
                    break;
                case 26:
                    initialArray[1] = str.charAt(i);
                    break;
                case 27:
                    initialArray[6] = str.charAt(i);
                    break;
                case 28:
                    initialArray[7] = str.charAt(i);
                    break;
                case 29:
                    initialArray[9] = str.charAt(i);
                    break;
                case 30:
                    initialArray[14] = str.charAt(i);
                    break;
                case 31:
                    initialArray[12] = str.charAt(i);
                    break;

            }
        }
        // substring(1, length) removes the unused slot 0, leaving str.length() characters.
        String ori_str = String.valueOf(initialArray);
        return ori_str.substring(1, initialArray.length);
    }

    /**
     * convenient method for displaying toast messages
     *
     * @param context
     * @param message
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * convenient method for displaying snack bar messages
     *
     * @param view
     * @param message
     */
    public static void showSnackbar(View view, String message) {

        // 2000 is a custom duration in milliseconds, which Snackbar accepts in place of its
        // LENGTH_ constants.
        final Snackbar snackbar = Snackbar.make(view, message, 2000);

        snackbar.setActionTextColor(Color.WHITE);

        // The snackbar variable is final so the click listener can reach it; the action only
        // dismisses early.
        snackbar.setAction("dismiss", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * util to check if network is connected
     *
     * @param context
     * @return true is network is connected
     */
    public static boolean isNetworkConnected(Context context) {

        // Checks Wi-Fi, then mobile, then the active network, and returns true at the first one
        // found connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        // This last check covers connection types other than Wi-Fi and mobile, such as Ethernet.
        networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }


        return false;
    }

    /**
     * Removes every " @" when any is present; otherwise removes every "@". Text with no "@" at all
     * is returned unchanged. A null text throws.
     */
    public static String stripAtSign(String text){

        String outputString = text;

        // Example: "hi @bob and@x" contains " @", so only that pair is removed, giving "hibob
        // and@x"; the bare "@" stays.
        if (text.contains(" @")) {
            outputString = text.replace(" @", "");
        }
        else if (text.contains("@")) {
            outputString = text.replace("@", "");
        }

        return outputString;
    }

    public static boolean isPackageInstalled(Context context, String packagename)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            // The returned info is discarded. Only whether the lookup throws NameNotFoundException
            // decides the result.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

}
