package engage.thesyndicatespace.api.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the skills of a profile.
 */
public class Skill {

    /**
     * Only the name is mapped, and Gson ignores any other key.
     */
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
