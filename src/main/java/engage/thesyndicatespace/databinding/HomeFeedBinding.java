/*
 * Binds the home feed layout, which holds three sections of loading placeholders, and keeps
 * fourteen included placeholder bindings in step with the parent. The public constructor maps the
 * inflated view tree into a 32-slot array. It hands the section views to ListsBinding and keeps
 * the root, the three section containers and the placeholder bindings itself. Every invalidate,
 * flush, pending check and lifecycle owner change on this binding is repeated on each placeholder
 * in the same fixed order. No variables or observable fields are bound, so the dirty flag only
 * marks that a rebind is due.
 */
package engage.thesyndicatespace.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import engage.thesyndicatespace.R;

public class HomeFeedBinding extends ListsBinding {

    /**
     * For each container slot, lists the layouts inflated inside it and the array slots their
     * bindings fill; it is built once in the static block and read by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a view id to the slot in the bindings array where mapBindings stores that view, so the
     * super call can pick views by slot number.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final LinearLayout inFocusLayout;
    /**
     * The four in-focus placeholder bindings fill slots 4 to 7 in order.
     */
    @Nullable
    private final CardBindingBase inFocusPlaceholderOne;
    @Nullable
    private final CardBindingBase inFocusPlaceholderTwo;
    @Nullable
    private final CardBindingBase inFocusPlaceholderThree;
    @Nullable
    private final CardBindingBase inFocusPlaceholderFour;
    @NonNull
    private final LinearLayout justInLayout;
    /**
     * The three just-in placeholder bindings fill slots 8 to 10.
     */
    @Nullable
    private final JustInOffersPlaceholderBinding justInPlaceholderOne;
    @Nullable
    private final JustInOffersPlaceholderBinding justInPlaceholderTwo;
    @Nullable
    private final JustInOffersPlaceholderBinding justInPlaceholderThree;
    @NonNull
    private final LinearLayout categoriesLayout;
    /**
     * The seven offers placeholder bindings fill slots 11 to 17.
     */
    @Nullable
    private final OffersBaseBinding offersPlaceholderOne;
    @Nullable
    private final OffersBaseBinding offersPlaceholderTwo;
    @Nullable
    private final OffersBaseBinding offersPlaceholderThree;
    @Nullable
    private final OffersBaseBinding offersPlaceholderFour;
    @Nullable
    private final OffersBaseBinding offersPlaceholderFive;
    @Nullable
    private final OffersBaseBinding offersPlaceholderSix;
    @Nullable
    private final OffersBaseBinding offersPlaceholderSeven;
    /**
     * These are the dirty bits for this binding alone, guarded by synchronized(this); the
     * constructor starts them at -1, with all bits set, and invalidateAll replaces that with 1.
     */
    private long dirtyFlags;

    static {
        // 32 is the total slot count: slots 0 to 3 are the root and the tagged containers, 4 to 17
        // are included bindings, and 18 to 31 are the views listed in viewsWithIds below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(32);
        // Container slot 3 receives seven copies of the offers placeholder layout, whose bindings
        // land in slots 11 to 17 in the same order as the names and layout ids.
        includedLayouts.setIncludes(3, new String[]{"item_offers_placeholder", "item_offers_placeholder", "item_offers_placeholder", "item_offers_placeholder", "item_offers_placeholder", "item_offers_placeholder", "item_offers_placeholder"}, new int[]{11, 12, 13, 14, 15, 16, 17}, new int[]{R.layout.item_offers_placeholder, R.layout.item_offers_placeholder, R.layout.item_offers_placeholder, R.layout.item_offers_placeholder, R.layout.item_offers_placeholder, R.layout.item_offers_placeholder, R.layout.item_offers_placeholder});
        // Container slot 2 receives three just-in placeholders, bound at slots 8 to 10.
        includedLayouts.setIncludes(2, new String[]{"item_justin_offers_placeholder", "item_justin_offers_placeholder", "item_justin_offers_placeholder"}, new int[]{8, 9, 10}, new int[]{R.layout.item_justin_offers_placeholder, R.layout.item_justin_offers_placeholder, R.layout.item_justin_offers_placeholder});
        // Container slot 1 receives four in-focus placeholders at slots 4 to 7; in each
        // setIncludes call the three arrays must stay the same length and in the same order.
        includedLayouts.setIncludes(1, new String[]{"item_infoucs_offers_placeholder", "item_infoucs_offers_placeholder", "item_infoucs_offers_placeholder", "item_infoucs_offers_placeholder"}, new int[]{4, 5, 6, 7}, new int[]{R.layout.item_infoucs_offers_placeholder, R.layout.item_infoucs_offers_placeholder, R.layout.item_infoucs_offers_placeholder, R.layout.item_infoucs_offers_placeholder});
        // Each id gets a fixed slot from 18 up, so changing a number here means changing the
        // matching cast in the private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.shadow_view, 18);
        viewsWithIds.put(R.id.no_feed_text_view, 19);
        viewsWithIds.put(R.id.inFocus_relative_layout, 20);
        viewsWithIds.put(R.id.in_focus_text_view, 21);
        viewsWithIds.put(R.id.in_focus_recycler_view, 22);
        viewsWithIds.put(R.id.infoucs_shimmer_view, 23);
        viewsWithIds.put(R.id.justin_relative_layout, 24);
        viewsWithIds.put(R.id.just_in_text_view, 25);
        viewsWithIds.put(R.id.just_in_recycler_view, 26);
        viewsWithIds.put(R.id.justin_shimmer_view, 27);
        viewsWithIds.put(R.id.categories_relative_layout, 28);
        viewsWithIds.put(R.id.categories_text_view, 29);
        viewsWithIds.put(R.id.offers_recycler_view, 30);
        viewsWithIds.put(R.id.offers_shimmer_view, 31);
    }

