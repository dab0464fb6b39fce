package app.model.item;

import java.util.Objects;

import app.data.model.FifaClub;
import app.data.model.FifaLeague;

public class TeamBundle {
    public FifaLeague fifaLeague;
    public FifaClub fifa;
    public LeagueDetail leagueDetail;

    @Override
    public boolean equals(Object obj) {
        // Equal only when fifa league, fifa and league detail all match through Objects.equals.
        return this == obj || obj instanceof TeamBundle && Objects.equals(fifaLeague, ((TeamBundle) obj).fifaLeague) && (Objects.equals(fifa, ((TeamBundle) obj).fifa) && (Objects.equals(leagueDetail, ((TeamBundle) obj).leagueDetail)));
    }
}
