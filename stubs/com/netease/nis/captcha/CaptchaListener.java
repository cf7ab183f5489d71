// Stand-in for the NetEase captcha SDK (not served): the listener the app hands to CaptchaConfiguration.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onCaptchaShow();

    void onClose(Captcha.CloseType closeType);
}
