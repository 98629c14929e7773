/*
 * Sends user searches and topic create and edit requests through the API client, passing each
 * reply or mapped error to the attached post view. Each request follows the same pattern: build an
 * observer, subscribe it, then register it with addDisposable so the base presenter can dispose it
 * along with the others. Upload and edit show a progress indicator first and hide it on either
 * terminal event. The search does not touch progress. Both upload methods read the context set in
 * onCreate, so onCreate must run before them.
 */
package engage.thesyndicatespace.ui.components.createpost;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.reply.Reply;
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPresenter extends BasePresenter<CreatePostContract.PostCallback> implements PhotoPickerOptions {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept, not a view's; it is only read to fetch the progress
        // string in upload and uploadWithExtra.
        this.context = SyndicateApplication.getAppContext();
    }

    public void loadDetails(String query) {
        Observable<UserSearch> postListObservable = ApiClient.getInstance().getUsersList(query);
        // Each UserSearch emitted goes straight to the view through userSearchList; no progress
        // state is involved.
        DisposableObserver<UserSearch> postListDisposableObserver = new DisposableObserver<UserSearch>() {
            @Override
            public void onNext(UserSearch userSearch) {
               userSearchList(userSearch);
            }

            @Override
            public void onError(Throwable throwable) {
                // ErrorMapper turns any throwable into a pair that the view displays; nothing else
                // happens on failure.
                Pair<Integer, String> error = ErrorMapper.mapError(throwable);
                getView().showError(error);
            }

            // Left empty because the search never showed progress, so there is nothing to hide.
            @Override
            public void onComplete() {
            }
        };
        postListObservable.subscribe(postListDisposableObserver);
        // Tracked after subscribing so the base presenter can dispose the request together with
        // the others it holds.
        addDisposable(postListDisposableObserver);
    }

    private void userSearchList(UserSearch userSearch) {
        getView().onUsersLoaded(userSearch);
    }

    /**
     * The multipart image and request bodies are passed unchanged to createTopic. The progress
     * shown here is hidden in onError or onComplete, whichever ends the stream.
     */
    public void upload(MultipartBody.Part image, RequestBody description, RequestBody tags, RequestBody userId) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<Reply> postListObservable = ApiClient.getInstance().createTopic(image, description, tags, userId);
        DisposableObserver<Reply> postListDisposableObserver = new DisposableObserver<Reply>() {
            @Override
            public void onNext(Reply post) {
                updateData(post);
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.mapError(throwable);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        postListObservable.subscribe(postListDisposableObserver);
        addDisposable(postListDisposableObserver);
    }

    /**
     * Shared by upload and uploadWithExtra, so create and edit replies reach the view through the
     * same onPostResult callback.
     */
    private void updateData(Reply post) {
        getView().onPostResult(post);
    }

    /**
     * Same flow as upload, with the topic id and the update type in place of the user id.
     */
    public void uploadWithExtra(MultipartBody.Part image, RequestBody description, RequestBody tags, RequestBody topicId,
                                RequestBody updateType) {
        getView().showProgress(context.getString(R.string.progress_loading));
        // Same observer logic as upload; only the endpoint and its last two parts differ.
        Observable<Reply> postListObservable = ApiClient.getInstance()
                .editTopic(image, description, tags, topicId, updateType);
        DisposableObserver<Reply> postListDisposableObserver = new DisposableObserver<Reply>() {
            @Override
            public void onNext(Reply post) {
                updateData(post);
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.mapError(throwable);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        postListObservable.subscribe(postListDisposableObserver);
        addDisposable(postListDisposableObserver);
    }
}
