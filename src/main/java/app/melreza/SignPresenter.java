/*
 * Builds the sign model, whose three operations all follow one path: create an AideRequester bound
 * to the view, attach a response listener, then run a login check and send the request only if
 * that check succeeds. Replies are JSON objects whose "code" field equals "00000" on success, with
 * "msg" carried along. Each operation reports through its own callback method: fetchSignInfo
 * through onSignResult, submitIdentity through onSignComplete, and submitIdentityData through
 * onSignData. A transport failure, a non-success code or a failed login check each end in that
 * callback with success false, so every shown path reports back exactly once.
 */
package app.melreza;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.GetMelreZaBean;

public class SignPresenter extends BaseModel<SignView, SignActions> {
    public SignPresenter(SignView mView) {
        super(mView);
    }

    /**
     * A new stateless instance is returned on each call; each operation builds its own requester,
     * so concurrent calls share nothing here.
     */
    public SignActions getModel() {
        return new SignActions() {
            @Override
            public void submitIdentity(String sbrxm, String sfz) {
                // The listener is set before the login check starts because the request is only
                // sent from the check's callback, and its reply must find the listener already
                // attached.
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Only the exact code "00000" counts as success; any other code is passed
                        // on with its message inside a BaseEntity so the caller can show it.
                        if (code.equals("00000")) {
                            presenter.getCallback().onSignComplete(new BaseEntity(code, "", msg), true);
                        } else {
                            presenter.getCallback().onSignComplete(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String result, Throwable error) {
                        // A transport failure has no code or message to pass on, so a BaseEntity
                        // built from the boolean constructor is sent instead.
                        presenter.getCallback().onSignComplete(new BaseEntity(true), false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String result, boolean isSuccess) {
                        if (isSuccess) {
                            // The login check's result string is forwarded as the first argument,
                            // followed by the fixed "1" and empty arguments and the two caller
                            // values.
                            aideRequester.identityResultNotify(result, "1", "", sbrxm, sfz);
                        } else {
                            // A failed login check ends the operation here with the same failure
                            // shape as a transport error, and no request is sent.
                            presenter.getCallback().onSignComplete(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();

            }

            @Override
            public void fetchSignInfo() {
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")) {
                            // The whole response is re-serialized and bound to GetMelreZaBean, so
                            // the bean's fields must match the top-level keys.
                            GetMelreZaBean imageBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<GetMelreZaBean>() {
                            });
                            // A success code whose body does not bind to a bean is still reported
                            // as a failure, carrying the reply's own code and message.
                            if (imageBean != null) {
                                presenter.getCallback().onSignResult(imageBean, true);
                            }else {
                                presenter.getCallback().onSignResult(new BaseEntity(code, "", msg), false);
                            }
                        }else {
                            presenter.getCallback().onSignResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String result, Throwable error) {
                        presenter.getCallback().onSignResult(new BaseEntity(true), false);
                    }
                });

                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String result, boolean isSuccess) {
                        if (isSuccess) {
                            // Unlike the two submit operations, this request sends no caller
                            // values, only the login result and the fixed arguments.
                            aideRequester.reserveIdentityRequest(result, "1", "");
                        } else {
                            presenter.getCallback().onSignResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void submitIdentityData(String sbrxm, String sfz) {
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // A reply without "data" leaves json null, and an empty string is passed on.
                        // This happens on both the success and failure branches.
                        JSON json = jsonObject.getJSONObject("data");
                        String data = json == null ? "" : json.toJSONString();
                        if (code.equals("00000")) {
                            // The data string is delivered in the url argument of onSignData; on a
                            // reply such as {"code":"00000","data":{...}} it is the serialized
                            // inner object.
                            presenter.getCallback().onSignData(new BaseEntity(code, "", msg), data, true);
                        } else {
                            presenter.getCallback().onSignData(new BaseEntity(code, "", msg), data, false);
                        }
                    }

                    @Override
                    public void onFailure(String result, Throwable error) {
                        presenter.getCallback().onSignData(new BaseEntity(true), "", false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String result, boolean isSuccess) {
                        if (isSuccess) {
                            // The login result and both caller values go to handSmsVerify, and its
                            // reply is handled by the listener above.
                            aideRequester.handSmsVerify(result, "1", "", sbrxm, sfz);
                        } else {
                            presenter.getCallback().onSignData(new BaseEntity(true), "", false);
                        }
                    }
                }).checkLoginStatus();
            }

        };
    }
}
