/*
 * Reads the "message" key as a Boolean returned by getSuccess; a missing key leaves null, which
 * throws when unboxed to boolean.
 */
package engage.thesyndicatespace.api.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    @SerializedName("message")
    @Expose
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
