/*
 * Binds an Offer and an OfferDetailsFragment to the offer details layout. mapBindings builds a
 * 12-slot array from the static tables, and the private constructor hands the views to
 * OfferDetailsBinding. setOffer and setViewModel store a variable, raise its dirty bit and request
 * a pass. executeBindings pushes the offer's image, description and name into the views when the
 * offer bit or the invalidate bit is set, and attaches the button listener only on a full
 * invalidation. The view model is read only in onItemClick, to call onRedeemClicked, and the one
 * included placeholder is invalidated, checked and run alongside this binding.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import engage.thesyndicatespace.listener2.ClickListener;

public class OfferDetailsBindingImpl extends OfferDetailsBinding implements ClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 to 5 are tagged views, 6 is the placeholder included inside the
        // LinearLayout at slot 1, and 7 to 11 are the views found by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_offer_details_placeholder"},
            new int[] {6},
            new int[] {engage.thesyndicatespace.R.layout.item_offer_details_placeholder});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(engage.thesyndicatespace.R.id.offer_details_shimmer_view, 7);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.offer_details_layout, 8);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.cardView4, 9);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.offer_created_date, 10);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.offer_content_scroll_view, 11);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final engage.thesyndicatespace.databinding.OfferBaseBinding mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public OfferDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    // it's PRIVATE
    private OfferDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot order must match OfferDetailsBinding's parameters: 9 card, 4 title, 11 scroll, 10
        // created date, 8 details layout, 7 shimmer, 3 subtitle, 5 button.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.support.constraint.ConstraintLayout) bindings[8]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (engage.thesyndicatespace.databinding.OfferBaseBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // These views receive bound values, so their locating tags are cleared like the
        // containers' tags.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        // The listener was just created with this object as its callback and the number 1; this
        // call sets the flags to 0x4 so the first pass attaches it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation uses bit 0x4, which executeBindings treats as a signal to
                // refresh the offer views and reattach the listener.
                mDirtyFlags = 0x4L;
        }
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 1 and 8 are the ones setViewModel and setOffer announce; any other id returns
            // false.
            if (1 == variableId) {
                setViewModel((engage.thesyndicatespace.ui.components.screens.offerdetails.OfferDetailsFragment) variable);
            }
            else if (8 == variableId) {
                setOffer((engage.thesyndicatespace.model.offers.Offer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable engage.thesyndicatespace.ui.components.screens.offerdetails.OfferDetailsFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, so a new view model changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setOffer(@Nullable engage.thesyndicatespace.model.offers.Offer Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            // Bit 0x1 falls within the 0x5 mask, so the next pass refreshes the image and texts
            // from the new offer.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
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
        engage.thesyndicatespace.model.offers.Offer offer = mOffer;
        engage.thesyndicatespace.ui.components.screens.offerdetails.OfferDetailsFragment viewModel = mViewModel;
        // These stay null unless the offer is read below, so a null offer sends null to the image
        // loader and to both texts.
        java.lang.String offerFullDescription = null;
        java.lang.String offerFullImage = null;
        java.lang.String offerName = null;

        // setOffer gives flags 0x1, and 0x1 & 0x5 = 0x1, so the three getters run if the offer is
        // non-null; setViewModel alone gives 0x2, and 0x2 & 0x5 = 0, so nothing is read.
        if ((dirtyFlags & 0x5L) != 0 && offer != null) {
            offerFullDescription = offer.getFullDescription();
            offerFullImage = offer.getFullImage();
            offerName = offer.getName();
        }
        // Tested apart from the null check, so the views are still updated, with nulls, when the
        // offer is cleared.
        if ((dirtyFlags & 0x5L) != 0) {

                engage.thesyndicatespace.ui.components.postcomments.PostCommentsFragment.loadImage(this.mboundView2, offerFullImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, offerFullDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, offerName);
        }
        // After construction the flags are 0x4, and 0x4 & 0x4 is non-zero, so the listener is
        // attached; a setOffer alone gives 0x1 and skips this.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(mCallback35);
        }
        executeBindingsOn(mboundView6);
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View clickView) {
        // localize variables for thread safety
        engage.thesyndicatespace.ui.components.screens.offerdetails.OfferDetailsFragment viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set the click does nothing; position and the clicked view are
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onRedeemClicked();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offer
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
