// Stand-in for the Alipay payment SDK as the phone-number change flow calls it (no Alipay app or SDK here): unpaid ("6001") unless a test's own call sets the outcome through AlipayPayer.setNextResultStatus.
package alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.alipay.AlipayPayer;

/**
 * Hands orderInfo to Alipay and reports the SDK's resultStatus on the main thread ("9000" paid,
 * "6001" cancelled, "4000" failed).
 */
public class AliPayHelper {

    public interface PayCallback {
        void onResult(String resultStatus);
    }

    public static class Builder {
        public AliPayHelper build() {
            return new AliPayHelper();
        }
    }

    private PayCallback callback;

    public AliPayHelper setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    public void pay(Activity activity, String orderInfo) {
        final String status = TextUtils.isEmpty(orderInfo) ? "4000" : AlipayPayer.takeNextResultStatus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onResult(status);
            }
        });
    }
}
