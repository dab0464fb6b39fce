/*
 * Declares the reads and writes of the local football store over countries, FIFA clubs, leagues,
 * FIFA leagues, pools, pool teams, teams and team ratings. Writes fall into insert, update and
 * delete groups. Each of the eight entity types has a lookup by a long id.
 */
package app.data.json;

import app.data.model.Country;
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.data.model.League;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;

import java.util.List;

/**
 * The DAO of the local store, implemented by FootballDaoImpl.
 * */
public interface FootballDao {
    long insertTeam(Team team);

    long insertFifaTeam(TeamRating team);

    long insertPoolTeam(PoolTeam poolTeam);

    /**
     * The varargs inserts return a List of long values, while the single-entity inserts above
     * return one long.
     */
    List<Long> insertCountries(Country... country);

    List<Long> insertFifaClubs(FifaClub... fifaClub);

    List<Long> insertPools(Pool... pool);

    List<Long> insertLeagues(League... league);

    List<Long> insertFifaLeagues(FifaLeague... fifaLeague);

    /**
     * Updates report their result as a primitive int, whereas the deletes below return a boxed
     * Integer.
     */
    int updateCountries(Country... country);

    int updateFifaClubs(FifaClub... fifaClub);

    int updateLeagues(League... league);

    int updateFifaLeagues(FifaLeague... fifaLeague);

    int updateFifaTeams(TeamRating... fifaTeam);

    int updatePoolTeams(PoolTeam... poolTeam);

    int updatePools(Pool... pool);

    int updateTeams(Team... team);

    Integer deleteFifaTeams(TeamRating... team);

    Integer deletePoolTeams(PoolTeam... team);

    Integer deletePools(Pool... pool);

    Integer deleteTeams(Team... team);

    /**
     * Returns the current time as text rather than as a Date.
     */
    String getCurrentTimestamp();

    Country getCountryById(long id);

    FifaClub getFifaById(long id);

    Team getTeamById(long id);

    League getLeagueById(long id);

    FifaLeague getFifaLeagueById(long id);

    TeamRating getFifaTeamById(long id);

    Pool getPoolById(long id);

    PoolTeam getPoolTeamById(long id);
}
