// Stand-in for the NetEase captcha SDK (not served): the captcha service can't be reached here, so a check reports an error and is never passed.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    /** Error code reported when no captcha service is reachable. */
    public static final int ERROR_NO_SERVICE = 501;

    private static Captcha instance;
    private CaptchaConfiguration configuration;

    public static synchronized Captcha getInstance() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public void init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                config.listener.onError(ERROR_NO_SERVICE, "captcha service not available");
                config.listener.onClose(CloseType.TIP_CLOSE);
            }
        });
    }

    public void destroy() {
        configuration = null;
    }
}
