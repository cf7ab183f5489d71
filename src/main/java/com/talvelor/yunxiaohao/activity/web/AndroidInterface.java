/*
 * Bridges page JavaScript to the app. Each annotated method is called by the WebView, with a JSON
 * string or with no argument, and reads its fields with fastjson. It then forwards them to a
 * listener that the hosting screen registers through the setters, and returns the string "Android"
 * to the caller. Page and payment requests reach the app only when the matching listener has been
 * set.
 */
package com.talvelor.yunxiaohao.activity.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.just.agentweb.AgentWeb;

import app.audio.AppUtils;

public class AndroidInterface {
    private AgentWeb agentWeb;
    private Context context;

    public AndroidInterface(AgentWeb agentWeb, Context context) {
        this.agentWeb = agentWeb;
        this.context = context;
    }

    //打开页面
    @JavascriptInterface
    public String openPage(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String jsonStr = jsonObject.getString("nowLocation");
        String pageName = jsonObject.getString("pageName");
        // A missing or empty pageName is dropped without any notice.
        if (!TextUtils.isEmpty(pageName) && onOpenPageListener != null)
            onOpenPageListener.onOpenResult(pageName);
        return "Android";
    }

    //打开支付
    @JavascriptInterface
    public String openTrade(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String payType = jsonObject.getString("payType");
        String payWay = jsonObject.getString("payWay");
        String number = jsonObject.getString("number");
        String amount = jsonObject.getString("amount");
        String bid = jsonObject.getString("bid");
        String tcid = jsonObject.getString("tcid");
        String chitId = jsonObject.getString("chitId");
        // Any absent key reaches the listener as null; when no listener is set, an error dialog is
        // shown instead.
        if (onOpenTradeListener != null)
            onOpenTradeListener.onResult(payType, payWay, number, amount, bid, tcid, chitId);
        else
            AppUtils.showDialog(context, "", "支付出现异常");
        return "Android";
    }

    //返回
    @JavascriptInterface
    public String back() {
        // MainActivity is checked first because it is also an Activity; it gets onUpdateFinished
        // instead of being finished. A context that is not an Activity does nothing.
        if (context instanceof MainActivity)
            ((MainActivity) context).onUpdateFinished();
        else if (context instanceof Activity)
            ((Activity) context).finish();
        return "Android";
    }

    //更新数据
    @JavascriptInterface
    public String updateUser() {
        AppUtils.updateUser();
        return "Android";
    }

    @JavascriptInterface
    public String passData(String requestData) {
        return "Android";
    }

    private OnOpenPageListener onOpenPageListener;

    public void setOnOpenPageListener(OnOpenPageListener onOpenPageListener) {
        this.onOpenPageListener = onOpenPageListener;
    }

    public interface OnOpenPageListener {
        void onOpenResult(String pageName);
    }

    private OnOpenTradeListener onOpenTradeListener;

    public void setOnOpenTradeListener(OnOpenTradeListener onOpenTradeListener) {
        this.onOpenTradeListener = onOpenTradeListener;
    }

    public interface OnOpenTradeListener {
        void onResult(String payType, String payWay, String number, String amount, String bid, String tcid, String chitId);
    }
}
