/*
 * FIFA league record parsed from JSON by Gson that links a league id to a FIFA id and is shown by
 * name. equals compares id, name, both link ids and whether systemGenerated is above zero;
 * lastModified and primaryKey are ignored.
 */
package app.data.model;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;
import java.util.Objects;

import app.pool.ui2.LastModifiedHolder;
import app.pool.ui2.Identifiable;
import app.pool.ui2.Labeled;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FifaLeague implements Labeled, Identifiable, LastModifiedHolder {

    @SerializedName("fifaLeagueId")
    public long id;
    @SerializedName("fifa_league_name")
    public String name;
    @SerializedName("league_id")
    public long leagueId;
    @SerializedName("fifa_id")
    public long fifaId;
    @SerializedName("system_generated")
    public int systemGenerated;
    @SerializedName("LAST_MODIFIED")
    public Date lastModified;
    public long primaryKey;

    public FifaLeague(String name, long leagueId, long fifaId) {
        this.name = name;
        this.leagueId = leagueId;
        this.fifaId = fifaId;
    }

    @Override
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof FifaLeague) {
            final FifaLeague league = (FifaLeague) obj;
            // The flag test treats any positive systemGenerated as true, so 1 and 3 match while 0
            // and 1 do not.
            return id == league.id && Objects.equals(name, league.name) && leagueId == league.leagueId && fifaId == league.fifaId && (systemGenerated > 0) == (league.systemGenerated > 0);
        }

        return false;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getNameNormal() {
        // Returns the name passed through Utils.normalizeName; getLabel and toString still return
        // the raw name.
        return Utils.normalizeName(name);
    }
}
