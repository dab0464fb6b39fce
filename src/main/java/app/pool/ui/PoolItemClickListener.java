/*
 * Click listener for pool list rows: it reads the TeamListItem stored as the clicked view's tag
 * and passes it to the activity's pool adapter to update the selection.
 */
package app.pool.ui;

import android.view.View;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.SelectPoolActivity;

import app.model.item.TeamListItem;

public class PoolItemClickListener implements View.OnClickListener {
    public final SelectPoolActivity activity;

    public PoolItemClickListener(SelectPoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TeamListItem item = (TeamListItem) view.getTag();
        activity.poolAdapter.updateSelection(item);
    }
}
