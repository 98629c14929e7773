package engage.thesyndicatespace.custom.network;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;

import java.io.IOException;

/**
 * NoConnectionException - signals that there is no internet; its message asks the user to check the connection.
 */

public class NoConnectionException extends IOException {
    /**
     * The message comes from app resources on each call, so it follows the current locale and
     * needs the application instance to exist.
     */
    @Override
    public String getMessage() {
        return SyndicateApplication.getInstance().getString(R.string.msg_check_internet);
    }
}
