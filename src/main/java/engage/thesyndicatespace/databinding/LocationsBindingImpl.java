/*
 * Concrete binding for the locations layout, which has no included layouts and no variables.
 * mapBindings fills a six-slot array from the id table, and the constructor casts those slots into
 * the views held by the base class. Running bindings only clears the dirty flag, so after creation
 * there is nothing to push into the views.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import engage.thesyndicatespace.R;

public class LocationsBindingImpl extends LocationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout includes no other layouts, so mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 to 5 are views with ids; the constructor casts rely on
        // these numbers.
        sViewsWithIds.put(R.id.shadow_view, 1);
        sViewsWithIds.put(R.id.cardView3, 2);
        sViewsWithIds.put(R.id.location_cities_recycler_view, 3);
        sViewsWithIds.put(R.id.locations_areas_recycler_view, 4);
        sViewsWithIds.put(R.id.textView8, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout constraintLayout;
    /**
     * All bits set, so a new binding reports pending until invalidateAll and the first binding
     * pass run.
     */
    private long mDirtyFlags = -1L;

    public LocationsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LocationsBindingImpl(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // Slots map to the arguments as 2 card, 3 city list, 4 area list, 1 shadow and 5 text; 0
        // is the local observable field count.
        super(bindingComponent,
                root,
                0,
                (CardView) bindings[2],
                (DiscreteScrollView) bindings[3],
                (RecyclerView) bindings[4],
                (View) bindings[1],
                (TextView) bindings[5]);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        // The tag used to find the root during mapping is cleared afterwards.
        this.constraintLayout.setTag(null);
        setRootTag(root);

        // Sets the single dirty bit and requests the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock ends the pending state; there is nothing to write into
        // the views.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value, as no variables exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }
}
