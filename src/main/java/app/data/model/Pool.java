/*
 * Pool record parsed from JSON by Gson and shown by name in a RecyclerView through its DiffUtil
 * callback. It adds a dirty flag that setId raises whenever the id actually changes and that
 * setDirty sets or clears, so callers can tell edited pools apart. The flag is not part of equals,
 * which compares id, name and isSystemGenerated and leaves description out.
 */
package app.data.model;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.pool.ui2.LastModifiedHolder;
import app.pool.ui2.Identifiable;
import app.pool.ui2.Labeled;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Pool implements Labeled, Identifiable, LastModifiedHolder {
    // Matches rows by id and compares content with equals.
    public static final DiffUtil.ItemCallback<Pool> DIFF_CALLBACK = new DiffUtil.ItemCallback<Pool>() {
        @Override
        public boolean areItemsTheSame(Pool oldItem, Pool newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(Pool oldItem, Pool newItem) {
            // Because equals skips description, a pool whose only change is its description counts
            // as unchanged and is not rebound.
            return oldItem.equals(newItem);
        }
    };

    public boolean dirty;
    @SerializedName("poolId")
    public long id;
    @SerializedName("pool_name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("system_generated")
    public int systemGenerated;
    @SerializedName("LAST_MODIFIED")
    public Date lastModified;
    public long primaryKey;

    public void setId(long id) {
        // Setting the same id again leaves dirty as it was; for example, setId(5) on a pool
        // already at 5 changes nothing.
        if (id != this.id) {
            this.id = id;
            setDirty(true);
        }
    }

    public Pool(String name, String description) {
        this.name = name;
        this.description = description;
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
    public String getLabel() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof Pool) {
            final Pool pool = (Pool) obj;
            return id == pool.id && Objects.equals(name, pool.name) && isSystemGenerated() == pool.isSystemGenerated();
        }

        return false;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isSystemGenerated() {
        // Any positive value counts as system generated; zero and negative values do not.
        return systemGenerated > 0;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public long getId() {
        return id;
    }
}
