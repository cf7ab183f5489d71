/*
 * Model for the login screen. It gives out a new SgApi on each call. Each request creates its own
 * AideRequester, sets a response listener, and then sends the call. Responses carry "code" and
 * "msg". A code of "00000" means success; the token call also parses the response into an
 * SgTokenBean. Other codes and transport failures become a BaseEntity with a false flag. They go
 * back through presenter.getCallback().
 */
package app.meltevia;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgTokenBean;

import app.aide.AideRequester;
import app.net.ResponseCallback;

public class MelteViaPresenter extends BaseModel<LoginPresenter, SgApi> {

    public MelteViaPresenter(LoginPresenter melteViaPresenter){
        super(melteViaPresenter);
    }

    public SgApi getSgApi() {
        return new SgApi() {
            @Override
            public void requestToken(String devName, String devType, String scopeState, String devVerifyCode, String accessToken, String userName, String schoolCode, String userId, String orgId) {
                // With no presenter there is nowhere to send the result, so the request is never
                // sent.
                if (presenter == null){
                    return;
                }
                AideRequester helper =new AideRequester(presenter.getView());
                // The listener must be set before authorizeToken below, which sends the call.
                helper.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseBody = (JSONObject)response;
                        String sgCode = responseBody.getString("code");
                        String sgMsg = responseBody.getString("msg");
                        if (sgCode.equals("00000")){
                            // The whole response body is parsed again, so the bean keeps every
                            // field plus its code and message.
                            SgTokenBean sgTokenBean = JSON.parseObject(responseBody.toJSONString(), new TypeReference<SgTokenBean>() {});
                            if (sgTokenBean !=null){
                                presenter.getCallback().onTokenResult(sgTokenBean,true);
                            }
                        }else {
                            // The second field is left empty here; the failure handler below puts
                            // the transport error string there instead.
                            presenter.getCallback().onTokenResult(new BaseEntity(sgCode,"",sgMsg),false);
                        }
                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        // "CLIENT_ERROR" marks a failure that happened before any business
                        // response arrived.
                        presenter.getCallback().onTokenResult(new BaseEntity("CLIENT_ERROR", s, "系统繁忙，请稍后再试"),false);
                    }
                });
                helper.authorizeToken(devName,devType,scopeState,devVerifyCode,accessToken,userName,schoolCode,userId,orgId);
            }

            @Override
            public void requestCode(String orgId, String mobile, String type, String code) {
                final AideRequester helper =new AideRequester(presenter.getView());
                helper.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseBody = (JSONObject)response;
                        String suCode = responseBody.getString("code");
                        String suMsg = responseBody.getString("msg");
                        // Both branches send the server's code and message; only the flag differs.
                        if (suCode.equals("00000")){
                            presenter.getCallback().onCodeResult(new BaseEntity(suCode,"",suMsg),true);
                        }else {
                            presenter.getCallback().onCodeResult(new BaseEntity(suCode,"",suMsg),false);
                        }
                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        presenter.getCallback().onCodeResult(new BaseEntity("CLIENT_ERROR", s, "系统繁忙，请稍后再试"),false);
                    }
                });
                // Sends the request; the outcome arrives through the listener set above.
                helper.sendSmsCode(orgId,mobile,type,code);
            }
        };
    }

}
