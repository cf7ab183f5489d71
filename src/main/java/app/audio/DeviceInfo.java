/*
 * Holds a process-wide device id, empty until something assigns it, and reports the build brand.
 */
package app.audio;

import android.os.Build;

/**
 * 设备信息：设备唯一标识（存于偏好 device_onlyId）与品牌
 */
public class DeviceInfo {
    public static String deviceId = "";

    public static String getBrand() {
        return Build.BRAND;
    }
}
