/*
 * Reads the device IMEI and network operator name, returning "" whenever a value is unavailable.
 */
package app.audio;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 读取设备的 IMEI 与运营商名称；读不到时返回空串。
 */
public class PhoneInfo {

    @SuppressWarnings("MissingPermission")
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission getDeviceId throws, and the catch turns that into
            // "".
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // 没有 READ_PHONE_STATE 权限或系统不再提供 IMEI
            return "";
        }
    }

    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null manager or null name gives "".
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
