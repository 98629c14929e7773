package engage.thesyndicatespace.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The backend stand-in's support tickets: the categories a ticket is raised in ("ticket_categories",
 * each with its sub-categories in "childs", or none), the users' tickets ("tickets", with internal
 * fields user_id, location_id, category_id and subcategory_id; ticket_status is true while the ticket
 * is open) and the conversation on each ("ticket_replies", from the user or from the support team in
 * "support_team").
 */
final class Tickets {

    /** The one text the ticket form takes for success. */
    static final String CREATED = "Ticket Success";

    static void register(Backend backend) {
        backend.on("GET", "/androidapi/ticketcategories", request -> {
            JsonObject answer = new JsonObject();
            answer.add("support_categories", backend.table("ticket_categories"));
            return answer;
        });

        backend.on("POST", "/androidapi/ticket", request -> {
            JsonObject answer = new JsonObject();
            String description = request.get("description");
            JsonObject category = backend.find("ticket_categories", "id", request.get("category_id"));
            if (description == null || description.trim().isEmpty()) {
                answer.addProperty("response", "Please describe the issue");
                return answer;
            }
            if (category == null) {
                answer.addProperty("response", "No such category");
                return answer;
            }
            int id = 0;
            for (JsonElement row : backend.table("tickets")) {
                id = Math.max(id, row.getAsJsonObject().get("id").getAsInt());
            }
            id++;
            JsonObject ticket = new JsonObject();
            ticket.addProperty("id", String.valueOf(id));
            ticket.addProperty("ticket_id", "TKT-" + (1000 + id));
            ticket.addProperty("user_id", request.get("user_id"));
            ticket.addProperty("location_id", request.get("location_id"));
            ticket.addProperty("category_id", request.get("category_id"));
            ticket.addProperty("subcategory_id", request.get("subcategory_id"));
            ticket.addProperty("ticket_description", description);
            byte[] image = request.file("image");
            ticket.addProperty("ticket_image", image == null ? "" : backend.store(image, request.fileName("image")));
            ticket.addProperty("ticket_status", true);
            ticket.addProperty("ticket_timestamp", now());
            backend.table("tickets").add(ticket);
            answer.addProperty("response", CREATED);
            return answer;
        });

        backend.on("GET", "/androidapi/tickets", request -> {
            List<JsonObject> tickets = new ArrayList<>();
            for (JsonElement row : backend.table("tickets")) {
                if (row.getAsJsonObject().get("user_id").getAsString().equals(request.get("user_id"))) {
                    tickets.add(shown(backend, row.getAsJsonObject()));
                }
            }
            // Newest first.
            tickets.sort((a, b) -> b.get("ticket_timestamp").getAsString().compareTo(a.get("ticket_timestamp").getAsString()));
            JsonArray list = new JsonArray();
            tickets.forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("support_tickets", list);
            return answer;
        });

        backend.on("GET", "/androidapi/ticketreplies", request -> {
            JsonObject ticket = backend.find("tickets", "id", request.get("ticket_id"));
            JsonObject answer = new JsonObject();
            JsonArray info = new JsonArray();
            JsonArray replies = new JsonArray();
            if (ticket != null) {
                info.add(shown(backend, ticket));
                for (JsonElement row : backend.table("ticket_replies")) {
                    JsonObject reply = row.getAsJsonObject();
                    if (reply.get("ticket_id").getAsString().equals(ticket.get("id").getAsString())) {
                        JsonObject shownReply = reply.deepCopy();
                        shownReply.add("user_info", userInfo(backend, reply.get("user_id").getAsString()));
                        replies.add(shownReply);
                    }
                }
            }
            answer.add("ticket_info", info);
            answer.add("ticket_replies", replies);
            return answer;
        });

        backend.on("POST", "/androidapi/ticketreply", request -> {
            JsonObject ticket = backend.find("tickets", "id", request.get("ticket_id"));
            if (ticket == null) {
                return Backend.message("No such ticket");
            }
            if (!ticket.get("ticket_status").getAsBoolean()) {
                return Backend.message("Ticket is closed");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("ticket_id", ticket.get("id").getAsString());
            reply.addProperty("user_id", request.get("user_id"));
            reply.addProperty("location_id", request.get("location_id"));
            reply.addProperty("reply_message", request.get("description"));
            reply.addProperty("timestamp", now());
            backend.table("ticket_replies").add(reply);
            return Backend.message("success");
        });
    }

    /** A ticket as the app sees it: its category by name, without the internal fields. */
    private static JsonObject shown(Backend backend, JsonObject ticket) {
        JsonObject shown = new JsonObject();
        for (String field : new String[]{"id", "ticket_id", "ticket_description", "ticket_image", "ticket_status", "ticket_timestamp"}) {
            shown.add(field, ticket.get(field));
        }
        JsonObject category = backend.find("ticket_categories", "id", ticket.get("category_id").getAsString());
        shown.add("ticket_category_id", category.get("name"));
        return shown;
    }

    /** The author of a reply: a member of the space, or of the support team. */
    private static JsonObject userInfo(Backend backend, String userId) {
        JsonObject user = backend.find("users", "user_id", userId);
        if (user == null) {
            user = backend.find("support_team", "user_id", userId);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", userId);
        info.addProperty("name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
        info.add("first_name", user.get("first_name"));
        info.add("last_name", user.get("last_name"));
        info.add("user_name", user.get("user_name"));
        info.add("pic", user.get("profile_pic"));
        return info;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
