/*
 * Acts as the single host activity: it wires the home binding, picks the first screen from the
 * launch intent, and handles back presses and later intents. On start it checks the network. With
 * a connection, a push intent goes to handleIntent, a deep-link intent goes to handleDeepLink, and
 * anything else shows the tabs; without one, only a dialog that closes the app is shown. A back
 * stack listener calls onResume on whichever fragment ends up in the container.
 */
package engage.thesyndicatespace.ui.components.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.view.Gravity;
import android.view.View;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.WebViewActivity;
import engage.thesyndicatespace.databinding.AbstractActivityHomeBinding;
import engage.thesyndicatespace.ui.components.drawer.DrawerActivity;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

/**
 * This is parent activity where all other screens's are added as a fragment.
 */
public class HomeActivity extends DrawerActivity implements PhotoPickerOptions {


	private static final String                              TAG      = HomeActivity.class
			.getName();
	private              AbstractActivityHomeBinding homeBinding;
	private              View                             rootView;

	/**
	 * Creates a listener that resumes the current fragment when the back stack changes.
	 */
	private FragmentManager.OnBackStackChangedListener createBackStackListener() {
		// On every back stack change, push or pop, onResume is called directly on the fragment now
		// in the container; an empty container is skipped.
		return new FragmentManager.OnBackStackChangedListener() {
			public void onBackStackChanged() {
				Fragment currentFragment = getSupportFragmentManager()
						.findFragmentById(R.id.fragment_container);
				if (currentFragment != null) {
					currentFragment.onResume();
				}
			}
		};
	}

	/**
	 * Shows a no connectivity dialog that closes the app.
	 */
	private void showNoConnectivityDialog() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style
				.MyAlertDialogTheme);
		alertDialog.setMessage(getResources().getString(R.string.error_no_connectivity));
		alertDialog.setPositiveButton(getResources().getString(R.string.action_okay), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The only button finishes this activity and those below it with the same
				// affinity; the dialog can't be cancelled any other way.
				finishAffinity();
			}
		});
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home;
	}

	@Override
	protected void initPresenter() {
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// super has to run first, because it inflates the binding and the drawer that are cast and
		// used below.
		super.initViews(savedInstanceState);
		homeBinding = (AbstractActivityHomeBinding) binding;
		homeBinding.setHome(this);
		rootView = binding.getRoot();
		if (AppUtils.isNetworkConnected(getApplicationContext())) {
			Intent data = getIntent();
			// The push flag is checked before the deep-link flag, so an intent carrying both is
			// treated as a push.
			if (data != null && data.getBooleanExtra("pushFromIntent", false)) {
				handleIntent(data);
			} else if (data != null && data.getBooleanExtra("is_deep_linking", false)) {
				handleDeepLink(data);
			} else {
				replaceFragment(new TabsFragment(), false, null, 0);
			}
		} else {
			showNoConnectivityDialog();
		}
		getSupportFragmentManager().addOnBackStackChangedListener(createBackStackListener());
	}

	/**
	 * Replaces anything already in the content frame with the given toolbar; hidden true keeps it
	 * attached but GONE. A null toolbar leaves the frame as it was.
	 */
	public void setToolbar(View toolbar, boolean hidden) {
		if (toolbar == null)
			return;
		homeBinding.contentFrame.removeAllViews();
		homeBinding.contentFrame.addView(toolbar);
		homeBinding.contentFrame.setVisibility(hidden ? View.GONE : View.VISIBLE);
	}


	public void openWebView(Bundle bundle) {
		Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
		intent.putExtra(Intent.EXTRA_INTENT, bundle);
		// The bundle travels under EXTRA_INTENT; the result comes back to onActivityResult with
		// request code 777.
		startActivityForResult(intent, 777);
	}

	@Override
	public void onBackPressed() {
		// Order of handling: an open drawer on either side is closed first; otherwise the tabs
		// screen asks before exiting and any other screen falls back to the default back handling.
		if (drawerLayout.isDrawerOpen(Gravity.START) || drawerLayout.isDrawerOpen(GravityCompat
				.END)) {
			closeDrawer();
		} else {
			Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id
					.fragment_container);
			if (currentFragment instanceof TabsFragment) {
				showExitDialog(this);
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Same routing order as initViews, but with no network check and no fallback: an intent
		// with neither flag leaves the current screen as it is.
		if (intent != null && intent.getBooleanExtra("pushFromIntent", false)) {
			handleIntent(intent);
		} else if (intent != null && intent.getBooleanExtra("is_deep_linking", false)) {
			handleDeepLink(intent);
		}
	}
}
