package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeActivity;

/**
 * Binds the home layout to AbstractActivityHomeBinding. The root DrawerLayout is the drawer; the
 * content frame and the navigation container are looked up by id.
 */
public class HomeBinding extends AbstractActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The root takes slot 0, so mapBindings is given a size of 3.
        sViewsWithIds.put(R.id.content_frame, 1);
        sViewsWithIds.put(R.id.navigation_container, 2);
    }

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base argument order is the content frame (slot 1), then the root DrawerLayout (slot 0),
        // then the navigation container (slot 2).
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[2]
            );
        // Only the root's tag is cleared. The two id-mapped frames are left untouched.
        this.drawer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // setHome sets no flag, so after the first pass only invalidateAll marks this
                // binding dirty.
                mDirtyFlags = 0x2L;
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
        // The id 32 is the home variable. Any other id returns false.
        if (32 == variableId) {
            // A value of another type throws ClassCastException. Null passes the cast and clears
            // home.
            setHome((HomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHome(@Nullable HomeActivity home) {
        // No view reads the activity, so it is only stored.
        this.home = home;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads home, so the pass only consumes the flags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): null
    flag mapping end*/
}
