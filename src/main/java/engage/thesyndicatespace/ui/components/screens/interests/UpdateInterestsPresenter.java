/*
 * Runs the interests screen's two server calls through ApiClient and reports them to the attached
 * view: saving a user's interests and searching interests by name. Each call shows progress and
 * hands its response to the view. On completion it hides the progress, and on an error it also
 * shows a message from ErrorMapper. Each observer is registered with addDisposable.
 */
package engage.thesyndicatespace.ui.components.screens.interests;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.dto.profile.InterestsRequest;
import engage.thesyndicatespace.interests.InterestList;
import engage.thesyndicatespace.api.result.Result;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * This class represents presenter for updating the user's interests.
 *
 */

public class UpdateInterestsPresenter extends BasePresenter<UpdateInterestsContract.View> implements PhotoPickerOptions {

    /**
     * Set only in onCreate, so the showProgress text in either request needs onCreate to have run
     * first.
     */
    private Context context;
    /**
     * The observer of the newest search, kept so the next loadSuggestions can dispose it.
     */
    private DisposableObserver<InterestList> searchObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SyndicateApplication.getAppContext();
    }

    /*
        Updates the interests using ApiClient.

     */
    public void updateInterests(InterestsRequest request) {
        // Stays up until onComplete or onError hides it, after onNext has passed the result to the
        // view.
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<Result> observable = ApiClient.getInstance().postInterests(request);
        DisposableObserver<Result> observer= new DisposableObserver<Result>() {

            @Override
            public void onNext(Result response) {
                onResultReceived(response);
            }

            public void onResultReceived(Result response){
                getView().onInterestsUpdated(response);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer,String> errorStateMessage = ErrorMapper.mapError(e);
                getView().showError(errorStateMessage);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };

        observable.subscribe(observer);
        addDisposable(observer);
    }

    /*
     Searches interests by name using ApiClient.

  */
    public void loadSuggestions(String interestName) {
        // Shown for each typed query. A disposed earlier request never reaches onComplete, so this
        // request's callbacks are the ones that hide the progress.
        getView().showProgress(context.getString(R.string.progress_loading));
        // The previous search is dropped, so a slower earlier query cannot overwrite a newer one.
        if (searchObserver != null) searchObserver.dispose();
        Observable<InterestList> observable = ApiClient.getInstance().fetchInterestList(interestName);
        DisposableObserver<InterestList> observer= new DisposableObserver<InterestList>() {

            @Override
            public void onNext(InterestList response) {
                onInterestListReceived(response);
            }

            public void onInterestListReceived(InterestList response){
                getView().onInterestsLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer,String> errorStateMessage = ErrorMapper.mapError(e);
                getView().showError(errorStateMessage);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };

        observable.subscribe(observer);
        addDisposable(observer);
        // Stored only after subscribing, so the next call disposes this request.
        searchObserver = observer;
    }
}
