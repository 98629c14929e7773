/*
 * Presenter for the tabs screen that keeps the application context on creation and otherwise
 * relies on BasePresenter's handling of its TabsView.
 */
package engage.thesyndicatespace.ui.components.tabs;

import android.content.Context;
import android.os.Bundle;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.PhotoPickerOptions;

public class TabsPresenter extends BasePresenter<TabsView>
        implements PhotoPickerOptions {

    private static final String TAG = "engage.thesyndicatespace.ui.components.a.t.c";

    private Context context;

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
        this.context = SyndicateApplication.getAppContext();
    }

}
