// Stand-in for the Tencent Cloud OCR SDK's settings (not served): holds the flags the app sets.
package com.tencent.cloud.huiyansdkocr.tools;

public class WbCloudOcrConfig {
    private static final WbCloudOcrConfig INSTANCE = new WbCloudOcrConfig();
    public boolean enableLog, checkWarnings, retCrop;

    public static WbCloudOcrConfig getInstance() {
        return INSTANCE;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setCheckWarnings(boolean checkWarnings) {
        this.checkWarnings = checkWarnings;
    }

    public void setRetCrop(boolean retCrop) {
        this.retCrop = retCrop;
    }
}
