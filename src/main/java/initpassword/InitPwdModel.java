/*
 * Sends the yqm, user name and password to the server through an AideRequester once the user is
 * confirmed logged in, and reports the outcome to the presenter's view callback. createSubmitter
 * returns a SubmitCallback whose submit first attaches the response listener and then runs
 * LoginChecker. A logged-in result triggers updateUserInfo with the returned token. Not being
 * logged in, a non-success code or a transport failure all end in onResult with false.
 */
package initpassword;

import app.net.ResponseCallback;
import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import app.audio.LoginChecker;
import app.aide.AideRequester;

public class InitPwdModel extends BaseModel<InitPwdPresenter, SubmitCallback> {
    public InitPwdModel(InitPwdPresenter initPwdPresenter) {
        super(initPwdPresenter);
    }

    public SubmitCallback createSubmitter() {
        return new SubmitCallback() {
            @Override
            public void submit(final String yqm, final String userName, final String password) {
                final AideRequester aideRequester = new AideRequester(presenter.getView());

                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject o = (JSONObject) response;
                        String code = o.getString("code");
                        String msg = o.getString("msg");
                        // Only the code "00000" counts as success; the server's msg is passed
                        // along in both branches.
                        if (code.equals("00000")) {
                            presenter.getViewCallback().onResult(new BaseEntity(code, "", msg), true);
                        } else {
                            presenter.getViewCallback().onResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable throwable) {
                        // A transport failure carries no code or message, only a BaseEntity built
                        // with false.
                        presenter.getViewCallback().onResult(new BaseEntity(false), false);
                    }
                });

                // The listener is set before this check so the updateUserInfo response started
                // inside it already has a handler.
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isLogin) {
                        if (isLogin) {
                            aideRequester.updateUserInfo(token, "1", "", "1", "", "", "", "", password, yqm, userName,null);
                        } else {
                            // When not logged in, no request is sent and the view gets false at
                            // once.
                            presenter.getViewCallback().onResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
