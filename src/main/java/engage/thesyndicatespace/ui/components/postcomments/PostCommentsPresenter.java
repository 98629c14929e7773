/*
 * Drives the post comments screen: loading a topic, its comments and the user's like state,
 * toggling a like, and posting and deleting comments. Every call follows one pattern. It shows a
 * loading progress label, subscribes to the matching ApiClient request and passes each emitted
 * item to a view method for that kind of reply. It hides progress when the stream completes or
 * fails, and on failure also shows the mapped error. Observers are registered through
 * addDisposable, and the view must be attached and onCreate must have run first, since each call
 * uses getView() and context.
 */
package engage.thesyndicatespace.ui.components.postcomments;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.comments.CommentList;
import engage.thesyndicatespace.flagresponse.FlagResponse;
import engage.thesyndicatespace.messagestatus.MessageStatus;
import engage.thesyndicatespace.model.status.StatusResponse;
import engage.thesyndicatespace.api.reply.Reply;
import engage.thesyndicatespace.api.topic.TopicList;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class PostCommentsPresenter extends BasePresenter<PostCommentsContract.PostCommentsView>
        implements PhotoPickerOptions {

    /**
     * The application context is set in onCreate and used only to read the progress label string,
     * so a load call made before onCreate would find it null.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SyndicateApplication.getAppContext();
    }

    /**
     * Fetches a TopicList for the given topic and passes it to showTopic; progress stays visible
     * until the stream completes or fails.
     */
    public void loadTopic(String topicId){
        // Progress is shown before subscribing, so it stays on screen for the whole request.
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<TopicList> observable = ApiClient.getInstance().getTopicDetails(topicId);
        DisposableObserver<TopicList> disposableObserver = new DisposableObserver<TopicList>() {
            @Override
            public void onNext(TopicList resource) {
                // Progress stays up after delivery; onComplete hides it, not this method.
                getView().showTopic(resource);
            }

            @Override
            public void onError(Throwable e) {
                // On failure onComplete never runs, so progress must be hidden here as well.
                getView().hideProgress();
                // ErrorMapper turns the throwable into the pair of a number and a text that the
                // view displays.
                Pair<Integer, String> errorMessages = ErrorMapper.mapError(e);
                getView().showError(errorMessages);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        // Subscribing starts the request, and the observer is then registered so the base
        // presenter can dispose it with the others.
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }

    /**
     * Same progress, result and error flow as loadTopic, delivering a FlagResponse to
     * showFlagStatus.
     */
    public void loadLikeStatus(String userId, String topicId){
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<FlagResponse> observable = ApiClient.getInstance().checkLike(userId, topicId);
        DisposableObserver<FlagResponse> disposableObserver = new DisposableObserver<FlagResponse>() {
            @Override
            public void onNext(FlagResponse resource) {
                // The like check arrives as a FlagResponse and is shown through showFlagStatus,
                // while toggleLike's result goes to showLikeStatus.
                getView().showFlagStatus(resource);
            }

            @Override
            public void onError(Throwable e) {
                // As in every method here, progress is hidden before the error is shown because
                // completion will not follow.
                getView().hideProgress();
                Pair<Integer, String> errorMessages = ErrorMapper.mapError(e);
                getView().showError(errorMessages);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }

    /**
     * Same flow with three keys, delivering a StatusResponse to showLikeStatus.
     */
    public void toggleLike(String topicId, String userId, String userName){
        getView().showProgress(context.getString(R.string.progress_loading));
        // The arguments are passed in topic, user, name order, which differs from loadLikeStatus's
        // user-then-topic order.
        Observable<StatusResponse> observable = ApiClient.getInstance().likeTopic(topicId, userId, userName);
        DisposableObserver<StatusResponse> disposableObserver = new DisposableObserver<StatusResponse>() {
            @Override
            public void onNext(StatusResponse resource) {
                getView().showLikeStatus(resource);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> errorMessages = ErrorMapper.mapError(e);
                getView().showError(errorMessages);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }


    /**
     * Posts a comment on a topic with the author's id and name and a comment id, and passes the
     * resulting Reply to showReply under the same progress and error flow.
     */
    public void postComment(String topicId, String userId, String comment, String userName, String commentId){
        getView().showProgress(context.getString(R.string.progress_loading));
        // The five values go to ApiClient.postComment in the order they were received.
        Observable<Reply> observable = ApiClient.getInstance().postComment(topicId, userId, comment, userName, commentId);
        DisposableObserver<Reply> disposableObserver = new DisposableObserver<Reply>() {
            @Override
            public void onNext(Reply resource) {
                getView().showReply(resource);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> errorMessages = ErrorMapper.mapError(e);
                getView().showError(errorMessages);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }

    /**
     * Fetches the CommentList for a topic id and passes it to showComments.
     */
    public void loadComments(String topicId){
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<CommentList> observable = ApiClient.getInstance().getComments(topicId);
        DisposableObserver<CommentList> disposableObserver = new DisposableObserver<CommentList>() {
            @Override
            public void onNext(CommentList resource) {
                // Each emitted CommentList is passed on whole, and progress is hidden only once
                // the stream completes.
                getView().showComments(resource);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> errorMessages = ErrorMapper.mapError(e);
                getView().showError(errorMessages);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }


    /**
     * Deletes a comment by its id and passes the MessageStatus to showCommentDeleted.
     */
    public void deleteComment(String commentId){
        getView().showProgress(context.getString(R.string.progress_loading));
        // This request needs only the comment id, and the view learns the outcome from the
        // MessageStatus delivered to showCommentDeleted.
        Observable<MessageStatus> observable = ApiClient.getInstance().deleteComment(commentId);
        DisposableObserver<MessageStatus> disposableObserver = new DisposableObserver<MessageStatus>() {
            @Override
            public void onNext(MessageStatus resource) {
                getView().showCommentDeleted(resource);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> errorMessages = ErrorMapper.mapError(e);
                getView().showError(errorMessages);
            }

            @Override
            public void onComplete() {
                // Completion hides progress here just as in the other five methods, keeping the
                // screen's loading state consistent across calls.
                getView().hideProgress();
            }
        };
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }
}
