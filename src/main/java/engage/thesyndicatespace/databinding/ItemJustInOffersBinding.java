package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.model.offers.Offer;

/**
 * Base for an offer card with name, description and image views filled from an Offer. The concrete
 * class decides which field goes to which view.
 */
public abstract class ItemJustInOffersBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @Bindable
    protected Offer data;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final ImageView imageView;

    protected ItemJustInOffersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      CardView cardView, TextView nameView, TextView descriptionView, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.imageView = imageView;
    }
}
