/*
 * Serializable presence record with an online flag that starts false and a timestamp that starts
 * at zero, both reachable as public fields or through accessors.
 */
package engage.thesyndicatespace.dto.firebase;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class Status implements Serializable {

    public boolean isOnline = false;
    public long timestamp = 0;

    public long getTimestamp() {
        return timestamp;
    }


    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
