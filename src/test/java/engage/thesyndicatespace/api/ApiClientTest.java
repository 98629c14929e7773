/*
 * Calls the API client's observables directly and checks both what each call answers and what it
 * writes into the shared backend data, which is reset before each test. await subscribes to a call
 * and turns its stream into a plain return value or a thrown error, running the main looper while
 * it waits. The offline case removes the active network and expects the call to fail with
 * NoConnectionException, which ErrorMapper turns into code 0 and the check-internet message.
 */
package engage.thesyndicatespace.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.custom.network.NoConnectionException;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.userprofile.UserInfoResponse;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * The API layer as the presenters call it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final Backend backend = Backend.shared();

    @Before
    public void setUp() {
        // Tests change the shared backend's data in place, so without this reset one test's edits
        // would leak into the next.
        backend.reset();
    }

    @Test
    public void versionCheckAnswersTheServedVersion() throws Throwable {
        // The served data is changed before the call, so a matching answer shows the status is
        // read from the data and is not fixed.
        backend.data().getAsJsonObject("versions").getAsJsonObject("android").addProperty("update_status", "required");

        assertEquals("required", await(ApiClient.getInstance().getVersion("android")).getUpdateStatus());
    }

    @Test
    public void checkUserAcceptsOnlyTheStoredPassword() throws Throwable {
        assertTrue(await(ApiClient.getInstance().checkUser("asha", "asha@123")).getMessage());
        // A password that differs by a single trailing character must already be refused.
        assertFalse(await(ApiClient.getInstance().checkUser("asha", "asha@12")).getMessage());
    }

    @Test
    public void loginGivesTheUserAndStoresThePushToken() throws Throwable {
        UserInfoResponse response = await(ApiClient.getInstance().login("asha", "asha@123", "push-1", "020000000000"));

        assertEquals("101", response.getUserInfo().getUserId());
        assertEquals("Indiranagar", response.getUserInfo().getWorkLocationName());
        // The push token given to login must end up on the user's stored record.
        assertEquals("push-1", backend.find("users", "user_name", "asha").get("token_id").getAsString());
    }

    @Test
    public void loginWithAWrongPasswordGivesOnlyAMessage() throws Throwable {
        UserInfoResponse response = await(ApiClient.getInstance().login("asha", "wrong", null, "020000000000"));

        // On a wrong password the response carries no user info at all, only the message.
        assertNull(response.getUserInfo());
        assertEquals("Invalid user name or password", response.getMessage());
    }

    @Test
    public void offlineCallFailsAtOnceWithTheConnectionMessage() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to the app.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try {
            await(ApiClient.getInstance().getVersion("android"));
            // This AssertionError is caught below as well, where the instanceof check then fails
            // the test, so a call that goes through still fails.
            throw new AssertionError("the call went through offline");
        } catch (Throwable error) {
            assertTrue(error instanceof NoConnectionException);
            Pair<Integer, String> pair = ErrorMapper.mapError(error);
            assertEquals(0, (int) pair.first);
            assertEquals(context.getString(R.string.msg_check_internet), pair.second);
        }
    }

    /** Runs the main looper until the call answers, as the app's screens receive it. */
    static <T> T await(Observable<T> call) throws Throwable {
        // Slot 0 holds the value and slot 1 the error; an array is used because the anonymous
        // observer can only write through an effectively final local.
        final Object[] result = new Object[2];
        call.subscribe(new DisposableObserver<T>() {
            @Override
            public void onNext(T value) {
                result[0] = value;
            }

            @Override
            public void onError(Throwable e) {
                result[1] = e;
            }

            @Override
            public void onComplete() {
            }
        });
        // Waits at most 20 seconds; if neither slot is set by then, await returns null rather than
        // throwing.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (result[0] == null && result[1] == null && System.nanoTime() < end) {
            // idle runs whatever is queued on the main looper, and the short sleep gives
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An error takes precedence over any value that also arrived.
        if (result[1] != null) {
            throw (Throwable) result[1];
        }
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }
}
