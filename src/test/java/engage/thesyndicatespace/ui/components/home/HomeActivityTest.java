/*
 * Signs a fresh install in and works Home as a user does: the drawer's items, the bottom tabs, the
 * toolbar icons, the back key, logout and a start without a network. Each screen change is checked
 * through HomeRun.screen or HomeRun.tab, and started activities and dialogs through Robolectric's
 * shadows. Frames are drawn for every test so the drawer's slide completes, and the setting is
 * reset afterwards.
 */
package engage.thesyndicatespace.ui.components.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.about.AboutUsActivity;
import engage.thesyndicatespace.ui.components.board.BoardFragment;
import engage.thesyndicatespace.ui.components.changepassword.ChangePasswordFragment;
import engage.thesyndicatespace.ui.components.chat.ChatFragment;
import engage.thesyndicatespace.ui.components.events.EventsFragment;
import engage.thesyndicatespace.ui.components.help.TicketCategoriesFragment;
import engage.thesyndicatespace.ui.components.login.LoginActivity;
import engage.thesyndicatespace.ui.components.main.offers.OffersFragment;
import engage.thesyndicatespace.ui.components.main.orders.OrdersFragment;
import engage.thesyndicatespace.ui.components.messaging.community.CommunityFragment;
import engage.thesyndicatespace.ui.components.screens.notifications.NotificationsFragment;
import engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment;
import engage.thesyndicatespace.ui.components.screens.purchase.ComponentItem;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;
import engage.thesyndicatespace.ui.components.tickets.TicketListFragment;
import engage.thesyndicatespace.ui.components.wallet.WalletFragment;
import engage.thesyndicatespace.util.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home: its drawer, tabs, toolbar, back key, logout and offline start, from sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Before
    public void drawFrames() {
        // Real frame drawing is switched on before each test because the drawer opens and closes
        // only as frames are drawn.
        HomeRun.drawFrames();
    }

    @After
    public void stopDrawingFrames() {
        HomeRun.stopDrawingFrames();
    }

    @Test
    public void toolbarOpensTheDrawerWhoseItemsOpenTheirScreens() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer is locked closed, so it cannot be swiped open and opens only through the
        // toolbar button.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));

        HomeRun.openDrawer(home);
        RecyclerView menu = home.findViewById(R.id.navigation_menu_left_RecyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Each menu row's second child is the title text.
            titles.add(((TextView) ((ViewGroup) menu.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        assertEquals(Arrays.asList("Home", "My Orders", "Profile", "Change Password", "Community", "Support", "About",
                "Logout"), titles);
        // The fifth row, Community, must show the community icon resource.
        assertEquals(R.drawable.ic_community, shadowOf(((ImageView) menu.getChildAt(4).findViewById(R.id.menu_image_view))
                .getDrawable()).getCreatedFromResId());

        Fragment tabs = HomeRun.screen(home);
        HomeRun.tapDrawerItem(home, "Home");
        assertTrue(AppRun.idleUntil(() -> !drawer.isDrawerVisible(Gravity.START), 3));
        // Tapping Home replaces the current tabs screen with a new instance rather than keeping
        // the old one.
        assertTrue(HomeRun.screen(home) instanceof TabsFragment && HomeRun.screen(home) != tabs);
        String[] items = {"My Orders", "Profile", "Change Password", "Community", "Support"};
        Class<?>[] screens = {OrdersFragment.class, ProfileFragment.class, ChangePasswordFragment.class,
                CommunityFragment.class, TicketListFragment.class};
        // Each drawer item must open its screen. Back then returns to the tabs, so the next item
        // starts from Home again.
        for (int item = 0; item < screens.length; item++) {
            HomeRun.tapDrawerItem(home, items[item]);
            assertTrue(AppRun.idleUntil(() -> !drawer.isDrawerVisible(Gravity.START), 3));
            assertSame(screens[item], HomeRun.screen(home).getClass());
            home.onBackPressed();
            AppRun.idleUntil(() -> HomeRun.screen(home) instanceof TabsFragment, 2);
        }
        HomeRun.tapDrawerItem(home, "About");
        // About starts an activity rather than showing a fragment, so it is checked through the
        // next started intent.
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        HomeRun.tapDrawerItem(home, "Logout");
        // Logout first asks for confirmation in a dialog.
        assertEquals(home.getString(R.string.logout_dialog_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void eachTabIsBuiltOnceAndStreamAgainScrollsTheBoardToTheTop() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        // The stream board is the tab shown on sign-in.
        Fragment board = HomeRun.tab(home);
        assertTrue(board instanceof BoardFragment);
        int[] items = {R.id.action_chat, R.id.action_meeting, R.id.action_offers, R.id.action_events};
        Class<?>[] tabs = {ChatFragment.class, ComponentItem.class, OffersFragment.class, EventsFragment.class};
        for (int i = 0; i < items.length; i++) {
            HomeRun.selectTab(home, items[i]);
            assertSame(tabs[i], HomeRun.tab(home).getClass());
        }
        HomeRun.selectTab(home, R.id.action_stream);
        // Going back to the stream returns the same board instance, so tabs are built once and
        // reused.
        assertSame(board, HomeRun.tab(home));

        RecyclerView posts = home.findViewById(R.id.stream_recycler_view);
        LinearLayoutManager layout = (LinearLayoutManager) posts.getLayoutManager();
        // More than three posts are needed so that scrolling to the end moves the first visible
        // position past 0.
        assertTrue(AppRun.idleUntil(() -> posts.getAdapter().getItemCount() > 3, 10));
        posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.idleUntil(() -> layout.findFirstVisibleItemPosition() > 0, 2));
        // Selecting the stream tab while it is already shown scrolls the board back to its first
        // post.
        HomeRun.selectTab(home, R.id.action_stream);
        assertTrue(AppRun.idleUntil(() -> layout.findFirstVisibleItemPosition() == 0, 5));
    }

    @Test
    public void toolbarIconsOpenWalletNotificationsAndSupport() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        int[] icons = {R.id.wallet_image_view, R.id.notification_image_view, R.id.support_image_view};
        Class<?>[] screens = {WalletFragment.class, NotificationsFragment.class, TicketCategoriesFragment.class};
        for (int i = 0; i < icons.length; i++) {
            HomeRun.tapToolbar(home, icons[i]);
            assertSame(screens[i], HomeRun.screen(home).getClass());
            home.onBackPressed();
            AppRun.idleUntil(() -> HomeRun.screen(home) instanceof TabsFragment, 2);
        }
    }

    @Test
    public void backClosesTheDrawerPopsScreensAndAsksBeforeExiting() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        HomeRun.openDrawer(home);
        // Back with the drawer open only closes the drawer and leaves the tabs screen in place.
        home.onBackPressed();
        assertTrue(AppRun.idleUntil(() -> !drawer.isDrawerVisible(Gravity.START), 3));
        assertSame(TabsFragment.class, HomeRun.screen(home).getClass());

        HomeRun.tapToolbar(home, R.id.notification_image_view);
        assertTrue(AppRun.texts(home).contains("Notifications"));
        home.onBackPressed();
        AppRun.idleUntil(() -> HomeRun.screen(home) instanceof TabsFragment, 2);
        // Popping the notifications screen brings the toolbar title back to the app name.
        assertTrue(AppRun.texts(home).contains(home.getString(R.string.app_name)));
        assertFalse(AppRun.texts(home).contains("Notifications"));

        // Back on the tabs, with nothing left to pop, asks before exiting, and confirming finishes
        // Home.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.exit_dialog_message), shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(home::isFinishing, 2));
    }

    @Test
    public void logoutForgetsTheUserAndOpensLoginOnAClearedStack() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        HomeRun.tapDrawerItem(home, "Profile");
        // Logout is also offered on the profile screen, and it shows the same confirmation.
        AppRun.tap(HomeRun.screen(home).getView(), "Logout");
        AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.logout_dialog_message), shadowOf(logout).getMessage());
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil(home::isFinishing, 2);

        // Confirming removes the stored user id.
        assertNull(PreferenceStore.getLoginPreferences().getString("userId"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are masked because other flags may be set too. All three of these must be
        // present.
        int cleared = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY;
        assertEquals(cleared, login.getFlags() & cleared);
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineStartShowsTheDialogWhoseOkClosesTheApp() throws Exception {
        AppRun.freshInstall();
        // The sign-in leaves a stored login, and finishing that activity lets Home be started
        // again on its own.
        AppRun.signIn("asha", "asha@123").finish();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types and the active network are cleared so the app sees no connection at
        // all.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        HomeActivity home = AppRun.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.error_no_connectivity), shadowOf(offline).getMessage());
        // While offline, Home adds no screen and shows only the dialog, whose OK button finishes
        // it.
        assertNull(HomeRun.screen(home));
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(home::isFinishing, 2));
    }
}
