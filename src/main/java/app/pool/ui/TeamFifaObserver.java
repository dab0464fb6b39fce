/*
 * Fills the rating editor's edition spinner whenever the observed list of FifaClub entries
 * changes. It first gathers the edition of every team already in the view model's teamItems. When
 * a new team is being added, those editions are left out, so an edition already in use is not
 * offered again. Each remaining entry is wrapped as a map under "fifa" for SimpleAdapter.
 */
package app.pool.ui;

import android.widget.SimpleAdapter;

import androidx.lifecycle.Observer;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import app.data.model.FifaClub;
import app.model.item.SquadItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamFifaObserver implements Observer {
    public final TeamActivity.RatingEditor dialog;
    public final SquadItem team;

    public TeamFifaObserver(TeamActivity.RatingEditor dialog, SquadItem team) {
        this.dialog = dialog;
        this.team = team;
    }

    @Override
    public void onChanged(Object o) {
        List<FifaClub> fifaList = (List<FifaClub>) o;
        if (fifaList != null) {
            List<SquadItem> teams = dialog.activity.viewModel.teamItems.getValue();
            ArrayList<FifaClub> clubs = new ArrayList<>();
            if (teams != null) {
                for (SquadItem team: teams) {
                    clubs.add(team.details.fifa);
                }
            }
            // Entries already used by a team are hidden unless an existing team is edited.
            List<HashMap<String, Object>> fifaMap = new ArrayList<>();
            for (FifaClub fifa : fifaList) {
                // contains relies on FifaClub.equals. For example, editions [X, Y, Z] with teams
                // on X and Z offer only Y when adding, and all three when editing.
                if (!clubs.contains(fifa) || team != null) {
                    HashMap<String, Object> fifaHash = new HashMap<>();
                    fifaHash.put("fifa", fifa);
                    fifaMap.add(fifaHash);
                }
            }
            SimpleAdapter adapter = new SimpleAdapter(dialog.activity, fifaMap, android.R.layout.simple_spinner_item,
                    new String[]{"fifa"}, new int[]{android.R.id.text1});
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dialog.fifaSpinner.setAdapter(adapter);
        }
    }
}
