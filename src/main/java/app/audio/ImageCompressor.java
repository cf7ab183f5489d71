/*
 * Prepares an image for upload in two decode passes. The first reads only the size, which sets a
 * power-of-two sample size; the second decodes at that sample and writes JPEG at quality 80.
 * saveScaledImage picks a temp file and delegates to compressImageTo; both return "" on any
 * failure.
 */
package app.audio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传前压缩图片: 长边缩到 1280 像素以内, 以 JPEG 写入临时文件
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    /**
     * 返回压缩后文件的路径, 失败时返回 ""
     */
    public static String saveScaledImage(String path) {
        try {
            // The temp file is created in the default temporary directory with a unique name.
            return compressImageTo(path, File.createTempFile("upload", ".jpg").getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 压缩到指定文件 dest, 返回其路径, 失败时返回 ""
     */
    public static String compressImageTo(String path, String dest) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The bounds-only pass reads the size without allocating pixels. For an unreadable
            // file the sample stays 1 and the second decode returns null, which gives "".
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            // Example: a 4000x3000 image gives 4000, then 2000, then 1000 at sample 4, which is at
            // most 1280, so it decodes to about 1000x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return "";
            }
            File out = new File(dest);
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            // The bitmap is recycled only after the stream has closed and the file is written.
            bitmap.recycle();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
