/*
 * Model behind the verification-code login screen. It validates input, calls VirtualNumberApi, and
 * turns each response into a BaseEntity passed to the presenter's LoginCallback.onResult. One API
 * client is created in the constructor with this object as its listener, so replies to both
 * sendCode and codeLogin arrive in the same onSuccess and are told apart by their api field.
 */
package app.login3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CodeLoginBean;

import app.aide.VirtualNumberApi;
import app.net.ResponseCallback;
import app.login2.LoginService;

public class LoginPresenter extends BaseModel<MatchCodePresenter, LoginService> implements ResponseCallback {

    /**
     * Shared by every LoginService that getCallback returns, so all of their requests report back
     * to this object.
     */
    private VirtualNumberApi apiClient;
    /**
     * Name of the last request, used for replies that carry no api; only sendCode sets it.
     */
    private String pendingApi;

    public LoginPresenter(MatchCodePresenter presenter) {
        super(presenter);
        apiClient = new VirtualNumberApi(MyApp.getContext());
        apiClient.setListener(this);
    }

    @Override
    public void onFailure(String tag, Throwable t) {
        // Every network failure maps to the same busy message, tagged with whatever tag the client
        // reports.
        t.printStackTrace();
        String message;
        message = "系统繁忙，请稍后再试";
        presenter.getCallback().onResult(new BaseEntity("E00000", tag, message), false);
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject object = (JSONObject) response;
        String api = object.getString("api");
        // Responses without an api name belong to the last request sent
        if (TextUtils.isEmpty(api)) {
            api = pendingApi;
        }
        String code, message;
        // Only codeLogin and sendCode are handled; any other api value produces no callback.
        switch (api) {
            case "codeLogin":
                // The whole response is re-serialised and parsed as a CodeLoginBean. A non-empty
                // userkey marks a successful login; otherwise the parsed bean is still delivered,
                // flagged as a failure.
                CodeLoginBean login = JSON.parseObject(object.toJSONString(), new TypeReference<CodeLoginBean>() {
                });
                if (login == null) {
                    message = "服务异常,登录失败";
                    presenter.getCallback().onResult(new BaseEntity("E00000", api, message), false);
                } else {
                    if (!TextUtils.isEmpty(login.getUserkey()))
                        presenter.getCallback().onResult(login, true);
                    else
                        presenter.getCallback().onResult(login, false);
                }
                break;
            case "sendCode":
                code = object.getString("code");
                message = object.getString("message");
                // Fixed texts replace the server message for 00000 and E00000. Any other code
                // keeps the server's message, or falls back to the busy text when that message is
                // blank.
                if (code.equals("00000")) {
                    message = "发送成功";
                    presenter.getCallback().onResult(new BaseEntity(code, api, message), true);
                } else if (code.equals("E00000")) {
                    message = "发送失败";
                    presenter.getCallback().onResult(new BaseEntity(code, api, message), false);
                }
                else{
                    if (!TextUtils.isEmpty(message)) {
                        presenter.getCallback().onResult(new BaseEntity(code, api, message), false);
                    }
                    else{
                        message = "系统繁忙，请稍后再试";
                        presenter.getCallback().onResult(new BaseEntity(code, api, message), false);
                    }
                }
                break;
        }
    }

    public LoginService getCallback() {
        return new LoginService() {
            @Override
            public void sendCode(String number) throws Exception {
                // Set before validation, so a reply without an api field is still treated as a
                // sendCode result.
                pendingApi = "sendCode";
                if (TextUtils.isEmpty(number)) {
                    presenter.getCallback().onResult(new BaseEntity("E00000", "sendCode", "手机号不能为空"), false);
                    return;
                }
                apiClient.sendCode(number);
            }

            @Override
            public void codeLogin(String openId, String mobile, String code, String channelId) throws Exception {
                String device = openId;
                if (TextUtils.isEmpty(mobile)) {
                    presenter.getCallback().onResult(new BaseEntity("E00000", "sendCode", "用户名不能为空"), false);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    presenter.getCallback().onResult(new BaseEntity("E00000", "sendCode", "验证码不能为空"), false);
                    return;
                }

                // A blank device defaults to android and a blank channel to MyApp.channel. The
                // first loginByCode argument is always an empty string.
                if (TextUtils.isEmpty(device)) {
                    device = "android";
                }
                if (TextUtils.isEmpty(channelId)) {
                    channelId = MyApp.channel;
                }
                apiClient.loginByCode("", device, mobile, code, channelId);
            }

            @Override
            public void pwdLogin(String openId, String mobile, String pwd, String channelId) throws Exception {

            }
        };
    }
}
