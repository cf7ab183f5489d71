/*
 * Each SmsApi call builds its own VirtualNumberApi, registers a listener, then sends the request,
 * so a send and a check in flight have separate listeners. The listener reads the reply's "code"
 * and "message" and reports a BaseEntity whose second field is "sendCode" or "checkCode";
 * transport failures put the error code there instead. All results go out through
 * presenter.getCallback().onResult.
 */
package app.ixvero;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import app.aide.VirtualNumberApi;
import app.audio.DeviceInfo;
import app.net.ResponseCallback;

/**
 * Sends and checks SMS codes, tagging each result with the action that produced it.
 */
public class VerifyCodePresenter extends BaseModel<VerifyCodeController, SmsApi> {
    private Context context = MyApp.getContext() ;
    private String deviceToken = DeviceInfo.deviceId;
    private VirtualNumberApi smsClient = new VirtualNumberApi(context) ;
    VerifyCodePresenter(VerifyCodeController controller) {
        super(controller);
    }

    public SmsApi getSmsService() {
        return new SmsApi() {
            @Override
            public void sendCode(String uniqueNumb) throws Exception {
                // TextUtils.isEmpty is true for both null and "": the failure is reported at once
                // and no request is made.
                if(TextUtils.isEmpty(uniqueNumb)){
                    presenter.getCallback().onResult(new BaseEntity("E00000", "sendCode","手机号不能为空"),false);
                    return ;
                }
                VirtualNumberApi api = new VirtualNumberApi(MyApp.getContext());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        JSONObject ob = (JSONObject) entity;
                        String code = ob.getString("code");
                        String message = ob.getString("message") ;
                        if (code.equals("00000")) {
                            // The send result always carries "sendCode", even if a checkCode
                            // starts meanwhile.
                            presenter.getCallback().onResult(new BaseEntity(code, "sendCode","发送成功"), true);
                        } else if(code.equals("E00000")){
                            // An "E00000" reply always shows the fixed send-failure text; the
                            // server's message is ignored for this code.
                            presenter.getCallback().onResult(new BaseEntity(code, "sendCode","发送失败"), false);
                        } else if(!TextUtils.isEmpty(message)){
                            // Any other code passes a non-empty server message through, e.g. code
                            // "E123" with message "m" reports ("E123", "sendCode", "m") and false;
                            // a blank message falls back to the busy text.
                            presenter.getCallback().onResult(new BaseEntity(code, "sendCode",message),false);
                        } else {
                            presenter.getCallback().onResult(new BaseEntity(code, "sendCode","系统繁忙，请稍后再试"), false);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, Throwable t) {
                        // The second field holds errCode, not "sendCode", so a transport failure
                        // cannot be matched to the send action by its tag.
                        presenter.getCallback().onResult(new BaseEntity("E00000", errCode,"系统繁忙，请稍后再试"),false);
                    }
                });
                api.sendCode(uniqueNumb);
            }

            @Override
            public void checkCode(String no, String code) {
                // Unlike sendCode, no empty check is made on the number or code before the
                // request.
                VirtualNumberApi api = new VirtualNumberApi(MyApp.getContext());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        JSONObject ob = (JSONObject) entity;
                        // This local code shadows the checkCode parameter, so from here on it
                        // means the server's reply code.
                        String code = ob.getString("code");
                        String message  = ob.getString("message");
                        if (code.equals("00000")) {
                            // A blank message falls back to a fixed pass text on success and to a
                            // fixed not-passed text on failure.
                            if (TextUtils.isEmpty(message)) {
                                message = "验证通过" ;
                            }
                            presenter.getCallback().onResult(new BaseEntity(code, "checkCode",message),true);
                        } else{
                            if (TextUtils.isEmpty(message)) {
                                message = "验证未通过" ;
                            }
                            presenter.getCallback().onResult(new BaseEntity(code, "checkCode",message),false);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, Throwable t) {
                        // Same untagged transport-failure result as in sendCode.
                        presenter.getCallback().onResult(new BaseEntity("E00000", errCode,"系统繁忙，请稍后再试"),false);
                    }
                });
                api.checkCode(no,code);
            }
        };
    }
}
