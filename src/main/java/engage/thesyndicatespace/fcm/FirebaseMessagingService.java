/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications that open
 * HomeActivity. onMessageReceived copies the payload into a Bundle. A payload with a username key
 * goes to the chat path; any other payload goes to the data path, which parses a JSON body. Both
 * paths fetch the NotificationManager, create the notification channel on Android O and later,
 * build a notification with the bell sound, and post it. They share the instance fields title,
 * description, action and notificationId, which each message overwrites.
 */
package engage.thesyndicatespace.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.DebugLog;
import engage.thesyndicatespace.ui.components.home.HomeActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService implements PhotoPickerOptions {

    private static final String TAG = FirebaseMessagingService.class.getName();

    /**
     * This channel id is used both when creating the channel and in both builders. On Android O
     * and later a notification posted to a channel that does not exist is not shown, so both show
     * methods create the channel before building.
     */
    public final String channelId = "default";
    private NotificationManager notificationManager;
    /**
     * These fields are overwritten by whichever show method runs last; they hold no meaning
     * between messages.
     */
    private String title, description;
    private int action, notificationId;

    private Uri getSoundUri(String fileName, Context context) {
        Uri soundUri = null;
        if (fileName != null) {
            int path = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
            DebugLog.logDebug("Sound file", fileName + " Uri:" + soundUri);
            soundUri = path != 0 ? Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + path) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        return soundUri;
    }

    /**
     * Creating a channel that already exists with the same values does nothing, so calling this on
     * every message is harmless. The method depends on the caller having set notificationManager
     * first; if it is null, the channel is skipped.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        CharSequence name = getString(R.string.channel_default);
        String description = getString(R.string.admin_channel_description);

        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Expects "body" to be a JSON string holding notid, action and desc. A missing key or bad JSON
     * is caught and nothing is shown; a desc without a post id is shown with no post id.
     */
    private void showDataNotification(Bundle data) {
        // This may be null when the payload has no title key, which leaves the notification
        // without a title.
        title = data.getString("title");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        try {
            Context context = getApplicationContext();
            // A missing body defaults to an empty string, which JSONObject rejects with a
            // JSONException. That exception lands in the catch below, as does a missing notid,
            // action or desc.
            JSONObject jsonObject = new JSONObject(data.getString("body", ""));
            notificationId = jsonObject.getInt("notid");
            action = jsonObject.getInt("action");
            description = jsonObject.getString("desc");
            // the text to show and the post id are joined by a separator
            String[] stringDesc = description.split("_ENGAGE69_");

            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("actionType", action);
            intent.putExtra("pushFromIntent", true);
            // When desc has no separator, split returns a single element, so postId is null and
            // the whole desc becomes the text. With the separator, the part after it becomes
            // postId and the part before it becomes the text.
            intent.putExtra("postId", stringDesc.length > 1 ? stringDesc[1] : null);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

            // The cast applies before the mask, so the low 32 bits of the clock are ANDed with
            // 0xfffffff. This keeps the low 28 bits and gives a request code from 0 to 268435455,
            // which differs between messages so each PendingIntent keeps its own extras.
            int requestID = (int) System.currentTimeMillis() & 0xfffffff;
            PendingIntent contentIntent = PendingIntent.getActivity(this, requestID, intent, 0);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(stringDesc[0])
                    .setAutoCancel(true)
                    .setSound(getSoundUri("bell_sound", context))
                    .setContentIntent(contentIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.ic_launcher));

            // Reusing a notid that is still on screen replaces that notification instead of adding
            // a new one.
            notificationManager.notify(notificationId, notification.build());

        } catch (JSONException ex) {
            ex.printStackTrace();
            DebugLog.logDebug("Exception in parsing", "Message :" + ex.getMessage());
        }
    }

    /**
     * Builds a fixed-title chat notification whose text combines the sender's username and message
     * text; any failure is caught and only logged.
     */
    private void showChatNotification(RemoteMessage data) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        try {
            Context context = getApplicationContext();
            // onMessageReceived calls this only when username is present, so on that path the
            // payload is non-empty and the check passes.
            if (data.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + data.getData());
                title = "New chat message!!";

                // Missing keys format as null, so a payload with username but no text shows
                // "<name> says: null".
                description = String.format("%1$s says: %2$s", data.getData().get("username"), data.getData().get("text"));
            }
            // Chat notifications always carry action 3 in the intent extras, whatever the payload
            // says.
            action = 3;
            // The time is truncated to an int, giving a new id for each message, so chat
            // notifications stack. Two messages within the same millisecond would share an id and
            // the later would replace the earlier.
            notificationId = (int) (System.currentTimeMillis() - 100);

            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("actionType", action);
            intent.putExtra("pushFromIntent", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

            int requestID = (int) System.currentTimeMillis() & 0xfffffff;
            PendingIntent contentIntent = PendingIntent.getActivity(this, requestID, intent, 0);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setSound(getSoundUri("bell_sound", context))
                    .setContentIntent(contentIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.ic_launcher));

            notificationManager.notify(notificationId, notification.build());
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugLog.logDebug("Exception in parsing chat", "Message :" + ex.getMessage());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage data) {
        super.onMessageReceived(data);

        Bundle bundleData = new Bundle();
        // Copying into a Bundle lets the data path read keys with defaults, such as
        // getString("body", "").
        for (Map.Entry<String, String> mapData : data.getData().entrySet()) {
            bundleData.putString(mapData.getKey(), mapData.getValue());
        }
        // The presence of username alone decides the route; every payload without it is treated as
        // a JSON data notification.
        if (bundleData.getString("username") != null) {
            DebugLog.logError(TAG, "Chat noti");
            showChatNotification(data);
        } else
            showDataNotification(bundleData);

    }
}
