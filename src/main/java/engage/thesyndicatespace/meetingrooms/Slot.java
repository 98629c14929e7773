/*
 * Holds one time slot of a MeetingRoom, with a parsed booking status and a separate local booked
 * flag.
 */
package engage.thesyndicatespace.meetingrooms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slot {

    @SerializedName("slot_id")
    @Expose
    private String slotId;
    @SerializedName("slot_time")
    @Expose
    private String slotTime;
    /**
     * Boxed and writable, so a caller can overwrite the parsed value; null if booking_status is
     * absent.
     */
    @SerializedName("booking_status")
    @Expose
    private Boolean bookingStatus;

    /**
     * Unannotated and primitive, it starts false and changes only through setBooked, independent
     * of bookingStatus.
     */
    private boolean booked;

    public String getSlotId() {
        return slotId;
    }

    public void setBookingStatus(Boolean bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public String getSlotTime() {
        return slotTime;
    }

    public Boolean getBookingStatus() {
        return bookingStatus;
    }

    public boolean isBooked() {
        return booked;
    }
}
