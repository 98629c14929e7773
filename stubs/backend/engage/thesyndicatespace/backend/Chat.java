package engage.thesyndicatespace.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's endpoints of chat and community: the users each user has chatted with
 * ("chat_threads", one row a user and the one they chat with, in the order the chats began), each
 * user's block list ("block_lists": the ids the user has blocked), the reports of users
 * ("reports") and the community team of each work location ("team_members": a user of the team,
 * with the room the app opens with them). The messages themselves are in the chat database, not here.
 */
final class Chat {

    static void register(Backend backend) {
        backend.on("POST", "/androidapi/im_chatlist", request -> {
            String userId = request.get("userid");
            String receiverId = request.get("rec_id");
            if (thread(backend, userId, receiverId) == null) {
                JsonObject thread = new JsonObject();
                thread.addProperty("user_id", userId);
                thread.addProperty("rec_id", receiverId);
                backend.table("chat_threads").add(thread);
            }
            return Backend.message("success");
        });

        backend.on("GET", "/androidapi/im_chatlistbyid", request -> {
            JsonArray users = new JsonArray();
            JsonArray threads = backend.table("chat_threads");
            // The latest chat first.
            for (int i = threads.size() - 1; i >= 0; i--) {
                JsonObject thread = threads.get(i).getAsJsonObject();
                JsonObject user = backend.find("users", "user_id", thread.get("rec_id").getAsString());
                if (thread.get("user_id").getAsString().equals(request.get("userid")) && user != null) {
                    JsonObject entry = new JsonObject();
                    entry.add("id", user.get("user_id"));
                    entry.addProperty("name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
                    entry.add("user_email", user.get("email"));
                    entry.add("designation", user.get("designation"));
                    entry.add("pic", user.get("profile_pic"));
                    users.add(entry);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("users", users);
            return answer;
        });

        backend.on("GET", "/androidapi/blocklist", request -> {
            JsonObject row = backend.find("block_lists", "user_id", request.get("userid"));
            JsonObject answer = new JsonObject();
            answer.add("users", row == null ? new JsonArray() : row.getAsJsonArray("block_id").deepCopy());
            return answer;
        });

        backend.on("POST", "/androidapi/blocklist", request -> {
            JsonObject body = request.json();
            if (body == null || body.get("userid") == null || body.get("userid").isJsonNull()) {
                return Backend.message("No user given");
            }
            JsonArray blocked = blockList(backend, body.get("userid").getAsString());
            JsonArray replacement = body.get("block_id") == null || body.get("block_id").isJsonNull()
                    ? new JsonArray() : body.getAsJsonArray("block_id");
            while (blocked.size() > 0) {
                blocked.remove(0);
            }
            for (JsonElement id : replacement) {
                if (!blocked.contains(id)) {
                    blocked.add(id.getAsString());
                }
            }
            return Backend.message("Block list updated successfully");
        });

        backend.on("POST", "/androidapi/report", request -> {
            String userId = request.get("user_id");
            String reportedId = request.get("block_user_id");
            for (JsonElement row : backend.table("reports")) {
                JsonObject report = row.getAsJsonObject();
                if (report.get("user_id").getAsString().equals(userId) && report.get("block_user_id").getAsString().equals(reportedId)) {
                    return Backend.message("Already reported");
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("user_id", userId);
            report.addProperty("block_user_id", reportedId);
            backend.table("reports").add(report);
            return Backend.message("Report sent successfully");
        });

        backend.on("GET", "/androidapi/teammembers", request -> {
            JsonArray members = new JsonArray();
            for (JsonElement row : backend.table("team_members")) {
                JsonObject member = row.getAsJsonObject();
                JsonObject user = backend.find("users", "user_id", member.get("user_id").getAsString());
                if (member.get("work_location_id").getAsString().equals(request.get("work_location_id")) && user != null) {
                    JsonObject entry = new JsonObject();
                    entry.add("id", user.get("user_id"));
                    entry.add("first_name", user.get("first_name"));
                    entry.add("last_name", user.get("last_name"));
                    entry.add("room_id", member.get("room_id"));
                    members.add(entry);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("sticky_members", members);
            return answer;
        });
    }

    private static JsonObject thread(Backend backend, String userId, String receiverId) {
        for (JsonElement row : backend.table("chat_threads")) {
            JsonObject thread = row.getAsJsonObject();
            if (thread.get("user_id").getAsString().equals(userId) && thread.get("rec_id").getAsString().equals(receiverId)) {
                return thread;
            }
        }
        return null;
    }

    /** The ids the user has blocked, as stored; a user who has none gets an empty list to fill. */
    private static JsonArray blockList(Backend backend, String userId) {
        JsonObject row = backend.find("block_lists", "user_id", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", userId);
            row.add("block_id", new JsonArray());
            backend.table("block_lists").add(row);
        }
        return row.getAsJsonArray("block_id");
    }
}
