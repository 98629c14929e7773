/*
 * Declares the base that a booking-row binding extends: seven view references fixed by the
 * constructor, and the bindable mOrder that a subclass's setter stores before asking for a rebind.
 * BookingOrderBinding maps its inflated layout onto these fields.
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

import engage.thesyndicatespace.api.booking.Transaction;

/**
 * Base for a booking row: room image, name, location and credits bound from the Transaction; date,
 * time and the cancel button set by the adapter.
 */
public abstract class BookingBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView creditsTextView;
  @NonNull
  public final TextView dateTextView;
  @NonNull
  public final TextView locationTextView;
  @NonNull
  public final ImageView roomImageView;
  @NonNull
  public final TextView roomNameTextView;
  @NonNull
  public final Button statusButton;
  @NonNull
  public final TextView timeTextView;
  // variables
  @Bindable
  protected Transaction mOrder;

  /**
   * Parameters run in alphabetical order of the field names, not in screen order;
   * BookingOrderBinding passes bindings slots 4, 5, 3, 1, 2, 7 and 6 to match.
   */
  protected BookingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView creditsTextView, TextView dateTextView, TextView locationTextView
      , ImageView roomImageView, TextView roomNameTextView, Button statusButton
      , TextView timeTextView) {
    super(bindingComponent, root, localFieldCount);
    this.creditsTextView = creditsTextView;
    this.dateTextView = dateTextView;
    this.locationTextView = locationTextView;
    this.roomImageView = roomImageView;
    this.roomNameTextView = roomNameTextView;
    this.statusButton = statusButton;
    this.timeTextView = timeTextView;
  }
}
