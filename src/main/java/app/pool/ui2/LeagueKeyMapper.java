/*
 * Turns the league list into a HashMap keyed by league id for Transformations.map; a repeated id
 * keeps the later league.
 */
package app.pool.ui2;

import androidx.arch.core.util.Function;

import app.data.model.League;

import java.util.HashMap;
import java.util.List;

public class LeagueKeyMapper implements Function {
    @Override
    public Object apply(Object input) {
        HashMap<Long, League> leagueMap = new HashMap<>();
        List<League> leagues = (List)input;

        for(League league : leagues) {
            leagueMap.put(league.id, league);
        }

        return leagueMap;
    }

    public LeagueKeyMapper(TeamsViewModel vm) {}
}
