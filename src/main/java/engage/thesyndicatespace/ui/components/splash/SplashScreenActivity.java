/*
 * Shows the splash screen and decides where the app goes next. A hierarchical deep-link URI opens
 * the home screen straight away. Otherwise a timer waits 2500 ms and asks for location and other
 * permissions if fine location isn't granted, then asks the presenter for the Android version. The
 * version reply may show a forced or optional update dialog; otherwise credentials read from
 * preferences are sent to sign in, and the resulting loggedIn flag picks the home or login screen.
 * Errors from either call show a toast and move on the same way.
 */
package engage.thesyndicatespace.ui.components.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Pair;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.flagack.FlagAck;
import engage.thesyndicatespace.api.version.Version;
import engage.thesyndicatespace.ui.base.BaseActivity;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.login.LoginActivity;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.DebugLog;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends BaseActivity implements PhotoPickerOptions, SplashContract.SplashView {

    private static final String TAG = SplashScreenActivity.class.getName();
    /**
     * Cancelled in onDestroy, which discards the permission task if it is still pending when the
     * screen goes away.
     */
    private Timer timer = new Timer();

    private SplashPresenter presenter;

    private String userName;
    private String password;
    /**
     * Stays false until onLoginResult sets it, so without a successful sign-in openNextScreen goes
     * to the login screen.
     */
    private boolean loggedIn = false;



    private void fetchAppVersion() {
        presenter.checkVersion("android");
    }

    private void openNextScreen() {
        Intent next = new Intent(this, HomeActivity.class);
        if (!loggedIn) {
            next = new Intent(this, LoginActivity.class);
        }
        startActivity(next);
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
        builder.setMessage(getResources().getString(R.string.update));

        String positiveText = getResources().getString(R.string.action_update_now);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rateApp();
                        // finishAffinity closes this activity and those beneath it in the task, so
                        // nothing is left to return to.
                        finishAffinity();
                    }
                });

        String negativeText = getResources().getString(R.string.action_skip);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Skipping with stored credentials signs in first, and onLoginResult or
                        // showError then opens the next screen. Without them loggedIn is still
                        // false, so the login screen opens.
                        if (userName != null && password != null) {
                            presenter.login(userName, password);
                            return;
                        }
                        openNextScreen();
                        finishAffinity();
                    }
                });

        // Not cancelable, so the back button or a tap outside can't dismiss it without a choice.
        builder.setCancelable(false);
        builder.show();
    }

    private void showForceUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
        builder.setMessage(getResources().getString(R.string.force_update));

        String positiveText = getResources().getString(R.string.action_update_now);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rateApp();
                        finishAffinity();
                    }
                });
        // With no negative button and no cancel, updating is the only way out of this dialog.
        builder.setCancelable(false);
        builder.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_screen;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(getLayoutId());

        // Null values mean no saved credentials; onVersionResult and the skip button then go
        // straight to the next screen instead of signing in.
        userName = PreferenceStore.getLoginPreferences().getString("userName");
        password = PreferenceStore.getLoginPreferences().getString("user_password");

            /**
             * Deep linking
             */
        Uri uriData = getIntent().getData();

        // For example, a link ending in ?id=42 opens HomeActivity with extra "id" set to "42" and
        // is_deep_linking true; with no id parameter the extra is null. This path skips the
        // permission timer and the version check.
        if (uriData!= null && uriData.isHierarchical()) {
            Intent startHome = new Intent(this, HomeActivity.class);
            String deepLink = getIntent().getDataString();
            DebugLog.logError(TAG,"Deep link clicked " +deepLink);
            Uri uri = Uri.parse(deepLink);
            String id = uri.getQueryParameter("id");
            startHome.putExtra("id",id);
            startHome.putExtra("is_deep_linking",true);
            startActivity(startHome);
            finish();
        } else {
            timer.schedule(new PermissionTimerTask(), 2500);
        }

    }

    @Override
    public void onVersionResult(Version result) {
            String appVersion = "1.0.1";
        // Only a version different from the one above can trigger a dialog, and only for status
        // "force update" or "required" in any letter case. Other statuses and equal versions fall
        // through to sign-in.
        if(!appVersion.equals(result.getVersion())){
            if (result.getUpdateStatus().equalsIgnoreCase("force update")){
                showForceUpdateDialog();
                return;
            }
            if (result.getUpdateStatus().equalsIgnoreCase("required")){
                showUpdateDialog();
                return;
            }
        }

        if (userName != null && password != null){
            presenter.login(userName, password);
            return;
        }

        openNextScreen();
        finish();

    }

    @Override
    public void onLoginResult(FlagAck result) {

        // The acknowledgement's message flag becomes loggedIn, choosing HomeActivity when true and
        // LoginActivity when false.
        loggedIn = result.getMessage();
        openNextScreen();
        finish();
    }

    /**
     * A failed version check or sign-in goes on to the login screen, which holds the stored credentials.
     */
    @Override
    public void showError(Pair<Integer, String> error) {
        AppUtils.showToast(this, error.second);
        openNextScreen();
        finish();
    }

    @Override
    protected void initPresenter() {
        presenter = new SplashPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 101 is the request code used by PermissionTimerTask
        if (requestCode == 101) {
            // grantResults[0] answers for fine location, the first permission requested; a refusal
            // only adds a toast, and the version check runs either way.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchAppVersion();
            } else {
                AppUtils.showToast(SplashScreenActivity.this, getResources().getString(R.string.app_location_permission));
                fetchAppVersion();
            }
        }
    }

    /**
     * Timer Task class to verify permissions
     * of location.
     */
    class PermissionTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's thread 2500 ms after initViews. If fine location is already
            // granted the version check starts at once; otherwise the answer to the request
            // arrives in onRequestPermissionsResult under code 101.
            if (ContextCompat.checkSelfPermission(SplashScreenActivity.this.getApplicationContext(),
                    "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                fetchAppVersion();
            } else {
                ActivityCompat.requestPermissions(SplashScreenActivity.this,
                        new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.INTERNET",
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"}, 101);
            }
        }
    }
}
