// Stand-in for the Tencent Cloud face-verification SDK's status types (not served).
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode { GRADE }
}
