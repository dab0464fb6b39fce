package app.data.model;

import app.pool.ui2.LastModifiedHolder;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A pending deletion from the server, with its LAST_MODIFIED timestamp; setLastModified stores
 * whatever date it receives, null included.
 */
public class Deletion implements LastModifiedHolder {

    /**
     * Gson fills these fields by their serialized names, so the JSON keys must match exactly.
     */
    @SerializedName("LAST_MODIFIED")
    public Date lastModified;
    // A pending deletion names the table and the id of the row removed from it.
    @SerializedName("table_name")
    public String tableName;
    @SerializedName("affected_column")
    public long affectedColumn;

    @Override
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
