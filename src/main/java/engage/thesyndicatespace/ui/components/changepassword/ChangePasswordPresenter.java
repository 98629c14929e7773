/*
 * Sends a password change request through ApiClient while a loading progress is shown on the view.
 * The reply goes to showResult and a failure is mapped by ErrorMapper for showError. Each path
 * hides the progress first: reply, error and completion.
 */
package engage.thesyndicatespace.ui.components.changepassword;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.messageack.MessageAck;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.ChangePasswordView>
        implements PhotoPickerOptions {

    private Context mContext;

    @Override
    public void onCreate(Bundle savedData) {
        super.onCreate(savedData);
        // mContext is set only here, and changePassword reads the progress text through it, so
        // onCreate must run before any request.
        mContext = SyndicateApplication.getAppContext();
    }

    /**
     * The third argument receives the fragment's confirmed password, which validation has already
     * made equal to the new one.
     */
    public void changePassword(String userName, String oldPassword, String newPassword) {
        getView().showProgress(mContext.getResources().getString(R.string.progress_loading));
        Observable<MessageAck> observable = ApiClient.getInstance()
                .changePassword(userName, oldPassword, newPassword);
        DisposableObserver observer = new DisposableObserver<MessageAck>() {
            @Override
            public void onNext(MessageAck messageAck) {
                onPasswordResult(messageAck);
            }

            private void onPasswordResult(MessageAck messageAck) {
                // Progress is hidden in onNext and again in onComplete, and the fragment's
                // showResult hides it as well, so hideProgress runs more than once for one
                // successful reply.
                getView().hideProgress();
                getView().showResult(messageAck);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> errorInfo = ErrorMapper.mapError(e);
                getView().showError(errorInfo);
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
