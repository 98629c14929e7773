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

/**
 * Presenter for the post-comments view; each load method shows a progress indicator, subscribes
 * one observer to an ApiClient call and registers it with addDisposable so the base presenter can
 * dispose it with the view.
 */
public class ProfilePresenter extends BasePresenter<PostCommentsContract.PostCommentsView>
        implements PhotoPickerOptions {

    /**
     * Application context, set in onCreate; the load methods read strings from it, so they must
     * not run before onCreate.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context rather than an activity context, so holding it here does not
        // keep a screen alive after it is destroyed.
        context = SyndicateApplication.getAppContext();
    }

    /**
     * Fetches a TopicList for the given filter and passes it to showTopic; progress stays visible
     * until the stream completes or fails.
     */
    public void loadUserDetails (String filter){
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<TopicList> observable = ApiClient.getInstance().fetchByToken(filter);
        DisposableObserver<TopicList> disposableObserver = new DisposableObserver<TopicList>() {
            @Override
            public void onNext(TopicList resource) {
                // Progress is not hidden here: a stream may emit several times, and hiding waits
                // for onComplete.
                getView().showTopic(resource);
            }

            @Override
            public void onError(Throwable e) {
                // Progress is hidden before the error is shown, since onComplete is not called
                // after onError.
                getView().hideProgress();
                // ErrorMapper turns the throwable into a pair of an integer and a message for the
                // view's showError.
                Pair<Integer, String> errorMessages = ErrorMapper.mapError(e);
                getView().showError(errorMessages);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        // Subscribed with no scheduler set here, so the thread callbacks run on depends on what
        // ApiClient returns.
        observable.subscribe(disposableObserver);
        // Registered after subscribe so a later dispose cancels the request and no callback
        // reaches a detached view.
        addDisposable(disposableObserver);
    }

    /**
     * Same progress, result and error flow as loadUserDetails, delivering a FlagResponse to
     * showFlagStatus.
     */
    public void loadPersonDetails(String userId, String name){
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<FlagResponse> observable = ApiClient.getInstance().fetchFlagByPair(userId, name);
        DisposableObserver<FlagResponse> disposableObserver = new DisposableObserver<FlagResponse>() {
            @Override
            public void onNext(FlagResponse resource) {
                getView().showFlagStatus(resource);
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
     * Same flow with three keys, delivering a StatusResponse to showLikeStatus.
     */
    public void loadDetailsByKeys(String userId, String filter, String name){
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<StatusResponse> observable = ApiClient.getInstance().fetchByTriple(userId, filter, name);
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
     * Same flow with five arguments passed to the API in order, delivering a Reply to showReply.
     */
    public void loadExtendedProfile(String userId, String filter, String name, String s, String value){
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<Reply> observable = ApiClient.getInstance().fetchByQuint(userId, filter, name, s, value);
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
     * Fetches the CommentList for a message id and passes it to showComments.
     */
    public void loadCategory(String messageId){
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<CommentList> observable = ApiClient.getInstance().fetchByCode(messageId);
        DisposableObserver<CommentList> disposableObserver = new DisposableObserver<CommentList>() {
            @Override
            public void onNext(CommentList resource) {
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
     * Fetches the MessageStatus for a message id and passes it to showCommentDeleted.
     */
    public void loadStatus(String messageId){
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<MessageStatus> observable = ApiClient.getInstance().fetchAlternateByKey(messageId);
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
                getView().hideProgress();
            }
        };
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }
}
