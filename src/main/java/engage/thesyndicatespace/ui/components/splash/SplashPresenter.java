/*
 * Runs the splash screen's two network calls, the version check and the sign-in with stored
 * credentials, and passes their outcome to the attached view. Each call takes an Observable from
 * the ApiClient singleton. It subscribes a DisposableObserver that forwards the result to the
 * matching view callback, or maps any error to a pair for showError. It then registers that
 * observer through BasePresenter's addDisposable. Both callbacks reach the view through getView(),
 * so the activity attaches itself in initPresenter before calling either method.
 */
package engage.thesyndicatespace.ui.components.splash;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.flagack.FlagAck;
import engage.thesyndicatespace.api.version.Version;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * SplashPresenter.
 * <p>
 * Handles the communication from screen to cloud
 */
public class SplashPresenter extends BasePresenter<SplashContract.SplashView> {
    private static final String TAG = "engage.thesyndicatespace.ui.components.splash.b";
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SyndicateApplication.getAppContext();

    }

    /**
     * Checks the app version for the given platform.
     */
    public void checkVersion(String key) {
        // The key names the platform; the activity passes "android".
        Observable<Version> observable = ApiClient.getInstance().getVersion(key);

        DisposableObserver<Version> disposableObserver = new DisposableObserver<Version>() {
            @Override
            public void onNext(Version result) {
                getView().onVersionResult(result);
            }

            @Override
            public void onError(Throwable e) {
                // ErrorMapper turns the throwable into an integer and a message; the activity
                // shows only the message.
                Pair<Integer, String> errors = ErrorMapper.mapError(e);
                getView().showError(errors);
            }

            @Override
            public void onComplete() {
            }
        };

        observable.subscribe(disposableObserver);
        // Registered after subscribing so the base presenter can dispose this observer along with
        // the others.
        addDisposable(disposableObserver);
    }

    public void login(final String userName, final String password){
        Observable<FlagAck> observable = ApiClient.getInstance().checkUser(userName, password);

        DisposableObserver<FlagAck> disposableObserver = new DisposableObserver<FlagAck>() {
            @Override
            public void onNext(FlagAck result) {
                getView().onLoginResult(result);
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> errors = ErrorMapper.mapError(e);
                getView().showError(errors);
            }

            @Override
            public void onComplete() {
            }
        };

        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }
}
