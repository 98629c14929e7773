/*
 * Fetches the wallet data for the view. fetchCredits and fetchTransactions each subscribe to an
 * ApiClient request and forward each result to the attached view, or map a failure through
 * ErrorMapper and pass it to showError. Each observer is registered with addDisposable from
 * BasePresenter. No scheduler is set here, so the callbacks arrive on whatever thread the
 * ApiClient observable emits on.
 */
package engage.thesyndicatespace.ui.components.wallet;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.booking.Transactions;
import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class WalletPresenter extends BasePresenter<WalletContract.WalletView> implements
                                                                  PhotoPickerOptions {

    private Context context;

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        context = SyndicateApplication.getAppContext();
    }

    public void fetchCredits(String userId, String companyId) {

        Observable<CreditsSummary> creditsSummary = ApiClient.getInstance()
                .getCredits(userId, companyId);

        DisposableObserver<CreditsSummary> observer = new DisposableObserver<CreditsSummary>() {
            @Override
            public void onNext(CreditsSummary value) {

                // handleCredits forwards the summary unchanged to the view's showCredits.
                handleCredits(value);
            }

            @Override
            public void onError(Throwable e) {

                // ErrorMapper reduces the failure to a number and text pair, which the view shows
                // through BaseView.showError.
                Pair<Integer,String> message = ErrorMapper.mapError(e);

                getView().showError(message);
            }

            @Override
            public void onComplete() {

            }
        };

        // The subscription starts the request. The observer is then tracked, so it can be ended
        // with the presenter.
        creditsSummary.subscribe(observer);

        addDisposable(observer);
    }

    private void handleCredits(CreditsSummary creditsResponse) {

        getView().showCredits(creditsResponse);
    }

    public void fetchTransactions(String userId,String companyId,int page) {

        // page is passed through unchanged. WalletFragment starts it at 1 and counts up once per
        // scroll to the end.
        Observable<Transactions> transactionsResponse = ApiClient
                .getInstance().getCreditsActivity(userId, companyId, page);

        DisposableObserver<Transactions> observer = new DisposableObserver<Transactions>() {
            @Override
            public void onNext(Transactions value) {

                handleTransactions(value);
            }

            @Override
            public void onError(Throwable e) {

                Pair<Integer,String> message = ErrorMapper.mapError(e);

                // Failures reach the view only through showError, so WalletFragment's
                // showTransactions is not called and its hasMore is left false.
                getView().showError(message);            }

            @Override
            public void onComplete() {

            }
        };

        // Subscribing starts the request for this page; one observer is made per call.
        transactionsResponse.subscribe(observer);

        addDisposable(observer);
    }

    private void handleTransactions(Transactions transactions) {

        getView().showTransactions(transactions);
    }
}
