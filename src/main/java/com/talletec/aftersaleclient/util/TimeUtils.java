/*
 * Date and time helpers for formatting, parsing, end-of-today, weekday names and relative "time
 * ago" labels. Each call reads the clock and time zone anew, and the only shared state is the
 * constant weekday table.
 */
package com.talletec.aftersaleclient.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Index 0 is Sunday, which matches Calendar.DAY_OF_WEEK (Sunday = 1) minus one.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static Date string2Date(String time, String pattern) {
        try {
            // Returns null when the text does not match the pattern, so callers must check for
            // null.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    /**
     * The last millisecond of today, so any moment of today passes a "not after today" check.
     */
    public static long getToadyMillis() {
        // Today's date in the default time zone, with the time set to 23:59:59.999.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }

    public static String getWeekOfDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return WEEK_DAYS[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 刚刚 / N秒前 / N分钟前 / 今天HH:mm / 昨天HH:mm / yyyy-MM-dd.
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        // Spans under one hour count back from now. A time in the future (negative span) skips
        // these branches.
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span >= 0 && span < 1000) {
            return "刚刚";
        } else if (span >= 0 && span < 60 * 1000) {
            // For example, a span of 45,000 ms gives "45秒前", and 90,000 ms reaches the next branch
            // as "1分钟前".
            return span / 1000 + "秒前";
        } else if (span >= 0 && span < 60 * 60 * 1000) {
            return span / 60000 + "分钟前";
        }
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // wee is today's local midnight, the lower bound of "today".
        long wee = cal.getTimeInMillis();
        // Up to now on or after midnight prints "今天" plus HH:mm (%tR). A time later than now does
        // not count as today.
        if (millis >= wee && millis <= now) {
            return String.format(Locale.getDefault(), "今天%tR", millis);
        } else if (millis >= wee - 86400000L && millis < wee) {
            return String.format(Locale.getDefault(), "昨天%tR", millis);
        }
        return String.format(Locale.getDefault(), "%tF", millis);
    }
}
