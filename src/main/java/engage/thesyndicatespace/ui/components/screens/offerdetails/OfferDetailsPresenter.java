/*
 * Runs the two network calls behind the offer details screen and reports back through the attached
 * view. loadOfferPrice fetches the user's credit summary for a company. submitRequest sends the
 * get-in-touch mail while a progress indicator is shown. Errors from either call are mapped by
 * ErrorMapper into a code and message pair and passed to showError.
 */
package engage.thesyndicatespace.ui.components.screens.offerdetails;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.messageack.MessageAck;
import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class OfferDetailsPresenter extends BasePresenter<OfferDetailsContract.OfferDetailsView> implements PhotoPickerOptions {

    private Context appContext;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // appContext is only set here, and submitRequest reads it, so onCreate must have run
        // before a request is submitted.
        appContext = SyndicateApplication.getAppContext();
    }

    /**
     * No progress dialog here; the fragment shows a shimmer until showOfferPrice is called.
     */
    public void loadOfferPrice(String userId, String company) {
        Observable<CreditsSummary> observable = ApiClient.getInstance().getCredits(userId, company);
        DisposableObserver observer = new DisposableObserver<CreditsSummary>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(CreditsSummary value) {
                getView().showOfferPrice(value);
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> pair = ErrorMapper.mapError(e);
                getView().showError(pair);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    public void submitRequest(String userFirstName, String userEmailId, String offerName, String offerCategory, String emailTo, String userPhone) {
        // Progress is shown before subscribing and hidden in exactly one of onComplete or onError,
        // since an observable ends in one or the other.
        getView().showProgress(appContext.getString(R.string.progress_loading));
        // The endpoint takes the e-mail first, then the name; emailTo is the part taken from the
        // offer's email.
        Observable<MessageAck> observable = ApiClient.getInstance().sendOfferMail(userEmailId, userFirstName, offerName, offerCategory, emailTo, userPhone);
        DisposableObserver observer = new DisposableObserver<MessageAck>() {
            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            @Override
            public void onNext(MessageAck value) {
                // The acknowledgement goes to the view before onComplete hides the progress.
                getView().showSubmitResult(value);
            }

            @Override
            public void onError(Throwable e) {
                // Progress is hidden before the error is shown, so the error is not covered by the
                // loading indicator.
                getView().hideProgress();
                Pair<Integer, String> pair = ErrorMapper.mapError(e);
                getView().showError(pair);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }
}
