package app.pool.ui2;

import java.util.Date;

/**
 * Takes the time a row was last modified, as stamped by the repository.
 */
public interface LastModifiedHolder {
    /**
     * Receives the repository's modification stamp for the row.
     */
    void setLastModified(Date date);
}
