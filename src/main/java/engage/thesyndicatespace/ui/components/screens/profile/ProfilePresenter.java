/*
 * Runs the profile screen's two server calls through ApiClient and reports them to the attached
 * view: loading a user's profile by user name and uploading a new profile photo. Each response is
 * passed to the view. Errors are turned into a message by ErrorMapper and shown.
 */
package engage.thesyndicatespace.ui.components.screens.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.profile.Profile;
import engage.thesyndicatespace.api.user.UserData;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * This class represents presenter for loading user data and uploading the profile photo.
 *
 */

public class ProfilePresenter extends BasePresenter<ProfileContract.View> implements PhotoPickerOptions {

    /**
     * Set in onCreate, and used by uploadPhoto for the progress text.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SyndicateApplication.getAppContext();
    }

    /*
        Loads the user's profile using ApiClient.

     */
    public void loadProfile(String userName) {
        // No progress dialog is shown here; the fragment's shimmer serves instead. Only
        // onProfileLoaded changes it, so an error leaves the loading state as it was.
        Observable<UserData> observable = ApiClient.getInstance().getProfile(userName);
        DisposableObserver<UserData> observer= new DisposableObserver<UserData>() {

            @Override
            public void onNext(UserData response) {
                onUserDataReceived(response);
            }

            public void onUserDataReceived(UserData response){
                getView().onProfileLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer,String> errorStateMessage = ErrorMapper.mapError(e);
                getView().showError(errorStateMessage);
            }

            @Override
            public void onComplete() {
            }
        };

        observable.subscribe(observer);
        addDisposable(observer);
    }

    /*
        Uploads photo using ApiClient.

     */
    public void uploadPhoto(MultipartBody.Part profilePicData, RequestBody userIdData) {

        // Stays up until onComplete or onError hides it.
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<Profile> observable = ApiClient.getInstance().uploadProfilePic(profilePicData, userIdData);
        DisposableObserver<Profile> observer= new DisposableObserver<Profile>() {

            @Override
            public void onNext(Profile response) {
                onProfileReceived(response);
            }

            public void onProfileReceived(Profile response){
                 getView().onPhotoUploaded(response);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer,String> errorStateMessage = ErrorMapper.mapError(e);
                getView().showError(errorStateMessage);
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
