/*
 * Holds the two views of a recent-offers placeholder card, the card and one inner view, for a
 * subclass that locates them.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;

public abstract class JustInOffersPlaceholderBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    /**
     * This is typed as a plain View, so any view type in the layout can fill it.
     */
    @NonNull
    public final View placeholderView;

    protected JustInOffersPlaceholderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                             CardView cardView, View placeholderView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.placeholderView = placeholderView;
    }
}
