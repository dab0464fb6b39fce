/*
 * Saves the rating editor's input, either replacing the team being edited or appending a new team
 * to the view model's team list. It first hides the keyboard, then checks the text fields through
 * Utils.firstEmptyField and requires a selection in both spinners; on the first failure it shows a
 * toast and stops. It then builds a TeamRating through the editor and resolves the chosen edition,
 * league, country and pool. Finally it writes the list back to teamItems, sets loading to true and
 * dismisses the dialog.
 */
package app.pool.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import app.data.model.Country;
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.data.model.League;
import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.LeagueDetail;
import app.model.item.SquadItem;
import app.model.item.TeamBundle;
import app.pool.ui2.TeamSelectViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SaveTeamClickListener implements View.OnClickListener {
    public final TeamActivity.RatingEditor dialog;
    public final SquadItem team;
    public SaveTeamClickListener(TeamActivity.RatingEditor dialog, SquadItem team) {
        this.dialog = dialog;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        Utils.hideKeyboard(dialog.activity);
        // Utils.firstEmptyField returns the text field that fails its check, or null when all pass; that field gets
        // focus and a prompt.
        final TextView emptyText = Utils.firstEmptyField(Arrays.asList(dialog.nameView, dialog.overallView, dialog.defenceView, dialog.midfieldView, dialog.attackView));
        if (emptyText != null) {
            emptyText.requestFocus();
            Toast.makeText(dialog.activity, R.string.please_fill_field, Toast.LENGTH_SHORT).show();
            return;
        }
        // A spinner reports -1 when it has no selected item, as when its adapter is empty.
        if (dialog.fifaSpinner.getSelectedItemPosition() == -1) {
            Toast.makeText(dialog.activity, R.string.please_select_fifa, Toast.LENGTH_SHORT).show();
            return;
        }
        if (dialog.leagueSpinner.getSelectedItemPosition() == -1) {
            Toast.makeText(dialog.activity, R.string.please_select_league, Toast.LENGTH_SHORT).show();
            return;
        }
        final Team currentTeam = dialog.activity.viewModel.currentTeam.getValue();
        // With no current team, the team id falls back to 0.
        long teamId = currentTeam != null ? currentTeam.teamId : 0L;
        final long leagueId = dialog.getSpinnerId(0, dialog.leagueSpinner);
        final TeamRating update = dialog.buildRating(teamId, leagueId, team);
        // Only the primaryKey and id of the buildRating result are used. Every other value of the
        // saved rating comes from the form views, the rating bar and the two ids passed to
        // createRating.
        final TeamRating rating = dialog.createRating(update.primaryKey, update.id, dialog.nameView,
                dialog.overallView, dialog.defenceView, dialog.midfieldView,
                dialog.attackView, dialog.ratingBar, leagueId, teamId);
        final FifaLeague pool;
        final FifaClub club;
        final Country country;
        final League league;
        int leaguePosition = dialog.leagueSpinner.getSelectedItemPosition();
        List<TeamBundle> poolList = dialog.activity.viewModel.leagueItems.getValue();
        // The league spinner position is used as an index into leagueItems. A null list, or a
        // position outside it, leaves club, pool, league and country all null.
        if (poolList != null && leaguePosition < poolList.size() && leaguePosition >= 0) {
            // The selected edition entry is a map like those TeamFifaObserver builds, with the
            // FifaClub under the key "fifa".
            Map<String, Object> clubHash = (Map<String, Object>) dialog.fifaSpinner.getSelectedItem();
            club = (FifaClub) clubHash.get("fifa");

            final TeamBundle item = poolList.get(leaguePosition);
            pool = item.fifaLeague;
            league = item.leagueDetail.league;
            country = item.leagueDetail.country;
        } else {
            club = null;
            pool = null;
            league = null;
            country = null;
        }
        if (team != null) {
            final TeamSelectViewModel viewModel = dialog.activity.viewModel;
            final List<SquadItem> teamList = viewModel.teamItems.getValue();
            if (teamList != null) {
                // If team is not in the list, indexOf returns -1 and remove throws. The edited
                // entry gets the new rating and the edition and league now chosen.
                int index = teamList.indexOf(team);
                // A new SquadItem takes the old one's place rather than the old one being changed,
                // so the team passed in keeps its previous values.
                final SquadItem editedItem = new SquadItem();
                editedItem.teamRating = rating;
                editedItem.details = new TeamBundle();
                editedItem.details.fifaLeague = pool;
                editedItem.details.fifa = club;
                editedItem.details.leagueDetail = new LeagueDetail();
                editedItem.details.leagueDetail.league = league;
                editedItem.details.leagueDetail.country = country;
                // Removing and then inserting at the same index keeps the edited team in its
                // original place in the list.
                teamList.remove(index);
                teamList.add(index, editedItem);
            }
            // The list was changed in place, and setting it again on teamItems still notifies its
            // observers, because setValue dispatches even when it is given the same object.
            viewModel.teamItems.setValue(teamList);
            viewModel.loading.setValue(true);

        } else {
            final SquadItem item = new SquadItem();
            final TeamBundle details = new TeamBundle();
            details.fifaLeague = pool;
            details.fifa = club;
            final LeagueDetail leagueDetails = new LeagueDetail();
            leagueDetails.league = league;
            leagueDetails.country = country;
            details.leagueDetail = leagueDetails;
            item.details = details;
            item.teamRating = rating;
            final TeamSelectViewModel viewModel = dialog.activity.viewModel;
            List<SquadItem> teamList = viewModel.teamItems.getValue();
            // With no list yet, a new one is created, so the first saved team starts the list.
            if (teamList == null) {
                teamList = new ArrayList<>();
            }
            teamList.add(item);
            viewModel.teamItems.setValue(teamList);
            viewModel.loading.setValue(true);
        }
        // Reached only after a successful save; every validation failure returns earlier and
        // leaves the dialog open.
        dialog.dialog.dismiss();
    }
}
