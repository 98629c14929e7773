/*
 * Sends the login request through ApiClient and shows progress while it runs. On a response that
 * carries user info, it stores the session through UserRegistrar before telling the view. login
 * uses the context and repository set in onCreate, so onCreate must have run first. The request's
 * observer is registered with addDisposable so the base presenter tracks it.
 */
package engage.thesyndicatespace.ui.components.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.userprofile.UserInfo;
import engage.thesyndicatespace.userprofile.UserInfoResponse;
import engage.thesyndicatespace.register.UserRegistrar;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * Presenter that performs the login request and saves the user session.
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements PhotoPickerOptions {

    private static final String        TAG = "engage.thesyndicatespace.ui.components.login.b";
    private Context                    context;
    private UserRegistrar repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application context, used for strings and toasts.
        context = SyndicateApplication.getAppContext();
        repository = new UserRegistrar();
    }

    public void login(final String userName, final String password, String pushToken, String macAddress) {
        // Progress is shown before subscribing and is hidden on error or on completion, not in
        // onNext.
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<UserInfoResponse> observable = ApiClient.getInstance()
                .login(userName, password, pushToken, macAddress);

        DisposableObserver<UserInfoResponse> disposableObserver = new DisposableObserver<UserInfoResponse>() {
            @Override
            public void onNext(UserInfoResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable exception) {
                getView().hideProgress();
                // ErrorMapper turns the failure into the Integer and String pair the view's
                // showError takes.
                Pair<Integer, String> errorPair = ErrorMapper.mapError(exception);
                getView().showError(errorPair);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            private void handleResponse(UserInfoResponse customerResponse) {
                UserInfo userInfo = customerResponse.getUserInfo();
                // A response without user info shows its message as a toast and gives the view no
                // success callback.
                if (userInfo != null) {
                    AppUtils.showToast(context, context.getString(R.string.login_success));
                    // The saved user name and password are the ones typed, captured from the
                    // enclosing method; every other value comes from the response.
                    saveUserSession(userInfo.getUserId(), password,
                            userInfo.getFirstName(), userInfo.getLastName(), userName, userInfo.getEmail(), userInfo
                                    .getProfilePic(), userInfo.getCompanyName(),
                            userInfo.getCompanyId(), userInfo.getDesignation(), userInfo.getAbout(),
                            userInfo.getDob(), userInfo.getWebsite(), userInfo.getRole(), userInfo.getMobile(),
                            userInfo.getWorkLocationId(), userInfo.getWorkLocationName());
                    // Called only after the session has been saved.
                    getView().onLoginSuccess(userInfo.getProfilePic());
                } else {
                    AppUtils.showToast(context, customerResponse.getMessage());
                }
            }
        };
        observable.subscribe(disposableObserver);
        // Registered with the base presenter so it can be disposed of along with the presenter.
        addDisposable(disposableObserver);
    }

    public void saveUserSession(String userId,String password, String firstName, String lastName,
                                String userName, String email, String profilePic, String companyName,
                                String companyId, String designation, String about,
                                String dob, String website,String role,String phone,String workLocationId,String workLocationName) {
        // Arguments are passed by position, so their order must match saveUser's parameters; phone
        // receives the response's mobile value.
        repository.saveUser(userId,password, firstName, lastName, userName, email, profilePic,
                companyName, companyId, designation, about, dob, website,role,phone,workLocationId,workLocationName);
    }

}
