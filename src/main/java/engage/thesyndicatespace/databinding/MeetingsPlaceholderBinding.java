/*
 * Holds the eight views of a meeting room card placeholder as plain View fields, which a subclass
 * passes in once through the constructor. Because each field is typed only as View, callers can
 * show, hide or animate these views but get no widget-specific methods. The constructor hands the
 * binding component, root and observed-field count to ViewDataBinding before it stores the views.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base for the shimmer placeholder of a meeting room card; every part is a plain View.
 */
public abstract class MeetingsPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final View amenitiesScrollView;
  @NonNull
  public final View bookNowButton;
  @NonNull
  public final View roomArea;
  @NonNull
  public final View roomImage;
  @NonNull
  public final View roomName;
  @NonNull
  public final View seatCountTextView;
  @NonNull
  public final View seatImageView;
  @NonNull
  public final View timingsScrollView;

  /**
   * localFieldCount is the number of observable fields the subclass tracks, and it goes straight
   * to ViewDataBinding.
   */
  protected MeetingsPlaceholderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , View amenitiesScrollView, View bookNowButton, View roomArea, View roomImage
      , View roomName, View seatCountTextView, View seatImageView, View timingsScrollView) {
    super(bindingComponent, root, localFieldCount);
    this.amenitiesScrollView = amenitiesScrollView;
    this.bookNowButton = bookNowButton;
    this.roomArea = roomArea;
    this.roomImage = roomImage;
    this.roomName = roomName;
    this.seatCountTextView = seatCountTextView;
    this.seatImageView = seatImageView;
    this.timingsScrollView = timingsScrollView;
  }
}
