/*
 * Holds a team's FIFA ratings (attack, midfield, defence, overall and a rating value), parsed from
 * JSON by Gson and tied to a team through teamId and to a FIFA league through leagueId. setId and
 * setTeamId raise the dirty flag only when the value actually changes, and setDirty can clear it.
 * equals compares every rating field, the ids, the name and the system-generated flag, but not
 * dirty, lastModified or primaryKey.
 */
package app.data.model;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;
import java.util.Objects;

import app.pool.ui2.LastModifiedHolder;
import app.pool.ui2.Identifiable;
import app.pool.ui2.Labeled;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TeamRating implements Labeled, Identifiable, LastModifiedHolder {
    public boolean dirty;
    @SerializedName("fifaTeamId")
    public long id;
    @SerializedName("team_id")
    public long teamId;
    @SerializedName("fifa_team_name")
    public String name;
    @SerializedName("attack")
    public float attack;
    @SerializedName("midfield")
    public float midfield;
    @SerializedName("defence")
    public float defence;
    @SerializedName("overall")
    public float overall;
    @SerializedName("rating")
    public float rating;
    @SerializedName("fifa_league_id")
    public long leagueId;
    @SerializedName("system_generated")
    public int systemGenerated;
    @SerializedName("LAST_MODIFIED")
    public Date lastModified;

    public long primaryKey;

    public void setId(long id) {
        if (id != this.id) {
            this.id = id;
            setDirty(true);
        }
    }

    public void setTeamId(long teamId) {
        // Example: setTeamId(4) on a rating already at team 4 leaves dirty untouched, while
        // setTeamId(9) stores 9 and marks the rating dirty.
        if (teamId != this.teamId) {
            this.teamId = teamId;
            setDirty(true);
        }
    }

    public TeamRating(long teamId, String name, float attack, float midfield, float defence, float overall, float rating, long leagueId) {
        this.teamId = teamId;
        this.name = name;
        this.attack = attack;
        this.midfield = midfield;
        this.defence = defence;
        this.overall = overall;
        this.rating = rating;
        this.leagueId = leagueId;
    }

    @Override
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        // Builds a debugging string that leaves out name and systemGenerated but includes
        // primaryKey; code that needs the team name should call getLabel.
        return "id: " + id + ", teamId: " + teamId + ", attack: " + attack + ", midfield: " + midfield + ", defence: " + defence + ", overall: " + overall + ", rating: " + rating + ", fifaLeagueId: " + leagueId + ", primaryKey: " + primaryKey;
    }

    @Override
    public String getLabel() {
        return name;
    }

    public String getNameNormal() {
        return Utils.normalizeName(name);
    }

    @Override
    public long getId() {
        return id;
    }

    public long getTeamId() {
        return teamId;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isSystemGenerated() {
        // Any positive value counts as system generated.
        return systemGenerated > 0;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof TeamRating) {
            final TeamRating team = (TeamRating) obj;
            // The float fields are compared with ==, so 0.0f equals -0.0f and a NaN rating never
            // matches another object; only the identity check above makes such an instance equal
            // to itself.
            return id == team.id && Objects.equals(name, team.name) && teamId == team.teamId && attack == team.attack && midfield == team.midfield && defence == team.defence && overall == team.overall && rating == team.rating && leagueId == team.leagueId && isSystemGenerated() == team.isSystemGenerated();
        }

        return false;
    }
}
