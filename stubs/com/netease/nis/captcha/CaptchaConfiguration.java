// Stand-in for the NetEase captcha SDK (not served): the settings of one captcha check.
package com.netease.nis.captcha;

import android.content.Context;

/**
 * In this stub the display settings are only stored and no captcha view is shown, so
 * Captcha.validate reads just the listener.
 */
public class CaptchaConfiguration {
    public enum Theme { LIGHT, DARK }

    String captchaId;
    CaptchaListener listener;
    Context context;
    float dimAmount;
    boolean hideCloseButton;
    boolean showLoading;
    boolean showInnerClose;
    boolean touchOutsideDisappear;
    Theme theme = Theme.LIGHT;
    String size;

    public static class Builder {
        private final CaptchaConfiguration config = new CaptchaConfiguration();

        public Builder captchaId(String id) {
            config.captchaId = id;
            return this;
        }

        public Builder backgroundDimAmount(float amount) {
            config.dimAmount = amount;
            return this;
        }

        public Builder hideCloseButton(boolean hide) {
            config.hideCloseButton = hide;
            return this;
        }

        public Builder isShowLoading(boolean show) {
            config.showLoading = show;
            return this;
        }

        public Builder isShowInnerClose(boolean show) {
            config.showInnerClose = show;
            return this;
        }

        public Builder touchOutsideDisappear(boolean disappear) {
            config.touchOutsideDisappear = disappear;
            return this;
        }

        public Builder theme(Theme theme) {
            config.theme = theme;
            return this;
        }

        public Builder size(String size) {
            config.size = size;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            config.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            config.context = context;
            return config;
        }
    }
}
