/*
 * Base binding for the offer details layout. It keeps final references to the card, text, scroll,
 * shimmer and button views and declares two bindable variables: an OfferDetailsFragment used as
 * the view model, and an Offer. A subclass implements both setters, supplies the views through the
 * constructor and decides how each variable reaches the views.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import engage.thesyndicatespace.model.offers.Offer;
import engage.thesyndicatespace.ui.components.screens.offerdetails.OfferDetailsFragment;

public abstract class OfferDetailsBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected OfferDetailsFragment mViewModel;

    @Bindable
    protected Offer mOffer;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ScrollView contentScrollView;

    @NonNull
    public final TextView createdDate;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Button actionButton;

    /**
     * Views arrive by position, and three parameters are TextViews (title, created date,
     * subtitle), so a subclass must pass them in exactly this order.
     */
    protected OfferDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, CardView cardView, TextView title, ScrollView contentScrollView, TextView createdDate, ConstraintLayout detailsLayout, ShimmerFrameLayout shimmerView, TextView subtitle, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;

        this.title = title;

        this.contentScrollView = contentScrollView;

        this.createdDate = createdDate;

        this.detailsLayout = detailsLayout;

        this.shimmerView = shimmerView;

        this.subtitle = subtitle;

        this.actionButton = actionButton;

    }


    public abstract void setViewModel(@Nullable OfferDetailsFragment viewModel);
    public abstract void setOffer(@Nullable Offer offer);


}
