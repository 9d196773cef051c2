package com.telnotix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 倒计时时间工具。Times are "yyyy/MM/dd HH:mm:ss" or "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {

    private static final String FORMAT = "yyyy/MM/dd HH:mm:ss";

    private static Date parse(String time) throws ParseException {
        return new SimpleDateFormat(FORMAT).parse(time.replace('-', '/'));
    }

    /**
     * The time left from now to end, as leftText + days + dayText + " HH:mm:ss" (the days part
     * only when a day or more is left), or "0" once the end has come or a time can't be read.
     */
    public static String getCountdownText(String now, String end, String leftText, String dayText) {
        long seconds;
        try {
            seconds = (parse(end).getTime() - parse(now).getTime()) / 1000;
        } catch (ParseException e) {
            return "0";
        }
        if (seconds <= 0) {
            return "0";
        }
        long days = seconds / 86400;
        String clock = String.format("%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return leftText + (days > 0 ? days + dayText + " " : "") + clock;
    }

    /** The time one second later, in the same "yyyy/MM/dd HH:mm:ss" form. */
    public static String nextSecond(String time) {
        try {
            return new SimpleDateFormat(FORMAT).format(new Date(parse(time).getTime() + 1000));
        } catch (ParseException e) {
            return time;
        }
    }
}
