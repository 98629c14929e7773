/*
 * Fills an offer card from an Offer's name, short description and full image. setData stores the
 * offer and schedules a rebind. executeBindings reads all three values in one pass and sends them
 * to the two text views and to the shared image loader in OrdersAdapter. All four views come from
 * binding tags, so no id map is used.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemJustInOffersBindingImpl extends ItemJustInOffersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = null;


    /**
     * Bit 0x1 marks new data and bit 0x2 marks a full invalidation. The starting value of -1 keeps
     * the binding dirty until invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;

    public ItemJustInOffersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, the four tagged views fill slots 0–3 in this order: card, image, description,
        // name, as the constructor's casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }

    private ItemJustInOffersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (ImageView) bindings[1]);
        // Clears the binding tags of all four views, now that each one has been mapped to its
        // slot.
        this.cardView.setTag(null);
        this.nameView.setTag(null);
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 24 is the variable id for data. Other ids return false and leave the offer as it was.
        if (24 == variableId) {
            setData((engage.thesyndicatespace.model.offers.Offer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable engage.thesyndicatespace.model.offers.Offer data) {
        this.data = data;
        synchronized (this) {
            // Marks new data. notifyPropertyChanged(24) then informs observers, and requestRebind
            // schedules the pass that reads the offer.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setData during the pass sets 0x1
        // again for the next frame.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataShortDescription = null;
        engage.thesyndicatespace.model.offers.Offer data = this.data;
        java.lang.String dataFullImage = null;
        java.lang.String dataName = null;

        // Either bit triggers the reads: 0x2 & 0x3 after construction, or 0x1 & 0x3 after setData.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null offer leaves the name, short description and image all null. The card's
                // texts are then set to null and the loader is called with null.
                if (data != null) {
                    // read data.shortDescription
                    dataShortDescription = data.getShortDescription();
                    // read data.name
                    dataName = data.getName();
                    // read data.fullImage
                    dataFullImage = data.getFullImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name goes to the name view, the short description to the description view, and the
            // full image to the image loader.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, dataShortDescription);
            engage.thesyndicatespace.ui.components.adapters.OrdersAdapter.loadImage(this.imageView, dataFullImage);
        }
    }

}
