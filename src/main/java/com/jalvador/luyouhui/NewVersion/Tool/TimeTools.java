package com.jalvador.luyouhui.NewVersion.Tool;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns the backend's time stamps (seconds since 1970) into dates for display.
 */
public class TimeTools {

    /** An empty format gives "yyyy-MM-dd". */
    public static String timeStamp2Date(String seconds, String format) {
        if (format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        // Seconds times 1000 gives milliseconds; e.g. "86400" is 1970-01-02 in UTC, shown in the
        // device's time zone.
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
