/*
 * Exercises TeamActivity, which shows a team's name, its per-edition ratings and its pools, and
 * can edit, save or delete the team. open starts the activity with an optional teamId and waits
 * for the view model's saved flag. rate drives the rating dialog: it picks an edition, waits for
 * that edition's league to load and types into the fields listed in FIELDS. save clears savedFlag
 * and waits for it to be set again with loading false. Results are checked on the adapters,
 * toasts, the view model's lists, and the database through the repository or SQL.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.model.FifaLeague;
import app.model.item.SquadItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest extends EditFixture {

    /**
     * Input ids of the rating dialog in the order rate fills them: name, attack, midfield,
     * defence, overall. Fewer scores fill only the leading fields, and more than five would run
     * past the array.
     */
    private static final int[] FIELDS = {R.id.textInputEditText_fifaTeam_name, R.id.textInputEditText_fifaTeam_attack,
            R.id.textInputEditText_fifaTeam_midfield, R.id.textInputEditText_fifaTeam_defence,
            R.id.textInputEditText_fifaTeam_overall};

    /**
     * A teamId of zero or less opens a new team without waiting; otherwise loading counts as done
     * once isSaved() is true.
     */
    private TeamActivity open(long teamId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class);
        if (teamId > 0) intent.putExtra("teamId", teamId);
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class, intent).setup().get();
        waitFor(() -> teamId <= 0 || activity.viewModel.isSaved());
        return activity;
    }

    private static long league(Spinner spinner) {
        // The league spinner holds maps, and the FifaLeague under the key league gives the id.
        return ((FifaLeague) ((Map<?, ?>) spinner.getSelectedItem()).get("league")).id;
    }

    /** Opens the rating dialog, waits for the edition to load its league, fills it and saves. */
    private AlertDialog rate(View opener, int fifaPosition, long leagueId, String... scores) throws InterruptedException {
        opener.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner fifa = dialog.findViewById(R.id.spinner_fifaTeam_fifa);
        Spinner league = dialog.findViewById(R.id.spinner_fifaTeam_league);
        // The edition spinner fills asynchronously, so the requested position must exist before it
        // is selected. Selecting an edition reloads the league spinner, and the wait ends once its
        // selected league has the expected id.
        waitFor(() -> fifa.getCount() > fifaPosition);
        fifa.setSelection(fifaPosition);
        waitFor(() -> league.getCount() > 0 && league(league) == leagueId);
        for (int i = 0; i < scores.length; i++) ((TextView) dialog.findViewById(FIELDS[i])).setText(scores[i]);
        dialog.findViewById(R.id.button_fifaTeam_save).performClick();
        return dialog;
    }

    /** Saves and waits for saveAll to end (it sets savedFlag last but one). */
    private void save(TeamActivity activity) throws InterruptedException {
        // Cleared first so that the wait cannot pass on the flag left over from loading.
        activity.viewModel.savedFlag.setValue(false);
        menu(activity, R.id.action_save);
        waitFor(() -> activity.viewModel.isSaved() && !activity.viewModel.loading.getValue());
    }

    @Test
    public void opensAnExistingOrANewTeam() throws Exception {
        TeamActivity existing = open(arsenal.teamId);
        waitFor(() -> existing.fifaTeamAdapter.getItemCount() == 2 && existing.poolAdapter.getItemCount() == 1);
        assertEquals("Arsenal", existing.binding.nameTextView.getText().toString());
        assertEquals("Top", existing.poolAdapter.getCurrentList().get(0).pool.name);
        // An existing team opens on the switcher's first child; a new team opens on the second
        // child with no ratings.
        assertEquals(0, existing.binding.viewSwitcher.getDisplayedChild());

        TeamActivity created = open(0);
        assertEquals(1, created.binding.viewSwitcher.getDisplayedChild());
        assertEquals(0, created.fifaTeamAdapter.getItemCount());
    }

    @Test
    public void completesTheNameFromStoredTeams() throws Exception {
        TeamActivity activity = open(0);
        // Typing a prefix gives the name field an autocomplete adapter; ars matches only the
        // stored Arsenal.
        activity.binding.editText.setText("ars");
        waitFor(() -> activity.binding.editText.getAdapter() != null);
        assertEquals(1, activity.binding.editText.getAdapter().getCount());
        assertEquals("Arsenal", activity.binding.editText.getAdapter().getItem(0).toString());
    }

    @Test
    public void addsARatingAndSavesTheNewTeam() throws Exception {
        TeamActivity activity = open(0);
        activity.binding.editText.setText("Spurs");
        // Chooses the edition at position 1, expects league 7, and fills every field; the saved
        // rating must carry those values back from the repository.
        rate(activity.binding.addFifaTeamButton, 1, 7, "Spurs 20", "70", "71", "72", "73");
        waitFor(() -> activity.fifaTeamAdapter.getItemCount() == 1);
        save(activity);

        long spurs = bg(() -> repository.getTeamByName("Spurs")).teamId;
        List<SquadItem> squad = bg(() -> repository.getTeamById(spurs)).squad;
        assertEquals(1, squad.size());
        assertEquals("Spurs 20", squad.get(0).teamRating.name);
        assertEquals(70f, squad.get(0).teamRating.attack, 0f);
        assertEquals(73f, squad.get(0).teamRating.overall, 0f);
        assertEquals(7, squad.get(0).teamRating.leagueId);
    }

    @Test
    public void refusesAnEmptyFieldOrNoEdition() throws Exception {
        TeamActivity activity = open(arsenal.teamId);
        waitFor(() -> activity.viewModel.fifaItems.getValue() != null);
        menu(activity, R.id.action_edit);
        activity.binding.addFifaTeamButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Arsenal already has a rating in every edition, so the edition spinner is empty. With the
        // fields still blank, the first save is refused for the empty field.
        assertEquals(0, ((Spinner) dialog.findViewById(R.id.spinner_fifaTeam_fifa)).getCount());
        dialog.findViewById(R.id.button_fifaTeam_save).performClick();
        assertEquals(activity.getString(R.string.please_fill_field), ShadowToast.getTextOfLatestToast());

        // Arsenal is rated in both editions, so a new rating has no edition to pick.
        for (int id : FIELDS) ((TextView) dialog.findViewById(id)).setText("1");
        dialog.findViewById(R.id.button_fifaTeam_save).performClick();
        // Once every field holds 1, the refusal moves on to the missing edition, the dialog stays
        // open and no rating is added.
        assertEquals(activity.getString(R.string.please_select_fifa), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(2, activity.fifaTeamAdapter.getItemCount());

        // Closing the dialog with something typed asks first; "exit" closes both.
        dialog.findViewById(R.id.button_fifaTeam_cancel).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editsOrRemovesARatingWhileSystemGeneratedOnesStay() throws Exception {
        TeamActivity activity = open(arsenal.teamId);
        menu(activity, R.id.action_edit);
        waitFor(() -> activity.fifaTeamAdapter.getItemCount() == 2);
        // Arsenal has one own rating and one system-generated rating in either order; own is the
        // index of its own row and 1 - own the index of the other.
        int own = activity.fifaTeamAdapter.getCurrentList().get(0).teamRating.isSystemGenerated() ? 1 : 0;
        View system = row(activity.binding.fifaTeamsRecyclerView, 1 - own, R.id.imageView_item_fifaTeamInTeam_delete);
        // Rows for system-generated ratings hide their delete icon.
        assertEquals(View.GONE, system.getVisibility());

        // Clicking the own row opens the rating dialog for editing, and a valid save closes it.
        AlertDialog edit = rate(row(activity.binding.fifaTeamsRecyclerView, own, 0),
                1, 7, "Arsenal", "82", "80", "78", "85");
        assertFalse(edit.isShowing());
        save(activity);
        // The edit updates arsenal20's row in place rather than adding a new one.
        assertColumn(Arrays.asList(arsenal20.id), "SELECT fifaTeamId FROM fifa_team WHERE overall = 85");

        menu(activity, R.id.action_edit);
        // The own row is located again after the save instead of reusing the earlier index.
        int edited = activity.fifaTeamAdapter.getCurrentList().get(0).teamRating.isSystemGenerated() ? 1 : 0;
        row(activity.binding.fifaTeamsRecyclerView, edited, R.id.imageView_item_fifaTeamInTeam_delete).performClick();
        waitFor(() -> activity.fifaTeamAdapter.getItemCount() == 1);
        // the removed rating went to the delete step: the next removal starts from nothing
        assertTrue(activity.fifaTeamAdapter.pendingItems.isEmpty());
        save(activity);
        // After removal only arsenal21 is left for the team.
        assertColumn(Arrays.asList(arsenal21.id), "SELECT fifaTeamId FROM fifa_team WHERE team_id = ?", arsenal.teamId);
    }

    @Test
    public void theEditionPickedInTheDialogIsTheOneKept() throws Exception {
        TeamActivity activity = open(0);
        // On a new team, the first rating takes the edition at position 0 with league 8.
        rate(activity.binding.addFifaTeamButton, 0, 8, "A", "1", "1", "1", "1");
        waitFor(() -> activity.fifaTeamAdapter.getItemCount() == 1);
        // FIFA 21 is taken, so the only edition offered (FIFA 20) is at position 0.
        rate(activity.binding.addFifaTeamButton, 0, 7, "B", "2", "2", "2", "2");
        waitFor(() -> activity.fifaTeamAdapter.getItemCount() == 2);
        // The second rating is at index 1 with league 7.
        assertEquals(7, activity.viewModel.teamItems.getValue().get(1).teamRating.leagueId);

        // Editing the first rating onto the other edition keeps that edition and league.
        rate(row(activity.binding.fifaTeamsRecyclerView, 0, 0), 1, 7, "A");
        waitFor(() -> activity.viewModel.teamItems.getValue().get(0).teamRating.leagueId == 7);
        SquadItem edited = activity.viewModel.teamItems.getValue().get(0);
        // After the edit, the rating's details name the chosen edition and league as well as
        // carrying its league id.
        assertEquals("FIFA 20", edited.details.fifa.name);
        assertEquals("PL 20", edited.details.fifaLeague.name);
        assertEquals(7, edited.teamRating.leagueId);
    }

    @Test
    public void addsPoolsThroughThePickerAndRemovesOne() throws Exception {
        TeamActivity activity = open(arsenal.teamId);
        menu(activity, R.id.action_edit);
        activity.binding.addPoolButton.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectPoolActivity.class.getName(), picker.getComponent().getClassName());
        // Arsenal's only pool, Top, is passed to the picker as exempted.
        assertArrayEquals(new long[]{top.id}, picker.getLongArrayExtra("EXEMPTED_POOLS"));
        // The picker result is fed back directly, adding Friends as a second pool.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SELECTED_IDS", new long[]{friends.id}));
        waitFor(() -> activity.poolAdapter.getItemCount() == 2);

        row(activity.binding.poolsRecyclerView, 0, R.id.imageView_item_poolInTeam_delete).performClick();
        waitFor(() -> activity.poolAdapter.getItemCount() == 1);
        save(activity);
        // After removing row 0 and saving, Arsenal's only pool link is to Friends.
        assertColumn(Collections.singletonList(friends.id), "SELECT pool_id FROM pool_team WHERE team_id = ?", arsenal.teamId);
    }

    @Test
    public void savesARenamedTeam() throws Exception {
        TeamActivity activity = open(arsenal.teamId);
        menu(activity, R.id.action_edit);
        activity.binding.editText.setText("Arsenal FC");
        save(activity);
        assertColumn(Collections.singletonList(arsenal.teamId), "SELECT teamId FROM team WHERE team_name = ?", "Arsenal FC");
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() throws Exception {
        TeamActivity activity = open(arsenal.teamId);
        menu(activity, R.id.action_edit);
        activity.binding.editText.setText("Gunners");
        // After a rename, back shows a confirmation instead of finishing; pressing the negative
        // button then finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletesATeamButNotOneWithRatings() throws Exception {
        TeamActivity rated = open(arsenal.teamId);
        menu(rated, R.id.action_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        // A team with ratings is not deleted: the team_not_deleted toast appears and the screen
        // stays open.
        waitFor(() -> rated.getString(R.string.team_not_deleted).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rated.isFinishing());

        TeamActivity activity = open(ajax.teamId);
        menu(activity, R.id.action_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        // Ajax is deleted: the activity finishes and the repository no longer finds the team.
        waitFor(activity::isFinishing);
        assertNull(bg(() -> repository.getTeamById(ajax.teamId)));
    }
}
