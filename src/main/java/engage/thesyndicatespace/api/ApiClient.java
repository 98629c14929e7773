package engage.thesyndicatespace.api;

import engage.thesyndicatespace.custom.network.NoConnectionException;
import engage.thesyndicatespace.dto.blockuser.BlockListRequest;
import engage.thesyndicatespace.dto.booking.OfferRequest;
import engage.thesyndicatespace.dto.event.EventRequest;
import engage.thesyndicatespace.dto.profile.InterestsRequest;
import engage.thesyndicatespace.model.base.EmptyModel;
import engage.thesyndicatespace.api.booking.Transactions;
import engage.thesyndicatespace.api.category.SupportCategories;
import engage.thesyndicatespace.comments.CommentList;
import engage.thesyndicatespace.api.response.TicketResponse;
import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.events.EventList;
import engage.thesyndicatespace.flagack.FlagAck;
import engage.thesyndicatespace.flagresponse.FlagResponse;
import engage.thesyndicatespace.model.home.HomeContent;
import engage.thesyndicatespace.interests.InterestList;
import engage.thesyndicatespace.model.status.StatusResponse;
import engage.thesyndicatespace.locations.CityList;
import engage.thesyndicatespace.meetingrooms.MeetingRoomsResponse;
import engage.thesyndicatespace.messageack.MessageAck;
import engage.thesyndicatespace.messagedetail.MessageDetail;
import engage.thesyndicatespace.messagenotice.MessageNotice;
import engage.thesyndicatespace.model.messages.MessageResponse;
import engage.thesyndicatespace.messagestatus.MessageStatus;
import engage.thesyndicatespace.api.notice.Notice;
import engage.thesyndicatespace.model.notifications.NotificationsResponse;
import engage.thesyndicatespace.model.offers.OffersResponse;
import engage.thesyndicatespace.api.profile.Profile;
import engage.thesyndicatespace.api.reply.Reply;
import engage.thesyndicatespace.api.result.Result;
import engage.thesyndicatespace.api.simplemessage.SimpleMessage;
import engage.thesyndicatespace.api.status.Status;
import engage.thesyndicatespace.stickymembers.StickyMembersResponse;
import engage.thesyndicatespace.api.supportticket.SupportTickets;
import engage.thesyndicatespace.api.ticket.TicketDetails;
import engage.thesyndicatespace.api.topic.TopicList;
import engage.thesyndicatespace.api.user.UserData;
import engage.thesyndicatespace.api.userlist.UserList;
import engage.thesyndicatespace.userprofile.UserInfoResponse;
import engage.thesyndicatespace.userlist.UserListResponse;
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.api.version.Version;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.NetworkUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Single entry point for backend calls. Every request carries apiKey and goes through
 * applySchedulers, so callers get a connectivity check, IO-thread work and main-thread results.
 */
public class ApiClient implements PhotoPickerOptions {

    /**
     * Lazily created on first getInstance() and kept for the process lifetime.
     */
    private static ApiClient instance = null;
    private SyndicateApi service;
    /**
     * Key appended as the last argument to every service call.
     */
    private String apiKey = AppUtils.unshuffleString("00111123445566788999ABCCCCDDDDEF");
    /**
     * Sent only with the offers category and offers list requests.
     */
    private String version = "1.0.1";

