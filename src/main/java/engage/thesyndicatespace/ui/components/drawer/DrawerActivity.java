/*
 * Builds the left navigation drawer and swaps screens into the fragment container in response to
 * menu taps, notification intents and deep links. Subclasses supply the layout through
 * getLayoutId. initViews(Bundle) must run before anything else here: it inflates the binding,
 * finds the drawer and the list, fills the menu and loads the login preferences that logout later
 * clears. Menu titles, icons and onItemClick cases are parallel, so position n in each of them
 * refers to the same entry. Screen changes go through replaceFragment from the base activity,
 * while About and Login are started as separate activities.
 */
package engage.thesyndicatespace.ui.components.drawer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.dto.observable.MenuItem;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.ui.base.BaseActivity;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.about.AboutUsActivity;
import engage.thesyndicatespace.ui.components.drawer.adapter.DrawerMenuAdapter;
import engage.thesyndicatespace.ui.components.changepassword.ChangePasswordFragment;
import engage.thesyndicatespace.ui.components.messaging.community.CommunityFragment;
import engage.thesyndicatespace.ui.components.events.EventsFragment;
import engage.thesyndicatespace.ui.components.screens.notifications.NotificationsFragment;
import engage.thesyndicatespace.ui.components.main.orders.OrdersFragment;
import engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;
import engage.thesyndicatespace.ui.components.ticketinfo.TicketInfoFragment;
import engage.thesyndicatespace.ui.components.tickets.TicketListFragment;
import engage.thesyndicatespace.ui.components.login.LoginActivity;
import engage.thesyndicatespace.util.DebugLog;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;

/**
 * This class handles drawer menu items / layouts
 */
