/*
 * Fetches the offers home content for a country code through ApiClient and reports the outcome to
 * the attached OffersView. loadOffers subscribes a DisposableObserver whose onNext passes the
 * HomeContent straight to onOffersLoaded and whose onError maps the throwable with ErrorMapper
 * into a code-and-message pair for showError. Each observer is registered with addDisposable so
 * the fragment's dispose call can end it.
 */
package engage.thesyndicatespace.ui.components.main.offers;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.model.home.HomeContent;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class OffersPresenter extends BasePresenter<OffersContract.OffersView> implements PhotoPickerOptions {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SyndicateApplication.getAppContext();
    }

    public void loadOffers(String identifier) {
        Observable<HomeContent> observableApi = ApiClient.getInstance().getOffersCategories(identifier);
        DisposableObserver<HomeContent> observableApiMessageResponse = new DisposableObserver<HomeContent>() {
            @Override
            public void onNext(HomeContent value) {
                onOffersLoaded(value);
            }

            private void onOffersLoaded(HomeContent offers) {
                getView().onOffersLoaded(offers);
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
        // Subscribing starts the request, and the observer is registered right after, so each call
        // to loadOffers adds one more disposable.
        observableApi.subscribe(observableApiMessageResponse);
        addDisposable(observableApiMessageResponse);
    }
}
