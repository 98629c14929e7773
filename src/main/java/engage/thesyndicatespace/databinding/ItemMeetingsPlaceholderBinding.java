/*
 * Binds a meeting-room placeholder card that takes no data. It finds the card by tag and eight
 * inner views by id, then passes those eight to MeetingsPlaceholderBinding as plain Views. The
 * constructor marks the binding dirty and schedules one pass, which only clears the flag.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class ItemMeetingsPlaceholderBinding extends MeetingsPlaceholderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Slot 0 is not given to the base constructor, so the card is kept here.
     */
    @NonNull
    private final CardView cardView;

    static {
        // The eight ids fill slots 1 to 8, after the tagged card at slot 0, so mapBindings needs 9
        // slots.
        viewIdToIndex.put(R.id.room_image, 1);
        viewIdToIndex.put(R.id.room_name, 2);
        viewIdToIndex.put(R.id.room_area, 3);
        viewIdToIndex.put(R.id.seat_image_view, 4);
        viewIdToIndex.put(R.id.seat_count_text_view, 5);
        viewIdToIndex.put(R.id.book_now_button, 6);
        viewIdToIndex.put(R.id.amenities_scroll_view, 7);
        viewIdToIndex.put(R.id.timings_scroll_view, 8);
    }

    private long dirtyFlags = -1;

    public ItemMeetingsPlaceholderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
    }

    private ItemMeetingsPlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // None of the eight children came from a tag, so only the card's tag is cleared.
        super(bindingComponent, root, 0, (View) bindings[7], (View) bindings[6], (View) bindings[3], (View) bindings[1], (View) bindings[2], (View) bindings[5], (View) bindings[4], (View) bindings[8]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only flag, because there is no variable that could set another.
            dirtyFlags = 0x1;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags is the whole pass, since nothing in this layout receives a value.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
