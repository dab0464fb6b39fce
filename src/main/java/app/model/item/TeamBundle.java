package app.model.item;

import java.util.Objects;

import app.data.model.FifaClub;
import app.data.model.FifaLeague;

public class TeamBundle {
    public FifaLeague pool;
    public FifaClub club;
    public ProfileItem playerGroup;

    @Override
    public boolean equals(Object obj) {
        // Equal only when pool, club and player group all match through Objects.equals.
        return this == obj || obj instanceof TeamBundle && Objects.equals(pool, ((TeamBundle) obj).pool) && (Objects.equals(club, ((TeamBundle) obj).club) && (Objects.equals(playerGroup, ((TeamBundle) obj).playerGroup)));
    }
}
