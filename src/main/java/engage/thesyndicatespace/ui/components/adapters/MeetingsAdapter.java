/*
 * Lists meeting rooms, each row bound through data binding plus two strips built by hand: a
 * tappable time label per slot and an icon per enabled amenity. Slot taps reach the adapter's own
 * onClick, which keeps one selected slot across all rooms in selectedTime, selectedIndex and
 * selectedRoom and marks it with the Slot's booked flag before redrawing. The row's book button
 * passes that selection to the ActionListener. setMeetings replaces the rooms and chooses whether
 * slots earlier than the current clock time are forced unavailable; both flags are written into
 * the Slot objects, so they last until the list is replaced.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.meetingrooms.Amenity;
import engage.thesyndicatespace.meetingrooms.MeetingRoom;
import engage.thesyndicatespace.meetingrooms.Slot;
import engage.thesyndicatespace.databinding.ItemMeetingsBinding;
import engage.thesyndicatespace.listener.ActionListener;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.Date;
import java.util.List;

public class MeetingsAdapter extends RecyclerView.Adapter<MeetingsAdapter.MeetingViewHolder> implements View.OnClickListener, PhotoPickerOptions {

    private List<MeetingRoom> meetings;
    private Context context;
    private ActionListener listener;
    /**
     * Selection shared by all rows, written only by onClick and read by the book button;
     * selectedIndex is the slot's index in selectedRoom's slot list.
     */
    private String selectedTime;
    private int selectedIndex;
    private MeetingRoom selectedRoom;
    /**
     * When true, onBindViewHolder marks slots whose HH:mm time lies before the current time as
     * unavailable.
     */
    private boolean showActive;


    public MeetingsAdapter(Context context, List<MeetingRoom> meetings, ActionListener listener) {
        this.context = context;
        this.meetings = meetings;
        this.listener = listener;
    }

    @Override
    public MeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMeetingsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_meetings, parent, false);
        return new MeetingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MeetingViewHolder holder, int position) {

        MeetingRoom meeting = meetings.get(position);

        holder.bind(meeting);

        LinearLayout.LayoutParams textViewLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout linearLayout = holder.binding.getRoot().findViewById(R.id.timings_linear_layout);

        LinearLayout amenityLayout = holder.binding.getRoot().findViewById(R.id.amenities_linear_layout);

        // Holders are recycled, so the slot and amenity views built for the previous room are
        // removed first; without this they would pile up on every bind.
        linearLayout.removeAllViews();

        amenityLayout.removeAllViews();

        // A single LayoutParams with a 50 pixel right margin spaces all slot labels of this row.
        textViewLayoutParam.setMargins(0, 0, 50, 0);

        List<Slot> slots = meeting.getSlots();

        if(slots != null){
            for (int i = 0; i < slots.size(); i++) {
                Slot slot = slots.get(i);

                // Slot times come as HH:mm:ss and are shown as HH:mm, so 14:30:00 reads 14:30.
                String slotTime = DateUtils.reformatDate("HH:mm:ss", slot.getSlotTime(), "HH:mm");

                String curTime = DateUtils.formatDate(new Date(), "HH:mm");

                // Both times are cut to HH:mm and parsed with the same pattern, so only clock
                // times are compared: a 09:30 slot seen at 10:15 gives s < c.
                long s = DateUtils.parseDateToMillis(slotTime, "HH:mm");
                long c = DateUtils.parseDateToMillis(curTime, "HH:mm");

                TextView slotTimeTextView = new TextView(context);

                slotTimeTextView.setLayoutParams(textViewLayoutParam);

                slotTimeTextView.setText(slotTime);

                slotTimeTextView.setTextColor(context.getResources().getColor(R.color.dove_gray));

                slotTimeTextView.setGravity(Gravity.CENTER_VERTICAL);

                slotTimeTextView.setPadding(35, 15, 35, 15);

                // Slots already in the past are shown as unavailable
                if(showActive && s < c)
                    slot.setBookingStatus(true);

                // Three looks, checked in order: unavailable (getBookingStatus, silver on the
                // gallery background) wins over chosen by the user (isBooked, accent colour), and
                // anything else is a plain bordered free slot.
                if(slot.getBookingStatus()){
                    slotTimeTextView.setTextColor(context.getResources().getColor(R.color.silver));
                    slotTimeTextView.setBackground(context.getResources().getDrawable(R.drawable.gallery_eclipse));
                } else if(slot.isBooked()){
                    slotTimeTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    slotTimeTextView.setBackground(context.getResources().getDrawable(R.drawable.dove_gray_border));
                } else {
                    slotTimeTextView.setBackground(context.getResources().getDrawable(R.drawable.dove_gray_border));
                }

                // The tag is how the shared onClick finds the Slot, e.g. "2;0" for the first slot
                // of the room at position 2.
                slotTimeTextView.setTag(position + ";" + i);

                slotTimeTextView.setOnClickListener(this);

                linearLayout.addView(slotTimeTextView);
            }
        }

        // Amenity icons are fixed 100 by 100 pixel images with a 38 pixel gap; only amenities
        // whose status is true get one, and Glide fills it asynchronously.
        LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(100, 100);

        ivLayoutParams.setMargins(0, 0, 38, 0);

        List<Amenity> amenities = meeting.getAmenities();

        if(amenities != null){
            for (int i = 0; i < amenities.size(); i++) {
                if(amenities.get(i).getStatus()) {
                    ImageView iv = new ImageView(context);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setLayoutParams(ivLayoutParams);
                    Glide.with(context).load(amenities.get(i).getIcon()).into(iv);
                    amenityLayout.addView(iv);
                }
            }
        }
    }

    /**
     * Swaps rooms and the past-slot rule together, then rebinds every row; the selection fields
     * keep their earlier values.
     */
    public void setMeetings(List<MeetingRoom> meetings, boolean showActive){
        this.meetings = meetings;
        this.showActive = showActive;
        notifyDataSetChanged();
    }

    public List<MeetingRoom> getMeetings() {
        return meetings;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be shown before any rooms are set.
        return meetings == null ? 0 : meetings.size();
    }

    @Override
    public void onClick(View v) {
        // Tag holds "<meeting position>;<slot index>"
        String[] ids = v.getTag().toString().split(";");
        MeetingRoom meeting = meetings.get(Integer.parseInt(ids[0]));
        Slot slot = meeting.getSlots().get(Integer.parseInt(ids[1]));
        // Taps on unavailable slots do nothing: selection fields and flags stay as they were.
        if (!slot.getBookingStatus()) {
            selectedTime = slot.getSlotTime();
            selectedIndex = Integer.parseInt(ids[1]);
            selectedRoom = meeting;
            // Only one slot in the whole list is selected, so picking a slot in another room
            // clears the selection there.
            for (MeetingRoom room : meetings) {
                if (room.getSlots() != null) clearSelections(room.getSlots());
            }
            // Here the booked flag means chosen by the user, which onBindViewHolder draws in the
            // accent colour; the full refresh also redraws the room whose earlier choice was just
            // cleared.
            slot.setBooked(true);
            notifyDataSetChanged();
        }
    }

    private void clearSelections(List<Slot> slots) {
        for (Slot slot : slots) {
            slot.setBooked(false);
        }
    }

    public class MeetingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemMeetingsBinding binding;

        public MeetingViewHolder(ItemMeetingsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the book button reacts in this holder; slot labels are wired to the adapter's
            // own onClick in onBindViewHolder.
            binding.bookButton.setOnClickListener(this);
        }

        public void bind(MeetingRoom meeting) {
            binding.setVariable(31, meeting);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Reports the slot selected in this row's room together with its position; without
            // one, the time is null.
            listener.onAction(getAdapterPosition(), meetings.get(getAdapterPosition()) == selectedRoom ? selectedTime : null, selectedIndex);
        }
    }
}
