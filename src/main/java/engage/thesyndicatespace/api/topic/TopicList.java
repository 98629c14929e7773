/*
 * Wraps a topics response: a "message" string and a "topics" array parsed as Topic entries. The
 * list is null when its key is missing.
 */
package engage.thesyndicatespace.api.topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicList {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("topics")
    @Expose
    private List<Topic> topics = null;

    public String getMessage() {
        return message;
    }

    public List<Topic> getTopics() {
        return topics;
    }
}
