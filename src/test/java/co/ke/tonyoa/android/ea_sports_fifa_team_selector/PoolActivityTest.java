/*
 * Exercises PoolActivity, which shows one pool's name, description and teams and can edit, save,
 * copy or delete the pool, using fixture pools and teams shared with the other edit tests. open
 * starts the activity with an optional poolId and, for an existing pool, waits for the view model
 * to report it stored. save clears stored and waits until a save sets it again with dirty false.
 * Each test drives menu items, buttons, dialogs or a simulated picker result, then checks the
 * screen, a toast, or the pool and pool_team tables through SQL.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoolActivityTest extends EditFixture {

    /**
     * A poolId of zero or less means a new pool: no extra is put and the wait passes at once.
     * Otherwise loading counts as done once isStored() is true.
     */
    private PoolActivity open(long poolId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoolActivity.class);
        if (poolId > 0) intent.putExtra("poolId", poolId);
        PoolActivity activity = Robolectric.buildActivity(PoolActivity.class, intent).setup().get();
        waitFor(() -> poolId <= 0 || activity.viewModel.isStored());
        return activity;
    }

    /** Saves and waits for saveSelection to end (it sets stored and dirty last). */
    private void save(PoolActivity activity) throws InterruptedException {
        // Cleared first so that the wait cannot pass on the stored value left over from loading;
        // it passes only after the save sets stored again.
        activity.viewModel.stored.setValue(false);
        menu(activity, R.id.action_save);
        waitFor(() -> activity.viewModel.isStored() && !activity.viewModel.dirty.getValue());
    }

    @Test
    public void opensAnExistingOrANewPool() throws Exception {
        PoolActivity existing = open(top.id);
        waitFor(() -> existing.poolItemAdapter.getItemCount() == 2);
        assertEquals("Top", existing.binding.nameTextView.getText().toString());
        assertEquals("Big clubs", existing.binding.descriptionTextView.getText().toString());
        // An existing pool opens on the name switcher's first child, and a new pool opens on the
        // second child with no teams.
        assertEquals(0, existing.binding.nameSwitcher.getDisplayedChild());

        PoolActivity created = open(0);
        assertEquals(1, created.binding.nameSwitcher.getDisplayedChild());
        assertEquals(0, created.poolItemAdapter.getItemCount());
    }

    @Test
    public void savesARename() throws Exception {
        PoolActivity activity = open(top.id);
        // Editing is switched on through action_edit before the name field is changed.
        menu(activity, R.id.action_edit);
        activity.binding.nameEditText.setText("Top four");
        save(activity);
        assertColumn(Collections.singletonList(top.id), "SELECT poolId FROM pool WHERE pool_name = ?", "Top four");
    }

    @Test
    public void addsTeamsThroughThePicker() throws Exception {
        PoolActivity activity = open(top.id);
        waitFor(() -> activity.poolItemAdapter.getItemCount() == 2);
        menu(activity, R.id.action_edit);
        // The add button starts SelectTeamActivity for a result and passes the pool's current
        // teams, Arsenal and Chelsea, as EXEMPTED_TEAMS.
        activity.binding.button.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectTeamActivity.class.getName(), picker.getComponent().getClassName());
        long[] exempted = picker.getLongArrayExtra("EXEMPTED_TEAMS");
        Arrays.sort(exempted);
        assertArrayEquals(new long[]{arsenal.teamId, chelsea.teamId}, exempted);
        // The picker itself is not run; its result is fed back directly, which adds Ajax and makes
        // three teams.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SELECTED_IDS", new long[]{ajax.teamId}));
        waitFor(() -> activity.poolItemAdapter.getItemCount() == 3);
        save(activity);
        long[] teams = {arsenal.teamId, chelsea.teamId, ajax.teamId};
        assertColumn(Arrays.asList(teams[0], teams[1], teams[2]), "SELECT team_id FROM pool_team WHERE pool_id = ? ORDER BY team_id", top.id);
    }

    @Test
    public void removesATeam() throws Exception {
        PoolActivity activity = open(top.id);
        waitFor(() -> activity.poolItemAdapter.getItemCount() == 2);
        menu(activity, R.id.action_edit);
        // The list order is not assumed: the Chelsea row is located by its team id before its
        // delete icon is clicked.
        int chelseaRow = activity.poolItemAdapter.getCurrentList().get(0).poolTeam.teamId == chelsea.teamId ? 0 : 1;
        row(activity.binding.recyclerView, chelseaRow, R.id.imageView_item_poolTeam_delete).performClick();
        waitFor(() -> activity.poolItemAdapter.getItemCount() == 1);
        save(activity);
        assertColumn(Collections.singletonList(arsenal.teamId), "SELECT team_id FROM pool_team WHERE pool_id = ?", top.id);
    }

    @Test
    public void savesAsANewPoolUnderAnotherName() throws Exception {
        PoolActivity activity = open(top.id);
        waitFor(() -> activity.poolItemAdapter.getItemCount() == 2);
        menu(activity, R.id.action_saveAsNew);
        // Save as new opens a dialog. The first save, before any new name is typed, is refused
        // with the enter_different_name toast and the dialog stays open.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_newPool_save).performClick();
        assertEquals(activity.getString(R.string.enter_different_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.autoComplete_newPool_name)).setText("Top copy");
        // With a new name the copy is created, the dialog closes, and the new pool holds the same
        // two teams as Top.
        dialog.findViewById(R.id.button_newPool_save).performClick();
        assertEquals(activity.getString(R.string.new_pool_created), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertColumn(Arrays.asList(arsenal.teamId, chelsea.teamId),
                "SELECT team_id FROM pool_team JOIN pool ON poolId = pool_id WHERE pool_name = ? ORDER BY team_id", "Top copy");
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() throws Exception {
        PoolActivity activity = open(top.id);
        menu(activity, R.id.action_edit);
        activity.binding.descriptionEditText.setText("Changed");
        // After a change, back shows a confirmation instead of finishing; pressing its negative
        // button then finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletesThePool() throws Exception {
        PoolActivity activity = open(top.id);
        menu(activity, R.id.action_delete);
        // Confirming the delete finishes the activity and removes both the pool row and its
        // pool_team links.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(activity::isFinishing);
        assertColumn(Collections.emptyList(), "SELECT poolId FROM pool WHERE poolId = ?", top.id);
        assertColumn(Collections.emptyList(), "SELECT team_id FROM pool_team WHERE pool_id = ?", top.id);
    }
}
