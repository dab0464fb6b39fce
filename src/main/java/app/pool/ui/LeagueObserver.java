/*
 * Fills the rating editor's league spinner from a list of team bundles each time the observed data
 * changes. Each bundle becomes a one-entry map under the key "league", which SimpleAdapter binds
 * to text1 of the platform spinner layouts. When an existing team is being edited, the spinner is
 * then moved to that team's league.
 */
package app.pool.ui;

import android.widget.SimpleAdapter;

import androidx.lifecycle.Observer;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import app.data.model.FifaLeague;
import app.model.item.SquadItem;
import app.model.item.TeamBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeagueObserver implements Observer {
    public final TeamActivity.RatingEditor dialog;
    public final SquadItem team;

    public LeagueObserver(TeamActivity.RatingEditor dialog, SquadItem team) {
        this.dialog = dialog;
        this.team = team;
    }

    @Override
    public void onChanged(Object o) {
        List<TeamBundle> leagueList = (List<TeamBundle>) o;
        // A null list leaves the spinner and its current adapter untouched.
        if (leagueList != null) {
            List<HashMap<String, Object>> poolMap = new ArrayList<>();
            for (TeamBundle item : leagueList) {
                HashMap<String, Object> poolHash = new HashMap<>();
                poolHash.put("league", item.fifaLeague);
                poolMap.add(poolHash);
            }
            SimpleAdapter adapter = new SimpleAdapter(dialog.activity, poolMap, android.R.layout.simple_spinner_item,
                    new String[]{"league"}, new int[]{android.R.id.text1});
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The new adapter is set before setSelection so the position refers to the new
            // entries.
            dialog.leagueSpinner.setAdapter(adapter);
            if (team != null) {
                FifaLeague pool = team.details.fifaLeague;
                // Preselect the league of the edited team.
                int position = 0;
                // Matching uses FifaLeague.equals, and with no match position stays 0, so the
                // first league is chosen. For example, leagues [A, B, C] and a team in league C
                // give position 2.
                for (int i = 0; i < leagueList.size(); i++) {
                    if (leagueList.get(i).fifaLeague.equals(pool)) {
                        position = i;
                        break;
                    }
                }
                dialog.leagueSpinner.setSelection(position);
            }

        }
    }
}
