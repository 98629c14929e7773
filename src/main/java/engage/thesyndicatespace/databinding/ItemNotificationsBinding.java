/*
 * Declares the views a notification row exposes, namely a round profile image and message and date
 * text views. It also holds the bindable Notification that a subclass writes into those views.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import engage.thesyndicatespace.model.notifications.Notification;

public abstract class ItemNotificationsBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView profileImage;

    @Bindable
    protected Notification data;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView dateView;

    protected ItemNotificationsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       CircleImageView profileImage, TextView messageView, TextView dateView) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
        this.messageView = messageView;
        this.dateView = dateView;
    }

}
