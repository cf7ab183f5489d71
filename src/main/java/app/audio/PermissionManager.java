/*
 * Requests the two external-storage permissions together when they are not already granted, and
 * returns the app's distribution channel.
 */
package app.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.talvelor.yunxiaohao.MyApp;

import permission.PermissionHelper;

/**
 * 存储权限申请与渠道信息
 */
public class PermissionManager {

    /**
     * Request code to match in onRequestPermissionsResult.
     */
    public static final int REQUEST_STORAGE = 171;

    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** 未授权时申请存储权限，已授权则什么也不做 */
    public static void requestStorage(Activity activity) {
        if (!PermissionHelper.hasPermissions(activity, STORAGE)) {
            ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
        }
    }

    /** 应用的分发渠道 */
    public static String getChannel(Context context) {
        // The context is not read; a null channel becomes "".
        return MyApp.channel == null ? "" : MyApp.channel;
    }
}
