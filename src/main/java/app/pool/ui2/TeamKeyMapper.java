package app.pool.ui2;

import androidx.arch.core.util.Function;

import app.data.model.League;

import java.util.HashMap;
import java.util.List;

/**
 * Indexes a list of leagues by id for quick lookup; a duplicate id keeps the last entry.
 */
public class TeamKeyMapper implements Function {
    @Override
    public Object apply(Object input) {
        HashMap<Long, League> teamMap = new HashMap<>();
        List<League> teams = (List)input;

        for(League team : teams) {
            teamMap.put(team.id, team);
        }

        return teamMap;
    }

    public TeamKeyMapper(TeamListViewModel2 vm) {}
}
