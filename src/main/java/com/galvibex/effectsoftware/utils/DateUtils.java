package com.galvibex.effectsoftware.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    private static final long DAY_OF_MILLISECOND = 24 * 60 * 60 * 1000L;

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm") into millis. A string in neither form
     * gives 0.
     */
    public static long dateStrToMillis(String dateStr) {
        try {
            return new SimpleDateFormat(DateFormatHelp._YYYYMMDDHHMMSS, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(DateFormatHelp._YYYYMMDDHHMM, Locale.CHINA).parse(dateStr).getTime();
            } catch (ParseException e1) {
                e1.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * Time label of a message in lists and notifications: "HH:mm" for today (or later), "昨天 HH:mm"
     * for yesterday, "MM-dd HH:mm" earlier this year and "yyyy-MM-dd" for older years.
     */
    public static String getMessageDateStr(long millis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);

        String pattern;
        if (millis >= todayStart) {
            pattern = "HH:mm";
        } else if (millis >= todayStart - DAY_OF_MILLISECOND) {
            pattern = "'昨天' HH:mm";
        } else if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time.getTime());
    }
}
