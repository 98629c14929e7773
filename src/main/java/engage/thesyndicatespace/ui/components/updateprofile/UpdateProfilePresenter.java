/*
 * Sends the edited profile for UpdateProfileFragment. updateProfile shows progress, subscribes to
 * the API client's update call with the ten values in the order received, and passes the Notice
 * reply or a mapped error back to the view. onCreate must run first, because the progress text is
 * read through appContext.
 */
package engage.thesyndicatespace.ui.components.updateprofile;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.notice.Notice;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class UpdateProfilePresenter extends BasePresenter<UpdateProfileContract.ProfileView> implements
        PhotoPickerOptions {

    private Context appContext;

    @Override
    public void onCreate(Bundle savedData) {
        super.onCreate(savedData);
        appContext = SyndicateApplication.getAppContext();
    }

    public void updateProfile(String userName,
                       String userFirstName,
                       String userLastName,
                       String userDesignation,
                       String userPhone,
                       String userWebsite,
                       String userLinkedin,
                       String userTwitter,
                       String userAbout,
                       String userDOB)
                       {
        getView().showProgress(appContext.getString(R.string.progress_loading));
        Observable<Notice> observable = ApiClient.getInstance().updateProfile(userName,
                userFirstName,
                userLastName,
                userDesignation,
                userPhone,
                userWebsite,
                userLinkedin,
                userTwitter,
                userAbout,
                userDOB);
        // onNext leaves the progress indicator up, so it is hidden in onComplete after a reply or
        // in onError on failure; the fragment decides from the Notice message whether the update
        // worked.
        DisposableObserver observer = new DisposableObserver<Notice>() {
            @Override
            public void onNext(Notice notice) {
                getView().showResult(notice);
            }

            @Override
            public void onError(Throwable error) {
                getView().hideProgress();
                // ErrorMapper reduces the throwable to a code and message pair for showError.
                Pair<Integer, String> msg = ErrorMapper.mapError(error);
                getView().showError(msg);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        observable.subscribe(observer);
        // The observer is passed to addDisposable, and the fragment calls dispose() on this
        // presenter in its onDestroy.
        addDisposable(observer);
                       }
}
