/*
 * Declares the board screen's view references and the model slot, and holds no binding logic of
 * its own. A subclass such as FragmentBoardBinding maps the inflated layout, casts each view and
 * passes them to this constructor. The constructor stores them in public final fields, so callers
 * reach the add button, search card and field, feed and user-search lists, shimmer view, swipe
 * container, empty-feed text and shadow view directly. setModel is abstract so each subclass
 * decides how a new BoardFragment marks its bindings dirty.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import engage.thesyndicatespace.ui.components.board.BoardFragment;

public abstract class BoardBinding extends android.databinding.ViewDataBinding {

    /**
     * Written by the subclass's setModel and read by FragmentBoardBinding when the add button is
     * clicked.
     */
    @Bindable
    protected BoardFragment mModel;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final TextView noFeedText;
    @NonNull
    public final CardView searchUserCardView;
    @NonNull
    public final EditText searchUserEditText;
    @NonNull
    public final View shadowView;
    @NonNull
    public final RecyclerView streamRecyclerView;
    @NonNull
    public final ShimmerFrameLayout streamShimmerView;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    @NonNull
    public final RecyclerView usersSearchRecyclerView;

    protected BoardBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , FloatingActionButton addButton
        , TextView noFeedText
        , CardView searchUserCardView
        , EditText searchUserEditText
        , View shadowView
        , RecyclerView streamRecyclerView
        , ShimmerFrameLayout streamShimmerView
        , SwipeRefreshLayout swipeContainer
        , RecyclerView usersSearchRecyclerView
    ) {
        // localFieldCount is the number of observable fields the subclass tracks;
        // FragmentBoardBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.noFeedText = noFeedText;
        this.searchUserCardView = searchUserCardView;
        this.searchUserEditText = searchUserEditText;
        this.shadowView = shadowView;
        this.streamRecyclerView = streamRecyclerView;
        this.streamShimmerView = streamShimmerView;
        this.swipeContainer = swipeContainer;
        this.usersSearchRecyclerView = usersSearchRecyclerView;
    }

    public abstract void setModel(@Nullable BoardFragment model);

}
