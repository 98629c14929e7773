/*
 * Declares the single callback through which the notifications presenter hands a loaded response
 * to its view.
 */
package engage.thesyndicatespace.ui.components.screens.notifications;

import engage.thesyndicatespace.model.notifications.NotificationsResponse;
import engage.thesyndicatespace.ui.base.BaseView;

public interface NotificationsContract {

    interface NotificationsView extends BaseView {
        void showNotifications(NotificationsResponse response);
    }

}