public abstract class DrawerActivity extends BaseActivity implements ItemClickListener,
        PhotoPickerOptions {

    /**
     * Public so subclasses such as HomeActivity can check whether the drawer is open; assigned in
     * initViews().
     */
    public  DrawerLayout      drawerLayout;
    /**
     * Binding that DataBindingUtil returns for the subclass layout; HomeActivity casts it to its
     * own generated binding type.
     */
    public  ViewDataBinding   binding;
    private RecyclerView      navigationRecycler;
    private DrawerMenuAdapter menuAdapter;
    private String[]          menuTitles;
    private int[]             menuIcons;
    /**
     * Built once in setupMenu and handed to the adapter by reference.
     */
    private ArrayList<MenuItem> menuItems;
    /**
     * Login preference store, loaded in initViews(Bundle) and cleared when the user confirms
     * logout.
     */
    private PreferenceStore session;

    /**
     * handle view initializations
     */
    private void initViews() {
        // These lookups need the content view to be set already, which is why initViews(Bundle)
        // calls setContentView before this method.
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationRecycler = findViewById(R.id.navigation_menu_left_RecyclerView);
        navigationRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new DrawerMenuAdapter();
        menuItems = new ArrayList<>();
    }

    /**
     * setup menu items
     */
    private void setupMenu() {
        menuTitles = getResources().getStringArray(R.array.menu_title);
        // Icons follow the order of the onItemClick cases: tabs, orders, profile, change password,
        // community, ticket list, about, logout.
        menuIcons = new int[]{R.drawable.ic_nav_home,
                R.drawable.ic_my_orders,
                R.drawable.ic_profile,
                R.drawable.baseline_lock_24px,
                R.drawable.ic_community, R.drawable.ic_support, R.drawable.baseline_error_outline_24px,
                R.drawable.ic_app_exit};

        // The loop runs over the titles, so the title array must have at most the eight entries in
        // menuIcons, or menuIcons[position] throws ArrayIndexOutOfBoundsException; extra icons are
        // ignored.
        for (int position = 0; position < menuTitles.length; position++) {
            MenuItem item = new MenuItem(menuTitles[position], menuIcons[position]);
            menuItems.add(item);
        }
        menuAdapter.setItems(menuItems);
        // A tap on any row comes back to this activity's onItemClick with that row's position.
        menuAdapter.setItemClickListener(this);
        navigationRecycler.setAdapter(menuAdapter);
    }

    /**
     * Add the default fragments.
     */
    private void showDefaultFragments() {
        // Tabs are placed first and Notifications second, with true as the second argument, the
        // same value onItemClick passes for every screen except home.
        replaceFragment(new TabsFragment(), false, null, 1);
        replaceFragment(new NotificationsFragment(), true, null, 0);
    }

    /**
     * Handles intents when user tries to open the app from Notification
     */
    public void handleIntent(Intent intent) {
        // A missing extra yields Integer.MIN_VALUE, which is only logged and then falls to the
        // default case, leaving the current fragment unchanged.
        int actionType = intent.getIntExtra("actionType", Integer.MIN_VALUE);
        String postId = intent.getStringExtra("postId");
        if (actionType == Integer.MIN_VALUE) {
            DebugLog.logDebug("actionType", "actionType is not valid :" + actionType);
        }
        DebugLog.logError("actionType", " " + actionType);

        Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id
                .fragment_container);

        // Example: actionType 2 does nothing while tabs are already in the container; from any
        // other screen it rebuilds tabs plus notifications, as case 1 does.
        switch (actionType) {
            case 1:
                showDefaultFragments();
                break;
            case 2:
                if (existingFragment instanceof TabsFragment) {

                } else
                    showDefaultFragments();
                break;
            case 3:
                TabsFragment tabsFragment = new TabsFragment();
                replaceFragment(tabsFragment, false, null, 1);
                // scheduleTabSwitch is called on the same instance just passed to replaceFragment,
                // so it acts on the newly shown tabs.
                tabsFragment.scheduleTabSwitch();
                break;
            case 4:
                replaceFragment(new TabsFragment(), false, null, 1);
                // Same two-step placement as showDefaultFragments, with events instead of
                // notifications after the tabs.
                replaceFragment(new EventsFragment(), true, null, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getLayoutId comes from the subclass; setContentView has to happen before initViews()
        // looks up views.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initViews();
        setupMenu();
        session = PreferenceStore.getLoginPreferences();

        // While locked closed, the user cannot swipe the drawer open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Handles clicks on the drawer menu items.
     */

    @Override
    public void onItemClick(View view, int position) {
        // Stays null in the cases that return early; only positions 1 to 5 reach replaceFragment
        // at the end.
        BaseFragment fragment = null;
        // getAdapterPosition gives -1 (NO_POSITION) for a holder that is no longer bound; such a
        // tap skips this call and ends in the default case without changing screens.
        if ((position) >= 0)
            drawerLayout.closeDrawer(Gravity.LEFT);
        closeDrawer();
        switch (position) {
            case 0:
                TabsFragment tabsFragment = new TabsFragment();
                // Home replaces the container with fresh tabs using false and 0, unlike the other
                // screens, which pass true.
                replaceFragment(tabsFragment, false, null, 0);
                return;
            case 1:
                fragment = new OrdersFragment();
                break;
            case 2:
                fragment = new ProfileFragment();
                break;
            case 3:
                fragment = new ChangePasswordFragment();
                break;
            case 4:
                fragment = new CommunityFragment();
                break;
            case 5:
                fragment = new TicketListFragment();
                break;
            case 6:
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                return;
            case 7:
                showLogoutDialog(this);
                return;
            default:
                return;
        }
        replaceFragment(fragment, true, null, 0);
    }

    /**
     * Shows the ticket details when the app is opened through a deep link.
     *
     * @param data Deep link intent with 'id'.
     */

    public void handleDeepLink(Intent data) {
        TabsFragment tabsFragment = new TabsFragment();
        Bundle args = new Bundle();
        // The intent's 'id' goes to TicketInfoFragment as ticket_id, not to the tabs; a missing
        // extra puts a null ticket_id into the arguments.
        args.putString("ticket_id", data.getStringExtra("id"));
        replaceFragment(tabsFragment, false, null, 1);
        replaceFragment(new TicketInfoFragment(), true, args, 0);
    }

    /**
     * Asks before closing the app. The dialog can't be dismissed by back or by an outside touch,
     * so the user has to pick yes or no. Yes calls finishAffinity, which finishes this activity
     * and those below it in the task that share its affinity.
     */
    public void showExitDialog(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style
                .MyAlertDialogTheme);
        alertDialog.setMessage(getResources().getString(R.string.exit_dialog_message));
        alertDialog.setPositiveButton(getResources().getString(R.string.exit_dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finishAffinity();
            }
        });

        alertDialog.setNegativeButton(getResources().getString(R.string.exit_dialog_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Logout from the application.
     */
    public void showLogoutDialog(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style
                .MyAlertDialogTheme);
        alertDialog.setMessage(getResources().getString(R.string.logout_dialog_message));
        alertDialog.setPositiveButton(getResources().getString(R.string.exit_dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // LoginActivity prefills its fields from this same preference store, so the store
                // is cleared before that screen is started.
                session.clearAll();
                Intent intent = new Intent(DrawerActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // These flags start the login screen, and finishAffinity below then finishes this
                // activity and those beneath it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("clear session", true);
                startActivity(intent);
                finishAffinity();
                dialog.cancel();
            }
        });

        alertDialog.setNegativeButton(getResources().getString(R.string.exit_dialog_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining also closes the drawer, the same state onItemClick leaves it in.
                closeDrawer();
                dialog.cancel();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    public void closeDrawer() {
        // closeDrawers closes every drawer in the layout, not only the left one.
        drawerLayout.closeDrawers();
    }
}
