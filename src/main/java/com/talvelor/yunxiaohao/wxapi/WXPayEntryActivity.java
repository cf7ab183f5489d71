/*
 * Receives the WeChat SDK result intent and passes it to the API's handleIntent, with this
 * activity as handler. onResp turns a payment response into an EventBus MessageEvent of type 5
 * carrying errCode, then closes the page.
 */
package com.talvelor.yunxiaohao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import app.util.holder.MessageEvent;
import wechat.WeChatPay;

/**
 * 微信支付结果回调页：WeChat SDK 支付完成后打开此页，结果以 type 5 的 MessageEvent（errCode，0 为成功）发出。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPay.getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the existing activity is
        // reused.
        setIntent(intent);
        WeChatPay.getApi().handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are not acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are posted; any other response just closes the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MessageEvent<Integer> event = new MessageEvent<>();
            event.setType(5);
            event.setData(resp.errCode);
            EventBus.getDefault().post(event);
        }
        // finish runs after every response, whether it is a payment response or not.
        finish();
    }
}
