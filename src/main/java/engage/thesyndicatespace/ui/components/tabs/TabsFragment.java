/*
 * Hosts the home screen's bottom navigation tabs and swaps a child fragment into the container for
 * each selected tab. On first inflation setupView styles the navigation bar, attaches the
 * selection and keyboard listeners and selects the first item. Selections flow through showTab,
 * which caches one fragment per tab id in fragmentMap and shows it via showChildFragment. Each
 * resume installs a toolbar whose buttons open the drawer, wallet, notifications and help screens.
 * The meeting tab's listener opens a locations screen through the host activity.
 */
package engage.thesyndicatespace.ui.components.tabs;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.MainNavigationBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.ui.base.BaseActivity;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.board.BoardFragment;
import engage.thesyndicatespace.ui.components.chat.ChatFragment;
import engage.thesyndicatespace.ui.components.events.EventsFragment;
import engage.thesyndicatespace.ui.components.help.TicketCategoriesFragment;
import engage.thesyndicatespace.ui.components.screens.purchase.ComponentItem;
import engage.thesyndicatespace.ui.components.locations.LocationsFragment;
import engage.thesyndicatespace.ui.components.screens.notifications.NotificationsFragment;
import engage.thesyndicatespace.ui.components.main.offers.OffersFragment;
import engage.thesyndicatespace.ui.components.wallet.WalletFragment;
import engage.thesyndicatespace.util.DimensionUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.LinkedHashMap;

public class TabsFragment extends BaseFragment implements PhotoPickerOptions, TabsView {

    // region Constants
    private static final String TAG = "b";
    // endregion

    // region Views
    private MainNavigationBinding binding;
    private ToolbarBaseBinding toolbarBinding;
    private View rootView;
    // endregion

