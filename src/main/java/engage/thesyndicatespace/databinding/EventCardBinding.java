/*
 * Fills an event card from an Event and redraws it when a new event is set. The constructor maps
 * thirteen slots, passes twelve views to the base, clears the tags of the four bound views and
 * calls invalidateAll. setEvent and invalidateAll mark mDirtyFlags and ask for a rebind.
 * executeBindings later copies the image, title, description and location into their views. Bit
 * 0x1 marks a new event and bit 0x2 a full refresh.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.events.Event;
import engage.thesyndicatespace.ui.components.adapters.OrdersAdapter;

/**
 * Binds an Event into its card: image, title, description and location. The other views are filled
 * by the adapter.
 */
public class EventCardBinding extends EventCardBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These ids take slots 5 to 12; slot 0 is the root, the slots below are the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.attend_button, 5);
    sViewsWithIds.put(R.id.source_link, 6);
    sViewsWithIds.put(R.id.event_date_text_view, 7);
    sViewsWithIds.put(R.id.event_duration_text_view, 8);
    sViewsWithIds.put(R.id.attendees_overflow_text_view, 9);
    sViewsWithIds.put(R.id.attendee_one_image_view, 10);
    sViewsWithIds.put(R.id.attendee_two_image_view, 11);
    sViewsWithIds.put(R.id.attendee_three_image_view, 12);
  }
  // views
  @NonNull
  private final CardView rootLayout;

  public EventCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots in all: the root in 0, the tagged image and three texts in 1 to 4, and the
    // eight id views in 5 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private EventCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes the attendee images in the order one, three, two, so slots 10, 12 and 11 are
    // passed in that order to reach the fields with those names. The tagged views are the image in
    // 1, title in 2, description in 3 and location in 4.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (ImageView) bindings[10]
        , (ImageView) bindings[12]
        , (ImageView) bindings[11]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        );
    this.rootLayout = (CardView) bindings[0];
    this.rootLayout.setTag(null);
    this.eventImage.setTag(null);
    this.titleText.setTag(null);
    this.descriptionText.setTag(null);
    this.locationText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x2 replaces any pending 0x1. The refresh still binds all four views because 0x2
      // passes the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 20 is the event variable; any other id returns false. A value under id 20 that is not an
    // Event fails the cast.
    if (20 == variableId) {
      setEvent((Event) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setEvent(@Nullable Event event) {
    this.mEvent = event;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The property change is sent before the rebind is requested, so observers of this binding
    // learn of the new event at once, while the views update on the next binding pass.
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String eventImage = null;
    String eventTitle = null;
    String eventDescription = null;
    String eventLocation = null;
    Event event = mEvent;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null event all four values stay null, and null is still handed to loadImage and
        // to each text view.
        if (event != null) {
          // read event.image
          eventImage = event.getImage();
          // read event.title
          eventTitle = event.getTitle();
          // read event.description
          eventDescription = event.getDescription();
          // read event.location
          eventLocation = event.getLocation();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      OrdersAdapter.loadImage(this.eventImage, eventImage);
      TextViewBindingAdapter.setText(this.titleText, eventTitle);
      TextViewBindingAdapter.setText(this.descriptionText, eventDescription);
      TextViewBindingAdapter.setText(this.locationText, eventLocation);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
