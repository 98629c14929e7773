/*
 * Runs the two booking requests for the orders screen and forwards each result to OrdersView.
 * loadOrders fetches one page of transactions for a user and company and passes it to showOrders,
 * with no progress indicator of its own. cancelBooking shows a progress message, calls the cancel
 * endpoint and passes the response to showCancelResult. Errors from either request are mapped by
 * ErrorMapper into a pair for showError, and every observer is registered with addDisposable after
 * subscribing.
 */
package engage.thesyndicatespace.ui.components.main.orders;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.booking.Transactions;
import engage.thesyndicatespace.messageresponse.MessageResponse;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class OrdersPresenter extends BasePresenter<OrdersContract.OrdersView> implements PhotoPickerOptions {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cancelBooking reads its progress text from this context, so onCreate must have run
        // before a cancellation.
        context = SyndicateApplication.getAppContext();
    }

    public void cancelBooking(String transactionId, String orderId) {
        // Progress is hidden in onComplete or onError, not in onNext, so it stays up while the
        // view handles the result.
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<MessageResponse> cancelObservable = ApiClient.getInstance().cancelMeetingRoomBooking(transactionId, orderId);
        DisposableObserver<MessageResponse> cancelObserver = new DisposableObserver<MessageResponse>() {
            @Override
            public void onNext(MessageResponse value) {
                showCancelResult(value);
            }

            private void showCancelResult(MessageResponse response) {
                getView().showCancelResult(response);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        cancelObservable.subscribe(cancelObserver);
        addDisposable(cancelObserver);
    }

    public void loadOrders(String userId, String workingCompanyId, int pageNumber) {
        // The page number is passed through unchanged; the caller tracks which page comes next.
        Observable<Transactions> ordersApi = ApiClient.getInstance().getCreditsActivity(userId, workingCompanyId, pageNumber);
        DisposableObserver<Transactions> ordersObserver = new DisposableObserver<Transactions>() {
            @Override
            public void onNext(Transactions value) {
                showOrders(value);
            }

            private void showOrders(Transactions bookings) {
                getView().showOrders(bookings);
            }

            @Override
            public void onError(Throwable e) {
                // Only showError is called, so showOrders does not run for a failed page.
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
            }
        };
        ordersApi.subscribe(ordersObserver);
        addDisposable(ordersObserver);
    }
}
