/*
 * Logs the current Firebase instance token each time the token is refreshed.
 */
package engage.thesyndicatespace.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // getToken is read after super.onTokenRefresh has run.
        Log.d("FCm", "gcm token: "+FirebaseInstanceId.getInstance().getToken());
    }

}
