/*
 * Runs the login requests: createApi returns a LoginService whose methods check input and call
 * VirtualNumberApi, and replies return through onSuccess or onFailure. Every outcome, rejected
 * input included, becomes a BaseEntity or PwdLoginBean passed to a new callback from
 * presenter.createCallback(), which forwards it to the view. The apiName field links a request to
 * its reply, because onSuccess falls back to it when the reply names no api.
 */
package app.login2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.PwdLoginBean;

import app.aide.VirtualNumberApi;
import app.net.ResponseCallback;
import app.config.AppConfig;

public class LoginPresenter extends BaseModel<LoginPresenterView, LoginService> implements ResponseCallback {

    //api
    private String apiName;
    //网络请求请求对象
    private VirtualNumberApi accountApi;


    LoginPresenter(LoginPresenterView presenterView) {
        super(presenterView);
        // Registering as listener is what routes replies from accountApi into onSuccess and
        // onFailure.
        this.accountApi = new VirtualNumberApi(MyApp.getContext());
        accountApi.setListener(this);
    }

    @Override
    public void onFailure(String s, Throwable error) {
        error.printStackTrace();
        // Every failure is reported with code E00000, the string s in the second slot, and the
        // generic busy message.
        presenter.createCallback().onResult(new BaseEntity("E00000", s, "系统繁忙，请稍后再试"), false);
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        String api = jsonObject.getString("api");
        // Only sendCode assigns apiName, so a pwdLogin reply without an api field is routed by
        // whichever request last set it.
        if (TextUtils.isEmpty(api))
            api = this.apiName;

        // Api values other than these two cases fall through without any callback, so the view
        // gets no result.
        switch (api) {
            case "sendCode"://发送验证码
                String code = jsonObject.getString("code");
                String message = jsonObject.getString("message");
                // For example, code 00000 reports success and E00000 a fixed failure text. Any
                // other code, such as E10001, reports the server message if there is one, and
                // otherwise the busy text.
                if (code.equals("00000"))//发送成功
                    presenter.createCallback().onResult(new BaseEntity(code, api, "发送成功"), true);
                else if (code.equals("E00000"))
                    presenter.createCallback().onResult(new BaseEntity(code, api, "发送失败"), false);
                else {
                    if (!TextUtils.isEmpty(message))
                        presenter.createCallback().onResult(new BaseEntity(code, api, message), false);
                    else
                        presenter.createCallback().onResult(new BaseEntity(code, api, "系统繁忙，请稍后再试"), false);
                }
                break;
            case "pwdLogin":
                // The reply is re-serialised and parsed into PwdLoginBean. A non-empty user key
                // alone marks the login as successful, and the bean is passed on in both cases.
                PwdLoginBean loginBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<PwdLoginBean>() {
                });
                if (loginBean == null) {
                    presenter.createCallback().onResult(new BaseEntity("E00000", api, "服务异常,登录失败"), false);
                } else {
                    if (!TextUtils.isEmpty(loginBean.getUserkey())) {
                        presenter.createCallback().onResult(loginBean, true);
                    } else {
                        presenter.createCallback().onResult(loginBean, false);
                    }
                }

                break;
        }
    }

    public LoginService createApi() {
        return new LoginService() {
            @Override
            public void sendCode(String phoneNumber) throws Exception {
                apiName = "sendCode";
                // An empty number is rejected here and never reaches the network.
                if (TextUtils.isEmpty(phoneNumber)) {
                    presenter.createCallback().onResult(new BaseEntity("E00000", "sendCode", "手机号不能为空"), false);

                } else {
                    accountApi.sendCode(phoneNumber);
                }

            }

            @Override
            public void codeLogin(String s, String phoneNumber, String code, String isv) throws Exception {

            }

            @Override
            public void pwdLogin(String platform, String username, String password, String code) throws Exception {
                if (TextUtils.isEmpty(username)) {
                    presenter.createCallback().onResult(new BaseEntity("E00000", "sendCode", "用户名不能为空"), false);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    presenter.createCallback().onResult(new BaseEntity("E00000", "sendCode", "密码不能为空"), false);
                    return;
                }
                // An empty platform falls back to android and an empty code to AppConfig.loginCode
                // before the request is sent.
                if (TextUtils.isEmpty(platform))
                    platform = "android";
                if (TextUtils.isEmpty(code))
                    code = AppConfig.loginCode;
                accountApi.loginByPassword("",platform,username,password,code);
            }
        };
    }
}
