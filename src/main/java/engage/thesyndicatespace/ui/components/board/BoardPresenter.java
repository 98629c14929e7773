/*
 * Runs the board's server requests through ApiClient and hands each reply to the attached view.
 * Every method builds a DisposableObserver that forwards onNext to the matching BoardContract.View
 * callback, maps any failure through ErrorMapper to showError, and then passes the observer to
 * addDisposable. Only deletePost and likePost show a progress indicator, which they hide on error
 * or completion; they read context, which onCreate sets.
 */
package engage.thesyndicatespace.ui.components.board;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.topic.TopicList;
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.messageack.MessageAck;
import engage.thesyndicatespace.messagedetail.MessageDetail;
import engage.thesyndicatespace.model.status.StatusResponse;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class BoardPresenter extends BasePresenter<BoardContract.View> implements PhotoPickerOptions {

  /**
   * Application context, used only to read the progress text; it stays null until onCreate runs.
   */
  private Context context;

  @Override public void onCreate(Bundle payload) {
    super.onCreate(payload);
    this.context = SyndicateApplication.getAppContext();
  }

  /**
   * Loads one page of posts; no progress indicator is shown here, because the fragment shows its
   * shimmer while it waits.
   */
  public void loadPosts(String userId, int page) {
    Observable<TopicList> observable =
        ApiClient.getInstance().getTopics(userId, page);
    DisposableObserver<TopicList> subscriber = new DisposableObserver<TopicList>() {
      @Override public void onNext(@NonNull TopicList topicList) {
        // Every reply goes to showTopics, which decides from its message text whether to append
        // the page.
        getView().showTopics(topicList);
      }

      @Override public void onError(@NonNull Throwable e) {
        // Failures become a code and message pair for the view's error display.
        Pair<Integer, String> error = ErrorMapper.mapError(e);
        getView().showError(error);
      }

      @Override public void onComplete() {
      }
    };
    // Subscribing starts the request, and the observer is then registered so that dispose covers
    // it.
    observable.subscribe(subscriber);
    addDisposable(subscriber);
  }

  /**
   * Deletes a post by topic id while a progress indicator shows; the view decides from the reply
   * text whether to drop the row.
   */
  public void deletePost(String topicId) {
    getView().showProgress(context.getString(R.string.progress_loading));
    Observable<MessageDetail> observable =
        ApiClient.getInstance().deleteTopic(topicId);
    DisposableObserver<MessageDetail> subscriber = new DisposableObserver<MessageDetail>() {
      @Override public void onNext(@NonNull MessageDetail messageDetail) {
        getView().showDelete(messageDetail);
      }

      @Override public void onError(@NonNull Throwable e) {
        // Progress is hidden on both the error and the completion path, since onNext leaves it
        // shown.
        getView().hideProgress();
        Pair<Integer, String> error = ErrorMapper.mapError(e);
        getView().showError(error);
      }

      @Override public void onComplete() {
        getView().hideProgress();
      }
    };
    observable.subscribe(subscriber);
    addDisposable(subscriber);
  }

  /**
   * Toggles a like on a post; the reply tells showLike whether the like was added or removed.
   */
  public void likePost(String topicId, String userId, String userName) {
    getView().showProgress(context.getString(R.string.progress_loading));
    Observable<StatusResponse> observable =
        ApiClient.getInstance().likeTopic(topicId, userId, userName);
    DisposableObserver<StatusResponse> subscriber = new DisposableObserver<StatusResponse>() {
      @Override public void onNext(@NonNull StatusResponse likeStatus) {
        getView().showLike(likeStatus);
      }

      @Override public void onError(@NonNull Throwable e) {
        getView().hideProgress();
        Pair<Integer, String> error = ErrorMapper.mapError(e);
        getView().showError(error);
      }

      @Override public void onComplete() {
        getView().hideProgress();
      }
    };
    observable.subscribe(subscriber);
    addDisposable(subscriber);
  }

  /**
   * Sends a report with the given reason; the server's acknowledgement reaches showMessage.
   */
  public void reportPost(String topicId, String locationWorkId, String userId, String description) {
    Observable<MessageAck> observable =
        ApiClient.getInstance().reportTopic(topicId, locationWorkId, userId, description);
    DisposableObserver<MessageAck> subscriber = new DisposableObserver<MessageAck>() {
      @Override public void onNext(@NonNull MessageAck ack) {
        getView().showMessage(ack);
      }

      @Override public void onError(@NonNull Throwable e) {
        Pair<Integer, String> error = ErrorMapper.mapError(e);
        getView().showError(error);
      }

      @Override public void onComplete() {
      }
    };
    observable.subscribe(subscriber);
    addDisposable(subscriber);
  }

  /**
   * The reply goes to showUsers; BoardFragment calls this only for queries of three or more
   * characters, after a 300 ms pause in typing.
   */
  public void loadSearchUsers(String userName) {
    Observable<UserSearch> observable =
        ApiClient.getInstance().getUsersList(userName);
    DisposableObserver<UserSearch> subscriber = new DisposableObserver<UserSearch>() {
      @Override public void onNext(UserSearch userSearch) {
        getView().showUsers(userSearch);
      }

      @Override public void onError(@NonNull Throwable e) {
        Pair<Integer, String> error = ErrorMapper.mapError(e);
        getView().showError(error);
      }

      @Override public void onComplete() {
      }
    };
    observable.subscribe(subscriber);
    addDisposable(subscriber);
  }
}
