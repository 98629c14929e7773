/*
 * Abstract data-binding class for an events screen layout. It gives typed access to the event
 * list, its shimmer loading placeholder, an empty-feed message, a shadow view and the
 * swipe-to-refresh container. It declares no variables; EventsBindingImpl finds the views and
 * passes them in.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class EventsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView eventsRecyclerView;

  @NonNull
  public final ShimmerFrameLayout eventsShimmerView;

  @NonNull
  public final TextView noFeedTextView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * The views arrive already found and cast by the subclass; this base class only stores them.
   */
  protected EventsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RecyclerView eventsRecyclerView, ShimmerFrameLayout eventsShimmerView,
        TextView noFeedTextView, View shadowView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventsRecyclerView = eventsRecyclerView;
    this.eventsShimmerView = eventsShimmerView;
    this.noFeedTextView = noFeedTextView;
    this.shadowView = shadowView;
    this.swipeContainer = swipeContainer;
  }
}
