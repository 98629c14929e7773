/*
 * Wraps the chat screen's server requests. Each public method builds an ApiClient Observable,
 * subscribes a DisposableObserver that passes the result to the view, and registers that observer
 * with addDisposable. Failures go through ErrorMapper into showError. Only loadBlockList and
 * addToChatList show a progress indicator, which they hide on error or completion.
 */
package engage.thesyndicatespace.ui.components.messaging.chat;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.model.base.EmptyModel;
import engage.thesyndicatespace.messagenotice.MessageNotice;
import engage.thesyndicatespace.api.userlist.UserList;
import engage.thesyndicatespace.dto.blockuser.BlockListRequest;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * Every request result is routed to a NewChatView callback.
 */
public class ChatPresenter extends BasePresenter<NewChatContract.NewChatView> implements PhotoPickerOptions {

    /**
     * Set in onCreate. loadBlockList and addToChatList read it for the progress text, so onCreate
     * must run before them.
     */
    private Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SyndicateApplication.getAppContext();
    }

    /**
     * The response is handled by onBlockListUpdated(MessageNotice), which reads the fragment's
     * isBlocked and isReported flags at that moment.
     */
    public void updateBlockList(BlockListRequest requestModel) {
        Observable<MessageNotice> msgObservable = ApiClient.getInstance().postBlocklist(requestModel);
        DisposableObserver<MessageNotice> messageNoticeDisposableObserver = new DisposableObserver<MessageNotice>() {
            @Override
            public void onNext(MessageNotice msgNotice) {
                // The view decides success from the text of the reply, not from onNext being
                // called.
                getView().onBlockListUpdated(msgNotice);
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                // Nothing changed on the server, so the view puts its block flag back as for a
                // reply without the success text.
                getView().onBlockListUpdated(new MessageNotice());
                // The error is shown after the revert, so the UI already reflects the restored
                // state.
                getView().showError(error);
            }

            @Override
            public void onComplete() {
            }
        };

        msgObservable.subscribe(messageNoticeDisposableObserver);
        addDisposable(messageNoticeDisposableObserver);
    }

    /**
     * Requests the current user's block list for onBlockListLoaded, with progress shown until the
     * request finishes.
     */
    public void loadBlockList(String currentUserId) {
        getView().showProgress(context.getString(R.string.progress_loading));
        // fetch details from backend
        Observable<UserList> userListObservable = ApiClient.getInstance().getBlocklist(currentUserId);
        DisposableObserver<UserList> userListDisposableObserver = new DisposableObserver<UserList>() {
            @Override
            public void onNext(UserList userList) {
                getView().onBlockListLoaded(userList);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete(){
                getView().hideProgress();
            }
        };

        userListObservable.subscribe(userListDisposableObserver);
        addDisposable(userListDisposableObserver);
    }

    /**
     * The fragment calls this twice for a new chat, with the ids swapped. Each call shows progress
     * and hides it on error or completion.
     */
    public void addToChatList(String currentUserId, String otherPersonId) {
        getView().showProgress(context.getString(R.string.progress_loading));
        // fetch details from backend
        Observable<EmptyModel> emptyModelObservable = ApiClient.getInstance().getChatList(currentUserId, otherPersonId);
        DisposableObserver<EmptyModel> emptyModelDisposableObserver = new DisposableObserver<EmptyModel>() {
            @Override
            public void onNext(EmptyModel emptyModel) {
                getView().onChatListUpdated(emptyModel);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete(){
                getView().hideProgress();
            }
        };

        emptyModelObservable.subscribe(emptyModelDisposableObserver);
        addDisposable(emptyModelDisposableObserver);
    }

    /**
     * Runs with no progress indicator, in parallel with loadBlockList. The result only sets a
     * flag used when sending.
     */
    public void loadOtherBlockList(String currentUserId) {
        // fetch details from backend
        Observable<UserList> userListObservable = ApiClient.getInstance().getBlocklist(currentUserId);
        // Same endpoint as loadBlockList. The fragment passes the peer's id as currentUserId, so
        // the list returned is the peer's.
        DisposableObserver<UserList> userListDisposableObserver = new DisposableObserver<UserList>() {
            @Override
            public void onNext(UserList userList) {
                getView().onOtherBlockListLoaded(userList);
            }

            @Override
            public void onError(Throwable e) {
                // On failure isBlockedByOther stays false, so messages go out unflagged.
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete(){
            }
        };

        userListObservable.subscribe(userListDisposableObserver);
        addDisposable(userListDisposableObserver);
    }

    /**
     * Sends the report. On failure only showError runs, so no report dialog appears, while the
     * block request sent alongside proceeds on its own.
     */
    public void reportUser(String currentUserId, String otherPersonId) {
        // fetch details from backend
        Observable<MessageNotice> msgObservable = ApiClient.getInstance().reportUser(currentUserId, otherPersonId);
        DisposableObserver<MessageNotice> messageNoticeDisposableObserver = new DisposableObserver<MessageNotice>() {
            @Override
            public void onNext(MessageNotice msgNotice) {
                getView().onUserReported(msgNotice);
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete(){
            }
        };

        msgObservable.subscribe(messageNoticeDisposableObserver);
        addDisposable(messageNoticeDisposableObserver);
    }
}
