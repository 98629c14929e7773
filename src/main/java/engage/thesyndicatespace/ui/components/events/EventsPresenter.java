/*
 * Submits event attendance requests and loads a user's events through the API client, passing the
 * results to the events view. submitEvent shows progress and hides it on either terminal event.
 * loadEvents shows no progress, because the view manages its own loading state. A failed load both
 * shows the mapped error and delivers an empty EventList to the view. Every observer is registered
 * with addDisposable. submitEvent reads the context set in onCreate, so onCreate must come first.
 */
package engage.thesyndicatespace.ui.components.events;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.events.EventList;
import engage.thesyndicatespace.api.simplemessage.SimpleMessage;
import engage.thesyndicatespace.dto.event.EventRequest;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class EventsPresenter extends BasePresenter<EventsContract.EventsView> implements PhotoPickerOptions {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = SyndicateApplication.getAppContext();
    }

    /**
     * The request is sent as the caller built it, including its attendee id set. The SimpleMessage
     * reply goes to the view through onEventSaved.
     */
    public void submitEvent(EventRequest eventRequest) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<SimpleMessage> eventsObservable = ApiClient.getInstance().postEvent(eventRequest);
        DisposableObserver<SimpleMessage> eventsObserver = new DisposableObserver<SimpleMessage>() {
            @Override
            public void onNext(SimpleMessage response) {
                onEventSaved(response);
            }

            @Override
            public void onError(Throwable t) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.mapError(t);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        eventsObservable.subscribe(eventsObserver);
        addDisposable(eventsObserver);
    }

    /**
     * Forwards the save reply unchanged; the events fragment reacts by showing the message and
     * reloading the list.
     */
    private void onEventSaved(SimpleMessage response) {
        getView().onEventSaved(response);
    }

    /**
     * Fetches the events for the given user id. Each EventList emitted is passed to the view's
     * onEventsLoaded through eventList.
     */
    public void loadEvents(String userId) {
        Observable<EventList> eventsObservable = ApiClient.getInstance().fetchEvents(userId);
        DisposableObserver<EventList> eventsObserver = new DisposableObserver<EventList>() {
            @Override
            public void onNext(EventList response) {
                eventList(response);
            }

            @Override
            public void onError(Throwable t) {
                Pair<Integer, String> error = ErrorMapper.mapError(t);
                getView().showError(error);
                // An empty reply ends the loading state: the shimmer and the refresh spinner stop.
                getView().onEventsLoaded(new EventList());
            }

            // Empty because loadEvents never showed a progress indicator to hide.
            @Override
            public void onComplete() {
            }
        };
        eventsObservable.subscribe(eventsObserver);
        addDisposable(eventsObserver);
    }

    /**
     * Used only for successful replies; the error path calls onEventsLoaded directly with an empty
     * list.
     */
    private void eventList(EventList response) {
        getView().onEventsLoaded(response);
    }
}
