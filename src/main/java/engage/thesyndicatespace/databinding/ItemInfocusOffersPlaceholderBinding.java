/*
 * Binds a placeholder offer card layout that has no data variables, so it only locates the card's
 * views and hands them to CardBindingBase. The constructor gathers five views, clears the root's
 * binding tag and schedules one binding pass. That pass only clears the dirty flag, so
 * hasPendingBindings turns false after the first frame.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class ItemInfocusOffersPlaceholderBinding extends CardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // The four child views are found by id into slots 1 to 4. Slot 0 is the tagged root
        // ConstraintLayout, so the array holds 5 entries.
        viewIdToIndex.put(R.id.offer_image_card_view, 1);
        viewIdToIndex.put(R.id.offer_image, 2);
        viewIdToIndex.put(R.id.offer_name, 3);
        viewIdToIndex.put(R.id.offer_description, 4);
    }


    private long dirtyFlags = -1;

    public ItemInfocusOffersPlaceholderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }

    private ItemInfocusOffersPlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root came from a binding tag, so it is the only view whose tag is cleared. The
        // id-matched children are passed as plain Views.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[4], (View) bindings[2], (CardView) bindings[1], (View) bindings[3]);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, because it has no variables to mark.
            dirtyFlags = 0x1;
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
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long currentDirtyFlags = 0;
        // Clearing the flags is the whole pass, since no view here receives a bound value.
        synchronized (this) {
            currentDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
