/*
 * One Robolectric test edits asha's interests from her profile and then reads the saved list back
 * from the Backend's users data. The steps are to search, add a result, remove an existing
 * interest through its chip's remove icon, and save from the toolbar. setUp runs a fresh install
 * before each test and keeps its Backend in a field for those reads.
 */
package engage.thesyndicatespace.ui.components.screens.interests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The interests editor, opened from the own profile, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateInterestsFragmentTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppRun.freshInstall();
    }

    @Test
    public void searchedInterestIsAddedAndRemovedOneDroppedAndTheSetStored() throws Exception {
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        HomeRun.tapDrawerItem(home, "Profile");
        // Running is one of asha's saved interests. Waiting for it makes sure the profile has
        // loaded before editing starts.
        AppRun.idleUntil(() -> AppRun.texts(home).contains("Running"), 10);
        AppRun.tap(home.getWindow().getDecorView(), "Edit interests");
        AppRun.idleUntil(() -> home.findViewById(R.id.search_interests_edit_text) != null, 5);
        RecyclerView results = home.findViewById(R.id.search_interests_recycler_view);
        RecyclerView chosen = home.findViewById(R.id.interests_recycler_view);

        ((EditText) home.findViewById(R.id.search_interests_edit_text)).setText("de");
        assertTrue(AppRun.idleUntil(() -> AppRun.shows(results, "Design Thinking"), 10));
        AppRun.tap(results, "Design Thinking");
        AppRun.idleUntil(() -> AppRun.shows(chosen, "Design Thinking"), 5);
        removeChip(chosen, "Running");
        AppRun.idleUntil(() -> !AppRun.shows(chosen, "Running"), 5);
        // Tapping the toolbar's support_image_view saves the set, as the Interests updated text
        // checked next shows.
        HomeRun.tapToolbar(home, R.id.support_image_view);

        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("Interests updated"), 20));
        List<String> stored = new ArrayList<>();
        for (JsonElement interest : backend.find("users", "user_name", "asha").getAsJsonArray("interests")) {
            stored.add(interest.getAsJsonObject().get("name").getAsString());
        }
        // Running is gone, Design stays, and the added interest comes last.
        assertEquals(Arrays.asList("Design", "Design Thinking"), stored);
        // The screen is back on the profile, where Change photo appears, and the profile shows the
        // new set.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).containsAll(Arrays.asList("Change photo", "Design Thinking")), 10));
        assertFalse(AppRun.texts(home).contains("Running"));
    }

    /**
     * Clicks the remove icon on the first chip that shows the name. It throws AssertionError when
     * no chip does, so a wrong name cannot pass silently.
     */
    private static void removeChip(RecyclerView chips, String name) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            if (AppRun.shows(chip, name)) {
                chip.findViewById(R.id.remove_interest_image_view).performClick();
                return;
            }
        }
        throw new AssertionError("no chip shows \"" + name + "\"");
    }
}
