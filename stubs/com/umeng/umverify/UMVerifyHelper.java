// Stand-in for the umeng umverify one-tap login SDK (not served): no carrier one-tap login is available here, so every token request fails and the app's own fallback runs.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {
    /** Result code reported when the device offers no carrier one-tap login. */
    public static final String CODE_NO_CARRIER_LOGIN = "600008";

    private static UMVerifyHelper instance;

    private UMTokenResultListener listener;
    private String authSdkInfo;
    private UMAuthUIConfig uiConfig;
    private final Map<String, UMAuthRegisterViewConfig> customViews = new LinkedHashMap<>();

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        this.authSdkInfo = info;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, UMAuthRegisterViewConfig config) {
        customViews.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        customViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    /** No auth page is ever opened, so there is nothing to close. */
    public void quitLoginPage() {
    }

    /** Answers on the main thread, as the SDK does, with a failure: no carrier login on this device. */
    public void getLoginToken(Context context, int timeoutMillis) {
        final UMTokenResultListener target = listener;
        if (target == null) return;
        UMTokenRet ret = new UMTokenRet();
        ret.setCode(CODE_NO_CARRIER_LOGIN);
        ret.setMsg(authSdkInfo == null ? "SDK not set up" : "no carrier one-tap login available");
        final String json = ret.toJsonString();
        // timeoutMillis is ignored in this stub: the failure is posted at once, while the SDK may
        // take up to that long for the carrier.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onTokenFailed(json);
            }
        });
    }
}
