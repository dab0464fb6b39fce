package app.pool.ui;

import android.view.View;

import c.a0.z;
import c.b.k.i_2;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import app.data.model.Team;
import app.data.model.TeamRating;

/**
 * Click handler for the rating editor's save button; closes the editor directly when nothing
 * changed, otherwise asks before discarding.
 */
public class SaveOnClickListener implements View.OnClickListener {
    public final TeamActivity.RatingEditor parent;

    public SaveOnClickListener(TeamActivity.RatingEditor parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        z.D0(parent.activity);

        TeamActivity.RatingEditor parent = this.parent;

        long teamRowId = 0;
        // With no team loaded the row id stays 0, so the lookup below runs against row 0.
        Team team = parent.activity.viewModel.team.d();
        if (team != null) {
            teamRowId = team.rowId;
        }

        long drawRatingId = 0;
        // drawRatingId is always 0 here; the draw id comes from the editor's current draw
        // selection.
        long drawId = parent.findDrawId(drawRatingId, parent.drawSelection);
        TeamRating oldRating = parent.findRating(teamRowId, drawId, parent.ratings);
        long newRatingId = oldRating.id;
        // Rebuilds the rating from the entered scores, keeping the stored primary key and id so
        // equals compares only the edited values.
        TeamRating newRating = parent.buildRating(oldRating.primaryKey, newRatingId, parent.firstScore, parent.secondScore, parent.thirdScore, parent.fourthScore, parent.fifthScore, parent.sixthScore, drawId, teamRowId);

        // Ask before leaving when the entered rating differs from the stored one
        if (!oldRating.equals(newRating)) {
            // The dialog's exit button runs DialogDismissClickListener and its cancel button runs
            // DismissClickListener.
            TeamActivity.RatingEditor parent2 = this.parent;
            i_2.a builder = new i_2.a(parent2.activity);
            builder.e(R.string.save);
            builder.b(R.string.exit_without_saving);
            builder.c(R.string.exit, new DialogDismissClickListener(parent2));
            builder.d(R.string.cancel, new DismissClickListener(parent2));
            i_2 dialog = builder.a();
            dialog.show();
        } else {
            this.parent.dialog.dismiss();
        }
    }
}
