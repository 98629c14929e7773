/*
 * Base binding for a feed screen split into several sections. It holds final references to each
 * section's header layout and title, its list and its shimmer placeholder, plus an empty-feed text
 * and a shadow view. A subclass finds the views in the inflated layout and passes them to the
 * constructor, which only stores them. No variables or data are bound at this level.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ListsBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout categoriesRelativeLayout;

    @NonNull
    public final TextView categoriesTextView;

    @NonNull
    public final RecyclerView inFocusRecyclerView;

    @NonNull
    public final RelativeLayout inFocusRelativeLayout;

    @NonNull
    public final TextView inFocusTextView;

    @NonNull
    public final ShimmerFrameLayout inFocusShimmerView;

    @NonNull
    public final RecyclerView justInRecyclerView;

    @NonNull
    public final TextView justInTextView;

    @NonNull
    public final RelativeLayout justInRelativeLayout;

    @NonNull
    public final ShimmerFrameLayout justInShimmerView;

    @NonNull
    public final TextView noFeedTextView;

    @NonNull
    public final RecyclerView offersRecyclerView;

    @NonNull
    public final ShimmerFrameLayout offersShimmerView;

    @NonNull
    public final View shadowView;

    /**
     * Views are matched only by position, and many parameters share a type: four TextViews, three
     * RecyclerViews, three RelativeLayouts and three ShimmerFrameLayouts. Swapping two same-typed
     * arguments still compiles but wires the wrong view. The justIn group passes its title before
     * its layout, the reverse of the inFocus group's order, so the two cannot be copied from each
     * other blindly.
     */
    protected ListsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout categoriesRelativeLayout, TextView categoriesTextView, RecyclerView inFocusRecyclerView, RelativeLayout inFocusRelativeLayout, TextView inFocusTextView, ShimmerFrameLayout inFocusShimmerView, RecyclerView justInRecyclerView, TextView justInTextView, RelativeLayout justInRelativeLayout, ShimmerFrameLayout justInShimmerView, TextView noFeedTextView, RecyclerView offersRecyclerView, ShimmerFrameLayout offersShimmerView, View shadowView) {
        super(bindingComponent, root, localFieldCount);
        this.categoriesRelativeLayout = categoriesRelativeLayout;

        this.categoriesTextView = categoriesTextView;

        this.inFocusRecyclerView = inFocusRecyclerView;

        this.inFocusRelativeLayout = inFocusRelativeLayout;

        this.inFocusTextView = inFocusTextView;

        this.inFocusShimmerView = inFocusShimmerView;

        this.justInRecyclerView = justInRecyclerView;

        this.justInTextView = justInTextView;

        this.justInRelativeLayout = justInRelativeLayout;

        this.justInShimmerView = justInShimmerView;

        this.noFeedTextView = noFeedTextView;

        this.offersRecyclerView = offersRecyclerView;

        this.offersShimmerView = offersShimmerView;

        this.shadowView = shadowView;

    }



}
