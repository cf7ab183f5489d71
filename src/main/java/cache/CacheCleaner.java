/*
 * Empties app directories by recursive deletion. clearCache and clearFiles keep the cache and
 * files directories themselves, while deleteDirectory also removes the given directory.
 */
package cache;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存: 应用内部的缓存目录、文件目录, 以及指定目录
 */
public class CacheCleaner {

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void clearFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /**
     * 删除目录及其中的全部文件
     */
    public static void deleteDirectory(String path) {
        File dir = new File(path);
        deleteContents(dir);
        dir.delete();
    }

    /**
     * Works depth-first: a subdirectory is emptied before its own delete, since File.delete fails
     * on a non-empty directory. A null dir, or one that listFiles cannot read, is skipped
     * silently.
     */
    static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
