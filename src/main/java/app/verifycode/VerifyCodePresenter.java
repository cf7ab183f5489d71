/*
 * Model layer for the verification-code screen, despite its name: it extends BaseModel and holds
 * the activity presenter. Each method builds a fresh AideRequester for the presenter's view and
 * attaches a response handler. It then asks LoginChecker for the login state and sends the request
 * only when the user is logged in. Every outcome goes back through presenter.getContract(),
 * whether it is a parsed response, a request failure or a failed login check: sendCode reports to
 * onVerifiedResult and checkCode to onSendCodeResult.
 */
package app.verifycode;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class VerifyCodePresenter extends BaseModel<VerifyCodeActivityPresenter, VerifyCodeModel> {

    public VerifyCodePresenter(VerifyCodeActivityPresenter verifyCodeActivityPresenter) {
        super(verifyCodeActivityPresenter);
    }

    public VerifyCodeModel createModel() {
        // model真正的执行
        return new VerifyCodeModel() {
            @Override
            public void sendCode(final String phone, final String password,final String smsCode) {
                final AideRequester aideRequester = new AideRequester(presenter.getView());
                // The listener is set before the login check starts, so any response the requester
                // later delivers already has a handler.
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
						JSONObject json =(JSONObject)data;
						String code = json.getString("code");
						String msg = json.getString("msg");
						// For a response {"code":"00000","msg":"ok"} this reports
						// BaseEntity("00000","","ok") with true; any other code, say "E1", builds
						// the same kind of entity but passes false.
						if(code.equals("00000")){
							presenter.getContract().onVerifiedResult(new BaseEntity(code, "", msg),true);
						}else{
							presenter.getContract().onVerifiedResult(new BaseEntity(code, "", msg),false);
						}
                    }

                    @Override
                    public void onFailure(String error, Throwable cause) {
                        // Request failures report BaseEntity(false) with flag false; the
                        // not-logged-in path below uses BaseEntity(true), so the two failures
                        // differ only by that constructor argument.
                        BaseEntity baseEntity = new BaseEntity(false);
                        //回调给PRESENTER
                        presenter.getContract().onVerifiedResult(baseEntity,false);
                    }
                });
                // The request is issued from inside the login result, so nothing is sent until
                // checkLoginStatus reports back.
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String userId, boolean status) {
                        if (status) {//正常登录
                            aideRequester.updateUserInfo(userId, "1","", "1", "", "", "", "",smsCode,phone,password,null);
                        } else {//非正常登录
                            BaseEntity baseEntity = new BaseEntity(true);
                            //回调给PRESENTER
                            presenter.getContract().onVerifiedResult(baseEntity,false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void checkCode(final String phone, final String smsCode) {
                final AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        JSONObject json =(JSONObject)data;
                        String code = json.getString("code");
                        String msg = json.getString("msg");
                        if(code.equals("00000")){
                            presenter.getContract().onSendCodeResult(new BaseEntity(code, "", msg),true);
                        }else{
                            presenter.getContract().onSendCodeResult(new BaseEntity(code, "", msg),false);
                        }
                    }

                    @Override
                    public void onFailure(String error, Throwable cause) {
                        BaseEntity baseEntity = new BaseEntity(false);
                        //回调给PRESENTER
                        presenter.getContract().onSendCodeResult(baseEntity,false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String userId, boolean status) {
                        if (status) {//正常登录
                            aideRequester.sendSmsCode("1", phone, smsCode, "1");
                        } else {//非正常登录
                            BaseEntity baseEntity = new BaseEntity(true);
                            //回调给PRESENTER
                            presenter.getContract().onSendCodeResult(baseEntity,false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
