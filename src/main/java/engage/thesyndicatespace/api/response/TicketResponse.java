/*
 * Reads only the "response" key of a ticket response into a string, which is null when the key is
 * absent.
 */
package engage.thesyndicatespace.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketResponse {

    @SerializedName("response")
    @Expose
    private String response;

    public String getResponse() {
        return response;
    }
}
