package engage.thesyndicatespace.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The backend stand-in's endpoints of board and posts: the posts ("topics": topic_id, user_id,
 * description as the app sends it, image URL or "", created_at, tags as the app's JSON text), their
 * comments and replies ("comments": comment_id, topic_id, user_id, comment, parent_id, "0" for a
 * top-level comment), likes ("likes": topic_id, user_id) and reports ("topic_reports"). A post's
 * author, like and comment counts are worked out when it is answered.
 */
final class Board {

    /** Posts a page of the feed holds. */
    static final int PAGE_SIZE = 5;

    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend backend) {
        backend.on("GET", "/androidapi/topics", request -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement row : backend.table("topics")) {
                topics.add(row.getAsJsonObject());
            }
            // Newest first.
            topics.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
            int from = Integer.parseInt(request.get("page")) * PAGE_SIZE;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + PAGE_SIZE, topics.size()); i++) {
                page.add(answer(backend, topics.get(i), request.get("user_id")));
            }
            // "error" tells the app that there are no more pages.
            JsonObject answer = Backend.message(page.size() == 0 ? "error" : "success");
            answer.add("topics", page);
            return answer;
        });

        backend.on("GET", "/androidapi/topicdetails", request -> {
            JsonObject topic = backend.find("topics", "topic_id", request.get("topic_id"));
            JsonArray topics = new JsonArray();
            if (topic != null) {
                topics.add(answer(backend, topic, null));
            }
            JsonObject answer = Backend.message(topic == null ? "error" : "success");
            answer.add("topics", topics);
            return answer;
        });

        backend.on("POST", "/androidapi/topic", request -> {
            if (backend.find("users", "user_id", request.get("user_id")) == null) {
                return reply("error", "unknown user");
            }
            if (isBlank(request.get("description"))) {
                return reply("error", "post can not be empty");
            }
            JsonObject topic = new JsonObject();
            topic.addProperty("topic_id", nextId(backend, "topics", "topic_id"));
            topic.addProperty("user_id", request.get("user_id"));
            topic.addProperty("description", request.get("description"));
            topic.addProperty("image", request.file("image") == null ? ""
                    : backend.store(request.file("image"), request.fileName("image")));
            topic.addProperty("created_at", LocalDateTime.now().format(CREATED_AT));
            topic.addProperty("tags", request.get("tags") == null ? "[]" : request.get("tags"));
            backend.table("topics").add(topic);
            return reply("success", "post created");
        });

        backend.on("POST", "/androidapi/topicedit", request -> {
            JsonObject topic = backend.find("topics", "topic_id", request.get("topic_id"));
            if (topic == null) {
                return reply("error", "post not found");
            }
            if (isBlank(request.get("description"))) {
                return reply("error", "post can not be empty");
            }
            topic.addProperty("description", request.get("description"));
            if (request.get("tags") != null) {
                topic.addProperty("tags", request.get("tags"));
            }
            // update_type: "0" the image stays, "1" a new image comes with the edit, "2" the image is removed.
            String updateType = String.valueOf(request.get("update_type"));
            if (updateType.equals("1") && request.file("image") != null) {
                topic.addProperty("image", backend.store(request.file("image"), request.fileName("image")));
            } else if (updateType.equals("2")) {
                topic.addProperty("image", "");
            }
            return reply("success", "post updated");
        });

        backend.on("GET", "/androidapi/deletetopic", request -> {
            String topicId = request.get("topic_id");
            if (!remove(backend.table("topics"), "topic_id", topicId)) {
                return Backend.message("post not found");
            }
            remove(backend.table("comments"), "topic_id", topicId);
            remove(backend.table("likes"), "topic_id", topicId);
            return Backend.message("post deleted");
        });

        backend.on("POST", "/androidapi/topicreport", request -> {
            String topicId = request.get("topic_id");
            if (backend.find("topics", "topic_id", topicId) == null) {
                return Backend.message("post not found");
            }
            for (JsonElement row : backend.table("topic_reports")) {
                JsonObject report = row.getAsJsonObject();
                if (report.get("topic_id").getAsString().equals(topicId)
                        && report.get("user_id").getAsString().equals(request.get("user_id"))) {
                    return Backend.message("You have already reported this post");
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("topic_id", topicId);
            report.addProperty("location_id", request.get("location_id"));
            report.addProperty("user_id", request.get("user_id"));
            report.addProperty("report_type", request.get("report_type"));
            backend.table("topic_reports").add(report);
            return Backend.message("Thank you, the post has been reported as " + request.get("report_type"));
        });

        backend.on("POST", "/androidapi/like", request -> {
            String topicId = request.get("topic_id");
            String userId = request.get("user_id");
            JsonObject answer = new JsonObject();
            if (backend.find("topics", "topic_id", topicId) == null) {
                answer.addProperty("response", "post not found");
            } else if (likeOf(backend, topicId, userId) != null) {
                backend.table("likes").remove(likeOf(backend, topicId, userId));
                answer.addProperty("response", "like deleted");
            } else {
                JsonObject like = new JsonObject();
                like.addProperty("topic_id", topicId);
                like.addProperty("user_id", userId);
                backend.table("likes").add(like);
                answer.addProperty("response", "like added");
            }
            return answer;
        });

        backend.on("GET", "/androidapi/checklike", request ->
                Backend.message(likeOf(backend, request.get("topic_id"), request.get("user_id")) != null));

        backend.on("GET", "/androidapi/comments", request -> {
            String topicId = request.get("topic_id");
            JsonArray comments = new JsonArray();
            for (JsonElement row : backend.table("comments")) {
                JsonObject comment = row.getAsJsonObject();
                if (comment.get("topic_id").getAsString().equals(topicId) && comment.get("parent_id").getAsString().equals("0")) {
                    JsonObject answer = commentAnswer(backend, comment);
                    answer.add("topic_id", comment.get("topic_id"));
                    JsonArray nested = new JsonArray();
                    for (JsonElement replyRow : backend.table("comments")) {
                        JsonObject reply = replyRow.getAsJsonObject();
                        if (reply.get("parent_id").getAsString().equals(comment.get("comment_id").getAsString())) {
                            nested.add(commentAnswer(backend, reply));
                        }
                    }
                    answer.add("nested_comments", nested);
                    comments.add(answer);
                }
            }
            JsonObject answer = Backend.message(comments.size() == 0 ? "no comments" : "success");
            answer.add("comments", comments);
            return answer;
        });

        backend.on("POST", "/androidapi/comments", request -> {
            String topicId = request.get("topic_id");
            String parentId = request.get("comment_id") == null ? "0" : request.get("comment_id");
            if (backend.find("topics", "topic_id", topicId) == null) {
                return reply("error", "post not found");
            }
            if (backend.find("users", "user_id", request.get("user_id")) == null) {
                return reply("error", "unknown user");
            }
            if (isBlank(request.get("comment"))) {
                return reply("error", "comment can not be empty");
            }
            if (!parentId.equals("0")) {
                JsonObject parent = backend.find("comments", "comment_id", parentId);
                if (parent == null || !parent.get("topic_id").getAsString().equals(topicId)) {
                    return reply("error", "comment not found");
                }
                // A reply to a reply joins the same thread.
                if (!parent.get("parent_id").getAsString().equals("0")) {
                    parentId = parent.get("parent_id").getAsString();
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", nextId(backend, "comments", "comment_id"));
            comment.addProperty("topic_id", topicId);
            comment.addProperty("user_id", request.get("user_id"));
            comment.addProperty("comment", request.get("comment"));
            comment.addProperty("parent_id", parentId);
            backend.table("comments").add(comment);
            return reply("success", "comment added");
        });

        backend.on("GET", "/androidapi/deletecomment", request -> {
            String commentId = request.get("comment_id");
            if (!remove(backend.table("comments"), "comment_id", commentId)) {
                return Backend.message("comment not found");
            }
            // Its replies go with it.
            remove(backend.table("comments"), "parent_id", commentId);
            return Backend.message("comment deleted");
        });
    }

    /** A post as the app reads it: its author, counts and, for the asking user, whether it is liked. */
    private static JsonObject answer(Backend backend, JsonObject topic, String userId) {
        JsonObject answer = topic.deepCopy();
        String topicId = topic.get("topic_id").getAsString();
        answer.add("user_info", userInfo(backend, topic.get("user_id").getAsString()));
        answer.addProperty("likes", count(backend.table("likes"), topicId));
        answer.addProperty("comments", count(backend.table("comments"), topicId));
        answer.addProperty("isLike", userId != null && likeOf(backend, topicId, userId) != null);
        return answer;
    }

    private static JsonObject commentAnswer(Backend backend, JsonObject comment) {
        JsonObject answer = new JsonObject();
        answer.add("comment_id", comment.get("comment_id"));
        answer.add("comment", comment.get("comment"));
        answer.add("user_info", userInfo(backend, comment.get("user_id").getAsString()));
        return answer;
    }

    /** The author of a post or comment, as the app's user_info. */
    private static JsonObject userInfo(Backend backend, String userId) {
        JsonObject user = backend.find("users", "user_id", userId);
        JsonObject info = new JsonObject();
        info.addProperty("id", userId);
        info.addProperty("name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
        info.add("first_name", user.get("first_name"));
        info.add("last_name", user.get("last_name"));
        info.add("email", user.get("email"));
        info.add("user_name", user.get("user_name"));
        info.add("pic", user.get("profile_pic"));
        return info;
    }

    private static JsonObject likeOf(Backend backend, String topicId, String userId) {
        for (JsonElement row : backend.table("likes")) {
            JsonObject like = row.getAsJsonObject();
            if (like.get("topic_id").getAsString().equals(topicId) && like.get("user_id").getAsString().equals(userId)) {
                return like;
            }
        }
        return null;
    }

    private static int count(JsonArray table, String topicId) {
        int count = 0;
        for (JsonElement row : table) {
            if (row.getAsJsonObject().get("topic_id").getAsString().equals(topicId)) {
                count++;
            }
        }
        return count;
    }

    /** Removes the rows whose field has the value; says whether there were any. */
    private static boolean remove(JsonArray table, String field, String value) {
        boolean removed = false;
        for (Iterator<JsonElement> rows = table.iterator(); rows.hasNext(); ) {
            if (rows.next().getAsJsonObject().get(field).getAsString().equals(value)) {
                rows.remove();
                removed = true;
            }
        }
        return removed;
    }

    private static String nextId(Backend backend, String table, String field) {
        int max = 0;
        for (JsonElement row : backend.table(table)) {
            max = Math.max(max, Integer.parseInt(row.getAsJsonObject().get(field).getAsString()));
        }
        return String.valueOf(max + 1);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The answer to a post or comment: "success" or not, and the text the app shows when not. */
    private static JsonObject reply(String message, String response) {
        JsonObject answer = Backend.message(message);
        answer.addProperty("response", response);
        return answer;
    }
}
