/*
 * Request body that Gson serializes into one user id and a list of ids, under the JSON keys userid
 * and block_id.
 */
package engage.thesyndicatespace.dto.blockuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlockListRequest {

    @SerializedName("userid")
    @Expose
    private String userId;

    @SerializedName("block_id")
    @Expose
    private List<String> blockIds;

    public BlockListRequest() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The setter name differs from the field, but it fills blockIds, which is written under
     * block_id.
     */
    public void setBlockedUsers(List<String> blockIds) {
        this.blockIds = blockIds;
    }
}
