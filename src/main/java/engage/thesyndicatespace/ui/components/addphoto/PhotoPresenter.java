/*
 * Uploads a profile picture for AddPhotoActivity. uploadPhoto shows progress, subscribes to the
 * API client's upload observable, and routes the Profile reply or a mapped error back to the view.
 * The observer is then passed to addDisposable.
 */
package engage.thesyndicatespace.ui.components.addphoto;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.profile.Profile;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoPresenter extends BasePresenter<PhotoContract.PhotoView> implements PhotoPickerOptions {
    private Context appContext;
    @Override
    public void onCreate(Bundle savedData) {
        super.onCreate(savedData);
        // appContext is set only here, and uploadPhoto reads it at once for the progress text, so
        // onCreate must run before any upload.
        appContext = SyndicateApplication.getAppContext();
    }
    public void uploadPhoto(MultipartBody.Part partFile,
                     RequestBody userId) {
        getView().showProgress(appContext.getString(R.string.progress_loading));
        Observable<Profile> observable = ApiClient.getInstance().uploadProfilePic(partFile, userId);
        DisposableObserver observer = new DisposableObserver<Profile>() {
            @Override
            public void onNext(Profile profile) {
                // A reply hands the Profile to the view without hiding progress; progress is
                // hidden in onComplete, or in onError if the call fails.
                getView().showResult(profile);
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
        addDisposable(observer);
    }
}
