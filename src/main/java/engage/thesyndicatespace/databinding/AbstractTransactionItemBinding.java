/*
 * Base binding for a transaction list item exposing a title, a subtitle and a circular avatar
 * image. It declares no bindable variable, so nothing here is filled from a bound model.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractTransactionItemBinding extends ViewDataBinding {

    /**
     * All three views are required non-null and stay fixed once assigned.
     */
    protected AbstractTransactionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                             @NonNull TextView titleView,
                                             @NonNull TextView subtitleView,
                                             @NonNull CircleImageView avatarImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarImage = avatarImage;
    }
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final CircleImageView avatarImage;

}
