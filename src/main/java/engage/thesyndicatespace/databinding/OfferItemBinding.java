/*
 * Declares an offer row binding with seven final views set once through the constructor: two
 * cards, the image, the name, the description, the created-date text and a second text view. It
 * also has a bindable Offer field for a subclass to read. It has no setter or executeBindings of
 * its own, so a concrete subclass decides which views the offer fills.
 */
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
 * Base for an offer row of a category: image, name and short description of an Offer, inside two
 * cards, with the created date and its label.
 */
public abstract class OfferItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView baseCardView;
  @NonNull
  public final CardView cardView2;
  @NonNull
  public final TextView offerCreatedDate;
  @NonNull
  public final TextView offerDescription;
  @NonNull
  public final ImageView offerImage;
  @NonNull
  public final TextView offerName;
  @NonNull
  public final TextView textView6;
  // variables
  @Bindable
  protected Offer mOffer;

  /**
   * A subclass must pass its mapped views in this parameter order, since each one is stored
   * positionally.
   */
  protected OfferItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , CardView baseCardView, CardView cardView2, TextView offerCreatedDate
      , TextView offerDescription, ImageView offerImage, TextView offerName, TextView textView6) {
    super(bindingComponent, root, localFieldCount);
    this.baseCardView = baseCardView;
    this.cardView2 = cardView2;
    this.offerCreatedDate = offerCreatedDate;
    this.offerDescription = offerDescription;
    this.offerImage = offerImage;
    this.offerName = offerName;
    this.textView6 = textView6;
  }
}
