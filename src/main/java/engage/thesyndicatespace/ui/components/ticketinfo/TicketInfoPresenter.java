/*
 * Runs the two network calls of the ticket detail screen through ApiClient and passes each result
 * to the attached view. loadTicket fetches a ticket with its replies and sendReply posts one
 * reply. Both subscribe a DisposableObserver, register it through addDisposable, and route errors
 * through ErrorMapper to the view's showError. The view must be attached with attachView before
 * either call, since every callback reads getView().
 */
package engage.thesyndicatespace.ui.components.ticketinfo;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.message.MessageResponse;
import engage.thesyndicatespace.api.ticket.TicketDetails;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class TicketInfoPresenter extends BasePresenter<TicketInfoContract.View> implements PhotoPickerOptions {
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SyndicateApplication.getAppContext();
    }

    public void loadTicket(String ticketId) {
        Observable<TicketDetails> ticketDetailsObservable = ApiClient.getInstance().getTicketReplies(ticketId);
        // onNext forwards the details to onTicketLoaded, and onComplete has nothing to do because
        // the result arrives through onNext.
        DisposableObserver<TicketDetails> disposableObserver = new DisposableObserver<TicketDetails>() {
            @Override
            public void onNext(TicketDetails details) {
                handleTicket(details);
            }

            @Override
            public void onError(Throwable e) {
                // ErrorMapper turns the throwable into a code and message pair for showError; no
                // empty result follows, so the screen keeps whatever it showed before.
                Pair<Integer, String> errorMessage = ErrorMapper.mapError(e);
                TicketInfoPresenter.this.getView().showError(errorMessage);
            }

            @Override
            public void onComplete() {

            }
        };

        ticketDetailsObservable.subscribe(disposableObserver);
        // Registered with the presenter, which the fragment disposes in onDestroy.
        addDisposable(disposableObserver);

    }

    /**
     * ticketMessage arrives already escaped, because the fragment applies escapeJava before
     * calling.
     */
    public void sendReply(String userId, String ticketId, String ticketMessage, String workLocationId) {
        Observable<MessageResponse> messageObservable = ApiClient.getInstance().replyToTicket(userId, ticketId, ticketMessage, workLocationId);
        DisposableObserver<MessageResponse> disposableObserver = new DisposableObserver<MessageResponse>() {
            @Override
            public void onNext(MessageResponse messages) {
                handleMessage(messages);
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> errorMessage = ErrorMapper.mapError(e);
                // A failed send calls only showError, so onMessageSent does not run and the typed
                // text stays in the field.
                TicketInfoPresenter.this.getView().showError(errorMessage);
            }

            @Override
            public void onComplete() {

            }
        };

        messageObservable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }

    private void handleTicket(TicketDetails details) {
        this.getView().onTicketLoaded(details);
    }

    /**
     * The whole response goes to onMessageSent whatever its message, and the view decides by its
     * "success" text.
     */
    private void handleMessage(MessageResponse details) {
        this.getView().onMessageSent(details);
    }
}
