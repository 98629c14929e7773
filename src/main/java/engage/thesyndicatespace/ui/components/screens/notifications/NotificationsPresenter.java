/*
 * Fetches a user's notifications from the API client and forwards the result to the attached view.
 * Failures are mapped by ErrorMapper to a code and message pair and go to showError.
 */
package engage.thesyndicatespace.ui.components.screens.notifications;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.model.notifications.NotificationsResponse;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class NotificationsPresenter extends BasePresenter<NotificationsContract.NotificationsView> implements PhotoPickerOptions {

    private Context appContext;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appContext = SyndicateApplication.getAppContext();
    }

    /**
     * No progress dialog is shown here; the fragment's shimmer covers the wait.
     */
    public void loadNotifications(String username) {
        Observable<NotificationsResponse> observable = ApiClient.getInstance().getNotifications(username);
        DisposableObserver observer = new DisposableObserver<NotificationsResponse>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(NotificationsResponse value) {
                // Each emitted response is passed through unchanged; the view decides between list
                // and empty state.
                getView().showNotifications(value);
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> pair = ErrorMapper.mapError(e);
                getView().showError(pair);
            }
        };
        observable.subscribe(observer);
        // The observer is registered with the presenter's disposables after subscribing, so the
        // fragment's dispose call can reach it.
        addDisposable(observer);
    }

}
