package app.model.item;

import c.a0.z;

import app.data.model.Team;

import java.util.List;

public class SquadList {

    public Team team;
    public List<ClubItem> clubs;
    public List<SquadItem> squad;

    @Override
    public boolean equals(Object obj) {
        // All three fields are compared through z.x.
        return this == obj || obj instanceof SquadList && z.x(team, ((SquadList) obj).team) && (z.x(clubs, ((SquadList) obj).clubs) && (z.x(squad, ((SquadList) obj).squad)));
    }
}
