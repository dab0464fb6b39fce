package app.model.item;

import c.a0.z;

import app.data.model.FifaClub;
import app.data.model.FifaLeague;

public class TeamBundle {
    public FifaLeague pool;
    public FifaClub club;
    public ProfileItem playerGroup;

    @Override
    public boolean equals(Object obj) {
        // Equal only when pool, club and player group all match through z.x.
        return this == obj || obj instanceof TeamBundle && z.x(pool, ((TeamBundle) obj).pool) && (z.x(club, ((TeamBundle) obj).club) && (z.x(playerGroup, ((TeamBundle) obj).playerGroup)));
    }
}
