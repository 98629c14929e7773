package engage.thesyndicatespace.util;

import android.util.Pair;

import retrofit2.HttpException;

/**
 * Turns a failed call into the pair that the screens show: the HTTP status code (0 when the call
 * never got an answer, as when offline or on an I/O failure) and the message for the user.
 */
public class ErrorMapper {

    public static Pair<Integer, String> mapError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The status code and the reason phrase of the status line, not the response body.
            return new Pair<>(httpException.code(), httpException.message());
        }
        // Anything other than an HTTP answer, such as NoConnectionException, gets code 0 and keeps
        // its own message.
        return new Pair<>(0, e.getMessage());
    }
}