    public HomeFeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled slot array, which the private
        // constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includedLayouts, viewsWithIds));
    }

    private HomeFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The section views go to ListsBinding by slot, and the 0 is the local field count because
        // nothing observable is tracked; a slot holding the wrong view type fails with
        // ClassCastException at inflation.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[28], (TextView) bindings[29], (RecyclerView) bindings[22], (RelativeLayout) bindings[20], (TextView) bindings[21], (ShimmerFrameLayout) bindings[23], (RecyclerView) bindings[26], (TextView) bindings[25], (RelativeLayout) bindings[24], (ShimmerFrameLayout) bindings[27], (TextView) bindings[19], (RecyclerView) bindings[30], (ShimmerFrameLayout) bindings[31], (View) bindings[18]);
        // All bits stay set until invalidateAll below narrows them to 1.
        this.dirtyFlags = -1;
        this.constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, so the tag is free for
        // other use.
        this.constraintLayout.setTag(null);
        this.inFocusLayout = (LinearLayout) bindings[1];
        this.inFocusLayout.setTag(null);
        this.inFocusPlaceholderOne = (CardBindingBase) bindings[4];
        // Records this binding as the container of the placeholder, so the placeholder's rebinds
        // run through this parent.
        setContainedBinding(this.inFocusPlaceholderOne);
        this.inFocusPlaceholderTwo = (CardBindingBase) bindings[5];
        setContainedBinding(this.inFocusPlaceholderTwo);
        this.inFocusPlaceholderThree = (CardBindingBase) bindings[6];
        setContainedBinding(this.inFocusPlaceholderThree);
        this.inFocusPlaceholderFour = (CardBindingBase) bindings[7];
        setContainedBinding(this.inFocusPlaceholderFour);
        this.justInLayout = (LinearLayout) bindings[2];
        this.justInLayout.setTag(null);
        this.justInPlaceholderOne = (JustInOffersPlaceholderBinding) bindings[8];
        setContainedBinding(this.justInPlaceholderOne);
        this.justInPlaceholderTwo = (JustInOffersPlaceholderBinding) bindings[9];
        setContainedBinding(this.justInPlaceholderTwo);
        this.justInPlaceholderThree = (JustInOffersPlaceholderBinding) bindings[10];
        setContainedBinding(this.justInPlaceholderThree);
        this.categoriesLayout = (LinearLayout) bindings[3];
        this.categoriesLayout.setTag(null);
        this.offersPlaceholderOne = (OffersBaseBinding) bindings[11];
        setContainedBinding(this.offersPlaceholderOne);
        this.offersPlaceholderTwo = (OffersBaseBinding) bindings[12];
        setContainedBinding(this.offersPlaceholderTwo);
        this.offersPlaceholderThree = (OffersBaseBinding) bindings[13];
        setContainedBinding(this.offersPlaceholderThree);
        this.offersPlaceholderFour = (OffersBaseBinding) bindings[14];
        setContainedBinding(this.offersPlaceholderFour);
        this.offersPlaceholderFive = (OffersBaseBinding) bindings[15];
        setContainedBinding(this.offersPlaceholderFive);
        this.offersPlaceholderSix = (OffersBaseBinding) bindings[16];
        setContainedBinding(this.offersPlaceholderSix);
        this.offersPlaceholderSeven = (OffersBaseBinding) bindings[17];
        setContainedBinding(this.offersPlaceholderSeven);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // This must come last, because invalidateAll calls every placeholder field and would throw
        // if any were still unassigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock so that a concurrent invalidateAll is not lost.
            this.dirtyFlags = 0;
        }
        // The parent has no expressions of its own, so flushing each placeholder in turn is all a
        // rebind does.
        executeBindingsOn(this.inFocusPlaceholderOne);
        executeBindingsOn(this.inFocusPlaceholderTwo);
        executeBindingsOn(this.inFocusPlaceholderThree);
        executeBindingsOn(this.inFocusPlaceholderFour);
        executeBindingsOn(this.justInPlaceholderOne);
        executeBindingsOn(this.justInPlaceholderTwo);
        executeBindingsOn(this.justInPlaceholderThree);
        executeBindingsOn(this.offersPlaceholderOne);
        executeBindingsOn(this.offersPlaceholderTwo);
        executeBindingsOn(this.offersPlaceholderThree);
        executeBindingsOn(this.offersPlaceholderFour);
        executeBindingsOn(this.offersPlaceholderFive);
        executeBindingsOn(this.offersPlaceholderSix);
        executeBindingsOn(this.offersPlaceholderSeven);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding's own flag is checked under the lock first, and the placeholders are asked
        // only if it is clean; the || chain stops at the first placeholder with pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.inFocusPlaceholderOne.hasPendingBindings() || this.inFocusPlaceholderTwo.hasPendingBindings() || this.inFocusPlaceholderThree.hasPendingBindings() || this.inFocusPlaceholderFour.hasPendingBindings() || this.justInPlaceholderOne.hasPendingBindings() || this.justInPlaceholderTwo.hasPendingBindings() || this.justInPlaceholderThree.hasPendingBindings() || this.offersPlaceholderOne.hasPendingBindings() || this.offersPlaceholderTwo.hasPendingBindings() || this.offersPlaceholderThree.hasPendingBindings() || this.offersPlaceholderFour.hasPendingBindings() || this.offersPlaceholderFive.hasPendingBindings() || this.offersPlaceholderSix.hasPendingBindings() || this.offersPlaceholderSeven.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind here, because executeBindings tests no
            // particular bit.
            this.dirtyFlags = 1;
        }
        this.inFocusPlaceholderOne.invalidateAll();
        this.inFocusPlaceholderTwo.invalidateAll();
        this.inFocusPlaceholderThree.invalidateAll();
        this.inFocusPlaceholderFour.invalidateAll();
        this.justInPlaceholderOne.invalidateAll();
        this.justInPlaceholderTwo.invalidateAll();
        this.justInPlaceholderThree.invalidateAll();
        this.offersPlaceholderOne.invalidateAll();
        this.offersPlaceholderTwo.invalidateAll();
        this.offersPlaceholderThree.invalidateAll();
        this.offersPlaceholderFour.invalidateAll();
        this.offersPlaceholderFive.invalidateAll();
        this.offersPlaceholderSix.invalidateAll();
        this.offersPlaceholderSeven.invalidateAll();
        // The rebind is requested once, after every child is marked dirty, so the next
        // executeBindings flushes them all.
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The parent gets the owner first and then each placeholder, so the included layouts
        // follow the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.inFocusPlaceholderOne.setLifecycleOwner(lifecycleOwner);
        this.inFocusPlaceholderTwo.setLifecycleOwner(lifecycleOwner);
        this.inFocusPlaceholderThree.setLifecycleOwner(lifecycleOwner);
        this.inFocusPlaceholderFour.setLifecycleOwner(lifecycleOwner);
        this.justInPlaceholderOne.setLifecycleOwner(lifecycleOwner);
        this.justInPlaceholderTwo.setLifecycleOwner(lifecycleOwner);
        this.justInPlaceholderThree.setLifecycleOwner(lifecycleOwner);
        this.offersPlaceholderOne.setLifecycleOwner(lifecycleOwner);
        this.offersPlaceholderTwo.setLifecycleOwner(lifecycleOwner);
        this.offersPlaceholderThree.setLifecycleOwner(lifecycleOwner);
        this.offersPlaceholderFour.setLifecycleOwner(lifecycleOwner);
        this.offersPlaceholderFive.setLifecycleOwner(lifecycleOwner);
        this.offersPlaceholderSix.setLifecycleOwner(lifecycleOwner);
        this.offersPlaceholderSeven.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 local fields, so nothing is observed and no field
        // change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding holds no variables, so the id and value are ignored and true is returned
        // for every id.
        return true;
    }
}
