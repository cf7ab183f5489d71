/*
 * Sends an update-check request after LoginChecker confirms the login, and turns the reply into a
 * BaseEntity of code, api and message for the delegate's callback.
 */
package app.update;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class UpdatePresenter extends BaseModel<UpdateDelegate, UpdateService> {

    public UpdatePresenter(UpdateDelegate delegate) {
        super(delegate);
    }

    public UpdateService createUpdateService() {
        return new UpdateService() {
            @Override
            public void checkUpdate(String ylmhm, String upgradeVersion, String upgradeType, String packageType, String deviceInfo) throws Exception {
                AideRequester request = new AideRequester(presenter.getView());
                request.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        JSONObject json = (JSONObject) t;
                        // Unlike the contacts and payment replies, this reply is read from "api",
                        // "code" and "message" rather than "msg".
                        java.lang.String api = json.getString("api");
                        java.lang.String code = json.getString("code");
                        java.lang.String msg = json.getString("message");
                        if (code.equals("00000")) {
                            // An empty or missing message is replaced with a fixed default, one
                            // for success and one for failure, so the view always gets text.
                            if (TextUtils.isEmpty(msg)) {
                                msg = "成功";
                            }
                            presenter.createCallback().onResult(new BaseEntity(code, api, msg), true);
                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                msg = "失败";
                            }
                            presenter.createCallback().onResult(new BaseEntity(code, api, msg), false);
                        }

                    }

                    @Override
                    public void onFailure(String errInfo, Throwable errThr) {
                        // On failure, errInfo goes into the api slot of the entity, with code
                        // E00000 and a fixed busy message.
                        presenter.createCallback().onResult(new BaseEntity("E00000", errInfo, "系统繁忙，请稍后再试"), false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String newToken, boolean isSuc) {
                        if(isSuc){
                            // The token and the fixed "1" and "" are followed by version, upgrade
                            // type, package type and device info.
                            request.updateSceneSelection(newToken,"1", "",upgradeVersion, upgradeType, packageType, deviceInfo);
                        }else{
                            // A failed login check reports a BaseEntity built from true.
                            presenter.createCallback().onResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
