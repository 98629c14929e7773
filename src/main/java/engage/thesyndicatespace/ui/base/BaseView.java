package engage.thesyndicatespace.ui.base;

import android.util.Pair;

/**
 * What every presenter can ask of its screen.
 */
public interface BaseView {

    void showProgress(String message);

    /**
     * Presenters call it both when a call completes and when it fails.
     */
    void hideProgress();

    /**
     * Shows a failed call, as ErrorMapper maps it: the HTTP status code and the message.
     */
    void showError(Pair<Integer, String> error);
}
