/*
 * Runs three requests: queryPrivateBindList, updateNbootState and notifySmsAndVerify. Each follows
 * the same order: make an AideRequester for the host's view, attach a response listener, then
 * start a login check whose success sends the request with the reported moId. Each reply goes to a
 * callback from presenter.getCallback() that matches the request: onQueryResult, onModifyResult or
 * onPushResult. Only code 00000 is success. Transport failures send BaseEntity(false), and failed
 * login checks send BaseEntity(true).
 */
package app.sg.dxinfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class DxInfoPresenter extends BaseModel<DxInfoHost, DxInfoRequest> {

    public DxInfoPresenter(DxInfoHost host) {
        super(host);
    }

    public DxInfoRequest createRequestInterface() {
        return new DxInfoRequest() {


            @Override
            public void queryInfo() {
                // A new requester per call keeps each request's listener apart from those of other
                // calls.
                AideRequester requester = new AideRequester(presenter.getView())
;

                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        String code = jsonObject.getString("code");
                        // These replies carry their text under msg, not under message as in
                        // DemoPresenter.
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")) {
                            // The whole reply is parsed into LorriMexXhBean, and no field is
                            // checked, so any non-null bean counts as success.
                            LorriMexXhBean queryXhBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<LorriMexXhBean>() {
                            });
                            if (queryXhBean != null) {
                                presenter.getCallback().onQueryResult(queryXhBean, true);

                            } else {
                                // A null parse result is reported with BaseEntity(false), the same
                                // entity used for transport failures.
                                presenter.getCallback().onQueryResult(new BaseEntity(false), false);
                            }
                        } else {

                            // The api slot is left empty because this reply's api field is not
                            // read.
                            presenter.getCallback().onQueryResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String url, Throwable error) {
                        presenter.getCallback().onQueryResult(new BaseEntity(false), false);
                    }
                });
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String moId, boolean isSuccess) {
                        if (isSuccess) {
                            // The query is sent only after login succeeds, with the moId from the
                            // check followed by the fixed arguments 1 and empty.
                            requester.queryPrivateBindList(moId, "1", "");
                        } else {
                            presenter.getCallback().onQueryResult(new BaseEntity(true), false);
                        }
                    }
                });
                // Started last, so the response listener is already attached when the request can
                // be sent.
                checker.checkLoginStatus();


            }

            @Override
            public void submitDetail(String show, String nid) {
                AideRequester requester = new AideRequester(presenter.getView())
;

                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Success and failure pass on the server's code and msg in the same way;
                        // only the flag differs.
                        if (code.equals("00000")) {

                            presenter.getCallback().onModifyResult(new BaseEntity(code, "", msg), true);
                        } else {

                            presenter.getCallback().onModifyResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String url, Throwable error) {
                        presenter.getCallback().onModifyResult(new BaseEntity(false), false);

                    }
                });
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String moId, boolean isSuccess) {
                        if (isSuccess) {
                            // show and nid from requestModify are passed through after moId and
                            // the same fixed 1 and empty arguments.
                            requester.updateNbootState(moId, "1", "", show, nid);
                        } else {
                            presenter.getCallback().onModifyResult(new BaseEntity(true), false);
                        }
                    }
                });
                checker.checkLoginStatus();

            }

            @Override
            public void updatePush(String renew, String smss, String bind, String authsts) {
                AideRequester requester = new AideRequester(presenter.getView())
;

                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")) {
                            // pushType is read from the nested data object and handed to the
                            // screen along with the entity.
                            String pushType = jsonObject.getJSONObject("data").getString("pushType");
                            presenter.getCallback().onPushResult(new BaseEntity(code, "", msg), true, pushType);
                        } else {

                            // Failures, including transport and login failures below, pass an
                            // empty pushType rather than null.
                            presenter.getCallback().onPushResult(new BaseEntity(code, "", msg), false, "");
                        }
                    }

                    @Override
                    public void onFailure(String url, Throwable error) {
                        presenter.getCallback().onPushResult(new BaseEntity(false), false, "");

                    }
                });
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String moId, boolean isSuccess) {
                        if (isSuccess) {
                            // The four push values from requestPush follow moId and the fixed 1
                            // and empty arguments.
                            requester.notifySmsAndVerify(moId, "1", "", renew, smss, bind, authsts);
                        } else {
                            presenter.getCallback().onPushResult(new BaseEntity(true), false, "");

                        }
                    }
                });
                checker.checkLoginStatus();
            }
        };
    }

}
