/*
 * Request body for booking a meeting room, serialized by Gson under meetingroom_id, booking_date
 * and slot_ids. The class has only setters, so it is filled one field at a time and its values
 * reach the wire only through Gson's field reflection.
 */
package engage.thesyndicatespace.dto.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OfferRequest {

    @SerializedName("meetingroom_id")
    @Expose
    private String meetingRoomId;

    @SerializedName("booking_date")
    @Expose
    private String bookingDate;

    @SerializedName("slot_ids")
    @Expose
    private ArrayList<String> slotIds;

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public void setSlotIds(ArrayList<String> slotIds) {
        this.slotIds = slotIds;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }
}
