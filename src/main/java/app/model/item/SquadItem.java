/*
 * Groups a team rating, its team and the related league and club bundle into one squad row for
 * DiffUtil-driven lists. The callback keys rows by rating id and uses equals, which compares all
 * three parts, to decide whether a matching row needs rebinding.
 */
package app.model.item;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.data.model.Team;
import app.data.model.TeamRating;

public class SquadItem {
    public static final DiffUtil.ItemCallback<SquadItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<SquadItem>() {
        @Override
        public boolean areItemsTheSame(SquadItem oldItem, SquadItem newItem) {
            // Identity rests on teamRating.id alone; teamRating must not be null here.
            return oldItem.teamRating.id == newItem.teamRating.id;
        }

        @Override
        public boolean areContentsTheSame(SquadItem oldItem, SquadItem newItem) {
            return oldItem.equals(newItem);
        }

    };
    /**
     * Both view holders read the name, the ratings and the system-generated check from here, and
     * that check is what blocks taps on a row.
     */
    public TeamRating teamRating;
    public Team team;
    public TeamBundle details;

    public TeamRating getTeamRating() {
        return teamRating;
    }

    @Override
    public boolean equals(Object obj) {
        // All three parts are compared through Objects.equals.
        return this == obj || (obj instanceof SquadItem && Objects.equals(teamRating, ((SquadItem) obj).teamRating) && Objects.equals(team, ((SquadItem) obj).team) && (Objects.equals(details, ((SquadItem) obj).details)));
    }
}
