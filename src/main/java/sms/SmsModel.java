/*
 * Builds the sender that checks SMS input, calls VirtualNumberApi.sendSmsNotify and maps the reply
 * to entities. Every outcome, including input errors, is reported through
 * presenter.getCallback().onResult, which reaches the view's contract. The listener is registered
 * before sendSmsNotify runs, so any reply has a receiver.
 */
package sms;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.SmsNotifyBean;

import app.net.ResponseCallback;
import app.aide.VirtualNumberApi;

public class SmsModel extends BaseModel<DxSmsPresenter, SmsSender> {

    public SmsModel(DxSmsPresenter presenter) {
        super(presenter);
    }

    public SmsSender createSender() {
        return new SmsSender() {
            @Override
            public void sendSms(String uid, String ybkHtml, String sign, String phone, String num) throws Exception {
                // An empty or null recipient fails at once with code E00000 and makes no network
                // call. A missing number is checked next in the same way.
                if (TextUtils.isEmpty(phone)) {
                    BaseEntity entity = new BaseEntity("E00000", "sms_notify", "收件人不能为空");
                    presenter.getCallback().onResult(entity, false);
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    BaseEntity entity = new BaseEntity("E00000", "sms_notify", "未找到可用的小号");
                    presenter.getCallback().onResult(entity, false);
                    return;
                }

                VirtualNumberApi api = new VirtualNumberApi(MyApp.getContext());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String api, Throwable throwable) {
                        // Transport failures keep the api name supplied by VirtualNumberApi in the
                        // entity and use the generic busy message.
                        BaseEntity entity = new BaseEntity("E00000", api, "系统繁忙，请稍后再试");
                        presenter.getCallback().onResult(entity, false);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The reply is cast to a fastjson JSONObject, and code and message are
                        // read as strings.
                        JSONObject jsonData = (JSONObject) data;
                        String code = jsonData.getString("code");
                        String msg = jsonData.getString("message");
                        // Only code 00000 counts as accepted. Any other code is a failure that
                        // keeps the server's code and message, and falls back to the default
                        // failure text when the message is empty.
                        if (code.equals("00000")) {
                            SmsNotifyBean entity = new SmsNotifyBean();
                            String message;
                            // An empty server message is replaced by the default success text.
                            if (TextUtils.isEmpty(msg)) {
                                message = "成功";
                            } else {
                                message = msg;
                            }
                            entity.setCode(code);
                            entity.setApi("sms_notify");
                            entity.setMessage(message);
                            String smscid = jsonData.getString("smscid");

                            // Acceptance also needs a non-empty smscid. For example, code 00000
                            // with no smscid is still reported as a failure; the code stays
                            // unchanged, but the message is replaced by the busy text.
                            if (!TextUtils.isEmpty(smscid)) {
                                entity.setSmscid(smscid);
                                presenter.getCallback().onResult(entity, true);
                            } else {
                                entity.setMessage("系统繁忙，请稍后再试");
                                presenter.getCallback().onResult(entity, false);
                            }


                        } else {
                            BaseEntity entity = new BaseEntity();
                            String message;
                            if (TextUtils.isEmpty(msg)) {
                                message = "失败";
                            } else {
                                message = msg;
                            }
                            entity.setCode(code);
                            entity.setApi("sms_notify");
                            entity.setMessage(message);
                            presenter.getCallback().onResult(entity, false);
                        }
                    }
                });
                api.sendSmsNotify(uid, ybkHtml, sign, phone, num);

            }
        };
    }
}
