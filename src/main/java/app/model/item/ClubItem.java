package app.model.item;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.data.model.Pool;
import app.data.model.PoolTeam;

public class ClubItem {
    public static final DiffUtil.ItemCallback<ClubItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ClubItem>() {
        @Override
        public boolean areItemsTheSame(ClubItem oldItem, ClubItem newItem) {
            // Identity comes from the club id, so club must be set before the item is diffed.
            return oldItem.club.id == newItem.club.id;
        }

        @Override
        public boolean areContentsTheSame(ClubItem oldItem, ClubItem newItem) {
            // Also compares poolTeam, so a pool-team change alone rebinds the row.
            return oldItem.equals(newItem);
        }

    };
    public PoolTeam poolTeam;
    public Pool club;

    public PoolTeam getPoolTeam() {
        return poolTeam;
    }

    public void setPoolTeam(PoolTeam poolTeam) {
        this.poolTeam = poolTeam;
    }

    public void setClub(Pool club) {
        this.club = club;
    }

    @Override
    public boolean equals(Object obj) {
        // Both fields are compared through Objects.equals.
        return this == obj || obj instanceof ClubItem && Objects.equals(club, ((ClubItem) obj).club) && (Objects.equals(poolTeam, ((ClubItem) obj).poolTeam));
    }
}
