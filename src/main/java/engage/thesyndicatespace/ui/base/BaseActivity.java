/*
 * Gives each activity shared screen handling. onCreate runs initPresenter before initViews,
 * fragment screens are swapped into R.id.fragment_container, and progressDialog holds at most one
 * open dialog. BaseFragment forwards its snackbar, progress and error calls here.
 */
package engage.thesyndicatespace.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import engage.thesyndicatespace.R;

/**
 * Base of the app's activities: onCreate sets up the presenter, then the views; the screens
 * inside an activity are fragments in R.id.fragment_container.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is set up first so that initViews can already use it.
        initPresenter();
        initViews(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initPresenter();

    /**
     * Registers the activity's presenter and runs its onCreate with the intent's extras.
     */
    public void setPresenter(BasePresenter presenter) {
        // getExtras returns null when the intent has no extras, so a presenter's onCreate must
        // accept null.
        presenter.onCreate(getIntent().getExtras());
    }

    /**
     * Shows the fragment, with args as its arguments, in R.id.fragment_container.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, Bundle args, int flag) {
        if (args != null) {
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            // With the back stack entry, pressing back undoes this replace and shows the previous
            // fragment again.
            transaction.addToBackStack(null);
        }
        // commit runs the transaction later on the main thread, and throws IllegalStateException
        // if it is called after the activity has saved its state.
        transaction.commit();
    }

    /**
     * As replaceFragment, for a fragment that answers target with requestCode.
     */
    public void transactFragment(Fragment fragment, boolean addToBackStack, Fragment target, int requestCode,
                                 Bundle args, int flag) {
        fragment.setTargetFragment(target, requestCode);
        replaceFragment(fragment, addToBackStack, args, flag);
    }

    /**
     * Opens the app's page in the store.
     */
    public void rateApp() {
        try {
            // A market: link throws ActivityNotFoundException when no store app can open it, and
            // the catch then opens the same page on the web.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void hideKeyboard(Activity activity) {
        // When nothing has focus, the decor view supplies the window token that
        // hideSoftInputFromWindow needs.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is open
        // hides it.
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void showSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(String message) {
        // Closing any earlier dialog first stops a second call from leaving a dialog open with no
        // reference to it.
        hideProgress();
        // The dialog is indeterminate and not cancelable, so it stays until hideProgress is
        // called.
        progressDialog = ProgressDialog.show(this, null, message, true, false);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void showError(Pair<Integer, String> error) {
        // Only the message is shown; the integer in the pair is ignored.
        showSnackbar(error.second);
    }
}
