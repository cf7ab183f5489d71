/*
 * Broadcast receiver that turns the result code of a received broadcast into a true/false
 * callback; the caller registers it and sets the callback.
 */
package com.talvelor.yunxiaohao.receive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 短信发送结果广播（SMS_SEND_ACTION）：结果码 RESULT_OK 为发送成功，其余为失败。
 */
public class ReceiverListner extends BroadcastReceiver {

    public interface ResultCallback {
        void onSendResult(boolean success);
    }

    private ResultCallback resultCallback;

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no callback set, the broadcast is dropped silently.
        if (resultCallback != null) {
            // getResultCode reads the code set by the broadcast's sender; any code other than
            // RESULT_OK reports false.
            resultCallback.onSendResult(getResultCode() == Activity.RESULT_OK);
        }
    }
}
