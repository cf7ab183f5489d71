/*
 * Creates the LoginPresenter and builds callbacks that start requests on it and pass results back
 * to the LoginActivity. An exception thrown by a request is caught and turned into a failure
 * result. Results are dropped if the view or its contract is gone.
 */
package app.login2;

import com.talvelor.yunxiaohao.activity.login.LoginActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class LoginPresenterView extends BasePresenter<LoginActivity, LoginPresenter, LoginCallback> {

    @Override
    public LoginPresenter createModel() {
        return new LoginPresenter(this);
    }

    public LoginCallback createCallback() {
        return new LoginCallback<BaseEntity>() {
            @Override
            public void onSendCode(String phoneNumber) {
                try{
                    // createApi builds a new LoginService on every call; all of them share the
                    // presenter's apiName and accountApi.
                    model.createApi().sendCode(phoneNumber);
                }catch (Exception e){
                    e.printStackTrace();
                    onResult(new BaseEntity("E00000", "sendCode", "系统繁忙，请稍后再试"), false);
                }

            }

            @Override
            public void onPwdLogin(String platform, String username, String password) {
                try{
                    // The empty code lets pwdLogin substitute AppConfig.loginCode.
                    model.createApi().pwdLogin(platform,username,password,"");
                }catch (Exception e){
                    e.printStackTrace();
                    onResult(new BaseEntity("E00000", "pwdLogin", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onRegister(String platform, String username, String userKey) {

            }

            @Override
            public void onResult(BaseEntity baseEntity, boolean status) {
                if (getView()!=null&&getView().getContract()!=null){
                    getView().getContract().onResult(baseEntity, status);
                }
            }
        };
    }
}
