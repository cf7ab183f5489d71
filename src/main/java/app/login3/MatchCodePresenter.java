/*
 * Presenter for the code-login screen. It creates a LoginPresenter as its model and gives the view
 * a LoginCallback whose request methods call the model's LoginService. Validation results, network
 * replies and caught exceptions all reach onResult, which forwards them to the view's contract.
 */
package app.login3;

import com.talvelor.yunxiaohao.activity.login.MatchCodeActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.login2.LoginCallback;

public class MatchCodePresenter extends BasePresenter<MatchCodeActivity, LoginPresenter, LoginCallback> {


    @Override
    public LoginPresenter createModel() {
        return new LoginPresenter(this);
    }

    public LoginCallback getCallback() {
        // Each call returns a new stateless callback, so callers may create one whenever they need
        // it.
        return new LoginCallback<BaseEntity>() {
            @Override
            public void onSendCode(String mobile) {
                try {
                    model.getCallback().sendCode(mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception from sendCode becomes a failed sendCode result with the busy
                    // message.
                    onResult(new BaseEntity("E00000", "sendCode", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onRegister(String openId, String code, String mobile) {
                // The channel is always empty here, so codeLogin substitutes MyApp.channel.
                String channelId = "";
                try {
                    model.getCallback().codeLogin(openId, code, mobile, channelId);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception from codeLogin becomes a failed codeLogin result with the busy
                    // message.
                    onResult(new BaseEntity("E00000", "codeLogin", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onPwdLogin(String number, String pwd, String channelId) {
            }

            @Override
            public void onResult(BaseEntity result, boolean isSuccess) {
                // Forwards to the view's contract; the result is dropped if no view is attached.
                MatchCodeActivity view = getView();
                if (view == null) {
                    return;
                }
                view.getContract().onResult(result, isSuccess);
            }
        };
    }
}
