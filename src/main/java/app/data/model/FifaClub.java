/*
 * FIFA club record parsed from JSON by Gson and shown by name in lists. Its DiffUtil callback lets
 * a RecyclerView adapter work out which rows stayed and which need redrawing. Rows are matched by
 * id alone, then redrawn when equals reports a difference in id, name, either logo or the
 * system-generated flag.
 */
package app.data.model;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.pool.ui2.LastModifiedHolder;
import app.pool.ui2.Identifiable;
import app.pool.ui2.Labeled;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FifaClub implements Labeled, Identifiable, LastModifiedHolder {
    // Treats items with the same id as the same row and uses equals for content.
    public static final DiffUtil.ItemCallback<FifaClub> DIFF_CALLBACK = new DiffUtil.ItemCallback<FifaClub>() {
        @Override
        public boolean areItemsTheSame(FifaClub oldItem, FifaClub newItem) {
            // Example: an old and a new item that both have id 7 count as one row even if their
            // names differ; areContentsTheSame then decides whether the row is rebound.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(FifaClub oldItem, FifaClub newItem) {
            return oldItem.equals(newItem);
        }
    };

    @SerializedName("fifaId")
    public long id;
    @SerializedName("fifa_name")
    public String name;
    @SerializedName("fifa_logo")
    public String logo;
    @SerializedName("fifa_secondary_logo")
    public String secondaryLogo;
    @SerializedName("system_generated")
    public int systemGenerated;
    @SerializedName("LAST_MODIFIED")
    public Date lastModified;

    /**
     * Not part of equals, so a change here alone does not make the diff callback rebind a row.
     */
    public long primaryKey;

    public FifaClub(String name, String logo, String secondaryLogo) {
        this.name = name;
        this.logo = logo;
        this.secondaryLogo = secondaryLogo;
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

        if (obj instanceof FifaClub) {
            final FifaClub club = (FifaClub) obj;
            return id == club.id && Objects.equals(name, club.name) && Objects.equals(logo, club.logo) && Objects.equals(secondaryLogo, club.secondaryLogo) && (systemGenerated > 0) == (club.systemGenerated > 0);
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
