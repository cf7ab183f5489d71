// Stand-in for the MSA OAID SDK com.bun.miitmdid (not served): this device has no OAID provider, so InitSdk answers "device not supported".
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    /** InitSdk result: the device offers no OAID. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
