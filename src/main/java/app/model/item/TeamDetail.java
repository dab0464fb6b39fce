/*
 * Pairs a team with its squad rows for DiffUtil lists, keyed by team id and compared by team and
 * squad list.
 */
package app.model.item;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.data.model.Team;

import java.util.List;

public class TeamDetail {
    public static final DiffUtil.ItemCallback<TeamDetail> DIFF_CALLBACK = new DiffUtil.ItemCallback<TeamDetail>() {
        @Override
        public boolean areItemsTheSame(TeamDetail oldItem, TeamDetail newItem) {
            // Both entries need a non-null team, and a renamed team that keeps its id counts as
            // the same row, so only its content is rebound.
            return oldItem.team.teamId == newItem.team.teamId;
        }

        @Override
        public boolean areContentsTheSame(TeamDetail oldItem, TeamDetail newItem) {
            return oldItem.equals(newItem);
        }

    };
    public Team team;
    public List<SquadItem> squad;

    public Team getTeam() {
        return team;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof TeamDetail && Objects.equals(team, ((TeamDetail) obj).team) && Objects.equals(squad, ((TeamDetail) obj).squad);
    }
}
