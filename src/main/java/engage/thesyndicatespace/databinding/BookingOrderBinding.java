/*
 * Binds one booking Transaction to its row. setOrder stores the order, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings swaps the flags out under
 * the lock and, if either bit is set, reads four fields from the order and writes them to the
 * image, name, location and credits views. Date, time and the status button are mapped but never
 * written here.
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
import engage.thesyndicatespace.api.booking.Transaction;
import engage.thesyndicatespace.ui.components.adapters.OrdersAdapter;

/**
 * Binds a booking Transaction into its row: room image, room name, location and used credits.
 */
public class BookingOrderBinding extends BookingBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These ids take slots 5 to 7; slot 0 is the root, the slots below are the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.order_date_text_view, 5);
    sViewsWithIds.put(R.id.order_time_text_view, 6);
    sViewsWithIds.put(R.id.status_button, 7);
  }
  // views
  @NonNull
  private final CardView rootLayout;

  public BookingOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root, four bound views found by their binding tags, and the three id-only
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private BookingOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (Button) bindings[7]
        , (TextView) bindings[6]
        );
    this.rootLayout = (CardView) bindings[0];
    // Only the views that held a binding tag need it cleared; the id-only views are left
    // untouched.
    this.rootLayout.setTag(null);
    this.roomImageView.setTag(null);
    this.roomNameTextView.setTag(null);
    this.locationTextView.setTag(null);
    this.creditsTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for a full rebind; executeBindings tests the mask 0x3, so this bit alone is
      // enough to rewrite all four views.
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
    // 29 is the only variable id this binding answers to; other ids return false, so the caller
    // can tell the variable was not taken.
    if (29 == variableId) {
      setOrder((Transaction) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setOrder(@Nullable Transaction order) {
    this.mOrder = order;
    synchronized(this) {
      // Setting the order only marks bit 0x1; the views change at the next executeBindings, not
      // here.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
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
    String orderMeetingRoomImage = null;
    String orderMeetingRoomName = null;
    String orderLocationName = null;
    String orderUsedCredits = null;
    String orderUsedCreditsCredits = null;
    Transaction order = mOrder;

    // Example: usedCredits "4" gives "4 Credits"; a null order or a null usedCredits gives "null
    // Credits" by string concatenation, while the other three values stay null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (order != null) {
          // read order.meetingRoomImage
          orderMeetingRoomImage = order.getMeetingRoomImage();
          // read order.meetingRoomName
          orderMeetingRoomName = order.getMeetingRoomName();
          // read order.locationName
          orderLocationName = order.getLocationName();
          // read order.usedCredits
          orderUsedCredits = order.getUsedCredits();
        }
        // read (order.usedCredits) + (" Credits")
        orderUsedCreditsCredits = orderUsedCredits + " Credits";
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The image goes through OrdersAdapter.loadImage rather than a setter on the view, so how a
      // null URL is treated is up to that method.
      OrdersAdapter.loadImage(this.roomImageView, orderMeetingRoomImage);
      TextViewBindingAdapter.setText(this.roomNameTextView, orderMeetingRoomName);
      TextViewBindingAdapter.setText(this.locationTextView, orderLocationName);
      TextViewBindingAdapter.setText(this.creditsTextView, orderUsedCreditsCredits);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
