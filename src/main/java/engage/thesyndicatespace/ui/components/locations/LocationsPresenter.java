/*
 * Fetches the city list for the locations screen. loadLocations shows a progress message,
 * subscribes an observer to the API's locations stream and registers it with addDisposable. Each
 * emitted list goes to the view's onLocationsLoaded, while completion or an error hides the
 * progress; an error is first mapped to a code and message pair for showError. The progress text
 * comes from context, which onCreate sets, so onCreate must run before loadLocations.
 */
package engage.thesyndicatespace.ui.components.locations;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.api.ApiClient;
import engage.thesyndicatespace.locations.CityList;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.ErrorMapper;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class LocationsPresenter extends BasePresenter<LocationsContract.LocationsView> implements PhotoPickerOptions {

    /**
     * Application context set in onCreate, used here only to read string resources.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SyndicateApplication.getAppContext();
    }

    public void loadLocations() {
        // load locations
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<CityList> locationsSource = ApiClient.getInstance().getLocations();
        DisposableObserver<CityList> locationsObserver = new DisposableObserver<CityList>() {
            @Override
            public void onNext(CityList cityList) {
                handleLocations(cityList);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.mapError(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };


        locationsSource.subscribe(locationsObserver);

        addDisposable(locationsObserver);


    }

    private void handleLocations(CityList response) {
        getView().onLocationsLoaded(response);
    }
}
