// Stand-in for the umeng umverify one-tap login SDK (not served): the look of the auth page, kept as named values.
package com.umeng.umverify.view;

import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Each setter only records its arguments under its own name, with two-part settings joined by
     * "|" into one string; nothing is styled from them here, unlike the SDK, which applies them to
     * its auth page.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final UMAuthUIConfig config = new UMAuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            config.values.put("appPrivacyOne", name + "|" + url);
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.values.put("appPrivacyTwo", name + "|" + url);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.values.put("appPrivacyColor", new int[]{baseColor, linkColor});
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.values.put("privacyState", checked);
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.values.put("statusBarColor", color);
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) {
            config.values.put("statusBarUIFlag", flag);
            return this;
        }

        public Builder setLightColor(boolean light) {
            config.values.put("lightColor", light);
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            config.values.put("authPageActIn", enterAnim + "|" + exitAnim);
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            config.values.put("authPageActOut", enterAnim + "|" + exitAnim);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            config.values.put("vendorPrivacyPrefix", prefix);
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            config.values.put("vendorPrivacySuffix", suffix);
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.values.put("logBtnText", text);
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            config.values.put("switchAccHidden", hidden);
            return this;
        }

        public Builder setSwitchAccText(String text) {
            config.values.put("switchAccText", text);
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            config.values.put("sloganHidden", hidden);
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.values.put("logoImgPath", path);
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.values.put("logoHeight", height);
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            config.values.put("logoOffsetY", offsetY);
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            config.values.put("screenOrientation", orientation);
            return this;
        }

        public Builder setWebNavColor(int color) {
            config.values.put("webNavColor", color);
            return this;
        }

        public Builder setNavText(String text) {
            config.values.put("navText", text);
            return this;
        }

        public Builder setNavColor(int color) {
            config.values.put("navColor", color);
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            config.values.put("navReturnImgPath", path);
            return this;
        }

        public Builder setNavReturnImgWidth(int width) {
            config.values.put("navReturnImgWidth", width);
            return this;
        }

        public Builder setNavReturnImgHeight(int height) {
            config.values.put("navReturnImgHeight", height);
            return this;
        }

        public UMAuthUIConfig create() {
            return config;
        }
    }
}
