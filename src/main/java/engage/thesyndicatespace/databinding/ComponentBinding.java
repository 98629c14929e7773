/*
 * Abstract data-binding class for a layout with two images, a card with a title, a shimmer loading
 * placeholder, a swipe-to-refresh list and an empty-feed message. It keeps direct references to
 * those views, which a subclass passes in after finding them in the inflated layout. It also holds
 * one bindable ComponentItem, which the subclass sets through setItem.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import engage.thesyndicatespace.ui.components.screens.purchase.ComponentItem;

public abstract class ComponentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView noFeedText;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected ComponentItem mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The remaining
   * arguments are views the subclass has already located and cast, and they are stored as given.
   */
  protected ComponentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView firstImage, ImageView secondImage, CardView cardView, TextView titleText,
        ShimmerFrameLayout shimmerView, RecyclerView recyclerView, TextView noFeedText,
        SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.shimmerView = shimmerView;
    this.recyclerView = recyclerView;
    this.noFeedText = noFeedText;
    this.swipeContainer = swipeContainer;
  }

  /**
   * Implemented by the concrete binding; the annotation allows a null item.
   */
  public abstract void setItem(@Nullable ComponentItem item);
}
