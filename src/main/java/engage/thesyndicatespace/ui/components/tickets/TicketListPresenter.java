/*
 * Loads the user's support tickets through ApiClient and hands them to the attached list view.
 * loadTickets subscribes a DisposableObserver and registers it with addDisposable. Success and
 * failure both end in handleTickets, so the view's onTicketsLoaded runs whether the observer
 * receives onNext or onError.
 */
package engage.thesyndicatespace.ui.components.tickets;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.supportticket.SupportTickets;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class TicketListPresenter extends BasePresenter<TicketListContract.View> implements PhotoPickerOptions {
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SyndicateApplication.getAppContext();
    }

    public void loadTickets(String userId) {
        Observable<SupportTickets> ticketDetailsObservable = ApiClient.getInstance().getTickets(userId);
        DisposableObserver<SupportTickets> disposableObserver = new DisposableObserver<SupportTickets>() {
            @Override
            public void onNext(SupportTickets details) {
                handleTickets(details);
            }

            @Override
            public void onError(Throwable e) {
                // The error is mapped to a code and message pair and shown before the list state
                // changes.
                Pair<Integer, String> errorMessage = ErrorMapper.mapError(e);
                getView().showError(errorMessage);
                // An empty reply ends the loading shimmer.
                handleTickets(new SupportTickets());
            }

            @Override
            public void onComplete() {

            }
        };

        ticketDetailsObservable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }

    /**
     * The single route to the view, used by both onNext and onError, so the view must still be
     * attached when either fires.
     */
    private void handleTickets(SupportTickets tickets) {
        this.getView().onTicketsLoaded(tickets);
    }
}
