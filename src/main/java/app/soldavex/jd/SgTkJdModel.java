/*
 * Builds the submitter behind the refund screen's two network actions: querying deposit refund
 * progress and cancelling a deposit refund. Each action first checks the login status; with a
 * valid token it sends the request through an AideRequester, and otherwise it reports failure
 * straight away. Responses are turned into entities and handed to a callback made by the
 * presenter, so results reach the view through onSubmitResult or onCancelResult together with a
 * success flag.
 */
package app.soldavex.jd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgTkStateBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class SgTkJdModel extends BaseModel<SgTkJdPresenter, TkSubmitter> {

    public SgTkJdModel(SgTkJdPresenter presenter) {
        super(presenter);
    }

    public TkSubmitter createSubmitter() {
        return new TkSubmitter() {
            @Override
            public void submit() {
                // A new requester is made for each action, and its listener is set before the
                // login check because the request is sent from inside the login callback.
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        JSONObject object = (JSONObject) data;
                        String code = object.getString("code");
                        String msg = object.getString("msg");
                        // Only code "00000" counts as success, and then the whole response is
                        // parsed into SgTkStateBean; any other code reports an entity carrying the
                        // code and message with success false.
                        if (code.equals("00000")) {
                            SgTkStateBean reData = JSON.parseObject(object.toJSONString(), new TypeReference<SgTkStateBean>() {
                            });
                            if (reData != null) {
                                // createCallback builds a new callback on each call, which
                                // forwards to the view's contract only when the view and contract
                                // exist.
                                presenter.createCallback().onSubmitResult(reData, true);
                            } else {
                                // A parse that yields null is reported as a failure carrying the
                                // server's code and message.
                                presenter.createCallback().onSubmitResult(new BaseEntity(code, "", msg), false);
                            }
                        } else {
                            presenter.createCallback().onSubmitResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        // Transport failures report an entity built with false, while a failed
                        // login check builds one with true; both arrive with success false.
                        presenter.createCallback().onSubmitResult(new BaseEntity(false), false);
                    }
                });
                LoginChecker loginChecker = new
                        LoginChecker(new LoginChecker.ResultListener() {
                            @Override
                            public void onResult(String token, boolean isOk) {
                                if (isOk) {
                                    // The token comes from the login check; "1" and "" are fixed
                                    // arguments for every submit.
                                    aideRequester.queryDepositRefundProgress(token, "1", "");
                                } else {
                                    presenter.createCallback().onSubmitResult(new BaseEntity(true), false);
                                }
                            }
                        });
                // The request is sent only from inside the listener above, so this call is what
                // starts the chain.
                loginChecker.checkLoginStatus();
            }

            @Override
            public void cancel() {
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        JSONObject object = (JSONObject) data;
                        String code = object.getString("code");
                        String msg = object.getString("msg");
                        // Unlike submit, both outcomes here return an entity holding just the code
                        // and message, with success true only for "00000".
                        if (code.equals("00000")) {
                            presenter.createCallback().onCancelResult(new BaseEntity(code, "", msg), true);
                        } else {
                            presenter.createCallback().onCancelResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        presenter.createCallback().onCancelResult(new BaseEntity(false), false);
                    }
                });
                LoginChecker loginChecker = new
                        LoginChecker(new LoginChecker.ResultListener() {
                            @Override
                            public void onResult(String token, boolean isOk) {
                                if (isOk) {
                                    // Sent with the same fixed arguments as the submit request,
                                    // using the token from the login check.
                                    aideRequester.cancelDepositRefund(token, "1", "");
                                } else {
                                    presenter.createCallback().onCancelResult(new BaseEntity(true), false);
                                }
                            }
                        });
                loginChecker.checkLoginStatus();
            }
        };
    }
}
