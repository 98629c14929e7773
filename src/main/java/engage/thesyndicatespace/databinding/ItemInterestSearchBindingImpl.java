/*
 * Fills an interest search row by writing the interest's name to the title view. setData records
 * the interest and schedules a rebind. executeBindings then writes getName, or null when no
 * interest is set, into textViewTitle. The subtitle slot holds the view with id
 * separator_one_text_view and never receives data.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.R;

public class ItemInterestSearchBindingImpl extends ItemInterestSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // The one id-matched view takes slot 2, after the tagged root at 0 and the tagged title at
        // 1, so mapBindings needs 3 slots.
        viewIdToIndex.put(R.id.separator_one_text_view, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2, and setData
     * adds 0x1.
     */
    private long dirtyFlags = -1;

    public ItemInterestSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
    }

    private ItemInterestSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the two tagged views have their tags cleared. The id-matched subtitle keeps its own
        // tag.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0]);
        this.textViewTitle.setTag(null);
        this.root.setTag(null);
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
        // 14 is the variable id for data. Any other id returns false without storing anything.
        if (14 == variableId) {
            setData((engage.thesyndicatespace.api.user.Interest) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable engage.thesyndicatespace.api.user.Interest data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed inside the lock, so a setData that arrives during the
        // pass sets 0x1 again and triggers a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        engage.thesyndicatespace.api.user.Interest data = this.data;
        java.lang.String dataName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        // Mask 0x3 covers both new data and a full invalidation. For example, flags of 0x2 after
        // construction bind the title even before setData is called.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, dataName);
        }
    }

}
