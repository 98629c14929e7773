/*
 * Serializable holder for a list of Message objects. The list is created empty, so the getter
 * returns a non-null list unless the public field is reassigned.
 */
package engage.thesyndicatespace.dto.firebase;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class Consersation implements Serializable {

    public ArrayList<Message> listMessageData = new ArrayList<Message>();

    public ArrayList<Message> getListMessageData() {
        return listMessageData;
    }
}
