/*
 * Carries out the four user-aide requests. Each action builds a new AideRequester bound to the
 * current view and attaches a ResponseCallback that reads code, api and message. On success code
 * "00000" the callback parses the reply into a typed bean. It then starts a LoginChecker, and the
 * network call is made only inside the checker's success branch, using the token it supplies.
 * Every outcome goes back through presenter.resultCallback(): a parsed bean with true, or a
 * BaseEntity with false. The listener has to be attached before checkLoginStatus runs, since the
 * checker's result is what fires the request.
 */
package app.jx.useraide;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CallQueryBean;
import com.talvelor.yunxiaohao.bean.CheckUserBean;
import com.talvelor.yunxiaohao.bean.UserAideConfigBean;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class UserAidePresenter extends BaseModel<UserAideController, UserAideApi> {
    UserAidePresenter(UserAideController presenter) {
        super(presenter);
    }

    /**
     * Returns a new UserAideApi on each call; its actions share nothing except the enclosing
     * presenter.
     */
    public UserAideApi actions() {
        return new UserAideApi() {
            @Override
            public void loadConfig(String userid, String deviceid) throws Exception {
                // Each action has its own requester, so listeners from different requests never
                // overwrite each other; the login listener below captures this one.
                AideRequester requester = new AideRequester(presenter.getView());
                // The listener is set before the login check, so the reply from the request that
                // the check triggers always has a handler.
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The requester's reply is treated as a fastjson JSONObject; the whole
                        // body is read again below to build the typed bean.
                        JSONObject responseJSONObject = (JSONObject) response;
                        String api = responseJSONObject.getString("api");
                        String code = responseJSONObject.getString("code");
                        String message = responseJSONObject.getString("message");

                        // A missing or empty code counts as success. For example, a body with data
                        // but no code field goes down the "00000" path.
                        if (TextUtils.isEmpty(code)) {
                            code = "00000";
                        }
                        if (code.equals("00000")) {
                            // The body is serialized back to text and parsed into
                            // UserAideConfigBean, so every field in the reply becomes available in
                            // typed form.
                            UserAideConfigBean bean = com.alibaba.fastjson.JSON.parseObject(responseJSONObject.toJSONString(), new TypeReference<UserAideConfigBean>() {
                            });
                            // Success also needs a data part. A reply with code "00000" but data
                            // null is reported as failure, carrying the server's code, api and
                            // message.
                            if (bean != null && bean.getData() != null) {
                                presenter.resultCallback().onConfig(bean, true);
                            } else {
                                presenter.resultCallback().onConfig(new BaseEntity(code, api, message), false);
                            }
                        } else {
                            presenter.resultCallback().onConfig(new BaseEntity(code, api, message), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable e) {
                        // Transport errors all become code "E00000" with a fixed busy message; the
                        // api name reported by the requester is kept.
                        presenter.resultCallback().onConfig(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });
                // LoginChecker supplies the token. The failure branch reports BaseEntity(true)
                // with success false, so the screen still gets one reply when the login check does
                // not pass.
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean success) {
                        if (success) {
                            // Runs only after a successful login check, using that token and the
                            // fixed arguments "1" and "".
                            requester.getDefaultTimbre(token, "1", "");
                        } else {
                            presenter.resultCallback().onConfig(new BaseEntity(true), false);
                        }
                    }
                });
                checker.checkLoginStatus();
            }

            @Override
            public void checkUser(String neturl, String num) throws Exception {
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseJSONObject = (JSONObject) response;
                        String api = responseJSONObject.getString("api");
                        String code = responseJSONObject.getString("code");
                        String message = responseJSONObject.getString("message");

                        if (TextUtils.isEmpty(code)) {
                            code = "00000";
                        }

                        // Same defaulting of an empty code to "00000" as in loadConfig, so a reply
                        // with no code is judged only by whether it has data.
                        if (code.equals("00000")) {
                            CheckUserBean bean = com.alibaba.fastjson.JSON.parseObject(responseJSONObject.toJSONString(), new TypeReference<CheckUserBean>() {
                            });
                            if (bean != null && bean.getData() != null) {
                                presenter.resultCallback().onCheckUser(bean, true);
                            } else {
                                // An empty server message is replaced by a fixed fallback text, so
                                // the screen always has something to show for this failure.
                                if (TextUtils.isEmpty(message)) {
                                    message = "失败";
                                }
                                presenter.resultCallback().onCheckUser(new BaseEntity(code, api, message), false);
                            }
                        } else {
                            // The same fallback applies when the code is not "00000".
                            if (TextUtils.isEmpty(message)) {
                                message = "失败";
                            }
                            presenter.resultCallback().onCheckUser(new BaseEntity(code, api, message), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable e) {
                        presenter.resultCallback().onCheckUser(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });

                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean success) {
                        if (success) {
                            // Runs only once the login check succeeds, with the token and the
                            // fixed arguments "1" and "".
                            requester.verifyUserCallStatus(token, "1", "");
                        } else {
                            presenter.resultCallback().onCheckUser(new BaseEntity(true), false);
                        }
                    }
                });
                checker.checkLoginStatus();
            }

            @Override
            public void queryCalls(String starTime, String endTime, String page, String size) throws Exception {
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseJSONObject = (JSONObject) response;
                        String api = responseJSONObject.getString("api");
                        String code = responseJSONObject.getString("code");
                        String message = responseJSONObject.getString("message");

                        // Unlike the other actions, code is not defaulted here, so a response with
                        // no code field is reported as a failure.
                        if ("00000".equals(code)) {
                            CallQueryBean bean = com.alibaba.fastjson.JSON.parseObject(responseJSONObject.toJSONString(), new TypeReference<CallQueryBean>() {
                            });
                            // Success here needs a non-empty list. For example, code "00000" with
                            // data.list empty gives onQuery(BaseEntity("00000", api, message),
                            // false), so an empty page reaches the screen as a failure that still
                            // carries the success code.
                            if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                presenter.resultCallback().onQuery(bean, true);
                            } else {
                                presenter.resultCallback().onQuery(new BaseEntity(code, api, message), false);
                            }
                        } else {
                            presenter.resultCallback().onQuery(new BaseEntity(code, api, message), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable e) {
                        // Network failure maps to "E00000" and the busy message, the same as the
                        // other actions.
                        presenter.resultCallback().onQuery(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean success) {
                        if (success) {
                            // In this call size comes before page, which is the reverse of the
                            // order in queryCalls' own parameters.
                            requester.pagedCallRecords(token, "1", "", size, page);
                        } else {
                            presenter.resultCallback().onQuery(new BaseEntity(true), false);
                        }
                    }
                });
                // Starting the login check is what sets off the paged query through the listener
                // above.
                checker.checkLoginStatus();
            }

            @Override
            public void deleteRecord(String neturl, String num, String id) throws Exception {
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseJSONObject = (JSONObject) response;
                        String api = responseJSONObject.getString("api");
                        String code = responseJSONObject.getString("code");
                        String message = responseJSONObject.getString("message");

                        // As with the query, a null code is reported as a failure; code is not
                        // defaulted here.
                        if ("00000".equals(code)) {
                            // On success the server's message is replaced with a fixed success
                            // entity that has code "00000".
                            presenter.resultCallback().onDelete(new BaseEntity("00000", api, "删除成功"), true);
                        } else {
                            if (TextUtils.isEmpty(message)) {
                                // An empty failure message is replaced by a fixed delete-failure
                                // text.
                                message = "删除失败";
                            }
                            presenter.resultCallback().onDelete(new BaseEntity(code, api, message), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable e) {
                        presenter.resultCallback().onDelete(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean success) {
                        if (success) {
                            // Sends the delete with the token, the fixed "1" and "", and the
                            // record id.
                            requester.deleteCallRecord(token, "1", "", id);
                        } else {
                            presenter.resultCallback().onDelete(new BaseEntity(true), false);
                        }
                    }
                });
                checker.checkLoginStatus();
            }
        };
    }
}
