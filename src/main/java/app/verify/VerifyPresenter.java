/*
 * Sends and checks SMS codes through VirtualNumberApi and turns each reply into a BaseEntity
 * result for the view's callback. createVerifyAction returns a VerifyService whose methods each
 * build a new API client from the application context, register a ResponseCallback and then issue
 * the request. The listener must be set before the request call so the reply has a handler.
 * Replies are read as JSON with "code" and "message" fields, and "00000" marks success. Transport
 * failures become E00000 with the listener's tag.
 */
package app.verify;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.aide.VirtualNumberApi;
import app.net.ResponseCallback;

/**
 * 短信验证功能
 */
public class VerifyPresenter extends BaseModel<VerifyCodeView, VerifyService> {

    VerifyPresenter(VerifyCodeView view) {
        super(view);
    }

    public VerifyService createVerifyAction() {
        return new VerifyService() {

            @Override
            public void sendCode(String phone) throws Exception {
                // A null or empty phone fails at once with code E00000 and no network call.
                if (TextUtils.isEmpty(phone)) {
                    ((VerifyCodeView) presenter).createCallback()
                            .onResult(new BaseEntity("E00000", "sendCode", "手机号不能为空"), false);
                    return;
                }
                VirtualNumberApi numberApi = new VirtualNumberApi(MyApp.getContext());
                // The outcome is delivered only through this listener; sendCode itself returns
                // nothing.
                numberApi.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast expects the API to deliver a fastjson JSONObject on success.
                        JSONObject entity = (JSONObject) o;
                        String code = entity.getString("code");
                        String message = entity.getString("message");
                        // "00000" gives a fixed success text and "E00000" a fixed failure text,
                        // ignoring the server message. Any other code uses the server message if
                        // it is non-empty; for example code "E10001" with message "x" becomes
                        // BaseEntity("E10001", "sendCode", "x") with false.
                        if (code.equals("00000")) {
                            ((VerifyCodeView) presenter).createCallback()
                                    .onResult(new BaseEntity(code, "sendCode", "发送成功"), true);
                        } else if (code.equals("E00000")) {
                            ((VerifyCodeView) presenter).createCallback()
                                    .onResult(new BaseEntity(code, "sendCode", "发送失败"), false);
                        } else {
                            // An unknown code with no message falls back to the generic busy text.
                            if (!TextUtils.isEmpty(message)) {
                                ((VerifyCodeView) presenter).createCallback()
                                        .onResult(new BaseEntity(code, "sendCode", message), false);
                            } else {
                                ((VerifyCodeView) presenter).createCallback()
                                        .onResult(new BaseEntity(code, "sendCode", "系统繁忙，请稍后再试"), false);
                            }
                        }
                    }

                    // The tag comes from the API listener, so it may differ from "sendCode".
                    @Override
                    public void onFailure(String tag, Throwable throwable) {
                        ((VerifyCodeView) presenter).createCallback()
                                .onResult(new BaseEntity("E00000", tag, "系统繁忙，请稍后再试"), false);
                    }
                });
                // Called only after the listener is set, so the reply always has a handler.
                numberApi.sendCode(phone);
            }

            @Override
            public void checkCode(String phone, String code) throws Exception {
                // Each check uses a new client, just as sending does.
                VirtualNumberApi verifyCodeApi = new VirtualNumberApi(MyApp.getContext());
                verifyCodeApi.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        JSONObject entity = (JSONObject) o;
                        // This local code shadows the method's code parameter, so below it the
                        // server's result code is meant, not the code the user entered.
                        String code = entity.getString("code");
                        String message = entity.getString("message");
                        // On success the server's message replaces the default "验证通过" when it is
                        // non-empty.
                        if (code.equals("00000")) {
                            String msg = "验证通过";
                            if (!TextUtils.isEmpty(message)) {
                                msg = message;
                            }
                            ((VerifyCodeView) presenter).createCallback()
                                    .onResult(new BaseEntity(code, "checkCode", msg), true);
                        } else {
                            // On failure the server's message, when present, replaces the default
                            // "验证未通过", and the server's code is kept in the entity.
                            String msg = "验证未通过";
                            if (!TextUtils.isEmpty(message)) {
                                msg = message;
                            }
                            ((VerifyCodeView) presenter).createCallback()
                                    .onResult(new BaseEntity(code, "checkCode", msg), false);
                        }
                    }

                    // Transport errors use the listener's tag.
                    @Override
                    public void onFailure(String tag, Throwable throwable) {
                        ((VerifyCodeView) presenter).createCallback()
                                .onResult(new BaseEntity("E00000", tag, "系统繁忙，请稍后再试"), false);
                    }
                });
                // The user's phone and code are sent as given; the result arrives only through the
                // listener above.
                verifyCodeApi.checkCode(phone, code);
            }
        };
    }
}
