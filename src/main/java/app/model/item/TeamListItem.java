package app.model.item;

import androidx.recyclerview.widget.DiffUtil;

import app.data.model.Pool;
import app.data.model.Team;

import java.util.List;

public class TeamListItem {
    public Pool pool;
    public List<Team> teams;
    public static final DiffUtil.ItemCallback<TeamListItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<TeamListItem>() {
        @Override
        public boolean areItemsTheSame(TeamListItem oldItem, TeamListItem newItem) {
            // Needs pool to be set on both items, or it throws.
            return oldItem.pool.id == newItem.pool.id;
        }

        @Override
        public boolean areContentsTheSame(TeamListItem oldItem, TeamListItem newItem) {
            return oldItem.equals(newItem);
        }

    };

    @Override
    public boolean equals(Object obj) {
        // Calls equals straight on pool and teams, so either being null throws instead of
        // comparing.
        return this == obj || obj instanceof TeamListItem && pool.equals(((TeamListItem) obj).pool) && (teams.equals(((TeamListItem) obj).teams));
    }
}
