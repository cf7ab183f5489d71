/*
 * Builds the network-backed MainApi that MainPresenter drives. Each of its five operations creates
 * an AideRequester on the presenter's view and attaches a ResponseCallback that turns the JSON
 * reply into a BaseEntity. Every operation except checkVersion first runs a LoginChecker and hands
 * its token to the request. Each operation reports through one fixed deliver method on the
 * presenter's MainCallback: checkUserActive uses deliverUser, loadUser uses deliverVersion,
 * checkVersion uses deliverUserActive, sendVerifyCode uses deliverBindStatus and queryBindStatus
 * uses deliverVerifyCode. A successful loadUser also starts checkUserActive.
 */
package main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import com.talvelor.yunxiaohao.bean.sg.SgVersionBean;

import app.aide.AideRequester;
import app.net.ResponseCallback;
import app.audio.LoginChecker;

/**
 * Each use casts the inherited presenter to MainPresenter to reach getView and getCallback.
 */
public class MainModel extends BaseModel<MainPresenter, MainApi> {
    public MainModel(MainPresenter presenter) {
        super(presenter);
    }

    /**
     * Returns a new anonymous MainApi on every call; it holds no fields, so each requester and
     * login checker lives only within one method call.
     */
    public MainApi createApi() {
        return new MainApi() {

            @Override
            public void checkUserActive(String userId, String authToken) {
                // AideRequester is built from the view, so a null view ends the call at once
                // through deliverUser with success false, and no request is made.
                if ((((MainPresenter) presenter).getView()) == null) {
                    ((MainPresenter) presenter).getCallback().deliverUser(new BaseEntity(true), false);
                    return;
                }

                // The listener is set before the login check starts, because the request is fired
                // from inside the login result and needs its response handler already in place.
                AideRequester userRequester = new AideRequester(((MainPresenter) presenter).getView());

                userRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The reply is cast to a fastjson JSONObject, and its "code" and "msg"
                        // fields decide the outcome.
                        JSONObject jsonObject = (JSONObject) response;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Only the code "00000" counts as success; any other code is passed on
                        // with the server's msg and success false.
                        if (code.equals("00000")) {
                            try {
                                // Reserializes the reply and parses it into SgUserActiveBean; the
                                // try/catch turns a parse exception into the same failure delivery
                                // as a missing data field.
                                SgUserActiveBean responseBase = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgUserActiveBean>() {
                                });
                                // A bean without data is treated like a parse failure, so a
                                // receiver given success true can rely on getData() being
                                // non-null.
                                if (responseBase != null && responseBase.getData() != null) {
                                    //回调数据
                                    ((MainPresenter) presenter).getCallback().deliverUser(responseBase, true);
                                } else {
                                    ((MainPresenter) presenter).getCallback().deliverUser(new BaseEntity(code, "", "数据解析异常，请重试"), false);
                                }
                            } catch (Exception e) {
                                ((MainPresenter) presenter).getCallback().deliverUser(new BaseEntity(code, "", "数据解析异常，请重试"), false);
                            }
                        } else {
                            ((MainPresenter) presenter).getCallback().deliverUser(new BaseEntity(code, "", msg), false);
                        }
                    }

                    // A transport failure carries no code or message, only a BaseEntity built with
                    // false.
                    @Override
                    public void onFailure(String tag, Throwable error) {
                        ((MainPresenter) presenter).getCallback().deliverUser(new BaseEntity(false), false);
                    }
                });

                // LoginChecker supplies a token, and the request is sent with it only when
                // isSuccess is true. For example, a failed login gives deliverUser(new
                // BaseEntity(true), false), which the presenter turns into onUserActiveResult with
                // success false.
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        if (isSuccess) {
                            //请求数据
                            userRequester.getUserFrequentData(token, userId, authToken);
                        } else {
                            ((MainPresenter) presenter).getCallback().deliverUser(new BaseEntity(true), false);
                        }
                    }
                });
                // Starts the flow; every result arrives only through the two listeners above.
                loginChecker.checkLoginStatus();
            }

            @Override
            public void loadUser(String userId, String authToken) {
                // Here a null view fails through deliverVersion, which the presenter maps to
                // onLoadUserResult.
                if ((((MainPresenter) presenter).getView()) == null) {
                    ((MainPresenter) presenter).getCallback().deliverVersion(new BaseEntity(true), false);
                    return;
                }

                AideRequester userRequester = new AideRequester(((MainPresenter) presenter).getView());

                userRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")) {
                            SgUserBean responseBase = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgUserBean>() {
                            });
                            // On success this delivers the SgUserBean and then calls
                            // checkUserActive("1", "1") through the callback, which builds a fresh
                            // model. One successful loadUser therefore produces onLoadUserResult
                            // followed by a separate onUserActiveResult.
                            if (responseBase != null && responseBase.getData() != null) {
                                //回调数据
                                ((MainPresenter) presenter).getCallback().deliverVersion(responseBase, true);
                                ((MainPresenter) presenter).getCallback().checkUserActive("1", "1");
                            } else {
                                ((MainPresenter) presenter).getCallback().deliverVersion(new BaseEntity(code, "", "数据解析异常，请重试"), false);
                            }
                        } else {
                            ((MainPresenter) presenter).getCallback().deliverVersion(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String tag, Throwable error) {
                        ((MainPresenter) presenter).getCallback().deliverVersion(new BaseEntity(false), false);
                    }
                });

                // After login succeeds, getUserBasicInfo is sent with the login token plus userId
                // and authToken.
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        if (isSuccess) {
                            //请求数据
                            userRequester.getUserBasicInfo(token, userId, authToken);
                        } else {
                            ((MainPresenter) presenter).getCallback().deliverVersion(new BaseEntity(true), false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }

            @Override
            public void checkVersion(String applicationName, String deviceClient, String versionName) {
                // This method has no null-view guard and no login step; the version query goes out
                // directly with the three arguments.
                AideRequester versionRequest = new AideRequester(((MainPresenter) presenter).getView());

                versionRequest.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Only "code" is read, so no failure delivery here carries a server
                        // message.
                        JSONObject jsonObject = (JSONObject) response;
                        String code = jsonObject.getString("code");
                        if (code.equals("00000")) {
                            SgVersionBean responseBase = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgVersionBean>() {
                            });
                            // Success true means an update exists: data is present and isLatest()
                            // is false. For example, code "00000" with isLatest true gives
                            // deliverUserActive(BaseEntity("00000", "", ""), false), which reaches
                            // the view as the same false an error gives and can be told apart only
                            // by the code.
                            if (responseBase != null && responseBase.getData() != null) {
                                //回调数据
                                if (!responseBase.getData().isLatest()) {
                                    ((MainPresenter) presenter).getCallback().deliverUserActive(responseBase, true);
                                } else {
                                    ((MainPresenter) presenter).getCallback().deliverUserActive(new BaseEntity(code, "", ""), false);
                                }
                            } else {
                                ((MainPresenter) presenter).getCallback().deliverUserActive(new BaseEntity(code, "", ""), false);
                            }
                        } else {
                            ((MainPresenter) presenter).getCallback().deliverUserActive(new BaseEntity(code, "", ""), false);
                        }
                    }

                    // A transport failure is reported with code "CLIENT_ERROR", the requester's
                    // tag in the second field and a fixed busy message.
                    @Override
                    public void onFailure(String tag, Throwable error) {
                        ((MainPresenter) presenter).getCallback().deliverUserActive(new BaseEntity("CLIENT_ERROR", tag, "系统繁忙，请稍后再试"), false);
                    }
                });
                //请求数据
                versionRequest.queryLatestAppVersion(applicationName, deviceClient, versionName);
            }

            @Override
            public void sendVerifyCode(String imei) {
                // A null view fails through deliverBindStatus, which the presenter maps to
                // onSendCodeResult.
                if ((((MainPresenter) presenter).getView()) == null) {
                    ((MainPresenter) presenter).getCallback().deliverBindStatus(new BaseEntity(true), false);
                    return;
                }

                AideRequester aideRequest = new AideRequester(((MainPresenter) presenter).getView());

                aideRequest.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // No bean is parsed; the delivered entity only wraps code and msg, and
                        // success is whether the code is "00000".
                        JSONObject jsonObject = (JSONObject) response;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")) {
                            ((MainPresenter) presenter).getCallback().deliverBindStatus(new BaseEntity(code, "", msg), true);
                        } else {
                            ((MainPresenter) presenter).getCallback().deliverBindStatus(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String tag, Throwable error) {

                        ((MainPresenter) presenter).getCallback().deliverBindStatus(new BaseEntity(false), false);
                    }
                });

                // The listener's authToken is LoginChecker's token; on success updateCallPushState
                // is sent with that token, an empty string and imei.
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String authToken, boolean isSuccess) {
                        if (isSuccess) {
                            //请求数据
                            aideRequest.updateCallPushState(authToken, "", imei);
                        } else {
                            ((MainPresenter) presenter).getCallback().deliverBindStatus(new BaseEntity(true), false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }

            @Override
            public void queryBindStatus(String imei) {
                // This works like sendVerifyCode but reports through deliverVerifyCode. Both end
                // in onSendCodeResult, so the view cannot tell from the method alone which
                // operation a result belongs to.
                if ((((MainPresenter) presenter).getView()) == null) {
                    ((MainPresenter) presenter).getCallback().deliverVerifyCode(new BaseEntity(true), false);
                    return;
                }

                AideRequester aideRequest = new AideRequester(((MainPresenter) presenter).getView());

                aideRequest.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")) {
                            ((MainPresenter) presenter).getCallback().deliverVerifyCode(new BaseEntity(code, "", msg), true);
                        } else {
                            ((MainPresenter) presenter).getCallback().deliverVerifyCode(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String tag, Throwable error) {

                        ((MainPresenter) presenter).getCallback().deliverVerifyCode(new BaseEntity(false), false);
                    }
                });

                // On login success, updateUnpushedSmsState is sent with the login token, an empty
                // string and imei.
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String authToken, boolean isSuccess) {
                        if (isSuccess) {
                            //请求数据
                            aideRequest.updateUnpushedSmsState(authToken, "", imei);
                        } else {
                            ((MainPresenter) presenter).getCallback().deliverVerifyCode(new BaseEntity(true), false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }
        };
    }
}
