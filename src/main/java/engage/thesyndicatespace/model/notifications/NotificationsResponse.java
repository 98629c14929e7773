/*
 * Gson model wrapping the list under the notifications key; the list is null when the key is
 * missing.
 */
package engage.thesyndicatespace.model.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsResponse {

    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications = null;

    public List<Notification> getNotifications() {
        return notifications;
    }
}
