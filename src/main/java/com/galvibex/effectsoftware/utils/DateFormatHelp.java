package com.galvibex.effectsoftware.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatHelp {

    public static final String _YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String _YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";

    /**
     * Formats the date with the given pattern. A new formatter is made per call because
     * SimpleDateFormat is not thread-safe.
     */
    public static String DateTimeToStr(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }
}
