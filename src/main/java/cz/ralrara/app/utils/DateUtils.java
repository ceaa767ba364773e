package cz.ralrara.app.utils;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for display and for the API; the API uses ISO 8601 text.
 */
public class DateUtils {

    public static String getYMDDashSeparated(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** The current time for the API. */
    public static String getDateToSend() {
        return ISO8601Utils.format(new Date(), true);
    }

    public static String getTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /** An API date shown as day, month, year and time; text that is no ISO 8601 date is shown as it is. */
    public static String convertMessageDate(String date) {
        try {
            return new SimpleDateFormat("d. M. yyyy HH:mm", Locale.getDefault()).format(ISO8601Utils.parse(date, new ParsePosition(0)));
        } catch (ParseException e) {
            return date;
        }
    }

    /** True while now lies within interval milliseconds from start. */
    public static boolean isInTimeInterval(long start, long now, long interval) {
        return now >= start && now - start <= interval;
    }
}
