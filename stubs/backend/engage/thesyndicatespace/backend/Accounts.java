package engage.thesyndicatespace.backend;

import com.google.gson.JsonObject;

/**
 * The backend stand-in's app version and sign-in endpoints.
 */
final class Accounts {

    /** The fields of a user that the login answers with as user_info. */
    private static final String[] USER_INFO = {"user_id", "first_name", "last_name", "email", "profile_pic",
            "company_name", "company_id", "designation", "about", "dob", "website", "role", "mobile",
            "work_location_id", "work_location_name"};

    static void register(Backend backend) {
        backend.on("GET", "/androidapi/version", request ->
                backend.data().getAsJsonObject("versions").getAsJsonObject(request.get("os")));

        backend.on("POST", "/androidapi/checkuser", request ->
                Backend.message(signIn(backend, request) != null));

        backend.on("POST", "/androidapi/login", request -> {
            JsonObject user = signIn(backend, request);
            if (user == null) {
                return Backend.message("Invalid user name or password");
            }
            user.addProperty("token_id", request.get("token_id"));
            JsonObject userInfo = new JsonObject();
            for (String field : USER_INFO) {
                userInfo.add(field, user.get(field));
            }
            JsonObject answer = Backend.message("login success");
            answer.add("user_info", userInfo);
            return answer;
        });
    }

    /** The user whose user_name and user_password the request gives, or null. */
    static JsonObject signIn(Backend backend, Backend.Request request) {
        JsonObject user = backend.find("users", "user_name", request.get("user_name"));
        boolean match = user != null && user.get("password").getAsString().equals(request.get("user_password"));
        return match ? user : null;
    }
}
