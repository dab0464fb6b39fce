/*
 * Declares the Retrofit endpoints used for incremental sync: every method issues a GET whose
 * lastModified query carries the caller's date string, and returns a Call that does nothing until
 * it is executed or enqueued. The root path reports what changed, /pending lists deletions, and
 * each remaining path returns the changed rows of one model type.
 */
package app.data.json;

import app.data.model.Country;
import app.data.model.Deletion;
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.data.model.League;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface ApiService {



    /**
     * The root path returns a list of ModifiedEntry counts, unlike the typed endpoints below.
     */
    @GET(value = "/")
    public Call<List<ModifiedEntry>> getChanges(@Query(value = "lastModified") String date);

    /**
     * Pending deletions come back as Deletion records rather than a specific model type.
     */
    @GET(value = "/pending")
    public Call<List<Deletion>> getDeletions(@Query(value = "lastModified") String date);

    /**
     * Like every method here, passing null as date makes Retrofit leave the lastModified parameter
     * out of the URL rather than send an empty value.
     */
    @GET(value = "/pool-team")
    public Call<List<PoolTeam>> getPoolTeams(@Query(value = "lastModified") String date);

    @GET(value = "/fifa")
    public Call<List<FifaClub>> getFifaClubs(@Query(value = "lastModified") String date);

    @GET(value = "/fifa-league")
    public Call<List<FifaLeague>> getFifaLeagues(@Query(value = "lastModified") String date);

    @GET(value = "/fifa-team")
    public Call<List<TeamRating>> getTeamRatings(@Query(value = "lastModified") String date);

    @GET(value = "/league")
    public Call<List<League>> getLeagues(@Query(value = "lastModified") String date);

    @GET(value = "/pool")
    public Call<List<Pool>> getPools(@Query(value = "lastModified") String date);

    @GET(value = "/team")
    public Call<List<Team>> getTeams(@Query(value = "lastModified") String date);

    @GET(value = "/country")
    public Call<List<Country>> getCountries(@Query(value = "lastModified") String date);








}
