/*
 * Describes a team by name and two logo strings, with server field names mapped for Gson, and
 * exposes it to shared UI code as a labelled, identifiable item that carries a last-modified date.
 * The team id doubles as getId, and the name serves as both the label and the toString text. A
 * changed flag is kept, but only setChanged writes it; setTeamId and setLastModified leave it
 * alone.
 */
package app.data.model;

import java.util.Objects;

import app.pool.ui2.LastModifiedHolder;
import app.pool.ui2.Identifiable;
import app.pool.ui2.Labeled;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Team implements Labeled, Identifiable, LastModifiedHolder {
    /**
     * rowId has no SerializedName annotation and takes no part in equals.
     */
    public long rowId;
    @SerializedName("teamId")
    public long teamId;
    @SerializedName("team_name")
    public String teamName;
    @SerializedName("team_logo")
    public String teamLogo;
    @SerializedName("team_secondary_logo")
    public String teamSecondaryLogo;
    @SerializedName("system_generated")
    public int systemGenerated;
    @SerializedName("LAST_MODIFIED")
    public Date lastModified;
    public boolean changed;

    public Team(String teamName, String teamLogo, String teamSecondaryLogo) {
        this.teamName = teamName;
        this.teamLogo = teamLogo;
        this.teamSecondaryLogo = teamSecondaryLogo;
    }

    @Override
    public void setLastModified(Date date) {
        lastModified = date;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    @Override
    public long getId() {
        return teamId;
    }

    @Override
    public String toString() {
        return teamName;
    }

    @Override
    public String getLabel() {
        return teamName;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Positive values mean system generated, the same rule PoolTeam uses.
     */
    public boolean isSystemGenerated() {
        return systemGenerated > 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Names and logos are compared through Objects.equals, which this class also uses to compare the long
        // ids in PoolTeam; lastModified and changed are left out.
        return this == obj || obj instanceof Team && teamId == ((Team) obj).teamId && Objects.equals(teamName, ((Team) obj).teamName) && Objects.equals(teamLogo, ((Team) obj).teamLogo) && Objects.equals(teamSecondaryLogo, ((Team) obj).teamSecondaryLogo) && isSystemGenerated() == ((Team) obj).isSystemGenerated();
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
