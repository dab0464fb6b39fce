/*
 * Click listener for team list rows: it takes the TeamDetail stored as the clicked view's tag and
 * hands it to the activity's team adapter to update the selection.
 */
package app.pool.ui;

import android.view.View;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.SelectTeamActivity;

import app.model.item.TeamDetail;

public class TeamItemClickListener implements View.OnClickListener {
    public final SelectTeamActivity activity;

    public TeamItemClickListener(SelectTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TeamDetail item = (TeamDetail) view.getTag();
        activity.teamAdapter.updateSelection(item);
    }
}
