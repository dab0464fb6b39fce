package app.data.model;

import app.pool.ui2.DateListener;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Holds only the LAST_MODIFIED timestamp and stores whatever date onDateSelected receives, null
 * included.
 */
public class Timestamped implements DateListener {

    @SerializedName("LAST_MODIFIED")
    public Date lastModified;

    @Override
    public void onDateSelected(Date lastModified) {
        this.lastModified = lastModified;
    }
}
