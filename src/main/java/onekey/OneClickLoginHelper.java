/*
 * Each startLogin gets the SDK helper with a new token listener, applies the preset auth info and
 * asks for a token with a timeout of 5000. On code 600000 the login page closes and onSuccess
 * fires; any failure closes the page and fires onFail. The token itself is not passed on. release
 * closes the page and drops the callback, so later results are ignored.
 */
package onekey;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import state.ApiConfig;

/**
 * 本机号码一键登录：向运营商取登录 token，成功或失败经 OneClickLoginCallback 告知页面
 */
public class OneClickLoginHelper {
    private final Activity activity;
    private OneClickLoginCallback callback;
    /**
     * Set only by startLogin, so release checks it for null in case startLogin never ran.
     */
    private UMVerifyHelper verifyHelper;

    public OneClickLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(OneClickLoginCallback callback) {
        this.callback = callback;
    }

    public void startLogin(boolean showPage) {
        verifyHelper = UMVerifyHelper.getInstance(activity, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                UMTokenRet ret = UMTokenRet.fromJson(result);
                // 600000 才带有 token；其余成功码只表示授权页已打开
                if (ret != null && "600000".equals(ret.getCode())) {
                    verifyHelper.quitLoginPage();
                    if (callback != null) callback.onSuccess();
                }
            }

            @Override
            public void onTokenFailed(String result) {
                // The page is closed on every failure before the callback fires.
                verifyHelper.quitLoginPage();
                if (callback != null) callback.onFail();
            }
        });
        verifyHelper.setAuthSDKInfo(ApiConfig.presetValue);
        verifyHelper.getLoginToken(activity, 5000);
    }

    public void release() {
        if (verifyHelper != null) {
            verifyHelper.quitLoginPage();
        }
        callback = null;
    }

    public interface OneClickLoginCallback {
        void onSuccess();

        void onFail();
    }
}
