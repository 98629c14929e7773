/*
 * Fetches a user profile by handle and forwards either the result or a mapped error to the
 * attached view. loadProfile subscribes an observer to the API call and registers it with the base
 * presenter so that it can be disposed later.
 */
package engage.thesyndicatespace.ui.components.postprofile;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.user.UserData;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class PostUserProfilePresenter extends BasePresenter<PostUserProfileContract.View> implements PhotoPickerOptions {

    private Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = SyndicateApplication.getAppContext();
    }

    /**
     * Each call starts a new request; the handle comes from the fragment arguments and is null if
     * that key is absent.
     */
    public void loadProfile(String handle) {
        Observable<UserData> apiCall = ApiClient.getInstance().getProfile(handle);
        final DisposableObserver disposableObserver = new DisposableObserver<UserData>() {
            @Override
            public void onNext(@NonNull UserData response) {
                handleProfile(response);
            }

            void handleProfile(UserData response) {
                getView().showProfile(response);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // ErrorMapper turns the throwable into a code-and-message pair, which the view's
                // showError displays.
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
            }
        };

        apiCall.subscribe(disposableObserver);
        // Registering the observer lets dispose cancel it when the fragment is destroyed.
        addDisposable(disposableObserver);
    }
}
