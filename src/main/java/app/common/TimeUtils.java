/*
 * Formats and parses time strings for lists and call records. sdf builds a fresh Chinese-locale
 * SimpleDateFormat for every call and uses the default pattern when none is given. parse tries the
 * full date-time first and the date alone second. Most public names are aliases of a few core
 * methods. Failures become fixed fallback values instead of exceptions, except in
 * getTimeDifference.
 */
package app.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：时间字符串默认格式为 yyyy-MM-dd HH:mm:ss，传入空格式时使用默认格式
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new instance per call means no formatter is shared between threads, which matters because
     * SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat sdf(String pattern) {
        return new SimpleDateFormat(pattern == null || pattern.isEmpty() ? DEFAULT_PATTERN : pattern, Locale.CHINA);
    }

    /** 按默认格式解析，失败时再按 yyyy-MM-dd 解析 */
    private static Date parse(String time) throws ParseException {
        try {
            return sdf(DEFAULT_PATTERN).parse(time);
        } catch (ParseException e) {
            // A string with only a date part fails the first pattern and parses here as midnight
            // of that day.
            return sdf("yyyy-MM-dd").parse(time);
        }
    }

    // ---------- 当前时间 ----------

    public static String getCurrentTime(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String formatNow(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String currentTime(String pattern) {
        return getCurrentTime(pattern);
    }

    /**
     * Like its neighbours, this formats the current time with the given pattern; nothing is
     * parsed.
     */
    public static String parseTime(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String getCurrentDate(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String format(String pattern) {
        return getCurrentTime(pattern);
    }

    /** days 天后的此刻 */
    public static String getDateAfterDays(int days) {
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over into the next month or year; negative days go back.
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(c.getTimeInMillis(), DEFAULT_PATTERN);
    }

    // ---------- 毫秒 -> 字符串 ----------

    public static String format(long millis, String pattern) {
        return sdf(pattern).format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDateTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return sdf(pattern).format(date);
    }

    // ---------- 字符串格式转换 ----------

    /** 把 from 格式的时间转为 to 格式；解析失败时原样返回 */
    public static String formatTime(String time, String from, String to) {
        try {
            // A null time, or anything that does not match from, returns time unchanged (possibly
            // null); a null pattern falls back to the default.
            return sdf(to).format(sdf(from).parse(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    public static String formatTimeWithPattern(String time, String from, String to) {
        return formatTime(time, from, to);
    }

    public static String convertDate(String time, String from, String to) {
        return formatTime(time, from, to);
    }

    public static String formatDate(String time, String from, String to) {
        return formatTime(time, from, to);
    }

    public static long parseToMillis(String time, String pattern) {
        try {
            return sdf(pattern).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            // 0 is also the epoch, so it cannot be told apart from a real epoch value.
            return 0L;
        }
    }

    // ---------- 列表中的显示 ----------

    /** 今天显示 HH:mm，昨天显示“昨天”，今年显示 MM-dd，更早显示 yyyy-MM-dd */
    public static String formatTime(String time) {
        Date date;
        try {
            date = parse(time);
        } catch (ParseException | NullPointerException e) {
            // A null time gives "", and an unparseable string is shown as it is.
            return time == null ? "" : time;
        }
        int days = daysBeforeToday(date);
        // Future dates give negative days, so they skip both labels and show MM-dd, or yyyy-MM-dd
        // in another year.
        if (days == 0) {
            return sdf("HH:mm").format(date);
        } else if (days == 1) {
            return "昨天";
        } else if (sameYear(date)) {
            return sdf("MM-dd").format(date);
        }
        return sdf("yyyy-MM-dd").format(date);
    }

    public static String formatRecordTime(String time) {
        return formatTime(time);
    }

    /** 今天、昨天，其余显示 MM-dd */
    public static String getDateLabel(String time) {
        Date date;
        try {
            date = parse(time);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
        int days = daysBeforeToday(date);
        // Future dates and everything older than yesterday show MM-dd, including other years.
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        }
        return sdf("MM-dd").format(date);
    }

    public static String formatDay(String time) {
        return getDateLabel(time);
    }

    // ---------- 比较 ----------

    /** a 晚于 b 返回 1，相同返回 0，早于返回 -1；无法解析时返回 -2 */
    public static int compareTimes(String a, String b) {
        try {
            // signum makes the result exactly -1, 0 or 1; -2 cannot come from a successful
            // comparison.
            return Integer.signum(parse(a).compareTo(parse(b)));
        } catch (ParseException | NullPointerException e) {
            return -2;
        }
    }

    public static int compareTime(String a, String b) {
        return compareTimes(a, b);
    }

    public static int compareDate(String a, String b) {
        return compareTimes(a, b);
    }

    /** 两个时间相差超过 interval 毫秒 */
    public static boolean isOverInterval(String a, String b, long interval) {
        try {
            return Math.abs(parse(a).getTime() - parse(b).getTime()) > interval;
        } catch (ParseException | NullPointerException e) {
            // An unparseable or null time counts as over the interval.
            return true;
        }
    }

    // ---------- 时长 ----------

    /** 倒计时 mm:ss */
    public static String formatMillis(long millis) {
        // Unlike the two-argument formatMillis, which formats a date, this one gives a duration.
        return formatDuration(millis);
    }

    /** mm:ss */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 3,725,000 ms gives 3725 s, shown as 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 通话时长，如 1小时2分3秒 */
    public static String getTimeDifference(String start, String end) throws ParseException {
        // Unlike getDuration, parse errors reach the caller; a null argument throws
        // NullPointerException.
        long seconds = (parse(end).getTime() - parse(start).getTime()) / 1000;
        return durationText(seconds);
    }

    /** 通话时长 "N秒" (整秒数): 助理通话详情按秒倒数, 读回这个数 */
    public static String getDuration(String start, String end) {
        try {
            // Negative spans become 0, and integer division drops part seconds, so 90.9 s shows as
            // 90秒.
            return Math.max(0, (parse(end).getTime() - parse(start).getTime()) / 1000) + "秒";
        } catch (ParseException | NullPointerException e) {
            return "0秒";
        }
    }

    private static String durationText(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        StringBuilder sb = new StringBuilder();
        // Units are added from the largest down, and lower units appear once a larger one does:
        // 3725 gives 1小时2分5秒, 3600 gives 1小时0分0秒, 59 gives 59秒.
        if (seconds >= 3600) {
            sb.append(seconds / 3600).append("小时");
        }
        if (seconds >= 60) {
            sb.append(seconds % 3600 / 60).append("分");
        }
        sb.append(seconds % 60).append("秒");
        return sb.toString();
    }

    private static int daysBeforeToday(Date date) {
        // Rounding the midnight difference to whole days absorbs 23- or 25-hour days around clock
        // changes; yesterday gives 1 and tomorrow gives -1.
        return (int) Math.round((midnight(new Date()) - midnight(date)) / (24.0 * 3600 * 1000));
    }

    private static long midnight(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static boolean sameYear(Date date) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTime(date);
        // Compares the date's calendar year with the current year in the default time zone.
        return year == c.get(Calendar.YEAR);
    }
}
