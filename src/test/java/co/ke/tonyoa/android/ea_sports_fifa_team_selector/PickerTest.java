/*
 * Drives the pool and team picker activities under Robolectric and checks the ids they return.
 * open starts a picker from an intent that carries the multi-select flag and an array of ids to
 * leave out. The tests then click rows, chips and menu items, and result reads the SELECTED_IDS
 * array from the finished activity. A single-select picker returns on the first click, while a
 * multi-select picker returns only when the action_sort menu item is chosen. The last test builds
 * a PickerSelectionAdapter directly and checks the order of the add and remove callbacks it fires.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.Chip;

import app.team.list.ItemEvents;
import app.team.list.PickerSelectionAdapter;
import app.team.list.TeamListAdapter;
import app.model.item.TeamDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PickerTest extends EditFixture {

    /**
     * Builds the intent both pickers read: IS_MULTI_SELECT picks single or multi mode, and the
     * varargs ids go under exemptedKey, which is EXEMPTED_POOLS or EXEMPTED_TEAMS depending on the
     * picker. With no varargs an empty array is sent rather than no extra. setup() takes the
     * activity through create, start and resume before it is returned.
     */
    private static <A extends Activity> A open(Class<A> picker, boolean multi, String exemptedKey, long... exempted) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), picker)
                .putExtra("IS_MULTI_SELECT", multi).putExtra(exemptedKey, exempted);
        return Robolectric.buildActivity(picker, intent).setup().get();
    }

    /**
     * Asserts the picker is finishing with RESULT_OK, then sorts SELECTED_IDS in place so callers
     * can compare against a sorted expected array whatever order the picks were made in.
     */
    private static long[] result(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        long[] ids = shadow.getResultIntent().getLongArrayExtra("SELECTED_IDS");
        Arrays.sort(ids);
        return ids;
    }

    @Test
    public void singlePoolPickReturnsAtOnceLeavingOutExemptedAndGeneratedPools() throws Exception {
        // Top is exempted, so Friends is the only row; in single mode one click must finish at
        // once with just that id.
        SelectPoolActivity activity = open(SelectPoolActivity.class, false, "EXEMPTED_POOLS", top.id);
        waitFor(() -> activity.poolAdapter.getItemCount() == 1);
        assertEquals("Friends", activity.poolAdapter.getCurrentList().get(0).pool.name);
        row(activity.binding.recycler, 0, 0).performClick();
        assertArrayEquals(new long[]{friends.id}, result(activity));
    }

    @Test
    public void multiPoolPickReturnsOnDoneWithoutTheChipClosed() throws Exception {
        SelectPoolActivity activity = open(SelectPoolActivity.class, true, "EXEMPTED_POOLS");
        // Nothing is exempted here, so both Top and Friends are listed.
        waitFor(() -> activity.poolAdapter.getItemCount() == 2);
        row(activity.binding.recycler, 0, 0).performClick();
        row(activity.binding.recycler, 1, 0).performClick();
        // In multi mode a click only toggles a pick: the activity stays open and each pick appears
        // as a chip.
        assertFalse(activity.isFinishing());
        assertEquals(2, activity.binding.chipGroup.getChildCount());

        // The chip order is not assumed: if the first chip reads Top it is used, otherwise the
        // second.
        Chip topChip = (Chip) activity.binding.chipGroup.getChildAt(
                "Top".contentEquals(((Chip) activity.binding.chipGroup.getChildAt(0)).getText()) ? 0 : 1);
        // Closing the Top chip drops that pick, so only Friends is returned when the picker
        // finishes.
        topChip.performCloseIconClick();
        assertEquals(1, activity.binding.chipGroup.getChildCount());
        // action_sort is the menu item that ends a multi pick and delivers the result.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort));
        assertArrayEquals(new long[]{friends.id}, result(activity));
    }

    @Test
    public void multiTeamPickReturnsThePicksLeavingOutExemptedTeams() throws Exception {
        // Arsenal is exempted, which leaves Chelsea and Ajax as the two rows.
        SelectTeamActivity activity = open(SelectTeamActivity.class, true, "EXEMPTED_TEAMS", arsenal.teamId);
        waitFor(() -> activity.teamAdapter.getItemCount() == 2);
        row(activity.binding.recycler, 0, 0).performClick();
        row(activity.binding.recycler, 1, 0).performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort));
        long[] expected = {chelsea.teamId, ajax.teamId};
        // Sorted to match result, which returns the ids sorted, so the row order does not matter.
        Arrays.sort(expected);
        assertArrayEquals(expected, result(activity));
    }

    /** Submits the query in the action bar's search, as a user types it. */
    private static void search(Activity activity, String query) {
        // The search item sits in the toolbar with id action_bar and is expanded first, as a user
        // would tap it. setQuery with submit set to true submits the query as well as typing it.
        MenuItem searchItem = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().findItem(R.id.action_search);
        searchItem.expandActionView();
        ((SearchView) searchItem.getActionView()).setQuery(query, true);
    }

    @Test
    public void aPickUnselectedInTheSearchResultsIsNotReturned() throws Exception {
        SelectPoolActivity pools = open(SelectPoolActivity.class, true, "EXEMPTED_POOLS");
        waitFor(() -> pools.poolAdapter.getItemCount() == 2);
        row(pools.binding.recycler, 0, 0).performClick();
        row(pools.binding.recycler, 1, 0).performClick();
        // Both pools are picked first; searching for Fri narrows the list to Friends, which is
        // already picked.
        search(pools, "Fri");
        waitFor(() -> pools.poolAdapter.getItemCount() == 1);
        // Clicking the picked row in the filtered list unselects it even though Top is hidden,
        // leaving one chip and only Top in the result.
        row(pools.binding.recycler, 0, 0).performClick();
        assertEquals(1, pools.binding.chipGroup.getChildCount());
        menu(pools, R.id.action_sort);
        assertArrayEquals(new long[]{top.id}, result(pools));

        SelectTeamActivity teams = open(SelectTeamActivity.class, true, "EXEMPTED_TEAMS", arsenal.teamId);
        waitFor(() -> teams.teamAdapter.getItemCount() == 2);
        row(teams.binding.recycler, 0, 0).performClick();
        row(teams.binding.recycler, 1, 0).performClick();
        // The team picker follows the same pattern: Aja leaves only Ajax, and unpicking it leaves
        // Chelsea as the only result.
        search(teams, "Aja");
        waitFor(() -> teams.teamAdapter.getItemCount() == 1);
        row(teams.binding.recycler, 0, 0).performClick();
        menu(teams, R.id.action_sort);
        assertArrayEquals(new long[]{chelsea.teamId}, result(teams));
    }

    @Test
    public void pickingReportsAnAddAndDroppingAReportsRemove() {
        List<String> events = new ArrayList<>();
        // The adapter is built without an activity, from the application context, the team row
        // view type and TeamDetail's diff callback. The listener records each callback in order.
        PickerSelectionAdapter<TeamDetail> adapter = new PickerSelectionAdapter<>(RuntimeEnvironment.getApplication(),
                TeamListAdapter.ViewType.ITEM_TEAM, TeamDetail.DIFF_CALLBACK, new ItemEvents<TeamDetail>() {
            @Override
            public void onAdd(TeamDetail object) {
                events.add("add");
            }

            @Override
            public void onRemove(TeamDetail object) {
                events.add("remove");
            }
        });
        TeamDetail team = new TeamDetail();
        // Adding an item and then deselecting it must fire onAdd and then onRemove, once each.
        adapter.addItem(0, team);
        adapter.deselectItem(0, team);
        assertEquals(Arrays.asList("add", "remove"), events);
    }
}
