/*
 * Turns a byte count into a localized, readable size string through Android's Formatter.
 */
package app.download;

import android.content.Context;
import android.text.format.Formatter;

public class FileSizeFormatter {

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
