/*
 * Declares the backend endpoints as a Retrofit interface, which ApiServiceProvider.createService
 * turns into a working object. Each method maps to one path under /androidapi and returns an
 * RxJava 2 Observable. With the adapter created there, that Observable sends its request only when
 * subscribed and then emits the Gson-decoded reply or an error. Every method takes the ENG-API
 * header value as its last argument. Other arguments travel as GET query parameters, form fields,
 * multipart parts or a JSON body, as their annotations select.
 */
package engage.thesyndicatespace.api;

import engage.thesyndicatespace.model.base.EmptyModel;
import engage.thesyndicatespace.api.booking.Transactions;
import engage.thesyndicatespace.api.category.SupportCategories;
import engage.thesyndicatespace.userlist.UserListResponse;
import engage.thesyndicatespace.comments.CommentList;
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
import engage.thesyndicatespace.api.response.TicketResponse;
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
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.api.version.Version;
import engage.thesyndicatespace.dto.blockuser.BlockListRequest;
import engage.thesyndicatespace.dto.booking.OfferRequest;
import engage.thesyndicatespace.dto.event.EventRequest;
import engage.thesyndicatespace.dto.profile.InterestsRequest;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface SyndicateApi {
    /**
     * Form-encoded login: username, password, a push token sent as token_id and a device value
     * sent as mac_add.
     */
    @FormUrlEncoded
    @POST("/androidapi/login")
    Observable<UserInfoResponse> login(@Field("user_name") String userName, @Field("user_password") String password, @Field("token_id") String pushToken, @Field("mac_add") String macAddress, @Header("ENG-API") String authKey);

    /**
     * The offer title and category, the recipient address as to_email and the user's mobile number
     * all go as form fields, and the reply decodes into MessageAck.
     */
    @FormUrlEncoded
    @POST("/androidapi/offermail")
    Observable<MessageAck> sendOfferMail(@Field("user_email") String user_email, @Field("user_name") String name, @Field("offer_title") String subject, @Field("offer_category_name") String offer_category, @Field("to_email") String vendor_mail, @Field("user_mobile") String mobile, @Header("ENG-API") String authKey);

    /**
     * Credits, date and close time are all sent as strings, and nothing here converts types, so
     * the caller must format them the way the backend expects.
     */
    @FormUrlEncoded
    @POST("/androidapi/meetingroom_booking")
    Observable<MessageResponse> bookMeetingRoom(@Field("user_id") String userId, @Field("location_id") String loc_id, @Field("meeting_room_id") String meeting_room_id, @Field("meeting_room_slot_id") String meetingRoomSlotId, @Field("booking_close_time") String closingTime, @Field("meeting_room_credits") String meetingRoomCredits, @Field("booking_date") String bookingDate, @Field("company_id") String companyId, @Header("ENG-API") String authKey);

    /**
     * Each profile value becomes its own form field, and a null argument drops that field from the
     * request rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("/androidapi/profileupdate")
    Observable<Notice> updateProfile(@Field("user_name") String userName, @Field("f_name") String f_name, @Field("l_name") String l_name, @Field("designation") String designation, @Field("mobile") String mobile, @Field("website") String website, @Field("linkedin_link") String linkedInLink, @Field("twitter_link") String twitterLink, @Field("about_user") String aboutUser, @Field("dob") String dob, @Header("ENG-API") String authKey);

    @Multipart
    @POST("/androidapi/profilepic")
    Observable<Profile> uploadProfilePic(@Part MultipartBody.Part file, @Part("user_id") RequestBody userId, @Header("ENG-API") String authKey);

    /**
     * The profile is looked up by user_name in the query string, not by user id.
     */
    @GET("/androidapi/profile")
    Observable<UserData> getProfile(@Query("user_name") String userName, @Header("ENG-API") String authKey);

    /**
     * A null file part is omitted, so a topic can still be created with only the description, tags
     * and user_id parts.
     */
    @Multipart
    @POST("/androidapi/topic")
    Observable<Reply> createTopic(@Part MultipartBody.Part file, @Part("description") RequestBody topic_desc, @Part("tags") RequestBody tags, @Part("user_id") RequestBody user_id, @Header("ENG-API") String authKey);

    /**
     * The int page is written into the query in decimal form, so an index of 2 is sent as page=2.
     */
    @GET("/androidapi/topics")
    Observable<TopicList> getTopics(@Query("user_id") String user_id, @Query("page") int index, @Header("ENG-API") String authKey);

    /**
     * Deletion is requested with a GET that carries topic_id in the query string, so the id
     * appears in the URL.
     */
    @GET("/androidapi/deletetopic")
    Observable<MessageDetail> deleteTopic(@Query("topic_id") String topic_id, @Header("ENG-API") String authKey);

    /**
     * getComments uses the same path as a GET, so only the HTTP method decides between posting and
     * reading comments.
     */
    @FormUrlEncoded
    @POST("/androidapi/comments")
    Observable<Reply> postComment(@Field("topic_id") String topicID, @Field("user_id") String userID, @Field("comment") String comment, @Field("name") String name, @Field("comment_id") String commentID, @Header("ENG-API") String authKey);

    /**
     * The fully qualified return type is needed because the imported MessageResponse name refers
     * to the class in the model.messages package.
     */
    @FormUrlEncoded
    @POST("/androidapi/meetingroombookingcancel")
    Observable<engage.thesyndicatespace.messageresponse.MessageResponse> cancelMeetingRoomBooking(@Field("credit_id") String creditID, @Field("booking_id") String bookingID, @Header("ENG-API") String authKey);

    @GET("/androidapi/meetingroomslist")
    Observable<MeetingRoomsResponse> getMeetingRoomsList(@Query("booking_date") String bookingDate, @Query("location_id") String location_id, @Header("ENG-API") String authKey);

    /**
     * Gson serializes the OfferRequest into the JSON request body.
     */
    @POST("/androidapi/meetingroomslotstatus")
    Observable<Status> getMeetingRoomSlotStatus(@Body OfferRequest request, @Header("ENG-API") String authKey);


    /**
     * The parameter is spelled userid here, unlike the user_id field most other endpoints use, and
     * the reply is decoded into EmptyModel.
     */
    @FormUrlEncoded
    @POST("/androidapi/im_chatlist")
    Observable<EmptyModel> getChatList(@Field("userid") String userId, @Field("rec_id") String recId, @Header("ENG-API") String authKey);

    /**
     * This is a GET keyed by the userid query parameter, while getChatList posts the same key as a
     * form field.
     */
    @GET("/androidapi/im_chatlistbyid")
    Observable<UserListResponse> getChatById( @Query("userid")String userId, @Header("ENG-API") String headerAuth);

    /**
     * A null name leaves searchterm out of the URL entirely.
     */
    @GET("/androidapi/userslist")
    Observable<UserSearch> getUsersList( @Query("searchterm")String name, @Header("ENG-API") String authKey);

    @GET("/androidapi/locations")
    Observable<CityList> getLocations(@Header("ENG-API") String headerAuth);

    /**
     * The interests travel as a JSON body built from InterestsRequest, and a null request throws
     * before anything is sent.
     */
    @POST("/androidapi/assign_interests")
    Observable<Result> assignInterests(@Body InterestsRequest request, @Header("ENG-API") String headerAuth);

    @GET("/androidapi/credits")
    Observable<CreditsSummary> getCredits(@Query("user_id") String userId, @Query("company_id") String companyId, @Header("ENG-API") String authKey);

    /**
     * pageno is a String here, while getTopics takes an int page, so callers build the paging
     * value differently for the two endpoints.
     */
    @GET("/androidapi/creditsactivity")
    Observable<Transactions> getCreditsActivity(@Query("user_id") String userId, @Query("pageno") String pageNo, @Query("company_id") String companyId, @Header("ENG-API") String authKey);

    @GET("/androidapi/events")
    Observable<EventList> getEvents(@Query("user_id") String userId, @Header("ENG-API") String headerAuth);

    /**
     * The event request is serialized to JSON as the body, and the reply decodes into
     * SimpleMessage.
     */
    @POST("/androidapi/attend_event")
    Observable<SimpleMessage> attendEvent(@Body EventRequest eventRequest, @Header("ENG-API") String headerAuth);

    @GET("/androidapi/interests")
    Observable<InterestList> getInterests(@Query("searchterm") String searchTerm, @Header("ENG-API") String authKey);

    /**
     * reportUser posts to a different path, /androidapi/report, with block_user_id.
     */
    @FormUrlEncoded
    @POST("/androidapi/topicreport")
    Observable<MessageAck> reportTopic(@Field("topic_id") String topicId, @Field("location_id") String locationId, @Field("user_id") String userId, @Field("report_type") String reportType, @Header("ENG-API") String authKey);

    /**
     * Like deleteTopic, this removes data through a GET with the id in the query string.
     */
    @GET("/androidapi/deletecomment")
    Observable<MessageStatus> deleteComment(@Query("comment_id") String commentId, @Header("ENG-API") String authKey);

    /**
     * The old and new passwords are sent as form fields in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("/androidapi/changepassword")
    Observable<MessageAck> changePassword(@Field("user_name") String userName, @Field("old_password") String oldPassword, @Field("new_password") String newPassword, @Header("ENG-API") String authKey);

    @GET("/androidapi/tickets")
    Observable<SupportTickets> getTickets(@Query("user_id") String userId, @Header("ENG-API") String headerAuth);

    /**
     * The attachment part is omitted when null, and the location, category, subcategory and
     * description each go as a separate named part.
     */
    @Multipart
    @POST("/androidapi/ticket")
    Observable<TicketResponse> createTicket(@Part MultipartBody.Part file, @Part("user_id") RequestBody userId, @Part("location_id") RequestBody locationId, @Part("category_id") RequestBody categoryId, @Part("subcategory_id") RequestBody subcategoryId, @Part("description") RequestBody description, @Header("ENG-API") String headerAuth);

    @GET("/androidapi/ticketcategories")
    Observable<SupportCategories> getTicketCategories(@Header("ENG-API") String headerAuth);

    @GET("/androidapi/ticketreplies")
    Observable<TicketDetails> getTicketReplies(@Query("ticket_id") String ticketId, @Header("ENG-API") String headerAuth);

    /**
     * The return type names a third MessageResponse class, this one from the api.message package.
     */
    @FormUrlEncoded
    @POST("/androidapi/ticketreply")
    Observable<engage.thesyndicatespace.api.message.MessageResponse> replyToTicket(@Field("user_id") String userId, @Field("ticket_id") String ticketId, @Field("description") String description, @Field("location_id") String locationId, @Header("ENG-API") String headerAuth);

    /**
     * addToBlocklist uses the same path, where GET reads the list by userid and POST adds to it
     * with a JSON body.
     */
    @GET("/androidapi/blocklist")
    Observable<UserList> getBlocklist(@Query("userid") String userId, @Header("ENG-API") String headerAuth);

    @GET("/androidapi/checklike")
    Observable<FlagResponse> checkLike(@Query("user_id") String userId, @Query("topic_id") String topicId, @Header("ENG-API") String headerAuth);

    /**
     * The response reuses TopicList, the type also returned by the paged getTopics listing.
     */
    @GET("/androidapi/topicdetails")
    Observable<TopicList> getTopicDetails(@Query("topic_id") String topicId, @Header("ENG-API") String headerAuth);

    /**
     * The name and password are posted as form fields and the reply decodes into FlagAck.
     */
    @FormUrlEncoded
    @POST("/androidapi/checkuser")
    Observable<FlagAck> checkUser(@Field("user_name") String userName, @Field("user_password") String userPassword, @Header("ENG-API") String headerAuth);

    @POST("/androidapi/blocklist")
    Observable<MessageNotice> addToBlocklist(@Body BlockListRequest blockListRequest, @Header("ENG-API") String headerAuth);

    /**
     * The os query value selects the platform whose version is returned.
     */
    @GET("/androidapi/version")
    Observable<Version> getVersion(@Query("os") String os, @Header("ENG-API") String headerAuth);

    /**
     * This mirrors createTopic's multipart layout but identifies the topic by a topic_id part and
     * adds an update_type part, and a null file part is again omitted.
     */
    @Multipart
    @POST("/androidapi/topicedit")
    Observable<Reply> editTopic(@Part MultipartBody.Part file, @Part("description") RequestBody description, @Part("tags") RequestBody tags, @Part("topic_id") RequestBody topicId, @Part("update_type") RequestBody updateType, @Header("ENG-API") String headerAuth);

    /**
     * The user being reported goes in block_user_id, next to the reporting user's user_id.
     */
    @FormUrlEncoded
    @POST("/androidapi/report")
    Observable<MessageNotice> reportUser(@Field("user_id") String userId, @Field("block_user_id") String blockingUserId, @Header("ENG-API") String headerAuth);

    @GET("/androidapi/teammembers")
    Observable<StickyMembersResponse> getTeamMembers(@Query("work_location_id") String workLocationId, @Query("user_id") String userId, @Header("ENG-API") String headerAuth);

    @GET("/androidapi/notificationsbyuser")
    Observable<NotificationsResponse> getNotifications(@Query("user_name") String userName, @Header("ENG-API") String headerAuth);

    /**
     * Both country_code and version go in the query string, and either one is dropped when null.
     */
    @GET("/androidapi/offerscat")
    Observable<HomeContent> getOffersCategories(@Query("country_code") String countryCode, @Query("version") String version, @Header("ENG-API") String headerAuth);

    @GET("/androidapi/offerslist")
    Observable<OffersResponse> getOffersList(@Query("id") String id, @Query("version") String version, @Header("ENG-API") String headerAuth);

    @GET("/androidapi/comments")
    Observable<CommentList> getComments(@Query("topic_id") String topicId, @Header("ENG-API") String headerAuth);

    /**
     * The argument named comment is sent under the form field name, not under a comment field.
     */
    @FormUrlEncoded
    @POST("/androidapi/like")
    Observable<StatusResponse> likeTopic(@Field("topic_id") String topicId, @Field("user_id") String userId, @Field("name") String comment, @Header("ENG-API") String headerAuth);
}
