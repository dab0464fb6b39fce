/*
 * Bundles a team with its pool entries and squad rows, and is equal to another bundle only when
 * the team and both lists compare equal element by element.
 */
package app.model.item;

import java.util.Objects;

import app.data.model.Team;

import java.util.List;

public class SquadList {

    public Team team;
    public List<TeamPoolItem> pools;
    public List<SquadItem> squad;

    @Override
    public boolean equals(Object obj) {
        // All three fields are compared through Objects.equals.
        return this == obj || obj instanceof SquadList && Objects.equals(team, ((SquadList) obj).team) && (Objects.equals(pools, ((SquadList) obj).pools) && (Objects.equals(squad, ((SquadList) obj).squad)));
    }
}
