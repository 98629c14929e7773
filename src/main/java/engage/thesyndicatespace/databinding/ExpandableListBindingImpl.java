/*
 * Binds the expandable-list layout: the root ConstraintLayout plus a shadow view and an
 * ExpandableListView that are located by id. It also stores a fragment set through setVariable or
 * setActions. No view reads that fragment, so executeBindings only clears the dirty flag, and
 * setActions neither sets a flag nor requests a rebind.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class ExpandableListBindingImpl extends ExpandableListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shadow_view, 1);
        sViewsWithIds.put(R.id.expandableL_list_view, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ExpandableListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the root, 1 is the shadow view and 2 is the list. The
        // private constructor passes slot 2 before slot 1 because the superclass takes the list
        // first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExpandableListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ExpandableListView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActions(@Nullable engage.thesyndicatespace.ui.components.help.TicketCategoriesFragment Actions) {
        // Only stores the reference. No bit is set and no rebind is requested, since
        // executeBindings reads nothing from the fragment.
        this.actions = Actions;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Uses 0x2 for a full pass. Bit 0x1 is never set, because setActions does not mark it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 36 is the only variable routed to setActions. A value of another type throws
        // ClassCastException at the cast, while null passes the cast. Any other id returns false,
        // so the caller knows the value was not taken.
        if (36 == variableId) {
            setActions((engage.thesyndicatespace.ui.components.help.TicketCategoriesFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
