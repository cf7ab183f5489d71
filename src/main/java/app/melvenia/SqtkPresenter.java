/*
 * Sends operType and reason through AideRequester.applyDepositRefund, but only once LoginChecker
 * reports a login and supplies the token. The reply's "code" and "msg" become a BaseEntity for
 * presenter.getCallback().onResult, and success is true only for "00000". Transport failure
 * reports BaseEntity(false) and not-logged-in reports BaseEntity(true), both with success false.
 */
package app.melvenia;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class SqtkPresenter extends BaseModel<SqtkController, SqtkSubmitter> {


    public SqtkPresenter(SqtkController controller) {
        super(controller);
    }

    public SqtkSubmitter getSubmitter() {
        return new SqtkSubmitter() {
            @Override
            public void submit(String operType, String reason) {
                final AideRequester requester = new AideRequester(presenter.getView());
                // Registered before checkLoginStatus so the listener is in place when the
                // request's reply arrives.
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        JSONObject ob = (JSONObject) entity;
                        String code = ob.getString("code");
                        String msg = ob.getString("msg") ;
                        // Both branches pass the server "msg" unchanged with an empty second
                        // field; only the success flag differs.
                        if(code.equals("00000")){
                            presenter.getCallback().onResult(new BaseEntity(code,"",msg),true);
                        } else {
                            presenter.getCallback().onResult(new BaseEntity(code, "",msg),false);
                        }

                    }

                    @Override
                    public void onFailure(String errCode, Throwable t) {
                        presenter.getCallback().onResult(new BaseEntity(false),false);
                    }
                });
                // The request is only sent once a login token is available
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isLogin) {
                        if(isLogin){
                            requester.applyDepositRefund(token,"1","",operType,reason);
                        } else {
                            // No request is sent when not logged in.
                            presenter.getCallback().onResult(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
