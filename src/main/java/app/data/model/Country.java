/*
 * Country record read from JSON through Gson's SerializedName keys and shown in pickers by its
 * name. Equality covers id, name and whether the row is system generated, and leaves out
 * lastModified and primaryKey.
 */
package app.data.model;

import java.util.Objects;

import app.pool.ui2.LastModifiedHolder;
import app.pool.ui2.Identifiable;
import app.pool.ui2.Labeled;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Country implements Labeled, Identifiable, LastModifiedHolder {
    @SerializedName("countryId")
    public long id;
    @SerializedName("country_name")
    public String name;
    @SerializedName("system_generated")
    public int systemGenerated;
    @SerializedName("LAST_MODIFIED")
    public Date lastModified;

    /**
     * Left out of equals, so two countries that differ only in this key compare equal.
     */
    public long primaryKey;

    public Country(String name) {
        this.name = name;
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
        if (this == obj) return true;

        if (obj instanceof Country) {
            final Country country = (Country) obj;
            // systemGenerated is compared only as a flag: 1 matches 2 and 0 matches -1, because
            // only the test for a value above zero counts.
            return id == country.id && Objects.equals(name, country.name) && (systemGenerated > 0) == (country.systemGenerated > 0);
        }

        return false;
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
