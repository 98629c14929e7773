/*
 * Reports whether the active network is connected, using the application context so callers need
 * no Context. It returns false when there is no active network.
 */
package engage.thesyndicatespace.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import engage.thesyndicatespace.SyndicateApplication;

public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) SyndicateApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }



}
