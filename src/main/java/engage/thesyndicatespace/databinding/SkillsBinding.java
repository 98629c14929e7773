/*
 * Binds a skills search layout that holds no variables. The constructor maps the view tree into
 * six slots and passes the search field, card, shadow view and two recycler views to
 * SkillsSearchBinding. A single dirty bit, 0x1, set by invalidateAll, marks a pending pass, and
 * executeBindings only clears it because no expression updates any view.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class SkillsBinding extends SkillsSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are indexed by the constructor casts. Slot 4 becomes recyclerUsers and
        // slot 5 becomes recyclerSkills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow_view, 1);
        sViewsWithIds.put(R.id.search_user_card_view, 2);
        sViewsWithIds.put(R.id.search_skills_edit_text, 3);
        sViewsWithIds.put(R.id.users_search_recycler_view, 4);
        sViewsWithIds.put(R.id.skills_recycler_view, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SkillsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root layout, found by tag, and slots 1 to 5 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SkillsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows SkillsSearchBinding's parameters. Slot 3 (the edit text) goes first as
        // searchEditText, and slot 1 goes third as shadowView, so each cast must match the type at
        // its position.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[3]
                , (android.support.v7.widget.CardView) bindings[2]
                , (android.view.View) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[4]
                , (android.support.v7.widget.RecyclerView) bindings[5]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial mask with the only bit this layout defines.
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
        // Accepts every id as set while storing nothing.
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
            // The pass only resets the mask, so afterwards hasPendingBindings reports false until
            // the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
