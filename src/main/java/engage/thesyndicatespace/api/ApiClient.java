/*
 * Wraps the SyndicateApi service from ApiServiceProvider in a lazily created singleton that gives
 * the app one Observable-returning method per backend call. Each method forwards its arguments to
 * a service method, appends the apiKey as the last argument, and passes the result through
 * applySchedulers. That wrapper races the call against a connectivity guard, so an offline client
 * gets a NoConnectionException instead of a result, and it moves the work to the io scheduler
 * while delivering results on the Android main thread. The state shared by all calls is the
 * service, the apiKey and the version string.
 */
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

public class ApiClient implements PhotoPickerOptions {

    /**
     * Created on the first getInstance call and reused afterwards; nothing in this class resets
     * it.
     */
    private static ApiClient instance = null;
    private SyndicateApi service;
    /**
     * Derived once, when the single instance is built, by AppUtils.unshuffleString from a fixed
     * string; every service call below receives it as its last argument.
     */
    private String apiKey = AppUtils.unshuffleString("00111123445566788999ABCCCCDDDDEF");
    /**
     * Sent only by getOffersCategories and getOffersList.
     */
    private String version = "1.0.1";

    private ApiClient() {
        service = ApiServiceProvider.getInstance();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
    
    // Never emits while online; errors right away when there is no connection.
    private <T> Observable<T> connectionGuard() {
        // Connectivity is sampled here, when a client method builds its Observable, not at
        // subscription; an Observable built while online and subscribed after the connection drops
        // therefore gets no NoConnectionException.
        final Observable<T> never = Observable.never();
        return NetworkUtils.isNetworkAvailable() ? never :
                Observable.<T>error(new NoConnectionException());
    }

    /**
     * ambWith lets whichever source signals first take over and drops the other. Offline, the
     * guard's error arrives at once and wins; online, the guard never signals, so the call's
     * items, completion or error pass through unchanged. subscribeOn runs the subscription on the
     * io scheduler, and observeOn delivers every callback on the main thread, so subscribers can
     * update views directly.
     */
    private <T> Observable<T> applySchedulers(final Observable<T> call) {
        return this.<T>connectionGuard()
                .ambWith(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Login with user name, password, push token and MAC address.
     */
    public Observable<UserInfoResponse> login(String userName, String password, String pushToken, String macAddress) {
        // Forwarded in the same order with the apiKey appended; a missing connection reaches the
        // subscriber as a NoConnectionException through onError.
        return applySchedulers(service.login(userName, password, pushToken, macAddress, apiKey));
    }

    public Observable<Notice> updateProfile(String userName, String firstName, String lastName, String designation, String mobile, String website, String linkedInLink, String twitterLink, String aboutUser, String dob) {
        // All ten profile fields are passed positionally, so callers must keep the order userName,
        // firstName, lastName, designation, mobile, website, linkedInLink, twitterLink, aboutUser,
        // dob.
        return applySchedulers(service.updateProfile(userName, firstName, lastName, designation, mobile, website, linkedInLink, twitterLink, aboutUser, dob, apiKey));
    }

    /**
     * Uploads the profile picture part together with the user id.
     */
    public Observable<Profile> uploadProfilePic(MultipartBody.Part file, RequestBody userId) {
        return applySchedulers(service.uploadProfilePic(file, userId, apiKey));
    }

    public Observable<Version> getVersion(String os) {
        // The os string is forwarded as given, followed by the apiKey.
        return  applySchedulers(service.getVersion(os, apiKey));
    }

    public Observable<Result> postInterests(final InterestsRequest request) {
        // Forwards the request to the service's assignInterests call.
        return applySchedulers(service.assignInterests(request, apiKey));
    }

    public Observable<Status> postOffer(OfferRequest request) {
        // Sends the OfferRequest to the service's getMeetingRoomSlotStatus call and yields its
        // Status.
        return applySchedulers(service.getMeetingRoomSlotStatus(request, apiKey));
    }

    /**
     * Meeting rooms free for one date and location.
     */
    public Observable<MeetingRoomsResponse> getMeetingRoomsList(String bookingDate, String locationId) {
        return applySchedulers(service.getMeetingRoomsList(bookingDate, locationId, apiKey));
    }

    public Observable<UserList> getBlocklist(String userId) {
        return applySchedulers(service.getBlocklist(userId, apiKey));
    }

    public Observable<MessageNotice> postBlocklist(BlockListRequest blockListRequest) {
        // Forwards the request to the service's addToBlocklist call.
        return applySchedulers(service.addToBlocklist(blockListRequest, apiKey));
    }

    public Observable<HomeContent> getOffersCategories(String countryCode) {
        // One of the two calls that also send the version string, placed between the country code
        // and the apiKey.
        return applySchedulers(service.getOffersCategories(countryCode, version, apiKey));
    }

    public Observable<OffersResponse> getOffersList(String id) {
        // Also sends the version string, between the id and the apiKey.
        return applySchedulers(service.getOffersList(id, version, apiKey));
    }

    public Observable<NotificationsResponse> getNotifications(String userName) {
        return applySchedulers(service.getNotifications(userName, apiKey));
    }

    public Observable<FlagAck> checkUser(String userName, String userPassword) {
        return applySchedulers(service.checkUser(userName, userPassword, apiKey));
    }

    public Observable<UserSearch> getUsersList(String searchTerm) {
        return applySchedulers(service.getUsersList(searchTerm, apiKey));
    }

    public Observable<TopicList> getTopicDetails(String topicId) {
        return applySchedulers(service.getTopicDetails(topicId, apiKey));
    }

    public Observable<UserListResponse> getChatById(String userId) {
        return applySchedulers(service.getChatById(userId, apiKey));
    }

    public Observable<UserData> getProfile(String userName) {
        return applySchedulers(service.getProfile(userName, apiKey));
    }

    public Observable<CommentList> getComments(String topicId) {
        return applySchedulers(service.getComments(topicId, apiKey));
    }

    /**
     * Creates a topic. editTopic edits one and additionally needs the topicId.
     */
    public Observable<Reply> createTopic(MultipartBody.Part photo, RequestBody description, RequestBody tags, RequestBody userId) {
        // The photo, description, tags and user id arrive already built as multipart parts; this
        // method only forwards them.
        return applySchedulers(service.createTopic(photo, description, tags, userId, apiKey));
    }

    public Observable<Reply> editTopic(MultipartBody.Part photo, RequestBody description, RequestBody tags, RequestBody topicId, RequestBody updateType) {
        // Differs from createTopic by sending topicId and updateType in place of the user id.
        return applySchedulers(service.editTopic(photo, description, tags, topicId, updateType, apiKey));
    }

    /**
     * Deletes a comment by its commentId.
     */
    public Observable<MessageStatus> deleteComment(String commentId) {
        return applySchedulers(service.deleteComment(commentId, apiKey));
    }

    public Observable<TicketResponse> createTicket(MultipartBody.Part attachment, RequestBody userId, RequestBody locationId, RequestBody categoryId, RequestBody subcategoryId, RequestBody description) {
        // The attachment is followed by five multipart fields in the order userId, locationId,
        // categoryId, subcategoryId, description.
        return applySchedulers(service.createTicket(attachment, userId, locationId, categoryId, subcategoryId, description, apiKey));
    }

    public Observable<MessageNotice> reportUser(String userId, String blockUserId) {
        return applySchedulers(service.reportUser(userId, blockUserId, apiKey));
    }

    public Observable<Reply> postComment(String topicId, String userId, String comment, String name, String commentId) {
        return applySchedulers(service.postComment(topicId, userId, comment, name, commentId, apiKey));
    }

    public Observable<engage.thesyndicatespace.api.message.MessageResponse> replyToTicket(String userId, String ticketId, String description, String locationId) {
        // Returns the MessageResponse type from the api.message package, not the imported one used
        // by bookMeetingRoom.
        return applySchedulers(service.replyToTicket(userId, ticketId, description, locationId, apiKey));
    }

    /**
     * One page of topics for a user.
     */
    public Observable<TopicList> getTopics(String userId, int page) {
        // The page is forwarded as an int, unlike getCreditsActivity, which turns its page into a
        // string.
        return applySchedulers(service.getTopics(userId, page, apiKey));
    }

    public Observable<SimpleMessage> postEvent(EventRequest request) {
        // Forwards the EventRequest to the service's attendEvent call.
        return applySchedulers(service.attendEvent(request, apiKey));
    }

    public Observable<SupportCategories> getTicketCategories() {
        // The only call whose sole argument is the apiKey.
        return applySchedulers(service.getTicketCategories(apiKey));
    }

    public Observable<CityList> getLocations() {
        return applySchedulers(service.getLocations(apiKey));
    }

    public Observable<SupportTickets> getTickets(String userId) {
        return applySchedulers(service.getTickets(userId, apiKey));
    }

    public Observable<TicketDetails> getTicketReplies(String ticketId) {
        return applySchedulers(service.getTicketReplies(ticketId, apiKey));
    }

    public Observable<MessageDetail> deleteTopic(String topicId) {
        return applySchedulers(service.deleteTopic(topicId, apiKey));
    }

    public Observable<CreditsSummary> getCredits(String userId, String companyId) {
        return applySchedulers(service.getCredits(userId, companyId, apiKey));
    }

    /**
     * The page number is sent as a string, between the user id and the company id.
     */
    public Observable<Transactions> getCreditsActivity(String userId, String companyId, int page) {
        // For example page 2 becomes "2", and the service receives userId, "2", companyId, apiKey
        // in that order, although this method takes the company id before the page.
        return applySchedulers(service.getCreditsActivity(userId, String.valueOf(page), companyId, apiKey));
    }

    public Observable<MessageAck> reportTopic(String topicId, String locationId, String userId, String reportType) {
        return applySchedulers(service.reportTopic(topicId, locationId, userId, reportType, apiKey));
    }

    public Observable<MessageAck> changePassword(String userName, String oldPassword, String newPassword) {
        return applySchedulers(service.changePassword(userName, oldPassword, newPassword, apiKey));
    }

    public Observable<MessageAck> sendOfferMail(String userEmail, String userName, String offerTitle, String offerCategoryName, String toEmail, String userMobile) {
        return applySchedulers(service.sendOfferMail(userEmail, userName, offerTitle, offerCategoryName, toEmail, userMobile, apiKey));
    }

    /**
     * Booking details are passed positionally. The credits stay a string and are forwarded
     * unparsed.
     */
    public Observable<MessageResponse> bookMeetingRoom(String userId, String locationId, String meetingRoomId, String meetingRoomSlotId, String bookingCloseTime, String meetingRoomCredits, String bookingDate, String companyId) {
        // Eight booking values plus the apiKey go to the service in exactly this order; since all
        // are strings, swapping two of them would not be caught at compile time.
        return applySchedulers(service.bookMeetingRoom(userId, locationId, meetingRoomId, meetingRoomSlotId, bookingCloseTime, meetingRoomCredits, bookingDate, companyId, apiKey));
    }

    public Observable<FlagResponse> checkLike(String userId, String topicId) {
        return applySchedulers(service.checkLike(userId, topicId, apiKey));
    }

    public Observable<StatusResponse> likeTopic(String topicId, String userId, String name) {
        return applySchedulers(service.likeTopic(topicId, userId, name, apiKey));
    }

    public Observable<StickyMembersResponse> getTeamMembers(String workLocationId, String userId) {
        return applySchedulers(service.getTeamMembers(workLocationId, userId, apiKey));
    }

    public Observable<engage.thesyndicatespace.messageresponse.MessageResponse> cancelMeetingRoomBooking(String creditId, String bookingId) {
        // Returns the MessageResponse type from the messageresponse package, distinct from the one
        // imported at the top.
        return applySchedulers(service.cancelMeetingRoomBooking(creditId, bookingId, apiKey));
    }

    public Observable<EventList> fetchEvents(String userId) {
        // Forwards the user id to the service's getEvents call.
        return applySchedulers(service.getEvents(userId, apiKey));
    }

    public Observable<InterestList> fetchInterestList(String searchTerm) {
        // Forwards the search term to the service's getInterests call.
        return applySchedulers(service.getInterests(searchTerm, apiKey));
    }

    public Observable<EmptyModel> getChatList(String userId, String recId) {
        // Passes userId first and recId second, followed by the apiKey.
        return applySchedulers(service.getChatList(userId, recId, apiKey));
    }

}
