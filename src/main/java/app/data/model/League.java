/*
 * League record parsed from JSON by Gson, linked to a country through countryId and shown by name.
 * Unlike Country or FifaClub it has no systemGenerated field, so equals compares only id, name,
 * both logos and countryId.
 */
package app.data.model;

import java.util.Objects;

import app.pool.ui2.LastModifiedHolder;
import app.pool.ui2.Identifiable;
import app.pool.ui2.Labeled;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class League implements Identifiable, Labeled, LastModifiedHolder {
    @SerializedName("leagueId")
    public long id;
    @SerializedName("league_name")
    public String name;
    @SerializedName("league_logo")
    public String logo;
    @SerializedName("league_secondary_logo")
    public String secondaryLogo;
    @SerializedName("country_id")
    public long countryId;
    @SerializedName("LAST_MODIFIED")
    public Date lastModified;

    /**
     * Not compared in equals, so two leagues that differ only in this key are equal.
     */
    public long primaryKey;

    public League(String name, String logo, String secondaryLogo, long countryId) {
        this.name = name;
        this.logo = logo;
        this.secondaryLogo = secondaryLogo;
        this.countryId = countryId;
    }

    @Override
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        if (obj instanceof League) {
            final League league = (League) obj;
            return id == league.id && Objects.equals(name, league.name) && Objects.equals(logo, league.logo) && Objects.equals(secondaryLogo, league.secondaryLogo) && countryId == league.countryId;
        }

        // League extends only Object, so this is Object's identity check, which is already known
        // to be false at this point; a non-League argument therefore never compares equal.
        return super.equals(obj);
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public long getId() {
        return id;
    }
}
