/*
 * Shows an Interest's name in a single TextView inside a ConstraintLayout row. setData stores the
 * interest and schedules a rebind. The next executeBindings pass reads getName and writes it to
 * textView, or writes null when no interest is set. Both views come from binding tags, so no id
 * map is needed.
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

public class ItemInterestBinding extends TextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = null;

    @NonNull
    private final ConstraintLayout root;

    /**
     * Bit 0x1 marks new data and bit 0x2 marks a full invalidation. executeBindings acts on either
     * bit.
     */
    private long dirtyFlags = -1;

    public ItemInterestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
    }

    private ItemInterestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root row and slot 1 is the tagged text view, giving an array of 2.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.textView.setTag(null);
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
        // 14 is the variable id for data. Other ids return false and leave data unchanged.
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
            // After the first pass the flags are 0, so this makes them 0x1. Since 0x1 & 0x3 is
            // nonzero, the next pass rewrites the text.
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataName = null;
        engage.thesyndicatespace.api.user.Interest data = this.data;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no interest set, dataName stays null and null is passed to setText.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This uses the same mask as the read above, so the text is written only when data
            // changed or everything was invalidated.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, dataName);
        }
    }

}
