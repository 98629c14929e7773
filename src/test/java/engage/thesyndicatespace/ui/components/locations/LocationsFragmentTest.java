/*
 * Drives the location picker from a signed-in Home through to the meeting tab, and checks both
 * what the picker lists and what the tab shows after an area is picked. setUp does a fresh
 * install, signs in, opens the meeting tab and clicks its location card, then waits until the
 * picker fills the fragment container and has area rows. Both tests start from that state. The
 * helpers screen, cities and areas look the fragment up again on every call, so they read whatever
 * now sits in the container. cities and areas cast it to LocationsFragment, which throws once
 * another screen has replaced it.
 */
package engage.thesyndicatespace.ui.components.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.screens.purchase.ComponentItem;
import engage.thesyndicatespace.ui.components.screens.purchase.MeetingRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The location picker that the meeting tab's location card opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsFragmentTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppRun.freshInstall();
        home = HomeRun.signIn("asha", "asha@123");
        ComponentItem meetings = MeetingRun.openMeetingTab(home);
        meetings.getView().findViewById(R.id.location_card_view).performClick();
        // The && short-circuits, so areas() is only called once the picker is in the container;
        // called earlier, its cast to LocationsFragment would throw.
        AppRun.idleUntil(() -> screen() instanceof LocationsFragment && areas().getAdapter().getItemCount() > 0, 10);
    }

    @Test
    public void anAreaPickedLoadsItsRoomsInTheMeetingTab() throws Exception {
        // The city scroller starts on a city with two areas, out of three cities, and each area
        // row also shows its city's name.
        assertEquals(3, cities().getAdapter().getItemCount());
        assertEquals(2, areas().getAdapter().getItemCount());
        View koramangala = HomeRun.row(areas(), "Koramangala");
        assertTrue(AppRun.shows(koramangala, "Bengaluru"));

        // Picking an area leaves the picker; the tab is looked up again, and its rooms are
        // awaited, before its views are read.
        koramangala.performClick();
        AppRun.idleUntil(() -> HomeRun.tab(home) instanceof ComponentItem, 5);
        ComponentItem meetings = (ComponentItem) HomeRun.tab(home);
        MeetingRun.awaitRooms(meetings);

        assertEquals("Koramangala", ((TextView) meetings.getView().findViewById(R.id.location_text_view)).getText().toString());
        View garden = MeetingRun.room(meetings, "Garden Room");
        assertNotNull(garden);
        assertTrue(AppRun.shows(garden, "8 seater"));
        // The location text now names the picked area, and that area has exactly one room.
        assertEquals(1, ((RecyclerView) meetings.getView().findViewById(R.id.meetings_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aCityWithoutAreasListsNoneAndAPlaceWithoutRoomsSaysSo() throws Exception {
        // Moving the scroller to the second city must empty the area list; idleUntil's result is
        // asserted, so a timeout fails the test.
        cities().smoothScrollToPosition(1);
        assertTrue(AppRun.idleUntil(() -> areas().getAdapter().getItemCount() == 0, 5));

        cities().smoothScrollToPosition(2);
        assertTrue(AppRun.idleUntil(() -> AppRun.shows(areas(), "Bandra"), 5));
        HomeRun.row(areas(), "Bandra").performClick();
        AppRun.idleUntil(() -> HomeRun.tab(home) instanceof ComponentItem, 5);
        ComponentItem meetings = (ComponentItem) HomeRun.tab(home);
        MeetingRun.awaitRooms(meetings);

        assertEquals("Bandra", ((TextView) meetings.getView().findViewById(R.id.location_text_view)).getText().toString());
        // With no rooms for the place, the meeting tab's no_feed text shows, and the floor picker
        // reports that there are no floors, anywhere in Home's texts.
        assertEquals(View.VISIBLE, meetings.getView().findViewById(R.id.no_feed_text_view).getVisibility());
        meetings.getView().findViewById(R.id.floor_picker_image_view).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("No floors for this location"), 5));
    }

    private Object screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private DiscreteScrollView cities() {
        return ((LocationsFragment) screen()).getView().findViewById(R.id.location_cities_recycler_view);
    }

    private RecyclerView areas() {
        return ((LocationsFragment) screen()).getView().findViewById(R.id.locations_areas_recycler_view);
    }
}
