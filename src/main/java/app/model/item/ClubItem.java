package app.model.item;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.data.model.Pool;
import app.data.model.PoolTeam;

public class ClubItem {
    public static final DiffUtil.ItemCallback<ClubItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ClubItem>() {
        @Override
        public boolean areItemsTheSame(ClubItem oldItem, ClubItem newItem) {
            // Identity comes from the pool id, so pool must be set before the item is diffed.
            return oldItem.pool.id == newItem.pool.id;
        }

        @Override
        public boolean areContentsTheSame(ClubItem oldItem, ClubItem newItem) {
            // Also compares poolTeam, so a pool-team change alone rebinds the row.
            return oldItem.equals(newItem);
        }

    };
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
        return this == obj || obj instanceof ClubItem && Objects.equals(pool, ((ClubItem) obj).pool) && (Objects.equals(poolTeam, ((ClubItem) obj).poolTeam));
    }
}
