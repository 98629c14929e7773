/*
 * Fetches support categories from ApiClient and hands them to the attached view. loadCategories
 * subscribes a DisposableObserver that forwards a response to onCategoriesLoaded, or maps a
 * failure through ErrorMapper and passes it to showError. The observer is then registered with
 * addDisposable.
 */
package engage.thesyndicatespace.ui.components.help;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.api.category.SupportCategories;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class TicketCategoriesPresenter extends BasePresenter<TicketCategoriesContract.TicketCategoriesView>
        implements PhotoPickerOptions {

    private Context context;

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
        this.context = SyndicateApplication.getAppContext();
    }

    /**
     * Each call starts a new request with its own subscription, and every response received is
     * sent to the view.
     */
    public void loadCategories() {
        Observable<SupportCategories> observable = ApiClient.getInstance()
                .getTicketCategories();
        DisposableObserver<SupportCategories> disposableObserver = new DisposableObserver<SupportCategories>() {

            // Assumes a view is still attached when the response arrives.
            public void handleCategories(SupportCategories list) {
                getView().onCategoriesLoaded(list);
            }

            @Override
            public void onNext(SupportCategories response) {
                handleCategories(response);
            }

            @Override
            public void onError(Throwable e) {
                // ErrorMapper turns the throwable into a number and message pair, which the view
                // then displays.
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            // Completion needs no action because the view is already updated from onNext.
            @Override
            public void onComplete() {

            }
        };
        // No scheduler is set here, so the callbacks run on whatever thread getTicketCategories emits
        // on.
        observable.subscribe(disposableObserver);
        // Handing the observer to addDisposable lets the base presenter track this subscription.
        addDisposable(disposableObserver);
    }

}
