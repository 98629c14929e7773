/*
 * Fills an offer card's name, short description and image from an Offer. setOffer stores the
 * offer, sets flag bit 0x1, raises property 8 and requests a rebind. invalidateAll sets bit 0x2
 * instead. executeBindings swaps the flags out under a lock, and if either bit is set it reads the
 * three Offer getters and pushes them to the views.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.model.offers.Offer;
import engage.thesyndicatespace.ui.components.postcomments.PostCommentsFragment;

public class OfferItemBindingImpl extends OfferItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 7 hold views found only by id. Slots 1 to 3 are absent here; mapBindings fills
    // them from the layout's binding tags.
    sViewsWithIds.put(R.id.base_card_view, 4);
    sViewsWithIds.put(R.id.cardView2, 5);
    sViewsWithIds.put(R.id.offer_created_date, 6);
    sViewsWithIds.put(R.id.textView6, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public OfferItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root slot 0 plus slots 1 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private OfferItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[4]
        , (CardView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.offerDescription.setTag(null);
    this.offerImage.setTag(null);
    this.offerName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit, separate from the offer bit 0x1; both pass the 0x3 mask in
      // executeBindings.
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
    // 8 is the offer variable's id, the same one setOffer passes to notifyPropertyChanged. Any
    // other id returns false.
    if (8 == variableId) {
      setOffer((Offer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setOffer(@Nullable Offer Offer) {
    this.mOffer = Offer;
    synchronized(this) {
      // OR keeps a pending invalidate-all bit instead of overwriting it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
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
      mDirtyFlags = 0;
    }
    String offerFullImage = null;
    String offerName = null;
    String offerShortDesc = null;
    Offer offer = this.mOffer;

    // Example: after setOffer from a clean state the flags are 0x1, and 0x1 & 0x3 is nonzero, so
    // the values are read. After invalidateAll they are 0x2, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null offer leaves all three values null, and those nulls are passed on to the view
        // setters below.
        if (offer != null) {
          // read offer.fullImage
          offerFullImage = offer.getFullImage();
          // read offer.name
          offerName = offer.getName();
          // read offer.shortDescription
          offerShortDesc = offer.getShortDescription();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.offerDescription, offerShortDesc);
      // The image goes through the static loader in PostCommentsFragment, given the offer's
      // full-image string.
      PostCommentsFragment.loadImage(this.offerImage, offerFullImage);
      TextViewBindingAdapter.setText(this.offerName, offerName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
