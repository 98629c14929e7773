/*
 * Binds the category offers layout, which has no variables or bound expressions. It maps a
 * five-slot view array, passes the empty-feed text, shimmer view and offers list to OffersBinding,
 * and keeps the root ConstraintLayout and an inner LinearLayout in slots 0 and 1. A rebind request
 * only sets the dirty flag, and executeBindings clears it without changing any view.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import engage.thesyndicatespace.R;

public class FragmentCategoryOffersBinding extends OffersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are filled by id. The constructor passes them to OffersBinding in reverse,
        // slot 4 first, to match that constructor's parameter order.
        sViewsWithIds.put(R.id.offers_recycler_view, 2);
        sViewsWithIds.put(R.id.offer_categories_shimmer_view, 3);
        sViewsWithIds.put(R.id.no_feed_text_view, 4);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentCategoryOffersBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the LinearLayout and the three id-mapped views, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryOffersBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock makes hasPendingBindings return false once a pass has
        // run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
