/*
 * Runs the trial-link request in three steps: make an AideRequester for the host's view, attach a
 * listener that maps the JSON reply, then start a login check. A successful check sends
 * caseAudioTrial with the reported uid. The listener is attached before the check starts, so it is
 * in place before caseAudioTrial can be called.
 */
package app.jx.demo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.JxDemoBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * Builds the trial-link request; every outcome is delivered through presenter.createCallback().onResult.
 */
public class DemoPresenter extends BaseModel<DemoHost, DemoRequest> {
    public DemoPresenter(DemoHost host) {
        super(host);
    }

    public DemoRequest createRequestInterface() {
        return new DemoRequest() {
            @Override
            public void requestDemo(String type) throws Exception {
                // A new requester is made on each call, so each request's listener is set on its
                // own instance.
                AideRequester requester = new AideRequester(presenter.getView());
                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        String api = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("message");
                        // Only code 00000 counts as success; any other code sends the server's
                        // code, api and message back in a failure entity.
                        if (code.equals("00000")) {
                            // The whole reply is serialized again and parsed into JxDemoBean, so
                            // the bean's fields come from the reply's top-level keys.
                            JxDemoBean demoBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<JxDemoBean>() {
                            });
                            // A bean with no URL is still a failure. It keeps the server's code
                            // and api, with a no-data message.
                            if (demoBean == null || TextUtils.isEmpty(demoBean.getUrl())) {
                                presenter.createCallback().onResult(new BaseEntity(code, api, "未找到数据"), false);
                            } else {

                                presenter.createCallback().onResult(demoBean, true);
                            }

                        } else {
                            presenter.createCallback().onResult(new BaseEntity(code, api, msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String url, Throwable error) {
                        // Transport failures put the request URL in the api slot, with the same
                        // busy message that DemoHost uses for exceptions.
                        presenter.createCallback().onResult(new BaseEntity("E00000", url, "系统繁忙，请稍后再试"), false);
                    }

                };
                requester.setListener(callback);
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String uid, boolean isSuccess) {
                        if (isSuccess) {
                            // The trial request is sent only after a successful login check, using
                            // the uid the check reports.
                            requester.caseAudioTrial(uid, "1", "");
                        } else {
                            // A failed login check is reported with BaseEntity(true), and no
                            // request is sent.
                            presenter.createCallback().onResult(new BaseEntity(true), false);
                        }
                    }
                });
                // The check is started last, so the response listener and the login listener both
                // exist before any callback can run.
                checker.checkLoginStatus();

            }
        };
    }

}
