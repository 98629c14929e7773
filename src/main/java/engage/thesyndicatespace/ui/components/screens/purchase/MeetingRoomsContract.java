/*
 * Declares the callbacks through which the meeting-room screen receives room lists, booking
 * statuses, credit summaries and booking messages from its presenter.
 */
package engage.thesyndicatespace.ui.components.screens.purchase;

import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.meetingrooms.MeetingRoomsResponse;
import engage.thesyndicatespace.model.messages.MessageResponse;
import engage.thesyndicatespace.api.status.Status;
import engage.thesyndicatespace.ui.base.BaseView;

public interface MeetingRoomsContract {

    interface MeetingRoomsView extends BaseView {

        /**
         * ComponentItem fetches the offer price when getSuccess is false.
         */
        void showBookingConfirmation(Status response);

        void showCredits(CreditsSummary creditsSummary);

        void showMeetingRooms(MeetingRoomsResponse response);

        void showBookingMessage(MessageResponse response);
    }
}
