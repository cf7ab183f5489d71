/*
 * Plain JUnit checks of TimeUtils: comparing formatted times, converting between patterns, and
 * formatting durations and milliseconds.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    // 闪屏页的令牌过期判断：compareTimes(当前时间, 保存的过期时间) 为 1 或 0 时回到登录页
    @Test
    public void storedExpiryComparesAgainstNow() {
        String now = TimeUtils.parseTime("");
        // An empty pattern is used throughout, so the test relies only on parseTime and format
        // agreeing with each other; two hours ahead and one minute back are well clear of
        // rounding.
        String future = TimeUtils.format(System.currentTimeMillis() + 7200 * 1000L, "");
        String past = TimeUtils.format(System.currentTimeMillis() - 1000L * 60, "");
        assertEquals(-1, TimeUtils.compareTimes(now, future));
        assertEquals(1, TimeUtils.compareTimes(now, past));
        assertEquals(0, TimeUtils.compareTimes(now, now));
    }

    @Test
    public void convertsBetweenPatternsAndFormatsDurations() {
        assertEquals("08:05", TimeUtils.formatTime("2024-03-01 08:05:09", "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        // Text that does not parse comes back unchanged.
        assertEquals("not a time", TimeUtils.formatTime("not a time", "", "HH:mm"));
        assertEquals("65秒", TimeUtils.getDuration("2024-03-01 08:05:00", "2024-03-01 08:06:05"));
        // 299999 ms is 4 minutes 59.999 seconds, so the result 04:59 shows that partial seconds
        // are dropped.
        assertEquals("04:59", TimeUtils.formatMillis(299_999L));
    }
}
