/*
 * Reads the "version" and "update_status" keys as strings. Because the update status is text, any
 * check against it is a string comparison.
 */
package engage.thesyndicatespace.api.version;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version {

    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("update_status")
    @Expose
    private String updateStatus;

    public String getVersion() {
        return version;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }
}
