/*
 * Sends a ticket to the server and reports progress and the outcome to the attached view.
 * submitTicket shows a progress message, subscribes an observer to the createTicket call and
 * registers it so the base presenter can dispose it. The observer hides progress on each terminal
 * path, then passes either the reply to showResult or a mapped error to showError.
 */
package engage.thesyndicatespace.ui.components.submitticket;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.response.TicketResponse;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubmitTicketPresenter extends BasePresenter<SubmitTicketContract.View> implements PhotoPickerOptions {

    private static final String TAG = "engage.thesyndicatespace.ui.components.a.s.c";

    /**
     * Set in onCreate; submitTicket reads a string resource through it, so onCreate must have run
     * first.
     */
    private Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = SyndicateApplication.getAppContext();
    }

    /**
     * The fragment passes null for image when no picture is attached.
     */
    public void submitTicket(MultipartBody.Part image, RequestBody userId, RequestBody businessEntityId,
                             RequestBody categoryId, RequestBody subCategoryId, RequestBody description) {

        // The progress message is shown before the request starts and is hidden by the observer.
        getView().showProgress(appContext.getString(R.string.progress_loading));
        Observable<TicketResponse> apiCall = ApiClient.getInstance().createTicket(image, userId,
                businessEntityId, categoryId, subCategoryId, description);

        final DisposableObserver disposableObserver = new DisposableObserver<TicketResponse>() {

            @Override
            public void onNext(@NonNull TicketResponse response) {
                handleResponse(response);
            }

            void handleResponse(TicketResponse response) {
                getView().hideProgress();
                getView().showResult(response);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                getView().hideProgress();
                // ErrorMapper turns the throwable into a code-and-message pair for the view's
                // showError.
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                // Also hides progress, so a stream that ends without a reply still clears the
                // indicator.
                getView().hideProgress();
            }
        };

        apiCall.subscribe(disposableObserver);
        // Registering the observer lets dispose cancel the request when the fragment is destroyed.
        addDisposable(disposableObserver);
    }
}
