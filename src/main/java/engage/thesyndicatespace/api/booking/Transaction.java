/*
 * Holds one booking or wallet transaction, either read from JSON by Gson through the serialized
 * names or built directly by the five-argument constructor for local rows. Every payload field is
 * a String, including credits, dates, times and seat counts, so any parsing or arithmetic on them
 * is left to callers. The selected flag and the position type have no SerializedName or Expose
 * mark, and selected is changed through its setter.
 */
package engage.thesyndicatespace.api.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction
{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("used_credits")
    @Expose
    private String usedCredits;
    @SerializedName("transaction_date")
    @Expose
    private String transactionDate;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    @SerializedName("booking_from_time")
    @Expose
    private String bookingFromTime;
    @SerializedName("booking_date")
    @Expose
    private String bookingDate;
    @SerializedName("booking_end_time")
    @Expose
    private String bookingEndTime;
    @SerializedName("meeting_room_name")
    @Expose
    private String meetingRoomName;
    @SerializedName("meeting_room_image")
    @Expose
    private String meetingRoomImage;
    @SerializedName("meeting_room_seats")
    @Expose
    private String meetingRoomSeats;
    @SerializedName("meeting_room_booking_id")
    @Expose
    private String meetingRoomBookingId;

    /**
     * The class has no no-argument constructor, so Gson creates parsed instances without running
     * any constructor. On those instances selected starts false and type starts 0, which the type
     * comment reads as the first position.
     */
    private boolean selected;
    /**
     * Place of a wallet row on its page: 0 first, 1 last, 2 only entry, otherwise in between.
     */
    private int type;

    /**
     * Builds a row without going through JSON. The id, location, booking date, end time, image,
     * seats and booking id stay null, so their getters return null on such rows.
     */
    public Transaction(int type, String meetingRoomName, String usedCredits, String transactionDate, String bookingFromTime) {
        this.type = type;
        this.meetingRoomName = meetingRoomName;
        this.usedCredits = usedCredits;
        this.transactionDate = transactionDate;
        this.bookingFromTime = bookingFromTime;
    }

    public String getId() {
        return id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUsedCredits() {
        return usedCredits;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getBookingFromTime() {
        return bookingFromTime;
    }

    public String getBookingEndTime() {
        return bookingEndTime;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public String getMeetingRoomImage() {
        return meetingRoomImage;
    }

    public String getMeetingRoomSeats() {
        return meetingRoomSeats;
    }

    public String getMeetingRoomBookingId() {
        return meetingRoomBookingId;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getType() {
        return type;
    }


}
