/*
 * Empties the app's external cache and external files directories but keeps both directories. A
 * null directory, as when external storage is unavailable, is skipped by deleteContents.
 */
package cache;

import android.content.Context;

/**
 * 清除外部存储上的应用缓存与下载文件
 */
public class FileCacheCleaner {

    public static void clear(Context context) {
        CacheCleaner.deleteContents(context.getExternalCacheDir());
        CacheCleaner.deleteContents(context.getExternalFilesDir(null));
    }
}
