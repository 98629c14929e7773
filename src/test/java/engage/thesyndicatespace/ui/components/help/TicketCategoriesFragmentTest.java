/*
 * Opens Help from the toolbar's support icon and waits for the categories the backend supplies. It
 * checks that sub-categories stay hidden until their group, Wi-Fi, is tapped, and that expanding
 * the group keeps the same screen.
 */
package engage.thesyndicatespace.ui.components.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.tickets.TicketsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Help: the support categories from the backend, with their sub-categories.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketCategoriesFragmentTest {

    @Test
    public void supportIconShowsTheCategoriesAndASubCategoryList() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");

        HomeRun.tapToolbar(home, R.id.support_image_view);
        TicketsRun.await(home, TicketCategoriesFragment.class);
        // The categories arrive after the fragment shows, so the check waits for one of them
        // before reading the screen's texts.
        assertTrue(TicketsRun.awaitText(home, "Wi-Fi"));
        List<String> texts = AppRun.texts(home);
        assertTrue(texts.containsAll(List.of("Help", "Wi-Fi", "Facilities", "Billing", "Other")));
        // Before any group is expanded, no sub-category text is on screen.
        assertFalse(texts.contains("Slow connection"));

        // The Wi-Fi group row is tapped by its text inside the expandable list.
        AppRun.tap(home.findViewById(R.id.expandableL_list_view), "Wi-Fi");
        assertTrue(TicketsRun.awaitText(home, "Slow connection"));
        assertTrue(AppRun.texts(home).contains("Cannot connect"));
        // Expanding a group opens its sub-categories in place rather than moving to another
        // screen.
        assertEquals(TicketCategoriesFragment.class, HomeRun.screen(home).getClass());
    }
}
