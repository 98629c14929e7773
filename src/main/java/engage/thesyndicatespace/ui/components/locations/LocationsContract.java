/*
 * Declares the one callback through which the locations presenter hands the fetched city list to
 * its screen.
 */
package engage.thesyndicatespace.ui.components.locations;

import engage.thesyndicatespace.locations.CityList;
import engage.thesyndicatespace.ui.base.BaseView;

public interface LocationsContract {

    interface LocationsView extends BaseView {

        /**
         * Show list of locations
         */
        void onLocationsLoaded(CityList cityList);
    }
}
