package engage.thesyndicatespace.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's user profile and user search endpoints.
 */
final class Profiles {

    /** The fields of a user that the profile answers with as user_data. */
    private static final String[] USER_DATA = {"first_name", "email", "profile_pic", "company_name", "designation",
            "about", "website", "linkedin_url", "twitter_url", "skills", "interests"};

    static void register(Backend backend) {
        backend.on("GET", "/androidapi/profile", request -> {
            JsonObject user = backend.find("users", "user_name", request.get("user_name"));
            JsonObject answer = new JsonObject();
            if (user != null) {
                JsonObject userData = new JsonObject();
                for (String field : USER_DATA) {
                    userData.add(field, user.get(field));
                }
                answer.add("user_data", userData);
            }
            return answer;
        });

        backend.on("GET", "/androidapi/userslist", request -> {
            String term = request.get("searchterm").toLowerCase();
            JsonArray hits = new JsonArray();
            for (JsonElement row : backend.table("users")) {
                JsonObject user = row.getAsJsonObject();
                String name = user.get("first_name").getAsString() + " " + user.get("last_name").getAsString();
                if (name.toLowerCase().contains(term) || user.get("user_name").getAsString().toLowerCase().contains(term)) {
                    JsonObject hit = new JsonObject();
                    hit.add("id", user.get("user_id"));
                    hit.addProperty("name", name);
                    hit.add("user_name", user.get("user_name"));
                    hit.add("email", user.get("email"));
                    hit.add("designation", user.get("designation"));
                    hit.add("pic", user.get("profile_pic"));
                    hits.add(hit);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("user_search", hits);
            return answer;
        });
    }
}
