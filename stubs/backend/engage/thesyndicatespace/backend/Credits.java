package engage.thesyndicatespace.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's credits: each company's monthly credits ("credits": credits, assigned, used
 * and used assigned amounts, with the month's start and end dates) and the bookings charged to them
 * ("bookings", one row a booking, which the user's credit activity lists).
 */
final class Credits {

    /** Bookings a page of the credit activity holds. */
    static final int PAGE_SIZE = 10;

    static void register(Backend backend) {
        backend.on("GET", "/androidapi/credits", request -> {
            JsonArray credits = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement row : backend.table("credits")) {
                JsonObject credit = row.getAsJsonObject();
                if (credit.get("company_id").getAsString().equals(request.get("company_id"))) {
                    // The app works out what is left itself: available (the month's credits) less used.
                    JsonObject answer = credit.deepCopy();
                    answer.add("available", credit.get("credits"));
                    answer.add("used", credit.get("used_credits"));
                    credits.add(answer);
                    total = total.add(amount(credit, "credits").subtract(amount(credit, "used_credits")));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total_credits", total.toPlainString());
            answer.add("credits", credits);
            return answer;
        });

        backend.on("GET", "/androidapi/creditsactivity", request -> {
            List<JsonObject> bookings = new ArrayList<>();
            for (JsonElement row : backend.table("bookings")) {
                JsonObject booking = row.getAsJsonObject();
                if (booking.get("user_id").getAsString().equals(request.get("user_id"))
                        && booking.get("company_id").getAsString().equals(request.get("company_id"))) {
                    bookings.add(booking);
                }
            }
            // Newest first.
            bookings.sort((a, b) -> (b.get("booking_date").getAsString() + b.get("booking_from_time").getAsString())
                    .compareTo(a.get("booking_date").getAsString() + a.get("booking_from_time").getAsString()));
            int from = (Integer.parseInt(request.get("pageno")) - 1) * PAGE_SIZE;
            JsonObject answer = Backend.message("success");
            if (from < bookings.size()) {
                JsonArray page = new JsonArray();
                for (JsonObject booking : bookings.subList(from, Math.min(from + PAGE_SIZE, bookings.size()))) {
                    page.add(booking);
                }
                answer.add("transactions", page);
            }
            return answer;
        });
    }

    static BigDecimal amount(JsonObject row, String field) {
        return new BigDecimal(row.get(field).getAsString());
    }
}
