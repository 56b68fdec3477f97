package com.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's unix times (seconds).
 */
public class TimeFormatUtil {

    /**
     * For example "1700000000" with "yyyy-MM-dd" gives that day in the device's time zone. Null, empty
     * or malformed text gives "".
     */
    public static String timestampFormat(String seconds, String pattern) {
        try {
            return timestampFormat(Long.parseLong(seconds.trim()), pattern);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String timestampFormat(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
