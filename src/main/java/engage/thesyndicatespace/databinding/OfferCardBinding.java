/*
 * Fills an offer card from an Offer through a dirty-flag cycle. setOffer stores the offer, sets
 * bit 0x1 and requests a rebind, while invalidateAll sets the full-refresh bit 0x2.
 * executeBindings takes and clears the mask under the lock, reads the full image string, the name
 * and the short description, then passes the image to OrdersAdapter.loadImage and the texts to
 * TextViewBindingAdapter. All three views are found by tag, so sViewsWithIds is null.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.model.offers.Offer;
import engage.thesyndicatespace.ui.components.adapters.OrdersAdapter;

/**
 * Binds an in-focus Offer into its card: full image, name and short description.
 */
public class OfferCardBinding extends OfferBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final CardView rootLayout;

  public OfferCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 4 slots: the root card at 0, the image at 1, the name at 2 and the description
    // at 3, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OfferCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent constructor takes description, image and name in that order, so indexes 3, 1 and
    // 2 are passed instead of ascending ones.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (CardView) bindings[0];
    this.rootLayout.setTag(null);
    // The tags used to locate each view are cleared once mapping is done.
    this.offerDescription.setTag(null);
    this.offerImage.setTag(null);
    this.offerName.setTag(null);
    setRootTag(root);
    // Thanks to this first full refresh, executeBindings runs once even before setOffer and writes
    // nulls to all three views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is this binding's id for the offer variable. Any other id returns false.
    if (6 == variableId) {
      setOffer((Offer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setOffer(@Nullable Offer offer) {
    this.mOffer = offer;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing the mask in the same lock as the copy keeps a concurrent setOffer from being lost:
      // its bit lands after the copy and forces another pass.
      mDirtyFlags = 0;
    }
    String offerFullImage = null;
    String offerName = null;
    String offerShortDescription = null;
    Offer offer = mOffer;

    // For example, after setOffer alone the mask is 0x1, and 0x1 & 0x3 is nonzero, so all three
    // getters run. A null offer leaves all three strings null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (offer != null) {
          // read offer.fullImage
          offerFullImage = offer.getFullImage();
          // read offer.name
          offerName = offer.getName();
          // read offer.shortDescription
          offerShortDescription = offer.getShortDescription();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The image string goes to OrdersAdapter.loadImage as it is, including null when there is no
      // offer.
      OrdersAdapter.loadImage(this.offerImage, offerFullImage);
      TextViewBindingAdapter.setText(this.offerName, offerName);
      TextViewBindingAdapter.setText(this.offerDescription, offerShortDescription);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
