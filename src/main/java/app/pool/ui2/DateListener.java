package app.pool.ui2;

import java.util.Date;

/**
 * Called with the date the user picked.
 */
public interface DateListener {
    void onDateSelected(Date date);
}
