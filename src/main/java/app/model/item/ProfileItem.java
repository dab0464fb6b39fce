package app.model.item;

import java.util.Objects;

import app.data.model.Country;
import app.data.model.League;

public class ProfileItem {
    public League player;
    public Country extras;

    @Override
    public boolean equals(Object obj) {
        // Equal when both player and extras match through Objects.equals.
        return this == obj || obj instanceof ProfileItem && Objects.equals(player, ((ProfileItem) obj).player) && (Objects.equals(extras, ((ProfileItem) obj).extras));
    }
}
