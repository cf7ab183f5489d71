// Stand-in for the Tencent Cloud face-verification SDK (not served): no live face check happens here, so a check reports "not passed" unless a test's own call sets the outcome.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    /** The signed face order the server hands out (ums/auth2/getFaceId), with its licence. */
    public static class InputData implements Serializable {
        public final String faceId, orderNo, appId, version, nonce, userId, sign, licence;
        public final FaceVerifyStatus.Mode mode;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String licence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.licence = licence;
        }
    }

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    /** Outcome of the next check, set only by a test; null means not passed. */
    private static Boolean nextPassed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public static void setNextPassed(boolean passed) {
        nextPassed = passed;
    }

    /**
     * Login here only checks that faceId, sign and licence are non-empty and answers on the main
     * thread, while the SDK logs in over the network.
     */
    public void initAdvSdk(Context context, Bundle bundle, final WbCloudFaceVerifyLoginListener listener) {
        inputData = bundle == null ? null : (InputData) bundle.getSerializable("inputData");
        final boolean valid = inputData != null && !TextUtils.isEmpty(inputData.faceId)
                && !TextUtils.isEmpty(inputData.sign) && !TextUtils.isEmpty(inputData.licence);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "传入参数有误"));
                }
            }
        });
    }

    /**
     * No camera page opens: the outcome comes from setNextPassed, read once and cleared, so a
     * check without it fails with a compare error.
     */
    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        final boolean passed = nextPassed != null && nextPassed;
        nextPassed = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(passed ? new WbFaceVerifyResult(true, null)
                        : new WbFaceVerifyResult(false, new WbFaceError("WBFaceErrorDomainCompareServer", "比对未通过")));
            }
        });
    }

    public void release() {
        inputData = null;
    }
}
