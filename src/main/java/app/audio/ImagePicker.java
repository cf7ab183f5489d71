/*
 * Starts the system gallery picker for a single image; the caller's onActivityResult must match
 * REQUEST_CODE to collect the returned Uri.
 */
package app.audio;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 从相册选择一张图片, 结果在 onActivityResult 中以请求码 37 返回
 */
public class ImagePicker {

    public static final int REQUEST_CODE = 37;

    public static void pick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
