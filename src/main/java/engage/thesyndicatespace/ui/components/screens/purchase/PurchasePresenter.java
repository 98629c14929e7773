/*
 * Runs the network calls for a booking and purchase screen whose view type is MeetingRoomsView.
 * Four requests are posting an offer request, listing meeting rooms for a date and location,
 * booking a meeting room and fetching the user's credits. Each result goes to a matching view
 * callback. All four follow one pattern: subscribe, forward onNext to the view, map errors through
 * ErrorMapper into showError, and register the observer with addDisposable. Every call except
 * loadMeetingRooms brackets the request with showProgress and a hideProgress in both onComplete
 * and onError.
 */
package engage.thesyndicatespace.ui.components.screens.purchase;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.meetingrooms.MeetingRoomsResponse;
import engage.thesyndicatespace.model.messages.MessageResponse;
import engage.thesyndicatespace.api.status.Status;
import engage.thesyndicatespace.dto.booking.OfferRequest;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class PurchasePresenter extends BasePresenter<MeetingRoomsContract.MeetingRoomsView> implements PhotoPickerOptions {

    private Context appContext;

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // appContext supplies the progress text, so onCreate must run before loadRequest,
        // submitForm or loadOfferPrice.
        appContext = SyndicateApplication.getAppContext();
    }

    public void loadRequest(OfferRequest request) {
        // The progress indicator is hidden again in whichever of onComplete or onError ends the
        // stream.
        getView().showProgress(appContext.getString(R.string.progress_loading));
        Observable<Status> observable = ApiClient.getInstance().postOffer(request);
        DisposableObserver observer = new DisposableObserver<Status> (){
            @Override
            public void onComplete() { getView().hideProgress(); }
            @Override
            public void onNext(Status value) {
                // The returned Status is handed to the view as a booking confirmation.
                getView().showBookingConfirmation(value);
            }
            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> pair = ErrorMapper.mapError(e);
                getView().showError(pair);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Unlike the other requests, this one shows no progress indicator and does nothing on
     * completion.
     */
    public void loadMeetingRooms(String bookingDate, String locationId) {
        Observable<MeetingRoomsResponse> observable = ApiClient.getInstance().getMeetingRoomsList(bookingDate, locationId);
        DisposableObserver observer = new DisposableObserver<MeetingRoomsResponse> (){
            @Override
            public void onComplete() {
            }
            @Override
            public void onNext(MeetingRoomsResponse value) {
                getView().showMeetingRooms(value);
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

    public void submitForm(String userId, String userFirstName, String userEmailId, String phoneNumber, String message, String companyName, String companyId, String meetingRoomName) {
        getView().showProgress(appContext.getString(R.string.progress_loading));
        // The eight form values are passed to bookMeetingRoom in the same order this method
        // receives them.
        Observable<MessageResponse> observable = ApiClient.getInstance().bookMeetingRoom(userId, userFirstName, userEmailId, phoneNumber, message, companyName, companyId, meetingRoomName);
        DisposableObserver observer = new DisposableObserver<MessageResponse> (){
            @Override
            public void onComplete() { getView().hideProgress(); }
            @Override
            public void onNext(MessageResponse value) {
                // The server's MessageResponse goes to showBookingMessage before onComplete hides
                // the progress.
                getView().showBookingMessage(value);
            }
            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> pair = ErrorMapper.mapError(e);
                getView().showError(pair);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Same credits endpoint as the offer details screen, but here progress is shown and the result
     * goes to showCredits.
     */
    public void loadOfferPrice(String userId, String companyId) {
        getView().showProgress(appContext.getString(R.string.progress_loading));
        Observable<CreditsSummary> observable = ApiClient.getInstance().getCredits(userId, companyId);
        DisposableObserver observer = new DisposableObserver<CreditsSummary> (){
            @Override
            public void onComplete() { getView().hideProgress(); }
            @Override
            public void onNext(CreditsSummary value) {
                getView().showCredits(value);
            }
            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> pair = ErrorMapper.mapError(e);
                getView().showError(pair);
            }
        };
        observable.subscribe(observer);
        // Each observer is added to the presenter's disposables right after subscribing, so
        // teardown can reach it.
        addDisposable(observer);
    }
}
