/*
 * Binds an interests search layout that holds no variables. The constructor maps the view tree
 * into six slots and hands the shadow view, card, search field and both recycler views to
 * InterestsSearchBinding. A single dirty bit, 0x1, marks a pending pass; invalidateAll sets it,
 * and executeBindings only clears it because no expression updates any view.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class InterestsBinding extends InterestsSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout, found by tag, so the ids here fill slots 1 to 5.
        sViewsWithIds.put(R.id.shadow_view, 1);
        sViewsWithIds.put(R.id.search_user_card_view, 2);
        sViewsWithIds.put(R.id.search_interests_edit_text, 3);
        sViewsWithIds.put(R.id.search_interests_recycler_view, 4);
        sViewsWithIds.put(R.id.interests_recycler_view, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public InterestsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InterestsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot numbers. Slot 5
        // (interests_recycler_view) comes first and becomes recyclerInterests, while slot 4
        // (search_interests_recycler_view) becomes recyclerSearchResults.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.EditText) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[4]
                , (android.support.v7.widget.CardView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones mask with the one bit this layout uses.
                mDirtyFlags = 0x1L;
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
        // Reports success for every id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask is all a pass does here, so hasPendingBindings returns false
            // afterwards until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
