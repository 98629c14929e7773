/*
 * Fetches one category's offers through the shared ApiClient and passes the outcome to the
 * attached view. A response goes to showOffers, while a failure is mapped by ErrorMapper to a code
 * and message for showError.
 */
package engage.thesyndicatespace.ui.components.categoryoffers;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.model.offers.OffersResponse;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class CategoryOffersPresenter extends BasePresenter<CategoryOffersContract.CategoryOffersView>
        implements PhotoPickerOptions {

    private Context mContext;

    @Override
    public void onCreate(Bundle savedData) {
        super.onCreate(savedData);
        mContext = SyndicateApplication.getAppContext();
    }

    public void loadOffers(String categoryId) {
        // categoryId is passed through unchanged; the fragment supplies its "offer_id" argument.
        Observable<OffersResponse> elements = ApiClient.getInstance().getOffersList(categoryId);
        DisposableObserver observer = new DisposableObserver<OffersResponse>() {
            @Override
            public void onNext(OffersResponse offersResponse) {
                onOffersLoaded(offersResponse);
            }

            private void onOffersLoaded(OffersResponse offersResponse) {
                // getView is read only when the response arrives, so the view must still be
                // attached at that moment.
                getView().showOffers(offersResponse);
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> errorInfo = ErrorMapper.mapError(e);
                getView().showError(errorInfo);
            }

            // Completion needs no action, since the view was already updated in onNext or onError.
            @Override
            public void onComplete() {

            }
        };
        elements.subscribe(observer);
        // Registering the observer ties it to the presenter's dispose, which the fragment calls
        // from onDestroy.
        addDisposable(observer);
    }
}
