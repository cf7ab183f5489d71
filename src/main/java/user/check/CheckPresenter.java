/*
 * Builds the check model used by CheckHost. Both operations follow the same order: create an
 * AideRequester for the host's view, attach a response listener, then run a LoginChecker whose
 * token drives the real request. The listeners map the server's JSON to BaseEntity results and
 * report them through a fresh host callback, and a failed login skips the request entirely.
 * checkUser also parses a successful response into CheckUserBean.
 */
package user.check;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CheckUserBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class CheckPresenter extends BaseModel<CheckHost, CheckModel> {

    public CheckPresenter(CheckHost host) {
        super(host);
    }

    public CheckModel createModel() {
        return new CheckModel() {
            @Override
            public void initAide(String inputStr, String extStr) throws Exception {
                // The listener is set before the login check, so it is already in place when
                // toggleAide runs after login.
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        String api = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // Only "00000" counts as success, and a null code is reported as a
                        // failure.
                        if ("00000".equals(code)) {
                            // On success the server's message is ignored and a fixed success text
                            // is sent instead.
                            BaseEntity entity = new BaseEntity(code,api,"成功");
                            presenter.createCallback().onInitResult(entity, true);
                        } else {
                            // A null or empty message falls back to a fixed failure text. For
                            // example, code "E1" with no message reports code "E1" with that
                            // fallback and false.
                            if (TextUtils.isEmpty(message)) message = "失败";
                            BaseEntity entity = new BaseEntity(code,api,message);
                            presenter.createCallback().onInitResult(entity, false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable message) {
                        // A transport failure uses the E00000 code, the same code CheckHost uses
                        // when an exception is thrown.
                        BaseEntity entity = new BaseEntity("E00000",api,"系统繁忙，请稍后再试");
                        presenter.createCallback().onInitResult(entity, false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String xlToken, boolean isSuccess) {
                        if (isSuccess) {
                            // Sent only after a successful login check, with the token first, then
                            // the fixed arguments and extStr.
                            requester.toggleAide(xlToken, "1", "", extStr);
                        } else {
                            // A failed login reports false without any request being sent.
                            presenter.createCallback().onInitResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void checkUser(String checkInStr, String checkOutStr) throws Exception {
                // As in initAide, a new requester is made per call and its listener is attached
                // before the login check.
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        String api = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");

                        // Unlike initAide, a missing or empty code counts as success here, so the
                        // outcome depends on whether the data parses. For example, a response
                        // holding only data and no code is treated as "00000".
                        if (TextUtils.isEmpty(code)) {
                            code = "00000";
                        }
                        if (code.equals("00000")) {
                            // The whole response is serialized again and parsed into a
                            // CheckUserBean, which then goes to the view as the result entity
                            // itself.
                            CheckUserBean entity = JSON.parseObject(jsonObject.toJSONString(),new TypeReference<CheckUserBean>(){});
                            // A success code with no data is still reported as a failure, using
                            // the server's message or the fallback text.
                            if (entity == null || entity.getData() == null) {
                                if (TextUtils.isEmpty(message)) message = "失败";
                                presenter.createCallback().onCheckResult(new BaseEntity(code,api,message), false);
                            } else {
                                presenter.createCallback().onCheckResult(entity, true);
                            }
                        } else {
                            if (TextUtils.isEmpty(message)) message = "失败";
                            presenter.createCallback().onCheckResult(new BaseEntity(code,api,message), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable message) {
                        // A transport failure reports E00000 with the api name supplied by the
                        // requester.
                        presenter.createCallback().onCheckResult(new BaseEntity("E00000",api,"系统繁忙，请稍后再试"), false);
                    }
                });

                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String xlToken, boolean isSuccess) {
                        if (isSuccess) {
                            // Issued only after a successful login check, using the token that
                            // check returned.
                            requester.verifyUserCallStatus(xlToken, "1", "");
                        } else {
                            presenter.createCallback().onCheckResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }

}
