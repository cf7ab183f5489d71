/*
 * Decodes the image file at a path into a Bitmap and returns null when the path is empty, the file
 * is missing, or decoding throws.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

public class BitmapLoader {
   public static Bitmap decodeBitmapFile(String filePath) {
      if (TextUtils.isEmpty(filePath)) return null;
      File file = new File(filePath);
      if (!file.exists()) return null;
      Bitmap bitmap = null;
      try {
         bitmap = BitmapFactory.decodeFile(filePath);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return bitmap;
   }
}
