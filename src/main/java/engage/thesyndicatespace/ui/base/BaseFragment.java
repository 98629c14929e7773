package engage.thesyndicatespace.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.ui.components.home.HomeActivity;

/**
 * Base of the app's screens, which are fragments of a BaseActivity: the presenter is set up
 * before the view is inflated, and onResumeView runs each time the screen shows again.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Runs each time the view is created, including when it is re-created on return from the back
     * stack.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup comes first, so whatever onBeforeCreateView prepares is in place while inflateView
        // builds the layout.
        onBeforeCreateView();
        return inflateView(inflater, container, savedInstanceState);
    }

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void onBeforeCreateView();

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume on every resume, the first one included.
        onResumeView();
    }

    /**
     * Does nothing by default; subclasses override it to refresh their content.
     */
    protected void onResumeView() {
    }

    /**
     * Registers the screen's presenter and runs its onCreate with the screen's arguments.
     */
    public void setPresenter(BasePresenter presenter) {
        // getArguments returns null when the fragment was given no arguments, so onCreate must
        // accept null.
        presenter.onCreate(getArguments());
    }

    /**
     * The host must be a BaseActivity or the cast fails, and getActivity is null once the fragment
     * is detached.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack, Bundle args) {
        ((BaseActivity) getActivity()).replaceFragment(fragment, addToBackStack, args, 0);
    }

    public void showSnackbar(String message) {
        ((BaseActivity) getActivity()).showSnackbar(message);
    }

    /**
     * Opens a page (offer_web_url, titled offer_name) in the app's web view.
     */
    public void openWebView(Bundle bundle) {
        ((HomeActivity) getActivity()).openWebView(bundle);
    }

    @Override
    public void showProgress(String message) {
        ((BaseActivity) getActivity()).showProgress(message);
    }

    @Override
    public void hideProgress() {
        ((BaseActivity) getActivity()).hideProgress();
    }

    @Override
    public void showError(Pair<Integer, String> error) {
        ((BaseActivity) getActivity()).showError(error);
    }
}
