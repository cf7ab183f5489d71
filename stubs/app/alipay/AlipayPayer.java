// Stand-in for the Alipay payment SDK (no Alipay app or SDK here): every payment stays unpaid unless a test's own call sets the outcome.
package app.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talvelor.yunxiaohao.bean.sg.SgPayZfbBean;

/**
 * Hands an order (orderInfo) to Alipay and reports the outcome on the main thread, as the SDK's
 * result handler does: resultStatus "9000" is paid, anything else is not.
 */
public abstract class AlipayPayer {

    /** Outcome of the next payment, set only by a test; null means unpaid. */
    private static String nextStatus;

    public static void setNextResultStatus(String resultStatus) {
        nextStatus = resultStatus;
    }

    /** The outcome for the payment starting now ("6001", cancelled, unless a test set one); used once. */
    public static String takeNextResultStatus() {
        String status = nextStatus != null ? nextStatus : "6001";
        nextStatus = null;
        return status;
    }

    public abstract void onResult(boolean isSuc, String data);

    public void pay(Activity activity, SgPayZfbBean bean) {
        final String status = takeNextResultStatus();
        final boolean paid = "9000".equals(status) && bean != null && bean.getData() != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onResult(paid, paid ? "支付成功" : "支付未完成");
            }
        });
    }
}
