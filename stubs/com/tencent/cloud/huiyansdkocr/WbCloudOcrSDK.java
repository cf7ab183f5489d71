// Stand-in for the Tencent Cloud ID-card OCR SDK (not served): no camera scan happens here, so a scan reports "not recognised" unless a test's own call sets the card it reads.
package com.tencent.cloud.huiyansdkocr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {

    public enum WBOCRTYPEMODE { WBOCRSDKTypeContinus }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String resultMsg);
    }

    /** The signed order the server hands out (ums/auth2/getOcrSign). */
    public static class InputData implements Serializable {
        public final String orderNo, appId, version, nonce, userId, sign;

        public InputData(String orderNo, String appId, String version, String nonce, String userId, String sign) {
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
        }
    }

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();
    /** Card the next scan reads, set only by a test; null means the scan recognises nothing. */
    private static EXIDCardResult nextCard;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputData inputData;
    private WBOCRTYPEMODE modeType;
    private EXIDCardResult result = new EXIDCardResult();

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public static void setNextCard(EXIDCardResult card) {
        nextCard = card;
    }

    /**
     * Login here only checks that orderNo, appId and sign are non-empty and answers on the main
     * thread, while the SDK logs in over the network.
     */
    public void init(Context context, Bundle bundle, final OcrLoginListener listener) {
        inputData = bundle == null ? null : (InputData) bundle.getSerializable("inputData");
        final boolean valid = inputData != null && !TextUtils.isEmpty(inputData.orderNo)
                && !TextUtils.isEmpty(inputData.appId) && !TextUtils.isEmpty(inputData.sign);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed("-20000", "传入参数有误");
                }
            }
        });
    }

    /**
     * No camera activity starts: the card set by setNextCard is read once and cleared, and without
     * it the scan reports that no card was recognised.
     */
    public void startActivityForOcr(Activity activity, final IDCardScanResultListener listener, WBOCRTYPEMODE type) {
        modeType = type;
        final EXIDCardResult card = nextCard;
        nextCard = null;
        result = card != null ? card : new EXIDCardResult();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (card != null) {
                    listener.onFinish("0", "识别成功");
                } else {
                    listener.onFinish("200101", "未识别到身份证");
                }
            }
        });
    }

    public EXIDCardResult getResultReturn() {
        return result;
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }
}
