/*
 * Holds the twelve views of an event card and the Event they show. A subclass finds the views and
 * sets mEvent, and an adapter writes to the views that are not bound. The subclass passes the
 * views to the constructor in its parameter order.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.events.Event;

/**
 * Base for an event card: image, title, description and place bound from the Event; date,
 * countdown, attend button, source link and attendee pictures set by the adapter.
 */
public abstract class EventCardBindingBase extends ViewDataBinding {
  @NonNull
  public final Button attendButton;
  /**
   * Declared in the order one, three, two, the same order as the constructor parameters.
   */
  @NonNull
  public final ImageView attendeeImageOne;
  @NonNull
  public final ImageView attendeeImageThree;
  @NonNull
  public final ImageView attendeeImageTwo;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView durationText;
  @NonNull
  public final ImageView eventImage;
  @NonNull
  public final TextView locationText;
  @NonNull
  public final TextView overflowText;
  @NonNull
  public final TextView sourceLinkView;
  @NonNull
  public final TextView titleText;
  // variables
  @Bindable
  protected Event mEvent;

  /**
   * The seven TextViews share a type, as do the four ImageViews, so passing two of them in swapped
   * slots still compiles. Check each argument against the subclass's slot numbers, where the
   * attendee images go in as one, three, two.
   */
  protected EventCardBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , Button attendButton, ImageView attendeeImageOne, ImageView attendeeImageThree
      , ImageView attendeeImageTwo, TextView dateText, TextView descriptionText
      , TextView durationText, ImageView eventImage, TextView locationText, TextView overflowText
      , TextView sourceLinkView, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.attendButton = attendButton;
    this.attendeeImageOne = attendeeImageOne;
    this.attendeeImageThree = attendeeImageThree;
    this.attendeeImageTwo = attendeeImageTwo;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.eventImage = eventImage;
    this.locationText = locationText;
    this.overflowText = overflowText;
    this.sourceLinkView = sourceLinkView;
    this.titleText = titleText;
  }
}
