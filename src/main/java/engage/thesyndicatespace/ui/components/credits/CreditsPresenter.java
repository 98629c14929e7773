package engage.thesyndicatespace.ui.components.credits;

import android.content.Context;
import android.os.Bundle;

import engage.thesyndicatespace.SyndicateApplication;
import engage.thesyndicatespace.ui.base.BasePresenter;
import engage.thesyndicatespace.util.PhotoPickerOptions;

/**
 * Presenter for the credits screen. Beyond the base presenter, it only caches the application
 * context when onCreate runs.
 */
public class CreditsPresenter extends BasePresenter<CreditsView> implements PhotoPickerOptions {
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = SyndicateApplication.getAppContext();
    }
}
