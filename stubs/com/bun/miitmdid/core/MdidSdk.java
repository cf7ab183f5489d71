// Stand-in for the MSA OAID SDK com.bun.miitmdid (not served): this device has no OAID provider, so InitSdk answers "device not supported".
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {

    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
