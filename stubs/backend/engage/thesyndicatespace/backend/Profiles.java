package engage.thesyndicatespace.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's user profile and user search endpoints: the profile, its update, its photo, the
 * interests catalogue ("interests" in seed.json) and its search, the user's interests, and the password.
 */
final class Profiles {

    /** The fields of a user that the profile answers with as user_data. */
    private static final String[] USER_DATA = {"first_name", "email", "profile_pic", "company_name", "designation",
            "about", "website", "linkedin_url", "twitter_url", "skills", "interests"};

    /** The profile update's form fields and the user fields they are stored in. */
    private static final String[][] PROFILE_UPDATE = {{"f_name", "first_name"}, {"l_name", "last_name"},
            {"designation", "designation"}, {"mobile", "mobile"}, {"website", "website"},
            {"linkedin_link", "linkedin_url"}, {"twitter_link", "twitter_url"}, {"about_user", "about"}, {"dob", "dob"}};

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

        backend.on("POST", "/androidapi/profileupdate", request -> {
            JsonObject user = backend.find("users", "user_name", request.get("user_name"));
            if (user == null) {
                return Backend.message("user not found");
            }
            for (String[] field : PROFILE_UPDATE) {
                user.addProperty(field[1], request.get(field[0]));
            }
            return Backend.message("profile update success");
        });

        backend.on("POST", "/androidapi/profilepic", request -> {
            JsonObject user = backend.find("users", "user_id", request.get("user_id"));
            if (user == null) {
                return Backend.message("user not found");
            }
            if (request.file("image") == null) {
                return Backend.message("image is required");
            }
            user.addProperty("profile_pic", backend.store(request.file("image"), request.fileName("image")));
            JsonObject answer = Backend.message("profile pic upload success");
            answer.add("user_pic", user.get("profile_pic"));
            return answer;
        });

        backend.on("GET", "/androidapi/interests", request -> {
            String term = request.get("searchterm").toLowerCase();
            JsonArray hits = new JsonArray();
            for (JsonElement interest : backend.table("interests")) {
                if (interest.getAsJsonObject().get("name").getAsString().toLowerCase().contains(term)) {
                    hits.add(interest);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("interests", hits);
            return answer;
        });

        backend.on("POST", "/androidapi/assign_interests", request -> {
            JsonObject user = backend.find("users", "user_name", request.json().get("user_name").getAsString());
            if (user == null) {
                return Backend.message("user not found");
            }
            // The app sends names only: each stands for the catalogue's interest of that name.
            JsonArray interests = new JsonArray();
            for (JsonElement name : request.json().getAsJsonArray("interests")) {
                JsonObject interest = backend.find("interests", "name", name.getAsString());
                if (interest != null) {
                    interests.add(interest.deepCopy());
                }
            }
            user.add("interests", interests);
            return Backend.message("Interests updated");
        });

        backend.on("POST", "/androidapi/changepassword", request -> {
            JsonObject user = backend.find("users", "user_name", request.get("user_name"));
            if (user == null || !user.get("password").getAsString().equals(request.get("old_password"))) {
                return Backend.message("Old password is wrong");
            }
            user.addProperty("password", request.get("new_password"));
            return Backend.message("success");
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
