/*
 * Stand-in for the data-binding runtime library's ViewDataBinding: the base of every binding class.
 * It holds the layout's root view, finds the bound views of an inflated layout (mapBindings), binds
 * included layouts through the app's mapper, and runs a binding's executeBindings on the main
 * thread after a change (requestRebind) or at once (executePendingBindings).
 */
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    private final View mRoot;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            executePendingBindings();
        }
    };
    private boolean mPendingRebind;
    /** The binding whose layout includes this one; it runs this binding's work with its own. */
    private ViewDataBinding mContainingBinding;

    /**
     * localFieldCount is the number of observable fields the binding listens to; the bindings of
     * this app listen to none.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /**
     * Marks every expression dirty and asks for a rebind.
     */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /**
     * Sets the variable with this BR id; returns false when the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Writes the dirty expressions into the views.
     */
    protected abstract void executeBindings();

    /**
     * The outermost view of the bound layout.
     */
    public View getRoot() {
        return mRoot;
    }

    /**
     * No binding of this app observes LiveData, so the owner is not kept.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    /**
     * Runs the pending bindings now, on the calling thread.
     */
    public void executePendingBindings() {
        // An included binding runs only its own work here, while the library hands the call to the
        // binding that contains it.
        synchronized (this) {
            mPendingRebind = false;
        }
        mMainHandler.removeCallbacks(mRebindRunnable);
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Schedules executePendingBindings on the main thread. An included binding asks the binding
     * that contains it, whose executeBindings runs the included one's through executeBindingsOn.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mMainHandler.post(mRebindRunnable);
    }

    /**
     * Records this binding on its root view, so the view leads back to its binding.
     */
    protected void setRootTag(View view) {
        // This replaces the view's plain tag, such as its "layout/" tag; the library keeps the
        // binding under the keyed tag R.id.dataBinding instead.
        view.setTag(this);
    }

    /**
     * Makes an included layout's binding part of this one.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        included.mContainingBinding = this;
    }

    /**
     * Runs the pending bindings of an included layout's binding.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /**
     * Finds the bound views of a freshly inflated layout and returns them by slot: slot 0 is the
     * root (tagged "layout/<name>_N"), a view tagged "binding_N" goes to slot N, a view whose id is
     * in viewsWithIds goes to the slot mapped to that id, and a child of a slot registered in
     * includes whose tag names one of that slot's included layouts gets, in its slot, the binding
     * the mapper makes for it. Included layouts are bound by their own binding, so the walk does
     * not enter them.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith(LAYOUT_TAG_PREFIX)) {
            // The root always takes slot 0, while the library takes the slot from the number after
            // the tag's last underscore.
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedLayouts = null;
        int[] includedIndexes = null;
        int[] includedLayoutIds = null;
        boolean[] bound = null;
        if (index >= 0 && includes != null && includes.layouts[index] != null) {
            includedLayouts = includes.layouts[index];
            includedIndexes = includes.indexes[index];
            includedLayoutIds = includes.layoutIds[index];
            bound = new boolean[includedLayouts.length];
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includedLayouts == null ? -1 : findInclude(child.getTag(), includedLayouts, bound);
            if (include >= 0) {
                bound[include] = true;
                bindings[includedIndexes[include]] =
                        DataBindingUtil.bind(bindingComponent, child, includedLayoutIds[include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /**
     * The first include not yet bound whose layout the tag "layout/<name>_N" names, or -1.
     */
    private static int findInclude(Object tag, String[] layouts, boolean[] bound) {
        if (!(tag instanceof String) || !((String) tag).startsWith(LAYOUT_TAG_PREFIX)) {
            return -1;
        }
        String layoutTag = (String) tag;
        String name = layoutTag.substring(LAYOUT_TAG_PREFIX.length(), layoutTag.lastIndexOf('_'));
        for (int i = 0; i < layouts.length; i++) {
            if (!bound[i] && name.equals(layouts[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Which layouts a binding's layout includes: for a slot, the names of the included layouts,
     * the slots their bindings go to and their layout ids, in document order.
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
