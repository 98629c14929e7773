package engage.thesyndicatespace.ui.components.events;

import engage.thesyndicatespace.events.EventList;
import engage.thesyndicatespace.api.simplemessage.SimpleMessage;
import engage.thesyndicatespace.ui.base.BaseView;

/**
 * Events presenter callbacks: one for the saved-event reply, one for the loaded event list.
 */
public interface EventsContract {

    interface EventsView extends BaseView {
        void onEventSaved(SimpleMessage response);

        void onEventsLoaded(EventList response);
    }
}
