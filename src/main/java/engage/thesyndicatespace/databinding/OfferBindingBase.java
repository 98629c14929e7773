/*
 * Declares the in-focus offer card binding: three final views set once by the subclass
 * constructor, and a bindable Offer field that the subclass's setter fills and its executeBindings
 * reads. There is no abstract setter, so callers set the offer through the concrete class or
 * through setVariable.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.model.offers.Offer;

/**
 * Base for an in-focus offer card: the Offer's image, name and short description.
 */
public abstract class OfferBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView offerDescription;
  @NonNull
  public final ImageView offerImage;
  @NonNull
  public final TextView offerName;
  // variables
  @Bindable
  protected Offer mOffer;

  protected OfferBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView offerDescription, ImageView offerImage, TextView offerName) {
    super(bindingComponent, root, localFieldCount);
    this.offerDescription = offerDescription;
    this.offerImage = offerImage;
    this.offerName = offerName;
  }
}
