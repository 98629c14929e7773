package engage.thesyndicatespace.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's endpoints of events and notifications: the events ("events", each with its
 * attendance as the app reads it, {id, profile_pic}), the attendee set the app sends back for one, and each
 * user's notifications ("notifications", one row a notification of user_name, with message and date).
 */
final class Events {

    static void register(Backend backend) {
        backend.on("GET", "/androidapi/events", request -> {
            JsonArray events = new JsonArray();
            for (JsonElement row : backend.table("events")) {
                JsonObject event = row.getAsJsonObject().deepCopy();
                event.addProperty("user_status", attends(event, request.get("user_id")));
                events.add(event);
            }
            JsonObject answer = new JsonObject();
            answer.add("events", events);
            return answer;
        });

        backend.on("POST", "/androidapi/attend_event", request -> {
            JsonObject event = backend.find("events", "id", request.json().get("eventid").getAsString());
            if (event == null) {
                return Backend.message("event not found");
            }
            // The set the app sends is the event's whole new attendance.
            JsonArray attendance = new JsonArray();
            for (JsonElement id : request.json().getAsJsonArray("userset")) {
                attendance.add(attendee(backend, event, id.getAsString()));
            }
            event.add("attendance", attendance);
            return Backend.message("Attendance updated");
        });

        backend.on("GET", "/androidapi/notificationsbyuser", request -> {
            List<JsonObject> notifications = new ArrayList<>();
            for (JsonElement row : backend.table("notifications")) {
                JsonObject notification = row.getAsJsonObject();
                if (notification.get("user_name").getAsString().equals(request.get("user_name"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("message", notification.get("message"));
                    answer.add("date", notification.get("date"));
                    notifications.add(answer);
                }
            }
            // Newest first.
            notifications.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            JsonArray list = new JsonArray();
            notifications.forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("notifications", list);
            return answer;
        });
    }

    private static boolean attends(JsonObject event, String userId) {
        for (JsonElement attendee : event.getAsJsonArray("attendance")) {
            JsonElement id = attendee.getAsJsonObject().get("id");
            if (id != null && !id.isJsonNull() && id.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The attendee of that id: as the event already lists it, else the user of that id with their picture. */
    private static JsonObject attendee(Backend backend, JsonObject event, String id) {
        for (JsonElement row : event.getAsJsonArray("attendance")) {
            JsonElement known = row.getAsJsonObject().get("id");
            if (known != null && !known.isJsonNull() && known.getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        JsonObject attendee = new JsonObject();
        attendee.addProperty("id", id);
        JsonObject user = backend.find("users", "user_id", id);
        attendee.add("profile_pic", user == null ? null : user.get("profile_pic"));
        return attendee;
    }
}
