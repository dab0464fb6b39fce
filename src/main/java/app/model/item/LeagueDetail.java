/*
 * Pairs a league with its country; equality compares both references' values rather than identity.
 */
package app.model.item;

import java.util.Objects;

import app.data.model.Country;
import app.data.model.League;

public class LeagueDetail {
    public League league;
    public Country country;

    @Override
    public boolean equals(Object obj) {
        // Equal when both league and country match through Objects.equals.
        return this == obj || obj instanceof LeagueDetail && Objects.equals(league, ((LeagueDetail) obj).league) && (Objects.equals(country, ((LeagueDetail) obj).country));
    }
}
