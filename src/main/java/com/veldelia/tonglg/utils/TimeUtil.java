package com.veldelia.tonglg.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time display.
 */
public class TimeUtil {

    /**
     * Shows a server time in the given pattern (e.g. "HH:mm:ss"). The time is either a Unix time
     * in seconds ("1700000000") or a date-time text "yyyy-MM-dd HH:mm:ss"; text of another form
     * is returned as it is.
     */
    public static String TransTime(String time, String pattern) {
        SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.getDefault());
        if (time.matches("\\d+")) {
            return out.format(new Date(Long.parseLong(time) * 1000L));
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            return out.format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
