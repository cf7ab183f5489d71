/*
 * Picks storage locations. The root is external storage when it is mounted and private app files
 * otherwise, and recordings live in a fixed subfolder of external storage.
 */
package app.audio;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储路径: 应用文件放在 <存储根目录>/laopai/ 下 (清除缓存时整体删除)
 */
public class StorageUtils {

    /**
     * 外部存储可用时为外部存储根目录, 否则为应用私有目录
     */
    public static String getRootPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 录音文件的完整路径 (目录不存在时创建)
     */
    public static String getRecordDir(String fileName) {
        // Always builds on external storage, without the mounted check getRootPath makes; the path
        // is returned whether or not mkdirs succeeds.
        File dir = new File(Environment.getExternalStorageDirectory(), "laopai/record");
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}
