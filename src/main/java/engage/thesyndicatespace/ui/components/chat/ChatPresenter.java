/*
 * Fetches user-search results and a user's chat threads from the API client and passes each
 * response to the attached ChatView. Failures are mapped by ErrorMapper to a code and message pair
 * and shown through showError. Each request's observer is subscribed and then registered with
 * addDisposable. The view must still be attached when a response arrives, since every callback
 * goes through getView().
 */
package engage.thesyndicatespace.ui.components.chat;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.userlist.UserListResponse;
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class ChatPresenter extends BasePresenter<ChatContract.ChatView> implements PhotoPickerOptions{
    private Context appContext;
    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        appContext = SyndicateApplication.getAppContext();
    }

    /**
     * Searches users by the typed text; ChatFragment calls this from its debounced search
     * observer, and the response goes to showSearchResults.
     */
    public void loadSearchResults(String query) {
        Observable<UserSearch> observable = ApiClient.getInstance().getUsersList(query);
        DisposableObserver<UserSearch> observer = new DisposableObserver<UserSearch>() {
            @Override
            public void onNext(UserSearch userSearch) {
                getView().showSearchResults(userSearch);
            }

            @Override
            public void onError(Throwable e) {
                // ErrorMapper turns the exception into an integer code and message pair for the
                // view's showError.
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribe(observer);
        addDisposable(observer);
    }

    public void loadChats(String userId) {
        // Fetches the chat threads for the given user id; ChatFragment calls this on every resume,
        // and the response goes to showChats.
        Observable<UserListResponse> observable = ApiClient.getInstance().getChatById(userId);
        DisposableObserver<UserListResponse> observer = new DisposableObserver<UserListResponse>() {
            @Override
            public void onNext(UserListResponse userListResponse) {
                getView().showChats(userListResponse);
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribe(observer);
        addDisposable(observer);
    }
}
