/*
 * Turns milliseconds into zero-padded hours, minutes and seconds; for example 3,725,000 ms is 3725
 * s, giving 01:02:05.
 */
package app.audio;

import java.util.Locale;

/**
 * 时长格式化: 毫秒 -> "时:分:秒" (如 00:00:15)
 */
public class DurationFormatter {

    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
