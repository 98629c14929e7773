/*
 * Declares the base of the placeholder offer-card binding: five view references, fixed once by the
 * constructor, and no bindable variable. A subclass therefore only maps the inflated layout onto
 * these fields and never writes data into them.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Base for the shimmer placeholder of an in-focus offer card: grey blocks where the image, name and
 * description go.
 */
public abstract class CardBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final View offerDescription;
  @NonNull
  public final View offerImage;
  @NonNull
  public final CardView offerImageCardView;
  @NonNull
  public final View offerName;

  /**
   * Three of the parameters are plain View, so the subclass must pass offerDescription, offerImage
   * and offerName in exactly this order; a swap compiles unnoticed.
   */
  protected CardBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ConstraintLayout constraintLayout, View offerDescription, View offerImage
      , CardView offerImageCardView, View offerName) {
    super(bindingComponent, root, localFieldCount);
    this.constraintLayout = constraintLayout;
    this.offerDescription = offerDescription;
    this.offerImage = offerImage;
    this.offerImageCardView = offerImageCardView;
    this.offerName = offerName;
  }
}
