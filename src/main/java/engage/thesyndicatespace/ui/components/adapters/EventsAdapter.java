/*
 * Shows Event cards in a RecyclerView. Each card gets a formatted date and time range, a countdown
 * taken from the difference between the event's date and today, an attend or un-attend button
 * styled from the user's status, a source-link control, and up to three attendee avatars with a
 * "+N" count for the rest. The avatars are loaded with Glide using the adapter's Context. Taps on
 * the attend button and on the source link both go to one ItemClickListener, which can tell them
 * apart by the view it receives.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.events.Event;
import engage.thesyndicatespace.events.EventAttendee;
import engage.thesyndicatespace.databinding.EventCardBindingBase;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> implements PhotoPickerOptions {
    //Instance variables
    private Context context;
    private List<Event> events;
    private ItemClickListener clickListener;

    public EventsAdapter(Context context, List<Event> data, ItemClickListener listener) {
        this.context = context;
        this.events = data;
        this.clickListener = listener;
    }

    /**
     * Makes the view visible before Glide loads into it, because bind hides avatar views that were
     * left over from a recycled row.
     */
    private void loadImage(String url, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public EventViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the card view itself.
        EventCardBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_events, parent, false);
        return new EventViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(EventViewHolder holder, int position) {
        holder.bind(events.get(position));
    }

    /**
     * Updates events in the adapter
     *
     * @param data new events
     */
    public void updateEvents(List<Event> data) {
        this.events = data;
        // The list is kept by reference and every visible card is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * This is the ViewHolder subclass used by RecyclerView
     * to recycle views in the adapter
     */
    public class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final EventCardBindingBase binding;

        public EventViewHolder(EventCardBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the attend button and the source link are tap targets; the rest of the card
            // ignores taps.
            this.binding.attendButton.setOnClickListener(this);
            this.binding.sourceLinkView.setOnClickListener(this);
        }

        public void bind(Event event) {
            binding.setVariable(20, event);

            String dateIn = "yyyy-MM-dd";
            String timeOut = "hh:mm a";
            String dateOut = "EEE dd MMM yyyy";
            String timeIn = "HH:mm:ss";
            // The card shows the date as weekday, day, short month and year, followed by the
            // 12-hour start and end times, each parsed from a 24-hour "HH:mm:ss" string.
            String dateStr = DateUtils.reformatDate(dateIn, event.getDate(), dateOut);
            String startTime = DateUtils.reformatDate(timeIn, event.getStartTime(), timeOut);
            String endTime = DateUtils.reformatDate(timeIn, event.getEndTime(), timeOut);
            binding.dateText.setText(String.format("%1$s, %2$s - %3$s", dateStr, startTime, endTime));

            Date date = Calendar.getInstance().getTime();
            // Formatting today as "yyyy-MM-dd" and parsing it back drops the time of day. The
            // difference therefore compares calendar dates only, and an event dated today gives 0.
            String todayStr = DateUtils.formatDate(date, "yyyy-MM-dd");
            long todayMillis = DateUtils.parseDateToMillis(todayStr, "yyyy-MM-dd");
            long eventMillis = DateUtils.parseDateToMillis(event.getDate(), "yyyy-MM-dd");
            long millis = eventMillis - todayMillis;
            String hms = DateUtils.formatDuration(millis);
            // Only the first colon-separated field of DateUtils.formatDuration's output is shown.
            String[] resultInDays = hms.split(":");
            binding.durationText.setText(resultInDays[0]);
            // The button's background and label flip on the user's status. With true it offers
            // un-attend on an orange background, and with false it offers attend on a black one.
            if (event.getUserStatus()) {
                binding.attendButton.setBackground(context.getResources().getDrawable(R.drawable.sunset_orange_eclipse));
                binding.attendButton.setText(context.getString(R.string.un_attend_event));
            } else {
                binding.attendButton.setBackground(context.getResources().getDrawable(R.drawable.black_eclipse));
                binding.attendButton.setText(context.getString(R.string.attend_event));
            }

            // INVISIBLE rather than GONE keeps the link's space in the layout when there is no
            // source link.
            binding.sourceLinkView.setVisibility(TextUtils.isEmpty(event.getSourceLink()) ? View.INVISIBLE : View.VISIBLE);
            List<EventAttendee> attendance = event.getAttendance();
            // A recycled row may show another event's avatars and count: they show again only when
            // loaded below.
            binding.attendeeImageTwo.setVisibility(View.GONE);
            binding.attendeeImageThree.setVisibility(View.GONE);
            binding.overflowText.setVisibility(View.GONE);
            // A null or empty list hides the first avatar.
            if (attendance != null && attendance.size() != 0) {
                // Each case loads as many avatars as there are attendees, up to three. For
                // example, one attendee shows only the first avatar, and the other two views stay
                // hidden from the reset above.
                switch (event.getAttendance().size()) {
                    case 1:
                        loadImage(attendance.get(0).getProfilePic(), binding.attendeeImageOne);
                        break;
                    case 2:
                        loadImage(attendance.get(0).getProfilePic(), binding.attendeeImageOne);
                        loadImage(attendance.get(1).getProfilePic(), binding.attendeeImageTwo);
                        break;
                    case 3:
                        loadImage(attendance.get(0).getProfilePic(), binding.attendeeImageOne);
                        loadImage(attendance.get(1).getProfilePic(), binding.attendeeImageTwo);
                        loadImage(attendance.get(2).getProfilePic(), binding.attendeeImageThree);
                        break;
                    default:
                        binding.overflowText.setVisibility(View.VISIBLE);
                        // Only three avatars fit, so the rest are counted. For example, 5
                        // attendees give over = 2, shown as "+2".
                        int over = attendance.size() - 3;
                        binding.overflowText.setText(String.format("+%1$s", over));
                        loadImage(attendance.get(0).getProfilePic(), binding.attendeeImageOne);
                        loadImage(attendance.get(1).getProfilePic(), binding.attendeeImageTwo);
                        loadImage(attendance.get(2).getProfilePic(), binding.attendeeImageThree);
                        break;
                }
            } else {
                // The first avatar was not reset above, so it is hidden here when there are no
                // attendees.
                binding.attendeeImageOne.setVisibility(View.GONE);
            }

            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped view, either the attend button or the source link, with the live
            // adapter position, which is -1 (NO_POSITION) if the item is being removed.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
