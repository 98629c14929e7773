/*
 * Binds a layout with a root ConstraintLayout and one content view found by the
 * skill_name_text_view id, and puts no data into either. The dirty-flag cycle still applies:
 * invalidateAll sets the single 0x1 bit and requests a rebind, and executeBindings just clears it.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class ViewBindingImpl extends AbstractViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // The content view handed to the base class is whatever view carries this id, typed only
        // as View.
        viewIds.put(R.id.skill_name_text_view, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the content view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                includedLayouts, viewIds));
    }

    private ViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (View) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag 0x1; assigning it replaces the all-ones start value.
            dirtyFlags = 1 ;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // There are no variables to match, so nothing is stored and true is returned for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock keep hasPendingBindings consistent with an
        // invalidateAll on another thread; the pass then has no views to update.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
