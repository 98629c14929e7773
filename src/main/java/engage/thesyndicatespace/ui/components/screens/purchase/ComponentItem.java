/*
 * Lists meeting rooms for one location and date and books runs of 30-minute slots in them.
 * initViews picks the location from the arguments or login preferences and asks the presenter for
 * rooms; showMeetingRooms fills the list and floors, and the date picker, floor popup and
 * pull-to-refresh reload or filter it. Tapping a free slot opens a dialog whose seek bar chooses
 * how many following free slots to book, and Book Now sends their ids through loadRequest. The
 * later callbacks read the room, slots and end time that dialog stored, and a successful booking
 * makes the next reload offer a calendar entry.
 */
package engage.thesyndicatespace.ui.components.screens.purchase;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.credits.Credit;
import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.meetingrooms.FloorInfo;
import engage.thesyndicatespace.meetingrooms.MeetingRoom;
import engage.thesyndicatespace.meetingrooms.MeetingRoomsResponse;
import engage.thesyndicatespace.meetingrooms.Slot;
import engage.thesyndicatespace.model.messages.MessageResponse;
import engage.thesyndicatespace.api.status.Status;
import engage.thesyndicatespace.databinding.ComponentBinding;
import engage.thesyndicatespace.dto.booking.OfferRequest;
import engage.thesyndicatespace.listener.ActionListener;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.adapters.FloorsAdapter;
import engage.thesyndicatespace.ui.components.adapters.MeetingsAdapter;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.DebugLog;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ComponentItem extends BaseFragment implements IndexListener, ActionListener, PhotoPickerOptions, MeetingRoomsContract.MeetingRoomsView {

    private static final String TAG = "b";

    private View rootView;
    private ComponentBinding binding;
    private PurchasePresenter presenter;

    /**
     * Set through setFloorListener; selectDefaultFloor passes it index 1.
     */
    private IndexListener floorListener;
    /**
     * today is today's date at midnight, set at the end of initViews; the other three are
     * recomputed for each credit in showCredits.
     */
    private Date today, currentDate, startDate, endDate;
    /**
     * selectedDate is a yyyy-MM-dd string, today unless the picker changed it, and goes with every
     * room load and booking.
     */
    private String selectedDate, roomLocationId, roomLocationName, todayString;
    private Bundle arguments;
    /**
     * Set by a successful booking message and consumed by the next showMeetingRooms, which then
     * asks about adding the booking to the calendar.
     */
    private boolean pendingCalendarPrompt = false;

    /**
     * rooms is the adapter's starting list, allRooms holds the latest response, and filteredRooms
     * is one reused list refilled on each floor choice.
     */
    private List<MeetingRoom> rooms, allRooms, filteredRooms;
    private List<FloorInfo> floorItems, floors;
    private FloorsAdapter floorAdapter;
    private MeetingsAdapter roomAdapter;
    private PopupWindow floorPopup;
    private RecyclerView floorRecyclerView;

    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    /**
     * Rebound to a fresh dialog layout on every onAction; addToCalendar later reads the start, end
     * and room name from the last dialog shown.
     */
    private TextView startTimeView, endTimeView, intervalView, roomNameView, roomLocationView, seatCountView, bookingDateView;
    private IndicatorSeekBar timeSeekBar;
    private Button bookNowButton;
    /**
     * Hour and minute one minute before the chosen end time, set by Book Now and used by
     * showCredits.
     */
    private String bookingHour, bookingMinute;
    private MeetingRoom selectedRoom;
    private List<Slot> roomSlots;
    private List<String> timeSlots;
    /**
     * tickCount is the number of seek bar labels, slotIndex is the tapped slot, and endSlotIndex
     * is the exclusive end of the slots to book.
     */
    private int tickCount, slotIndex, endSlotIndex;
    private Calendar calendar;

    /**
     * False when the chosen date is after today; passed to the room adapter with every list it
     * shows.
     */
    private boolean isDateValid = true;

    /**
     * Switches between the loading placeholder, the room list and the empty-list text; the shimmer
     * animation runs only while its view is visible. Callers pass (VISIBLE, GONE, GONE) while
     * loading, (GONE, VISIBLE, GONE) with rooms and (GONE, GONE, VISIBLE) with none.
     */
    private void setLoadingState(int shimmerViewVisibility, int containerVisibility, final int subtitleVisibility) {
        if (shimmerViewVisibility == View.VISIBLE) {
            binding.shimmerView.startShimmerAnimation();
        } else {
            binding.shimmerView.stopShimmerAnimation();
        }
        binding.shimmerView.setVisibility(shimmerViewVisibility);
        binding.swipeContainer.setVisibility(containerVisibility);
        binding.noFeedText.setVisibility(subtitleVisibility);
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based like Calendar's month, so it is set directly; the time of
            // day left in the calendar is dropped by the date-only format.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);
            selectedDate = DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");

            // Both sides are midnight dates, so picking today keeps the date valid and any later
            // day makes it false.
            isDateValid = DateUtils.parseDate(selectedDate, "yyyy-MM-dd").after(today) ? false : true;

            // Reloads rooms for the new date at the current location.
            loadRooms(roomLocationId, roomLocationName);
        }
    };

    /**
     * Opens at the given yyyy-MM-dd date, or at now when it is empty. The minimum date is the
     * current moment, so past days cannot be chosen, and the dialog cannot be cancelled without
     * picking.
     */
    private void showDatePicker(String todaysDate) {
        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        if (!TextUtils.isEmpty(todaysDate)) {
            now.setTimeInMillis(DateUtils.parseDateToMillis(todaysDate, "yyyy-MM-dd"));
        }
        Calendar todayCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.date_picker,
                dateSetListener,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.setCancelable(false);

        datePickerDialog.getDatePicker().setMinDate(todayCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Adds 30 minutes to an HH:mm time: 09:45 gives 10:15 and 23:45 wraps to 00:15. The input
     * needs both parts around a colon, or parsing fails. It also overwrites the calendar field.
     */
    private String calculateEndTime(String start) {
        calendar = Calendar.getInstance();
        String[] startTime = start.split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(startTime[1]));
        calendar.add(Calendar.MINUTE, 30);
        return DateUtils.formatTimestamp(calendar.getTimeInMillis(), "HH:mm");
    }

    /**
     * Keeps rooms whose floor number equals floorCode exactly; filteredRooms is cleared first, so
     * earlier choices do not accumulate.
     */
    private void filterRoomsByFloor(String floorCode) {

        filteredRooms.clear();

        for (MeetingRoom room : allRooms) {
            if (room.getFloorNo().equals(floorCode)) {
                filteredRooms.add(room);
            }
        }
        roomAdapter.setMeetings(filteredRooms, isDateValid);
    }

    private void initViews() {
        // Lets the layout's bindings refer to this fragment.
        binding.setItem(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);

        rooms = new ArrayList<>();
        allRooms = new ArrayList<>();
        filteredRooms = new ArrayList<>();
        floorItems = new ArrayList<>();
        floors = new ArrayList<>();

        // Not attached to any list here; showFloorPopup attaches it to the popup's list each time.
        floorAdapter = new FloorsAdapter(getActivity(), floorItems, this);

        roomAdapter = new MeetingsAdapter(getActivity(), rooms, this);
        binding.recyclerView.setAdapter(roomAdapter);

        selectedDate = DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        // get tab location details
        roomLocationName = PreferenceStore.getLoginPreferences().getString("workLocationName");
        arguments = getArguments();
        // When arguments exist, the id comes only from them and is null if the key is absent;
        // otherwise it falls back to the user's work location.
        roomLocationId = arguments != null ? arguments.getString("meeting_room_location_id") : PreferenceStore.getLoginPreferences().getString("workLocationId");

        // The first fetch starts before today is set below; today is read only later, by the date
        // picker callback.
        loadRooms(roomLocationId, roomLocationName);

        binding.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(selectedDate);
            }
        });

        binding.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloorPopup();
            }
        });

        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRooms(roomLocationId, roomLocationName);
            }
        });

        // Formatting then parsing drops the time of day, so today compares equal with a date
        // chosen for today.
        today = DateUtils.parseDate(DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
    }

    private void showFloorPopup() {
        // With no floors from the last response only a message appears and no popup opens.
        if (floors.size() == 0) {
            showSnackbar("No floors for this location");
            return;
        }
        try {
            //We need to get the instance of the LayoutInflater, use the context of this activity
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //Inflate the view from a predefined XML layout
            View layout = layoutInflater.inflate(R.layout.floors_popup, null);
            // The popup fills the screen, takes focus and closes on an outside touch; its list is
            // set up after showing and reuses floorAdapter with the current floors.
            floorPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            floorPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            floorPopup.setOutsideTouchable(true);
            //display the popup in the center
            floorPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);

            floorRecyclerView = layout.findViewById(R.id.floors_recycler_view);
            floorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            floorRecyclerView.setHasFixedSize(true);
            floorRecyclerView.setAdapter(floorAdapter);
            floorAdapter.updateFloors(floors);


        } catch (Exception e) {
        }
    }

    @Override
    protected View inflateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_meetings, container, false);
            rootView = binding.getRoot();
            initViews();
        }

        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // initViews calls loadRooms, which uses the presenter, so it must be created and attached
        // before inflateView.
        presenter = new PurchasePresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    protected void onResumeView() {
    }

    public void selectDefaultFloor() {
        if (floorListener != null) {
            floorListener.onIndexChanged(1);
        }
    }

    /**
     * Handles a floor picked in the popup, with index into floors. The selection is cleared, the
     * picked floor gets setAvailable(true), and the list is filtered by its floor number, or shows
     * all rooms when that number is empty.
     */
    @Override
    public void onIndexChanged(int index) {
        floorPopup.dismiss();
        floorAdapter.clearSelection();

        floors.get(index).setAvailable(true);
        floorAdapter.updateFloors(floorItems);

        String floor = floors.get(index).getFloorNo();
        if (!TextUtils.isEmpty(floor)) {
            filterRoomsByFloor(floor);
        } else {
            roomAdapter.setMeetings(allRooms, isDateValid);
        }
    }

    /**
     * Puts the thumb on tick 1, a 30-minute booking. With five ticks at 0/25/50/75/100, progress
     * 25 is tick 1; with three ticks at 0/50/100 it is 50. A single tick takes the whole bar.
     */
    private void resetSeekBarProgress() {
        switch (tickCount) {
            case 1:
                timeSeekBar.setProgress(100);
                break;
            case 3:
                timeSeekBar.setProgress(50);
                break;
            default:
                timeSeekBar.setProgress(25);
                break;
        }
    }

    /**
     * position indexes the rooms the list shows and slotPos indexes that room's slots. Builds the
     * dialog for choosing how many consecutive slots to book.
     */
    @Override
    public void onAction(final int position, String slotTime, final int slotPos) {

        // An empty slot time only shows a message; no dialog opens.
        if (TextUtils.isEmpty(slotTime)) {
            showSnackbar("Select time!!");
            return;
        }

        // show time selector dialog
        dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.time_allocation_alert_dialog, null);
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();

        // Captured for the Book Now handler, where it is the first slot whose id is collected.
        final int index = slotPos;

        roomNameView = dialogView.findViewById(R.id.room_name_text_view);
        roomLocationView = dialogView.findViewById(R.id.room_location_text_view);
        seatCountView = dialogView.findViewById(R.id.seat_count_text_view);
        startTimeView = dialogView.findViewById(R.id.room_starting_time_text_view);
        bookingDateView = dialogView.findViewById(R.id.booking_date);
        endTimeView = dialogView.findViewById(R.id.room_ending_time_text_view);
        intervalView = dialogView.findViewById(R.id.room_time_interval_text_view);
        timeSeekBar = dialogView.findViewById(R.id.seekbar);
        bookNowButton = dialogView.findViewById(R.id.book_now_button);

        selectedRoom = roomAdapter.getMeetings().get(position);
        roomSlots = selectedRoom.getSlots();
        roomSlots.get(slotPos);
        // showCredits later sends this slot's id to submitForm.
        slotIndex = slotPos;

        roomNameView.setText(selectedRoom.getName());
        roomLocationView.setText(selectedRoom.getLocationName());
        seatCountView.setText(String.format("%1$s seater", selectedRoom.getSeatingCapacity()));

        bookingDateView.setText(DateUtils.reformatDate("yyyy-MM-dd", selectedDate, "EEEE dd MMM yyyy"));

        // set the start time
        String startTime = DateUtils.reformatDate("HH:mm:ss", slotTime, "HH:mm");
        // Slot times arrive as HH:mm:ss and are shown as HH:mm.
        startTimeView.setText(startTime);

        // set the end time
        String endTime = calculateEndTime(startTime);

        // Until the seek bar moves the booking is one slot, so the end is start plus 30 minutes
        // and endSlotIndex is slotPos + 1.
        endTimeView.setText(endTime);

        endSlotIndex = slotPos + 1;

        timeSlots = new ArrayList<>();
        int counter = 0;

        // Collects up to five labels from the tapped slot onward, stopping at the first booked
        // slot. Tick k is the start of slot slotPos + k, which is also the end of a booking of k
        // slots. Example: free 10:00, 10:30 and 11:00 with 11:30 booked gives three ticks, so at
        // most 60 minutes. If the tapped slot is itself booked, no label is added and tickCount is
        // 0.
        for (int slotIndex = slotPos; slotIndex < roomSlots.size(); slotIndex++) {

            // at most 5 consecutive slots
            if (counter < 5) {

                // stop at the first booked slot
                if (roomSlots.get(slotIndex).getBookingStatus()) {
                    break;
                }
                timeSlots.add(DateUtils.reformatDate("HH:mm:ss", roomSlots.get(slotIndex).getSlotTime(), "HH:mm"));
                counter++;
            }
        }

        tickCount = timeSlots.size();

        // Two free slots give only 10:00 and 10:30, so the end of the second slot, 11:00, is
        // appended and tick 2 books both. One free slot stays a single tick.
        if (tickCount == 2) {
            timeSlots.add(calculateEndTime(timeSlots.get(tickCount - 1)));
            tickCount = timeSlots.size();
        }

        // The label array is sized by tickCount, and the tick count is set after the progress
        // reset.
        timeSeekBar.customTickTexts(timeSlots.toArray(new String[tickCount]));
        resetSeekBarProgress();
        timeSeekBar.setTickCount(tickCount);

        timeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onSeeking(SeekParams seekParams) {
                DebugLog.logError(TAG, "thumb position: " + seekParams.thumbPosition + ", selected time: " + timeSlots.get(seekParams.thumbPosition));
                // Tick k means k slots: tick 3 shows 90 min and sets endSlotIndex to slotPos + 3,
                // an exclusive end, so from slot 4 the slots 4, 5 and 6 are booked.
                int seekBarIndex = seekParams.thumbPosition;
                // Tick 0 would mean no time, so the thumb moves back to tick 1 and is treated as
                // one slot.
                if (seekBarIndex == 0) {
                    resetSeekBarProgress();
                    seekBarIndex = 1;
                }
                // update the end time based on the selected item from the seekbar
                if (tickCount != 1) {
                    // With a single tick there is no second label to read, so the end keeps the
                    // start plus 30 minutes set earlier.
                    endTimeView.setText(timeSlots.get(seekBarIndex));
                }
                // set the timeInterval text
                intervalView.setText(String.format("%1$s min", seekBarIndex * 30));

                // index for the end time
                endSlotIndex = slotPos + seekBarIndex;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });

        bookNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booked end is one minute before the chosen end time: 11:00 becomes hour 10,
                // minute 59, and 11:30 becomes minute 29 with the hour unchanged. showCredits adds
                // 59 seconds to these.
                String endTime = endTimeView.getText().toString();
                String[] timeArray = endTime.split(":");
                bookingHour = timeArray[0];
                bookingMinute = timeArray[1];

                if (bookingMinute.contains("00")) {
                    bookingMinute = "59";
                    int hour = Integer.parseInt(bookingHour);
                    int newHour = hour - 1;
                    bookingHour = String.valueOf(newHour);
                } else {
                    bookingMinute = "29";
                }
                dialog.dismiss();

                // Sends the room, the date and every slot id from the tapped slot up to
                // endSlotIndex, exclusive.
                OfferRequest request = new OfferRequest();
                request.setMeetingRoomId(selectedRoom.getId());
                request.setBookingDate(selectedDate);

                ArrayList<String> selectedSlotIds = new ArrayList<>();


                for (int i = index; i < endSlotIndex; i++) {
                    selectedSlotIds.add(roomSlots.get(i).getSlotId());
                }
                request.setSlotIds(selectedSlotIds);

                presenter.loadRequest(request);

            }
        });

        dialog.show();
    }

    @Override
    public void showMeetingRooms(final MeetingRoomsResponse response) {
        // Stops the pull-to-refresh spinner when this load came from a swipe.
        if (binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setRefreshing(false);
        }
        // Both lists are replaced by the response; a floor filter chosen before is not reapplied,
        // since all rooms are shown below.
        allRooms = response.getMeetingRooms();
        floors = response.getFloorsList();
        if (rooms == null) return;
        if (allRooms == null || allRooms.size() == 0) {
            setLoadingState(View.GONE, View.GONE, View.VISIBLE);
        } else {
            setLoadingState(View.GONE, View.VISIBLE, View.GONE);
            roomAdapter.setMeetings(allRooms, isDateValid);
        }

        // The flag is cleared before asking, so only the reload after a successful booking
        // prompts. Yes opens the calendar, No reloads the rooms, and the dialog cannot be
        // dismissed without a choice.
        if (pendingCalendarPrompt) {
            pendingCalendarPrompt = false;

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.add_meeting_room_to_cal));
            builder.setPositiveButton(getResources().getString(R.string.exit_dialog_yes), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    addToCalendar();
                    dialog.cancel();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.exit_dialog_no), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    loadRooms(roomLocationId, roomLocationName);
                    dialog.cancel();
                }
            });

            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void showBookingConfirmation(Status response) {

        // A Status whose getSuccess is false leads to fetching the offer price with the user and
        // company ids from login preferences; true shows a message and reloads the rooms for the
        // current date and location.
        if (!response.getSuccess()) {
            PreferenceStore loginPreferences = PreferenceStore.getLoginPreferences();
            presenter.loadOfferPrice(loginPreferences.getString("userId"), loginPreferences.getString("userWorkingCompanyId"));

        } else {
            showSnackbar("Error!!");
            presenter.loadMeetingRooms(selectedDate, roomLocationId);
        }
    }

    /**
     * Each credit whose date range includes today is checked on its own. The first one with a
     * high enough balance calls submitForm.
     */
    @Override
    public void showCredits(CreditsSummary response) {
        List<Credit> credits = response.getCredits();

        if (credits != null) {

            for (int i = 0; i < credits.size(); i++) {

                startDate = DateUtils.parseDate(credits.get(i).getStartDate(), "yyyy-MM-dd");
                endDate = DateUtils.parseDate(credits.get(i).getEndDate(), "yyyy-MM-dd");

                // Today is recomputed on each pass and compared at midnight with the credit's
                // range.
                todayString = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                currentDate = DateUtils.parseDate(todayString, "yyyy-MM-dd");

                // Inclusive at both ends, so a credit starting or ending today counts.
                boolean withinRange = isWithinRange(currentDate, startDate, endDate);

                if (withinRange) {
                    String available = credits.get(i).getAvailable();
                    String used = credits.get(i).getUsed();

                    // A credit with a null available amount is skipped. The balance, available
                    // minus used, must be strictly greater than the room's credits: available 10
                    // and used 6 leave 4, which is not enough for a 4-credit room.
                    if (available != null) {
                        float res = Float.parseFloat(available) - Float.parseFloat(used);
                        if (res > Float.parseFloat(selectedRoom.getCredits())) {

                            // With the end time from Book Now this gives, for example, 10:59:59.
                            String bookingTime = String.format("%1$s:%2$s:%3$s", bookingHour, bookingMinute, "59");
                            PreferenceStore loginPreferences = PreferenceStore.getLoginPreferences();

                            presenter.submitForm(loginPreferences.getString("userId"),
                                    selectedRoom.getLocationId(),
                                    selectedRoom.getId(),
                                    roomSlots.get(slotIndex).getSlotId(),
                                    bookingTime,
                                    selectedRoom.getCredits(),
                                    selectedDate,
                                    loginPreferences.getString("userWorkingCompanyId"));
                            break;
                        } else {
                            // Shown for each in-range credit that falls short, so it can appear
                            // before a later credit succeeds.
                            showSnackbar("Insufficient Credits!!");
                        }
                    }

                }
            }
        } else {
            // With no credit list, the summary values are shown instead.
            showSnackbar(String.format("Credits: %1$s, Total Credits: %2$s", response.getCredits(), response.getTotalCredits()));
        }
    }

    @Override
    public void showBookingMessage(final MessageResponse response) {

        // Any message containing the lower-case text success, matched case-sensitively, counts as
        // booked.
        if (response.getMessage().contains("success")) {
            AppUtils.showToast(getActivity(), "Meeting room booking success");
            pendingCalendarPrompt = true; // post successful booking, prompt user to add to cal
            // The showMeetingRooms that answers this reload sees the flag and asks about the
            // calendar.
            loadRooms(roomLocationId, roomLocationName);
        } else {
            showSnackbar(String.format("%1$s %2$s", response.getMessage(), response.getCreditsResponse()));
        }
    }

    /**
     * Opens a calendar app's insert screen filled from the booking: the selected date with the
     * dialog's start and end times, the shown location title as place and the room name as
     * description. Any exception, such as no app handling the intent, is caught and nothing else
     * happens.
     */
    private void addToCalendar() {
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType("vnd.android.cursor.item/event");
            long startTime = DateUtils.parseDateToMillis(selectedDate + "_" + startTimeView.getText().toString(), "yyyy-MM-dd_HH:mm");
            long endTime = DateUtils.parseDateToMillis(selectedDate + "_" + endTimeView.getText().toString(), "yyyy-MM-dd_HH:mm");
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
            intent.putExtra(CalendarContract.Events.TITLE, "New meeting room booking");
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, binding.titleText.getText().toString());
            intent.putExtra(CalendarContract.Events.DESCRIPTION, roomNameView.getText().toString());
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void setFloorListener(IndexListener listener) {
        floorListener = listener;
    }

    /**
     * A non-empty title replaces the shown location name, while an empty one keeps the previous
     * name. The id is always replaced, the placeholder shown and rooms requested for selectedDate.
     */
    public void loadRooms(String locId, String title) {
        if (!TextUtils.isEmpty(title)) {
            roomLocationName = title;
            binding.titleText.setText(roomLocationName);
        }
        roomLocationId = locId;
        setLoadingState(View.VISIBLE, View.GONE, View.GONE);
        presenter.loadMeetingRooms(selectedDate, roomLocationId);
    }

    /**
     * True when testDate lies in the closed range from startDate to endDate.
     */
    boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        return !(testDate.compareTo(startDate) < 0 || testDate.compareTo(endDate) > 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void onPause() {
        // Stops the placeholder animation while the screen is not visible.
        binding.shimmerView.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests rooms again for the current date and location and restarts the
        // placeholder animation.
        presenter.loadMeetingRooms(selectedDate, roomLocationId);
        binding.shimmerView.startShimmerAnimation();
    }
}
