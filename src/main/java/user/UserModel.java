/*
 * Builds the UserApi for UserPresenter. initAide and createUser each make an AideRequester on the
 * presenter's view, wait for a LoginChecker token and then send a request. The JSON reply becomes
 * a BaseEntity delivered through the presenter's UserCallback. Replies are read from "api", "code"
 * and "message", and only "00000" counts as success. Neither method checks for a null view.
 */
package user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.aide.AideRequester;
import app.net.ResponseCallback;
import app.audio.LoginChecker;

public class UserModel extends BaseModel<UserPresenter, UserApi> {
    public UserModel(UserPresenter presenter) {
        super(presenter);
    }

    /**
     * Returns a new anonymous UserApi on every call; it holds no fields of its own.
     */
    public UserApi createApi() {
        return new UserApi() {

            @Override
            public void initAide(String initialCode, String initialMessage) throws Exception {

                AideRequester userRequester = new AideRequester(((UserPresenter) presenter).getView());

                userRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        // The reply's "api" value is carried into the delivered entity's second
                        // field on both success and failure.
                        String api = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String responseMessage = jsonObject.getString("message");
                        // On success the server message is replaced with a fixed success text. On
                        // failure the server's message is used, or a fixed failure text when it is
                        // null or empty; for example, code "E1" with message "" gives
                        // BaseEntity("E1", api, "失败") with false.
                        if (code.equals("00000")) {
                            ((UserPresenter) presenter).getCallback().deliverInitResult(new BaseEntity("00000", api, "成功"),true);
                        } else {
                            String message = TextUtils.isEmpty(responseMessage) ? "失败" : responseMessage;
                            ((UserPresenter) presenter).getCallback().deliverInitResult(new BaseEntity(code, api, message),false);
                        }
                    }

                    // A transport failure is reported with code "E00000", the requester's tag in
                    // the api field and a fixed busy message.
                    @Override
                    public void onFailure(String tag, Throwable error) {
                        ((UserPresenter) presenter).getCallback().deliverInitResult(new BaseEntity("E00000", tag, "系统繁忙，请稍后再试"),false);
                    }
                });

                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String authToken, boolean isSuccess) {
                        if (isSuccess) {
                            userRequester.toggleAide(authToken, "1", "", initialMessage);
                        } else {
                            ((UserPresenter) presenter).getCallback().deliverInitResult(new BaseEntity(true),false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }

            @Override
            public void createUser(String userId, String authToken) throws Exception {

                AideRequester userRequester = new AideRequester(((UserPresenter) presenter).getView());

                userRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        String api = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String responseMessage = jsonObject.getString("message");
                        if (code.equals("00000")) {
                            ((UserPresenter) presenter).getCallback().deliverCreateResult(new BaseEntity("00000", api, "成功"),true);
                        } else {
                            // The same fallback applies as in initAide: an empty or null server
                            // message becomes the fixed failure text.
                            String message = TextUtils.isEmpty(responseMessage) ? "失败" : responseMessage;
                            ((UserPresenter) presenter).getCallback().deliverCreateResult(new BaseEntity(code, api, message),false);
                        }
                    }

                    @Override
                    public void onFailure(String tag, Throwable error) {
                        ((UserPresenter) presenter).getCallback().deliverCreateResult(new BaseEntity("E00000", tag, "系统繁忙，请稍后再试"),false);
                    }
                });

                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String authToken, boolean isSuccess) {
                        // On login success, createAideUser is sent with the login token, "1" and
                        // an empty string.
                        if (isSuccess) {
                            //创建用户
                            userRequester.createAideUser(authToken, "1", "");
                        } else {
                            ((UserPresenter) presenter).getCallback().deliverCreateResult(new BaseEntity(true),false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }
        };
    }
}
