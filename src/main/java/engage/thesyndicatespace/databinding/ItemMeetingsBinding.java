/*
 * Exposes the ten views of a meeting room card and the MeetingRoom they show. A subclass finds the
 * views, and an adapter fills in the rest. The constructor stores each view in the field of the
 * same name after calling super. The room field is protected, so outside code can set it only
 * through subclass methods.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import engage.thesyndicatespace.meetingrooms.MeetingRoom;

/**
 * Base for a meeting room card: image, name, location and seating bound from the MeetingRoom; the
 * adapter fills the amenity and slot rows and listens to the book button.
 */
public abstract class ItemMeetingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout amenitiesLinearLayout;
  @NonNull
  public final HorizontalScrollView amenitiesScrollView;
  @NonNull
  public final Button bookButton;
  @NonNull
  public final TextView locationName;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView seatingCapacity;
  @NonNull
  public final ImageView seatImageView;
  @NonNull
  public final LinearLayout timingsLinearLayout;
  @NonNull
  public final HorizontalScrollView timingsScrollView;
  // variables
  @Bindable
  protected MeetingRoom room;

  /**
   * The three TextViews, the two ImageViews, the two LinearLayouts and the two scroll views can
   * each be swapped within their type without a compile error, so match every argument to its
   * slot.
   */
  protected ItemMeetingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , LinearLayout amenitiesLinearLayout, HorizontalScrollView amenitiesScrollView
      , Button bookButton, TextView locationName, ImageView image, TextView name
      , TextView seatingCapacity, ImageView seatImageView, LinearLayout timingsLinearLayout
      , HorizontalScrollView timingsScrollView) {
    super(bindingComponent, root, localFieldCount);
    this.amenitiesLinearLayout = amenitiesLinearLayout;
    this.amenitiesScrollView = amenitiesScrollView;
    this.bookButton = bookButton;
    this.locationName = locationName;
    this.image = image;
    this.name = name;
    this.seatingCapacity = seatingCapacity;
    this.seatImageView = seatImageView;
    this.timingsLinearLayout = timingsLinearLayout;
    this.timingsScrollView = timingsScrollView;
  }
}
