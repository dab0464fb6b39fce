/*
 * Pairs a pool-team link with its team's details as one row in a list diffed by RecyclerView's
 * DiffUtil. Rows count as the same item when their poolTeamId matches, and as unchanged when both
 * the link and the detail compare equal.
 */
package app.model.item;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.data.model.PoolTeam;

public class PoolItem {
    public static final DiffUtil.ItemCallback<PoolItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<PoolItem>() {
        @Override
        public boolean areItemsTheSame(PoolItem oldItem, PoolItem newItem) {
            // Both rows need a non-null poolTeam here, and a link moved to another pool or team
            // but keeping its poolTeamId is treated as an update of the same row.
            return oldItem.poolTeam.poolTeamId == newItem.poolTeam.poolTeamId;
        }

        @Override
        public boolean areContentsTheSame(PoolItem oldItem, PoolItem newItem) {
            return oldItem.equals(newItem);
        }

    };
    public PoolTeam poolTeam;

    public TeamDetail teamDetail;

    public PoolTeam getPoolTeam() {
        return poolTeam;
    }

    public void setPoolTeam(PoolTeam poolTeam) {
        this.poolTeam = poolTeam;
    }

    public void setTeamDetail(TeamDetail teamDetail) {
        this.teamDetail = teamDetail;
    }

    @Override
    public boolean equals(Object obj) {
        // Both fields are compared through Objects.equals; PoolTeam.equals leaves lastModified out.
        return this == obj || obj instanceof PoolItem && Objects.equals(poolTeam, ((PoolItem) obj).poolTeam) && Objects.equals(teamDetail, ((PoolItem) obj).teamDetail);
    }
}
