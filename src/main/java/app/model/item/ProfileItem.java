package app.model.item;

import c.a0.z;

import app.data.model.Country;
import app.data.model.League;

public class ProfileItem {
    public League player;
    public Country extras;

    @Override
    public boolean equals(Object obj) {
        // Equal when both player and extras match through z.x.
        return this == obj || obj instanceof ProfileItem && z.x(player, ((ProfileItem) obj).player) && (z.x(extras, ((ProfileItem) obj).extras));
    }
}