    private ApiClient() {
        service = ApiClient2.getInstance();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
    
    // Never emits while online; errors right away when there is no connection.
    private <T> Observable<T> connectionGuard() {
        // A source that never emits or completes, so it cannot win the race against a real call.
        final Observable<T> never = Observable.never();
        return NetworkUtils.isNetworkAvailable() ? never :
                Observable.<T>error(new NoConnectionException());
    }

    /**
     * ambWith mirrors whichever source signals first. Offline, the guard errors at once with
     * NoConnectionException and the call is dropped. Online, the guard never signals, so the
     * result is the call alone. Connectivity is checked when this method runs, not when the
     * Observable is subscribed, so a stored Observable keeps the old answer.
     */
    private <T> Observable<T> applySchedulers(final Observable<T> call) {
        return this.<T>connectionGuard()
                .ambWith(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Login with username, password, token and device type.
     */
    public Observable<UserInfoResponse> fetchByQuad(String username, String password, String token, String deviceType) {
        return applySchedulers(service.login(username, password, token, deviceType, apiKey));
    }

    /**
     * Ten profile fields are sent in this exact positional order and must match the service
     * signature.
     */
    public Observable<Notice> fetchByDecet(String userToken, String profileName, String email, String mobile, String location, String address, String headline, String qualification, String interests, String password) {
        return applySchedulers(service.updateProfile(userToken, profileName, email, mobile, location, address, headline, qualification, interests, password, apiKey));
    }

    /**
     * Uploads the profile picture part together with its info body.
     */
    public Observable<Profile> uploadPart(MultipartBody.Part file, RequestBody info) {
        return applySchedulers(service.uploadProfilePic(file, info, apiKey));
    }

    public Observable<Version> fetchByKey(String key) {
        return  applySchedulers(service.getVersion(key, apiKey));
    }

    public Observable<Result> postInterests(final InterestsRequest request) {
        return applySchedulers(service.assignInterests(request, apiKey));
    }

    public Observable<Status> postOffer(OfferRequest request) {
        return applySchedulers(service.getMeetingRoomSlotStatus(request, apiKey));
    }

    /**
     * Meeting rooms free for one date and time slot.
     */
    public Observable<MeetingRoomsResponse> fetchByPair(String bookingDate, String timeSlot) {
        return applySchedulers(service.getMeetingRoomsList(bookingDate, timeSlot, apiKey));
    }

    public Observable<UserList> fetchByState(String userToken) {
        return applySchedulers(service.getBlocklist(userToken, apiKey));
    }

    public Observable<MessageNotice> postBlocklist(BlockListRequest blockListRequest) {
        return applySchedulers(service.addToBlocklist(blockListRequest, apiKey));
    }

    public Observable<HomeContent> fetchByIdentifier(String userToken) {
        return applySchedulers(service.getOffersCategories(userToken, version, apiKey));
    }

    public Observable<OffersResponse> fetchByRef(String categoryCode) {
        return applySchedulers(service.getOffersList(categoryCode, version, apiKey));
    }

    public Observable<NotificationsResponse> fetchByHandle(String userToken) {
        return applySchedulers(service.getNotifications(userToken, apiKey));
    }

    public Observable<FlagAck> fetchByRefPair(String userToken, String location) {
        return applySchedulers(service.checkUser(userToken, location, apiKey));
    }

    public Observable<UserSearch> fetchByGroup(String useToken) {
        return applySchedulers(service.getUsersList(useToken, apiKey));
    }

    public Observable<TopicList> fetchByToken(String userToken) {
        return applySchedulers(service.getTopicDetails(userToken, apiKey));
    }

    public Observable<UserListResponse> fetchByCategory(String categoryCode) {
        return applySchedulers(service.getChatById(categoryCode, apiKey));
    }

    public Observable<UserData> fetchByHandlePair(String categoryCode) {
        return applySchedulers(service.getProfile(categoryCode, apiKey));
    }

    public Observable<CommentList> fetchByCode(String topicCode) {
        return applySchedulers(service.getComments(topicCode, apiKey));
    }

    /**
     * Creates a topic. uploadPartWithFour edits one and additionally needs the topicCode.
     */
    public Observable<Reply> uploadPartWithThree(MultipartBody.Part photo, RequestBody userToken, RequestBody topicTitle, RequestBody topicDesc) {
        return applySchedulers(service.createTopic(photo, userToken, topicTitle, topicDesc, apiKey));
    }

    public Observable<Reply> uploadPartWithFour(MultipartBody.Part photo, RequestBody userToken, RequestBody topicCode, RequestBody topicTitle, RequestBody topicDesc) {
        return applySchedulers(service.editTopic(photo, userToken, topicCode, topicTitle, topicDesc, apiKey));
    }

    /**
     * Deletes a comment by its commentCode.
     */
    public Observable<MessageStatus> fetchAlternateByKey(String commentCode) {
        return applySchedulers(service.deleteComment(commentCode, apiKey));
    }

    public Observable<TicketResponse> uploadPartWithFive(MultipartBody.Part attachment, RequestBody userToken, RequestBody title, RequestBody description, RequestBody categoryID, RequestBody subCategoryID) {
        return applySchedulers(service.createTicket(attachment, userToken, title, description, categoryID, subCategoryID, apiKey));
    }

    public Observable<MessageNotice> fetchAlternateByPair(String userToken, String commentCode) {
        return applySchedulers(service.reportUser(userToken, commentCode, apiKey));
    }

    public Observable<Reply> fetchByQuint(String userToken, String topicTitle, String topicDesc, String topicCode, String postFlag) {
        return applySchedulers(service.postComment(userToken, topicTitle, topicDesc, topicCode, postFlag, apiKey));
    }

    public Observable<engage.thesyndicatespace.api.message.MessageResponse> fetchAlternateByQuad(String userToken, String messageID, String category, String searchText) {
        return applySchedulers(service.replyToTicket(userToken, messageID, category, searchText, apiKey));
    }

    /**
     * Topics for a user token and a numeric section.
     */
    public Observable<TopicList> fetchByKeyIndexed(String userToken, int sectionID) {
        return applySchedulers(service.getTopics(userToken, sectionID, apiKey));
    }

    public Observable<SimpleMessage> postEvent(EventRequest request) {
        return applySchedulers(service.attendEvent(request, apiKey));
    }

    public Observable<SupportCategories> fetchAlternate() {
        return applySchedulers(service.getTicketCategories(apiKey));
    }

    public Observable<CityList> fetchDefault() {
        return applySchedulers(service.getLocations(apiKey));
    }

    public Observable<SupportTickets> fetchByType(String userToken) {
        return applySchedulers(service.getTickets(userToken, apiKey));
    }

    public Observable<TicketDetails> fetchByStatus(String ticketCode) {
        return applySchedulers(service.getTicketReplies(ticketCode, apiKey));
    }

    public Observable<MessageDetail> fetchByName(String topicCode) {
        return applySchedulers(service.deleteTopic(topicCode, apiKey));
    }

    public Observable<CreditsSummary> fetchByNamePair(String userToken, String dateFilter) {
        return applySchedulers(service.getCredits(userToken, dateFilter, apiKey));
    }

    /**
     * pageSize is turned into a string and passed before page. For example, page "2" with pageSize
     * 20 sends ("20", "2"), so the service parameter order must stay in step.
     */
    public Observable<Transactions> fetchByPairIndexed(String userToken, String page, int pageSize) {
        return applySchedulers(service.getCreditsActivity(userToken, String.valueOf(pageSize), page, apiKey));
    }

    public Observable<MessageAck> fetchByNameQuad(String userToken, String page, String pageSize, String type) {
        return applySchedulers(service.reportTopic(userToken, page, pageSize, type, apiKey));
    }

    public Observable<MessageAck> fetchByNameTriple(String userToken, String topicCode, String deviceType) {
        return applySchedulers(service.changePassword(userToken, topicCode, deviceType, apiKey));
    }

    public Observable<MessageAck> fetchBySextet(String userToken, String fullName, String emailID, String mobile, String company, String message) {
        return applySchedulers(service.sendOfferMail(userToken, fullName, emailID, mobile, company, message, apiKey));
    }

    /**
     * Booking details are passed positionally. Credits and amount stay strings and are forwarded
     * unparsed.
     */
    public Observable<MessageResponse> fetchByOctet(String userToken, String orderId, String date, String time, String paymentType, String creditsUsed, String paidAmount, String paymentId) {
        return applySchedulers(service.bookMeetingRoom(userToken, orderId, date, time, paymentType, creditsUsed, paidAmount, paymentId, apiKey));
    }

    public Observable<FlagResponse> fetchFlagByPair(String userToken, String activityType) {
        return applySchedulers(service.checkLike(userToken, activityType, apiKey));
    }

    public Observable<StatusResponse> fetchByTriple(String userToken, String topicCode, String activityType) {
        return applySchedulers(service.likeTopic(userToken, topicCode, activityType, apiKey));
    }

    public Observable<StickyMembersResponse> fetchUsersByPair(String key, String value) {
        return applySchedulers(service.getTeamMembers(key, value, apiKey));
    }

    public Observable<engage.thesyndicatespace.messageresponse.MessageResponse> fetchStatusByPair(String key, String value) {
        return applySchedulers(service.cancelMeetingRoomBooking(key, value, apiKey));
    }

    public Observable<EventList> fetchEvents(String key) {
        return applySchedulers(service.getEvents(key, apiKey));
    }

    public Observable<InterestList> fetchInterestList(String key) {
        return applySchedulers(service.getInterests(key, apiKey));
    }

    public Observable<EmptyModel> fetchEmptyModel(String key, String value) {
        return applySchedulers(service.getChatList(key, value, apiKey));
    }

}
