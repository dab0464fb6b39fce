/*
 * Links a pool to one pool-team entry for a team's list of pools, with a DiffUtil callback that
 * matches rows by pool id and refreshes them when the pool or the entry differs.
 */
package app.model.item;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.data.model.Pool;
import app.data.model.PoolTeam;

public class TeamPoolItem {
    public static final DiffUtil.ItemCallback<TeamPoolItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<TeamPoolItem>() {
        @Override
        public boolean areItemsTheSame(TeamPoolItem oldItem, TeamPoolItem newItem) {
            // Identity comes from the pool id, so pool must be set before the item is diffed.
            return oldItem.pool.id == newItem.pool.id;
        }

        @Override
        public boolean areContentsTheSame(TeamPoolItem oldItem, TeamPoolItem newItem) {
            return oldItem.equals(newItem);
        }

    };
    /**
     * Both fields are public and set by plain assignment, so equals and the diff see whatever the
     * objects hold at compare time; editing a shared PoolTeam in place makes old and new rows look
     * alike.
     */
    public PoolTeam poolTeam;
    public Pool pool;

    public PoolTeam getPoolTeam() {
        return poolTeam;
    }

    public void setPoolTeam(PoolTeam poolTeam) {
        this.poolTeam = poolTeam;
    }

    public void setPool(Pool pool) {
        this.pool = pool;
    }

    @Override
    public boolean equals(Object obj) {
        // Both fields are compared through Objects.equals.
        return this == obj || obj instanceof TeamPoolItem && Objects.equals(pool, ((TeamPoolItem) obj).pool) && (Objects.equals(poolTeam, ((TeamPoolItem) obj).poolTeam));
    }
}
