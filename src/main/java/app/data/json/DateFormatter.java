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
     * SimpleDateFormat is not thread-safe, so each thread (the sync inserts in parallel) gets its
     * own pair of formats.
     */
    public static ThreadLocal<SimpleDateFormat> isoFormat = utc("yyyy-MM-dd'T'HH:mm:ss");
    public static ThreadLocal<SimpleDateFormat> spaceFormat = utc("yyyy-MM-dd HH:mm:ss");

    static ThreadLocal<SimpleDateFormat> utc(final String pattern) {
        return new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                //Dates are parsed and formatted in UTC
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format;
            }
        };
    }

    /**
     * Never returns null: null or text matching neither format gives the epoch, new Date(0).
     */
    public static Date parseDate(String textDate) {
        if (textDate == null) {
            return new Date(0L);
        }

        try {
            return isoFormat.get().parse(textDate);
        } catch (Exception e) {
            //Try the other format
        }

        try {
            return spaceFormat.get().parse(textDate);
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

        return isoFormat.get().format(date);
    }
}
