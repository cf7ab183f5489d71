/*
 * Returns the external-storage Download directory path with a trailing separator, ready for a file
 * name.
 */
package app.download;

import android.os.Environment;

import java.io.File;

public class DownloadPathUtils {
    public static String getDownloadDir() {
       return  String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;
    }
}
