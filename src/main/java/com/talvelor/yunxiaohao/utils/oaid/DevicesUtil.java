/*
 * Returns the system ANDROID_ID, or a random UUID string when that value is null or empty.
 */
package com.talvelor.yunxiaohao.utils.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一标识：取系统的 ANDROID_ID，取不到时生成一个随机标识（调用方负责保存）。
 */
public class DevicesUtil {

    public static String getIdfa(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A new UUID is generated on every such call, so a caller needing a stable id must store
        // the first result.
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
    }
}
