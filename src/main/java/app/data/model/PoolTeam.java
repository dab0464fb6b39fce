/*
 * Holds one link between a pool id and a team id, with server field names mapped for Gson, and
 * tracks local edits through a changed flag. The two id setters raise changed only when the value
 * really differs, while setPoolTeamId, setLastModified and setChanged write without touching the
 * flag. Equality compares the link id, both ends and the system-generated state, leaving out
 * rowId, lastModified and changed.
 */
package app.data.model;

import java.util.Objects;

import app.pool.ui2.LastModifiedHolder;
import app.pool.ui2.Identifiable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PoolTeam implements Identifiable, LastModifiedHolder {
    public long rowId;
    @SerializedName("poolTeamId")
    public long poolTeamId;
    @SerializedName("pool_id")
    public long poolId;
    @SerializedName("team_id")
    public long teamId;
    @SerializedName("system_generated")
    public int systemGenerated;
    @SerializedName("LAST_MODIFIED")
    public Date lastModified;
    public boolean changed;

    public PoolTeam(long poolId, long teamId) {
        this.poolId = poolId;
        this.teamId = teamId;
    }

    public void setPoolId(long poolId) {
        // The longs are boxed and compared by value, so setting 5 over 5 leaves changed false,
        // while 5 over 6 sets it.
        if (!Objects.equals(this.poolId, poolId)) {
            this.poolId = poolId;
            changed = true;
        }
    }

    public void setTeamId(long teamId) {
        if (!Objects.equals(this.teamId, teamId)) {
            this.teamId = teamId;
            changed = true;
        }
    }

    @Override
    public void setLastModified(Date date) {
        lastModified = date;
    }

    @Override
    public long getId() {
        return poolTeamId;
    }

    public void setPoolTeamId(long poolTeamId) {
        this.poolTeamId = poolTeamId;
    }

    public long getTeamId() {
        return teamId;
    }

    /**
     * Any positive value counts as system generated; zero or a negative value does not.
     */
    public boolean isSystemGenerated() {
        return systemGenerated > 0;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof PoolTeam && poolTeamId == ((PoolTeam) obj).poolTeamId && poolId == ((PoolTeam) obj).poolId && teamId == ((PoolTeam) obj).teamId && isSystemGenerated() == ((PoolTeam) obj).isSystemGenerated();
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}
