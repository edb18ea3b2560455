package com.pepsi.truetime;

import android.app.Activity;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the outside "truetime" date helpers the app calls. No network time is taken: every
 * "network" method reads the device clock, and isNetworkTimeTaken() reports 0 so that the rows the
 * app stores say so. Dates are written and read with English month names.
 */
public class TimeUtils {

    public static final String DATE_FORMAT = "dd-MMM-yyyy";
    public static final String DATE_TIME_FORMAT = "dd-MMM-yyyy HH:mm:ss";
    public static final String DATE_TIME_FORMATForDisplay = "dd-MMM-yyyy hh:mm:ss a";
    public static final String DATE_FORMAT_AMPM = "dd-MMM-yyyy hh:mm a";
    private static final String DATE_TIME_FORMAT_WITHOUT_SEC_DISPLAY = "dd-MMM-yyyy, hh:mm a";

    /** The patterns a stored date-time may have, longest first; a bare date is DATE_FORMAT. */
    private static final String[] DATE_TIME_FORMATS = {DATE_TIME_FORMATForDisplay, DATE_TIME_FORMAT,
            DATE_FORMAT_AMPM, DATE_TIME_FORMAT_WITHOUT_SEC_DISPLAY};

    public static int isNetworkTimeTaken() {
        return 0;
    }

    public static String getNetworkDate(Context context, String format) {
        return format(new Date(), format);
    }

    public static String getNetworkDateTime(Context context, String format) {
        return format(new Date(), format);
    }

    /** Today moved by dayOffset days (-1 is yesterday). */
    public static String getNetworkBeforeAfterDate(Context context, String format, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return format(calendar.getTime(), format);
    }

    public static String getCurrentDeviceDateTime(String format) {
        return format(new Date(), format);
    }

    public static String getCurrentDeviceDate(String format) {
        return format(new Date(), format);
    }

    /** The date part in DATE_FORMAT; the input itself when it cannot be read. */
    public static String getDateFromDateTime(String dateTime, String inputFormat) {
        Date date = parse(dateTime, inputFormat);
        return date == null ? dateTime : format(date, DATE_FORMAT);
    }

    /** Whole days from one DATE_FORMAT date to another; 0 when either cannot be read. */
    public static long calculateDaysDifferenceBetweenTwoDates(String fromDate, String toDate) {
        Date from = parse(fromDate, DATE_FORMAT);
        Date to = parse(toDate, DATE_FORMAT);
        if (from == null || to == null) {
            return 0;
        }
        return Math.round((to.getTime() - from.getTime()) / (24d * 60 * 60 * 1000));
    }

    /** "dd-MMM-yyyy hh:mm a"; a bare date or an unreadable text is returned as it is. */
    public static String getDateTimeWithoutSec(String dateTime) {
        return withoutSeconds(dateTime, DATE_FORMAT_AMPM);
    }

    /** "dd-MMM-yyyy, hh:mm a"; a bare date or an unreadable text is returned as it is. */
    public static String getDateTimeWithoutSecFordisplay(String dateTime) {
        return withoutSeconds(dateTime, DATE_TIME_FORMAT_WITHOUT_SEC_DISPLAY);
    }

    /**
     * Warns when the device clock differs from network time. No network time is taken here, so
     * there is nothing to compare and nothing is shown.
     */
    public static void checkTimeDifference(Activity activity, String format, boolean finishOnDifference) {
    }

    private static String withoutSeconds(String dateTime, String outputFormat) {
        for (int i = 0; dateTime != null && i < DATE_TIME_FORMATS.length; i++) {
            Date date = parseWith(dateTime, DATE_TIME_FORMATS[i]);
            if (date != null) {
                return format(date, outputFormat);
            }
        }
        return dateTime;
    }

    private static String format(Date date, String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(date);
    }

    /** Tries the given pattern, then the known ones; null when none reads the text. */
    private static Date parse(String text, String format) {
        if (text == null) {
            return null;
        }
        Date date = parseWith(text, format);
        for (int i = 0; date == null && i < DATE_TIME_FORMATS.length; i++) {
            date = parseWith(text, DATE_TIME_FORMATS[i]);
        }
        return date != null ? date : parseWith(text, DATE_FORMAT);
    }

    private static Date parseWith(String text, String format) {
        SimpleDateFormat parser = new SimpleDateFormat(format, Locale.ENGLISH);
        parser.setLenient(false);
        try {
            return parser.parse(text.trim());
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }
}
