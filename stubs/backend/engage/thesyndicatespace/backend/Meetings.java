package engage.thesyndicatespace.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * The backend stand-in's endpoints of meeting rooms (locations, rooms, slots, bookings): the cities
 * ("cities") and their locations ("locations", each with its floors), the rooms of each location
 * ("meeting_rooms", each with its 30-minute slots, amenities, seats and its credits per slot), and
 * the bookings charged to the companies' credits ("bookings", shared with Credits), from which a
 * room's slots are booked on a date.
 */
final class Meetings {

    static void register(Backend backend) {
        backend.on("GET", "/androidapi/locations", request -> {
            JsonArray cities = new JsonArray();
            for (JsonElement row : backend.table("cities")) {
                JsonObject city = row.getAsJsonObject().deepCopy();
                JsonArray areas = new JsonArray();
                for (JsonElement place : backend.table("locations")) {
                    JsonObject location = place.getAsJsonObject();
                    if (location.get("city_name").equals(city.get("city_name"))) {
                        JsonObject area = new JsonObject();
                        area.add("id", location.get("id"));
                        area.add("loc_name", location.get("loc_name"));
                        areas.add(area);
                    }
                }
                city.add("city_locations", areas);
                cities.add(city);
            }
            JsonObject answer = new JsonObject();
            answer.add("locations", cities);
            return answer;
        });

        backend.on("GET", "/androidapi/meetingroomslist", request -> {
            JsonObject location = backend.find("locations", "id", request.get("location_id"));
            JsonArray rooms = new JsonArray();
            for (JsonElement row : backend.table("meeting_rooms")) {
                JsonObject room = row.getAsJsonObject();
                if (location != null && room.get("meeting_room_location_id").equals(location.get("id"))) {
                    JsonObject answer = room.deepCopy();
                    answer.add("meeting_room_location_name", location.get("loc_name"));
                    for (JsonElement slot : answer.getAsJsonArray("meeting_room_slots")) {
                        slot.getAsJsonObject().addProperty("booking_status",
                                isBooked(backend, room, request.get("booking_date"), slot.getAsJsonObject().get("slot_id").getAsString()));
                    }
                    rooms.add(answer);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("meeting_rooms", rooms);
            answer.add("floors_list", location == null ? new JsonArray() : location.get("floors"));
            return answer;
        });

        // {"message": true} when one of the slots is taken on that date, false when all are free.
        backend.on("POST", "/androidapi/meetingroomslotstatus", request -> {
            JsonObject room = backend.find("meeting_rooms", "meeting_room_id", request.json().get("meetingroom_id").getAsString());
            boolean taken = false;
            for (JsonElement slotId : request.json().getAsJsonArray("slot_ids")) {
                taken |= isBooked(backend, room, request.json().get("booking_date").getAsString(), slotId.getAsString());
            }
            return Backend.message(taken);
        });

        // Books the room's slots from the given one up to the closing time, charged to the
        // company's credits of today at the room's credits per slot.
        backend.on("POST", "/androidapi/meetingroom_booking", request -> {
            JsonObject room = backend.find("meeting_rooms", "meeting_room_id", request.get("meeting_room_id"));
            String date = request.get("booking_date");
            JsonArray slotIds = new JsonArray();
            String fromTime = null;
            for (JsonElement row : room.getAsJsonArray("meeting_room_slots")) {
                JsonObject slot = row.getAsJsonObject();
                String time = slot.get("slot_time").getAsString();
                if (slot.get("slot_id").getAsString().equals(request.get("meeting_room_slot_id"))) {
                    fromTime = time;
                }
                if (fromTime != null && time.compareTo(fromTime) >= 0 && time.compareTo(clockTime(request.get("booking_close_time"))) < 0) {
                    if (isBooked(backend, room, date, slot.get("slot_id").getAsString())) {
                        return refusal("The room is already booked at " + time);
                    }
                    slotIds.add(slot.get("slot_id"));
                }
            }
            if (slotIds.size() == 0) {
                return refusal("No such slot");
            }
            BigDecimal charge = Credits.amount(room, "meeting_room_credits").multiply(BigDecimal.valueOf(slotIds.size()));
            JsonObject credit = creditOfToday(backend, request.get("company_id"), charge);
            if (credit == null) {
                return refusal("Insufficient credits: " + charge.toPlainString() + " needed");
            }
            credit.addProperty("used_credits", Credits.amount(credit, "used_credits").add(charge).toPlainString());

            JsonObject location = backend.find("locations", "id", room.get("meeting_room_location_id").getAsString());
            JsonObject booking = new JsonObject();
            booking.add("id", credit.get("id"));
            booking.addProperty("meeting_room_booking_id", String.valueOf(lastBookingId(backend) + 1));
            booking.addProperty("user_id", request.get("user_id"));
            booking.addProperty("company_id", request.get("company_id"));
            booking.add("meeting_room_id", room.get("meeting_room_id"));
            booking.add("slot_ids", slotIds);
            booking.add("location_name", location.get("loc_name"));
            booking.add("meeting_room_name", room.get("meeting_room_name"));
            booking.add("meeting_room_image", room.get("meeting_room_image"));
            booking.add("meeting_room_seats", room.get("seating_capacity"));
            booking.addProperty("booking_date", date);
            booking.addProperty("booking_from_time", fromTime);
            booking.addProperty("booking_end_time", clockTime(request.get("booking_close_time")));
            booking.addProperty("transaction_date", LocalDate.now().toString());
            booking.addProperty("used_credits", charge.toPlainString());
            backend.table("bookings").add(booking);

            JsonObject answer = Backend.message("Meeting room booking success");
            answer.addProperty("credits_response", Credits.amount(credit, "credits").subtract(Credits.amount(credit, "used_credits")).toPlainString() + " credits left");
            return answer;
        });
    }

    /** Whether a booking holds the room's slot on the date. */
    private static boolean isBooked(Backend backend, JsonObject room, String date, String slotId) {
        for (JsonElement row : backend.table("bookings")) {
            JsonObject booking = row.getAsJsonObject();
            if (booking.get("meeting_room_id").equals(room.get("meeting_room_id")) && booking.get("booking_date").getAsString().equals(date)) {
                for (JsonElement bookedSlot : booking.getAsJsonArray("slot_ids")) {
                    if (bookedSlot.getAsString().equals(slotId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The company's credits row that runs today and has the charge left, or null. */
    private static JsonObject creditOfToday(Backend backend, String companyId, BigDecimal charge) {
        String today = LocalDate.now().toString();
        for (JsonElement row : backend.table("credits")) {
            JsonObject credit = row.getAsJsonObject();
            if (credit.get("company_id").getAsString().equals(companyId)
                    && credit.get("start_date").getAsString().compareTo(today) <= 0
                    && credit.get("end_date").getAsString().compareTo(today) >= 0
                    && Credits.amount(credit, "credits").subtract(Credits.amount(credit, "used_credits")).compareTo(charge) >= 0) {
                return credit;
            }
        }
        return null;
    }

    private static int lastBookingId(Backend backend) {
        int last = 0;
        for (JsonElement row : backend.table("bookings")) {
            last = Math.max(last, row.getAsJsonObject().get("meeting_room_booking_id").getAsInt());
        }
        return last;
    }

    /** "9:59:59" as "09:59:59": the app sends the closing hour without its leading zero. */
    private static String clockTime(String time) {
        return time.length() == 7 ? "0" + time : time;
    }

    private static JsonObject refusal(String reason) {
        JsonObject answer = Backend.message("Meeting room booking failed");
        answer.addProperty("credits_response", reason);
        return answer;
    }
}