    // region Variables
    private TabsPresenter presenter;
    private HomeActivity activity;
    /**
     * Starts at Integer.MIN_VALUE so the first showTab call does not match a real tab id and is
     * not treated as a reselection.
     */
    private int selectedTabId = Integer.MIN_VALUE;
    /**
     * One fragment per tab id, created on first visit and reused afterwards, so returning to a tab
     * shows the same instance.
     */
    private LinkedHashMap<Integer, Fragment> fragmentMap = new LinkedHashMap<>();
    // endregion

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab, container,
                    false);
            rootView = binding.getRoot();
            setupView();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        presenter = new TabsPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    /**
     * Selecting the current tab again does nothing, except on the stream tab, where the cached
     * BoardFragment scrolls to the top.
     */
    private void showTab(int id) {
        if (selectedTabId == id) {
            if (id == R.id.action_stream) {
                BoardFragment fragment = (BoardFragment) fragmentMap.get(selectedTabId);
                fragment.scrollToTop();
            }
            return;
        }
        // A new fragment is built on every switch, but it is used only when nothing is cached for
        // this id; otherwise the cached one is shown and the new one is dropped.
        BaseFragment fragment = null;
        switch (id) {
            case R.id.action_stream:
                fragment = new BoardFragment();
                break;
            case R.id.action_chat:
                fragment = new ChatFragment();
                break;
            case R.id.action_meeting:
                fragment = new ComponentItem();
                ((ComponentItem) fragment).setFloorListener(meetingListener);
                break;
            case R.id.action_offers:
                fragment = new OffersFragment();
                break;
            case R.id.action_events:
                fragment = new EventsFragment();
                break;

        }
        selectedTabId = id;
        Fragment addedFragment = fragmentMap.get(id);
        if (addedFragment == null) {
            // Tabs replace the container without a back stack entry, so Back does not step through
            // tab history.
            showChildFragment(fragment, false, null);

            fragmentMap.put(id, fragment);

        } else {
            showChildFragment(addedFragment, false, null);
        }
    }

    /**
     * Turns off the library's animation and shifting modes, then resizes each item's icon to 30 dp
     * converted to pixels.
     */
    private void styleNavigation(BottomNavigationViewEx bottomNavigationView) {
        bottomNavigationView.enableAnimation(false);
        bottomNavigationView.enableShiftingMode(false);
        bottomNavigationView.enableItemShiftingMode(false);
        // It reads binding.bottomNavigationView rather than the parameter, which is the same view
        // when called from setupView; its first child is taken as the menu view.
        BottomNavigationMenuView menuView =
                (BottomNavigationMenuView) binding.bottomNavigationView.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            final int value = (int) DimensionUtils.convertDpToPixel(30);
            layoutParams.height = value;
            layoutParams.width = value;
            iconView.setLayoutParams(layoutParams);
        }
    }

    private void setupView() {
        binding.viewPlaceholder.setVisibility(View.GONE);
        styleNavigation(binding.bottomNavigationView);
        binding.bottomNavigationView.setTextVisibility(true);
        setupNavigationListener();
        setupKeyboardListener();
        // Selects the first navigation item once the selection listener is already in place.
        binding.bottomNavigationView.setCurrentItem(0);
    }

    private void setupNavigationListener() {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView
                .OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Returning true lets the navigation view mark the tapped item as selected.
                showTab(menuItem.getItemId());
                return true;
            }

        });
    }

    private void setupKeyboardListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // On each global layout the bar is shown, then hidden again if the gap is large;
                // for example, a 1920 px root and an 1100 px fragment view give an 820 px gap,
                // which hides the bar whenever 200 dp comes to less than 820 px.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                binding.bottomNavigationView.setVisibility(View.VISIBLE);
                if (heightDiff > DimensionUtils.convertDpToPixel(200)) { // if more than 200 dp, it's probably a keyboard...
                    binding.bottomNavigationView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Assumes the selected tab is the meeting tab, since the cached fragment for selectedTabId is
     * cast to ComponentItem; on any other tab the cast fails.
     */
    public void dispatchSearch(String locationId, String locationName) {
        ComponentItem componentItem = (ComponentItem) fragmentMap.get(selectedTabId);
        componentItem.loadRooms(locationId, locationName);
    }

    @Override
    protected void onResumeView() {
        // The host must be a HomeActivity; this field is also used later by onResume.
        activity = (HomeActivity) getActivity();
        // A fresh toolbar titled with the app name is inflated and installed on each resume.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setToolbar(toolbarBinding.toolbar, false);

        toolbarBinding.toolbarTitleTextView.setText(getString(R.string.app_name));
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.hideKeyboard(getActivity());
                activity.openDrawer();
            }
        });

        // Toolbar shortcuts open full screens through showFragment with a back stack entry, unlike
        // tab switches, which use showChildFragment.
        toolbarBinding.walletImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new WalletFragment(), true, null);
            }
        });

        toolbarBinding.notificationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new NotificationsFragment(), true, null);
            }
        });

        toolbarBinding.supportImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new TicketCategoriesFragment(), true, null);
            }
        });
    }

    /**
     * Replaces the tab container's content, tagged with the fragment's class name; arguments are
     * set only when data is given.
     */
    public void showChildFragment(Fragment fragment, boolean addToBackStack, Bundle data) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (data != null) {
            fragment.setArguments(data);
        }
        transaction.replace(R.id.navigation_container, fragment, fragment.getClass()
                .getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commitAllowingStateLoss lets the switch go through even after state is saved, and
        // executePendingTransactions applies it at once instead of later.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Any index change from the meeting tab opens the locations screen; the index value itself is
     * ignored.
     */
    IndexListener meetingListener = new IndexListener() {
        @Override
        public void onIndexChanged(int index) {
            openMeetingDialog();
        }
    };

    public void openMeetingDialog() {
        BaseActivity activity = (BaseActivity) getActivity();
        LocationsFragment fragment = new LocationsFragment();
        // LocationsFragment goes to the host activity's transactFragment together with this
        // fragment; the host must be a BaseActivity.
        activity.transactFragment(fragment, true, this, 99, null, 1);
    }

    /**
     * After a 500 ms delay on the calling thread's Looper, selects the second navigation item
     * (index 1); the Handler needs a thread with a Looper, such as the main thread.
     */
    public void scheduleTabSwitch() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.bottomNavigationView.setCurrentItem(1);
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on activity having been set by onResumeView, since it is not assigned anywhere
        // else.
        activity.hideKeyboard(getActivity());
    }

}
