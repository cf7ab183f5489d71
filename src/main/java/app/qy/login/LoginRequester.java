/*
 * Carries out LoginApi for the login screen. activate and loadUser return a failure at once when
 * there is no view. Otherwise they attach a listener to a new AideRequester and run a
 * LoginChecker, whose token drives getUserFrequentData or getUserBasicInfo. requestToken skips the
 * login check and calls authorizeToken directly. Replies are read from the "code" and "msg"
 * fields, and "00000" means success. A successful loadUser goes on to call fetchActive, so one
 * user load leads to both an onUser and an onActivate result.
 */
package app.qy.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgTokenBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class LoginRequester extends BaseModel<LoginPresenter, LoginApi> {
    LoginRequester(LoginPresenter presenter) {
        super(presenter);
    }

    public LoginApi createApi() {
        return new LoginApi() {
            @Override
            public void activate(String userId, String deviceId) {
                // With no view, no requester is built, and the caller still receives a failure
                // through onActivate.
                if (presenter.getView() == null) {
                    presenter.resultView().onActivate(new BaseEntity(true), false);
                    return;
                }

                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseJSONObject = (JSONObject) response;
                        String code = responseJSONObject.getString("code");
                        // The text of these login replies is read from "msg", not from "message"
                        // as in the user-aide replies.
                        String message = responseJSONObject.getString("msg");
                        if (code.equals("00000")) {
                            // Only activate wraps the parse in try, so a body that cannot be
                            // parsed still produces the parse-error reply instead of an exception.
                            try {
                                SgUserActiveBean beans =
                                        JSON.parseObject(responseJSONObject.toJSONString(),
                                                new TypeReference<SgUserActiveBean>() {
                                                });
                                if (beans != null && beans.getData() != null) {
                                    presenter.resultView().onActivate(beans, true);
                                } else {
                                    presenter.resultView()
                                            .onActivate(new BaseEntity(code,
                                                            "", "数据解析异常，请重试"),
                                                    false);
                                }
                            } catch (Exception e) {
                                presenter.resultView()
                                        .onActivate(new BaseEntity(code,
                                                        "", "数据解析异常，请重试"),
                                                false);
                            }

                        } else {
                            // A code other than "00000" is passed to the screen with the server's
                            // msg text and an empty api.
                            presenter.resultView()
                                    .onActivate(new BaseEntity(code, "", message), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable e) {
                        // Transport failure is reported as BaseEntity(false). This differs from
                        // the BaseEntity(true) used when the view is missing or the login check
                        // fails.
                        presenter.resultView().onActivate(new BaseEntity(false), false);
                    }
                });
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean success) {
                        if (success) {
                            // Runs only after a successful login check, passing the token with the
                            // caller's userId and deviceId.
                            requester.getUserFrequentData(token, userId, deviceId);
                        } else {
                            presenter.resultView().onActivate(new BaseEntity(true), false);
                        }
                    }
                });
                checker.checkLoginStatus();
            }

            @Override
            public void loadUser(String userId, String deviceId) {
                // Same early failure as activate when no view is attached.
                if (presenter.getView() == null) {
                    presenter.resultView().onUser(new BaseEntity(true), false);
                    return;
                }

                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseJSONObject = (JSONObject) response;
                        String code = responseJSONObject.getString("code");
                        String message = responseJSONObject.getString("msg");
                        if (code.equals("00000")) {
                            SgUserBean bean =
                                    JSON.parseObject(responseJSONObject.toJSONString(),
                                            new TypeReference<SgUserBean>() {
                                            });
                            // Success needs both a parsed bean and its data part; otherwise a
                            // fixed parse-error text is reported with the server's code.
                            if (bean != null && bean.getData() != null) {
                                presenter.resultView().onUser(bean, true);
                                // After the user result is delivered, activation starts at once
                                // with the fixed arguments "1" and "1", not with the userId and
                                // deviceId given to this call.
                                presenter.resultView().fetchActive("1", "1");
                            } else {
                                presenter.resultView()
                                        .onUser(new BaseEntity(code, "", "数据解析异常，请重试"),
                                                false);
                            }
                        } else {
                            presenter.resultView()
                                    .onUser(new BaseEntity(code, "", message), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable e) {
                        presenter.resultView().onUser(new BaseEntity(false), false);
                    }
                });

                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean success) {
                        if (success) {
                            // Reached only when the login check succeeds; the token, userId and
                            // deviceId go to the user info request.
                            requester.getUserBasicInfo(token, userId, deviceId);
                        } else {
                            presenter.resultView().onUser(new BaseEntity(true), false);
                        }
                    }
                });
                checker.checkLoginStatus();
            }

            @Override
            public void requestToken(String appSecret, String appId, String userId,
                                     String deviceId, String timestamp, String random,
                                     String signature, String scene, String version) {
                // This method checks the presenter rather than the view, and returns without
                // sending any result when the presenter is null.
                if (presenter == null) {
                    return;
                }

                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseJSONObject = (JSONObject) response;
                        String code = responseJSONObject.getString("code");
                        String message = responseJSONObject.getString("msg");

                        if (code.equals("00000")) {
                            SgTokenBean bean = JSON.parseObject(responseJSONObject.toJSONString(),
                                    new TypeReference<SgTokenBean>() {
                                    });
                            // On success code, the result is reported only when parsing yields a
                            // bean; if parsing yields null, no callback fires.
                            if (bean != null) {
                                presenter.resultView().onToken(bean, true);
                            }
                        } else {
                            presenter.resultView()
                                    .onToken(new BaseEntity(code, "", message),
                                            false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable e) {
                        // Transport failure here uses the code "CLIENT_ERROR" and the api name,
                        // unlike the BaseEntity(false) used by the other two requests.
                        presenter.resultView()
                                .onToken(new BaseEntity("CLIENT_ERROR", api, "系统繁忙，请稍后再试"),
                                        false);
                    }
                });

                // Sent at once, with no LoginChecker step; the signature fields are passed through
                // exactly as they were received.
                requester.authorizeToken(appSecret, appId, userId, deviceId,
                        timestamp, random, signature, scene, version);
            }
        };
    }
}
