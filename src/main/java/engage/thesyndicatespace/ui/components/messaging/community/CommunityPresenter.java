/*
 * Requests the team members for a work location and user and passes the reply to the community
 * view. The request is subscribed at once, and its observer is registered with the base presenter.
 * Both success and failure end in showCommunity, so a failed request still takes the view out of
 * its loading state.
 */
package engage.thesyndicatespace.ui.components.messaging.community;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.stickymembers.StickyMembersResponse;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class CommunityPresenter extends BasePresenter<CommunityContract.CommunityView>
        implements PhotoPickerOptions {
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SyndicateApplication.getAppContext();
    }

    /**
     * Loads the community members for a work location and user, without a progress indicator.
     */
    public void loadCommunity(final String workLocationId, final String userId) {
        Observable<StickyMembersResponse> observable = ApiClient.getInstance().getTeamMembers(workLocationId, userId);
        DisposableObserver<StickyMembersResponse> disposableObserver = new DisposableObserver<StickyMembersResponse>() {
            @Override
            public void onNext(StickyMembersResponse response) {
                // The reply is passed on unchanged; the view handles a null or empty member list
                // itself.
                getView().showCommunity(response);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is shown, and an empty reply ends the view's shimmer.
                Pair<Integer, String> errorMessages = ErrorMapper.mapError(e);
                getView().showError(errorMessages);
                getView().showCommunity(new StickyMembersResponse());
            }

            // Nothing is needed on completion, because showCommunity has already ended the loading
            // state.
            @Override
            public void onComplete() {
            }
        };
        // Subscribing starts the request. Registering the observer afterwards lets the base
        // presenter dispose it along with its other subscriptions.
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }
}
