// Stand-in for the umeng common SDK (not served): no OAID provider is available here, so getOaid answers with an empty id.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid("");
            }
        });
    }
}
