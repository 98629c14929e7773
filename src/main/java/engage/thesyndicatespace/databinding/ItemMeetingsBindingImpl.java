/*
 * Fills a meeting-room card from a MeetingRoom's name, location name, image and seating capacity.
 * setRoom stores the room and schedules a rebind. executeBindings reads the four values once,
 * appends " seater" to the capacity, and writes the results to three text views and the
 * OrdersAdapter image loader. The card, image and three text views come from binding tags. The
 * seat icon, book button, and amenities and timings containers are found by id and passed to
 * ItemMeetingsBinding without being bound here.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import engage.thesyndicatespace.R;

public class ItemMeetingsBindingImpl extends ItemMeetingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Slot 0 is not passed to the base constructor, so this class keeps the card itself.
     */
    @NonNull
    private final CardView cardView;

    static {
        // The ids fill slots 5 to 10. Slots 0 to 4 hold the tagged card, image and three text
        // views, so mapBindings needs 11.
        viewIdToIndex.put(R.id.seat_image_view, 5);
        viewIdToIndex.put(R.id.book_now_button, 6);
        viewIdToIndex.put(R.id.amenities_scroll_view, 7);
        viewIdToIndex.put(R.id.amenities_linear_layout, 8);
        viewIdToIndex.put(R.id.timings_scroll_view, 9);
        viewIdToIndex.put(R.id.timings_linear_layout, 10);
    }

    /**
     * Bit 0x1 marks a new room and bit 0x2 marks a full invalidation. The starting value of -1
     * keeps the binding dirty until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public ItemMeetingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdToIndex));
    }

    private ItemMeetingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id-matched views in slots 5 to 10 keep their tags. Only the tagged views are cleared
        // below.
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (HorizontalScrollView) bindings[7], (Button) bindings[6], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[10], (HorizontalScrollView) bindings[9]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.locationName.setTag(null);
        this.image.setTag(null);
        this.name.setTag(null);
        this.seatingCapacity.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 31 is the variable id for room. Any other id returns false and leaves the room
        // unchanged.
        if (31 == variableId) {
            setRoom((engage.thesyndicatespace.meetingrooms.MeetingRoom) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRoom(@Nullable engage.thesyndicatespace.meetingrooms.MeetingRoom room) {
        this.room = room;
        synchronized (this) {
            // After the first pass this leaves the flags at 0x1, which the 0x3 mask below treats
            // as a change.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and reset under the lock, so a setRoom during the pass marks the
            // binding dirty again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        engage.thesyndicatespace.meetingrooms.MeetingRoom room = this.room;
        java.lang.String roomSeatingCapacity = null;
        java.lang.String roomLocationName = null;
        java.lang.String roomImage = null;
        java.lang.String roomName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no room every value stays null, so the texts are set to null and the loader
                // receives null. The suffix is appended after this check, so a null capacity
                // becomes the text "null seater", while a capacity of "4" gives "4 seater".
                if (room != null) {
                    // read room.seatingCapacity
                    roomSeatingCapacity = room.getSeatingCapacity();
                    // read room.locationName
                    roomLocationName = room.getLocationName();
                    // read room.image
                    roomImage = room.getImage();
                    // read room.name
                    roomName = room.getName();
                }


                // read (room.seatingCapacity) + (" seater")
                roomSeatingCapacity = (roomSeatingCapacity) + (" seater");
        }
        // This uses the same mask as the reads, so the views are written only when the room
        // changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            // The location name goes to the location, the image to the image loader, the name to the
            // name, and the seating capacity with its suffix to the seating capacity.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationName, roomLocationName);
            engage.thesyndicatespace.ui.components.adapters.OrdersAdapter.loadImage(this.image, roomImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, roomName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.seatingCapacity, roomSeatingCapacity);
        }
    }

}
