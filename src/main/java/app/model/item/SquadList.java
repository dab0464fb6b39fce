package app.model.item;

import java.util.Objects;

import app.data.model.Team;

import java.util.List;

public class SquadList {

    public Team team;
    public List<ClubItem> clubs;
    public List<SquadItem> squad;

    @Override
    public boolean equals(Object obj) {
        // All three fields are compared through Objects.equals.
        return this == obj || obj instanceof SquadList && Objects.equals(team, ((SquadList) obj).team) && (Objects.equals(clubs, ((SquadList) obj).clubs) && (Objects.equals(squad, ((SquadList) obj).squad)));
    }
}
