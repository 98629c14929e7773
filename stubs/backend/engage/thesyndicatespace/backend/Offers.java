package engage.thesyndicatespace.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's endpoints of offers and orders (offer categories, offers, offer mails, booking cancels).
 * Offers ("offers") belong to a category ("offer_categories", each for one country); the offers tab shows the
 * country's categories, its offers in focus and its offers of the last RECENT_DAYS days. A get-in-touch request is
 * kept in "offer_mails". A cancelled booking leaves "bookings" and its credits go back to the credits row charged.
 */
final class Offers {

    /** How many days an offer counts as recent. */
    static final int RECENT_DAYS = 7;

    static void register(Backend backend) {
        backend.on("GET", "/androidapi/offerscat", request -> {
            JsonArray categories = new JsonArray();
            JsonArray inFocus = new JsonArray();
            List<JsonObject> recent = new ArrayList<>();
            String since = LocalDate.now().minusDays(RECENT_DAYS).toString();
            for (JsonElement row : backend.table("offer_categories")) {
                JsonObject category = row.getAsJsonObject();
                if (category.get("country_code").getAsString().equals(request.get("country_code"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("id", category.get("id"));
                    answer.add("name", category.get("name"));
                    categories.add(answer);
                    for (JsonObject offer : offersOf(backend, category)) {
                        if (offer.get("in_focus").getAsBoolean()) {
                            inFocus.add(offer);
                        }
                        if (offer.get("offer_created").getAsString().compareTo(since) >= 0) {
                            recent.add(offer);
                        }
                    }
                }
            }
            // Newest first.
            recent.sort((a, b) -> b.get("offer_created").getAsString().compareTo(a.get("offer_created").getAsString()));
            JsonObject answer = new JsonObject();
            answer.add("categories", categories);
            answer.add("infocus", inFocus);
            JsonArray recentOffers = new JsonArray();
            recent.forEach(recentOffers::add);
            answer.add("recent", recentOffers);
            return answer;
        });

        backend.on("GET", "/androidapi/offerslist", request -> {
            JsonArray offers = new JsonArray();
            JsonObject category = backend.find("offer_categories", "id", request.get("id"));
            if (category != null) {
                offersOf(backend, category).forEach(offers::add);
            }
            JsonObject answer = new JsonObject();
            answer.add("offers_list", offers);
            return answer;
        });

        backend.on("POST", "/androidapi/offermail", request -> {
            JsonObject mail = new JsonObject();
            for (String field : new String[]{"user_email", "user_name", "offer_title", "offer_category_name", "to_email", "user_mobile"}) {
                mail.addProperty(field, request.get(field));
            }
            backend.table("offer_mails").add(mail);
            return Backend.message("success");
        });

        backend.on("POST", "/androidapi/meetingroombookingcancel", request -> {
            JsonObject booking = null;
            for (JsonElement row : backend.table("bookings")) {
                JsonObject candidate = row.getAsJsonObject();
                if (candidate.get("meeting_room_booking_id").getAsString().equals(request.get("booking_id"))
                        && candidate.get("id").getAsString().equals(request.get("credit_id"))) {
                    booking = candidate;
                }
            }
            if (booking == null) {
                return Backend.message("No such booking");
            }
            // Removing the row frees its slots too: slot bookings are read from the same rows.
            backend.table("bookings").remove(booking);
            JsonObject credit = backend.find("credits", "id", request.get("credit_id"));
            credit.addProperty("used_credits",
                    Credits.amount(credit, "used_credits").subtract(Credits.amount(booking, "used_credits")).toPlainString());
            return Backend.message("success");
        });
    }

    /** The category's offers as the app reads them, with the category's name. */
    private static List<JsonObject> offersOf(Backend backend, JsonObject category) {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement row : backend.table("offers")) {
            JsonObject offer = row.getAsJsonObject();
            if (offer.get("category_id").getAsString().equals(category.get("id").getAsString())) {
                JsonObject answer = offer.deepCopy();
                answer.add("category_name", category.get("name"));
                offers.add(answer);
            }
        }
        return offers;
    }
}
