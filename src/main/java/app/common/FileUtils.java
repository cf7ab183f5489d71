/*
 * Resolves the app's storage directory and creates or renames files inside it. App-specific
 * external storage is preferred when mounted; otherwise internal files are used.
 */
package app.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class FileUtils {
   
   public static void createDirectory(Context context, String dirName) {
      String newDir = getStorageDir(context) + "/" + dirName;
      File file = new File(newDir);
      if (!file.exists()) {
         // mkdir creates only the last path segment, so a dirName with missing parent folders
         // returns false, and that result is logged.
         boolean flag = file.mkdir();
         Log.e(">>>>>>>", "-----flag:" + flag);
      }
   }
   
   public static String getStorageDir(Context context) {
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
         File dir = context.getExternalFilesDir(null);
         // getExternalFilesDir can still return null while mounted, which is why the internal
         // fallback is needed.
         if (dir != null) {
            return dir.getAbsolutePath();
         }
      }
      return context.getFilesDir().getAbsolutePath();
   }
   
   public static void renameFile(String oldFile, String newFile) {
      File file = new File(oldFile);
      file.renameTo(new File(newFile));
   }
}
