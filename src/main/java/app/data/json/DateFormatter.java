package app.data.json;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Functions for parsing and formatting dates throughout the app.
 * */

public class DateFormatter {

    /**
     * Both formats are shared static instances; SimpleDateFormat is not thread-safe, so concurrent
     * calls on them can interfere.
     */
    public static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public static SimpleDateFormat spaceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static {
        //Dates are parsed and formatted in UTC
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        spaceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Never returns null: null or text matching neither format gives the epoch, new Date(0).
     */
    public static Date parseDate(String textDate) {
        if (textDate == null) {
            return new Date(0L);
        }

        try {
            return isoFormat.parse(textDate);
        } catch (Exception e) {
            //Try the other format
        }

        try {
            return spaceFormat.parse(textDate);
        } catch (ParseException e) {
            //Fall back to the epoch
            return new Date(0L);
        }
    }

    /**
     * A null date is written as the epoch, "1970-01-01T00:00:00".
     */
    public static String formatDate(Date date) {
        if (date == null) {
            date = new Date(0L);
        }

        return isoFormat.format(date);
    }
}
