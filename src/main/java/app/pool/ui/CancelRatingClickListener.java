package app.pool.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import app.data.model.Team;
import app.data.model.TeamRating;

/**
 * Click handler for the rating editor's cancel button; closes the editor directly when nothing
 * changed, otherwise asks before discarding.
 */
public class CancelRatingClickListener implements View.OnClickListener {
    public final TeamActivity.RatingEditor parent;

    /**
     * The editor supplies the activity, its views, its spinner and its dialog.
     */
    public CancelRatingClickListener(TeamActivity.RatingEditor parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Runs before the comparison, so the keyboard is gone whether or not the confirmation
        // appears.
        Utils.hideKeyboard(parent.activity);

        TeamActivity.RatingEditor parent = this.parent;

        long teamRowId = 0;
        // With no team loaded the row id stays 0, so the lookup below runs against row 0.
        Team team = parent.activity.viewModel.currentTeam.getValue();
        if (team != null) {
            teamRowId = team.rowId;
        }

        // The league id comes from the editor's league spinner, and is 0 when none is selected.
        long leagueId = parent.getSpinnerId(0, parent.leagueSpinner);
        TeamRating oldRating = parent.buildRating(teamRowId, leagueId, parent.squadItem);
        // The new rating reuses this id, so the two ratings never differ by id.
        long newRatingId = oldRating.id;
        // Rebuilds the rating from the entered scores, keeping the stored primary key and id so
        // equals compares only the edited values.
        TeamRating newRating = parent.createRating(oldRating.primaryKey, newRatingId, parent.nameView, parent.overallView, parent.defenceView, parent.midfieldView, parent.attackView, parent.ratingBar, leagueId, teamRowId);

        // Ask before leaving when the entered rating differs from the stored one
        if (!oldRating.equals(newRating)) {
            // The dialog's exit button runs DialogDismissClickListener and its cancel button runs
            // DismissClickListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
            builder.setTitle(R.string.save);
            builder.setMessage(R.string.exit_without_saving);
            builder.setNegativeButton(R.string.exit, new DialogDismissClickListener(parent));
            builder.setPositiveButton(R.string.cancel, new DismissClickListener(parent));
            AlertDialog dialog = builder.create();
            // The editor's dialog is not dismissed here. It stays under the confirmation.
            dialog.show();
        } else {
            // Nothing changed, so the editor closes without asking. this.parent is the same object
            // as the local parent.
            this.parent.dialog.dismiss();
        }
    }
}
