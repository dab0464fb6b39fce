package app.data.json;

import app.data.model.Country;
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.data.model.League;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;
import app.data.model.Timestamped;
import i.b_2;
import i.m0.d_2;
import i.m0.p;

import java.util.List;

/**
 * Every endpoint takes the same lastModified query value, a string, so each fetch can ask only for
 * rows changed since that point.
 */
public interface ApiService {



    /**
     * The root path returns a list typed as NullMarker, unlike the typed endpoints below.
     */
    @d_2(value = "/")
    public b_2<List<NullMarker>> fetchAll(@p(value = "lastModified") String date);

    /**
     * Pending entries come back as Timestamped records rather than a specific model type.
     */
    @d_2(value = "/pending")
    public b_2<List<Timestamped>> fetchPending(@p(value = "lastModified") String date);

    @d_2(value = "/pool-team")
    public b_2<List<PoolTeam>> fetchPoolTeams(@p(value = "lastModified") String date);

    @d_2(value = "/fifa")
    public b_2<List<FifaClub>> fetchFifas(@p(value = "lastModified") String date);

    @d_2(value = "/fifa-league")
    public b_2<List<FifaLeague>> fetchFifaLeagues(@p(value = "lastModified") String date);

    @d_2(value = "/fifa-team")
    public b_2<List<TeamRating>> fetchFifaTeams(@p(value = "lastModified") String date);

    @d_2(value = "/league")
    public b_2<List<League>> fetchLeagues(@p(value = "lastModified") String date);

    @d_2(value = "/pool")
    public b_2<List<Pool>> fetchPools(@p(value = "lastModified") String date);

    @d_2(value = "/team")
    public b_2<List<Team>> fetchTeams(@p(value = "lastModified") String date);

    @d_2(value = "/country")
    public b_2<List<Country>> fetchCountries(@p(value = "lastModified") String date);








}
