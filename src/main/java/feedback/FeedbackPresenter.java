/*
 * Builds the feedback model that sends one submission. It prepares an AideRequester with a
 * response listener, then runs a login check, and submits with the returned token only when the
 * check succeeds. Each outcome is reported through onSubmitResult on a fresh host callback: the
 * success code, any other server code, a transport failure, or a failed login.
 */
package feedback;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

import java.io.File;
import java.util.List;

public class FeedbackPresenter extends BaseModel<FeedbackHost, FeedbackModel> {

    public FeedbackPresenter(FeedbackHost host) {
        super(host);
    }

    public FeedbackModel createModel() {
        return new FeedbackModel() {
            @Override
            public void submitFeedback(String inputStr,String name, String phone, String namedSpace, List<File> photos) {
                // A new requester is made for each submission and bound to the host's view. The
                // listener is attached before the login check, so it is already in place when
                // submitFeedback is issued.
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        JSONObject json = (JSONObject)object;
                        String code = json.getString("code");
                        String msg = json.getString("msg");
                        // Only code "00000" gives isFinish true. Any other code still passes the
                        // server's code and msg along, but with false.
                        if (code.equals("00000")) {
                            presenter.createCallback().onSubmitResult(new BaseEntity(code,"",msg), true);
                        } else {
                            presenter.createCallback().onSubmitResult(new BaseEntity(code,"",msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable message) {
                        // A transport failure has no code or msg to report, so the boolean
                        // BaseEntity constructor is used and the result is false.
                        presenter.createCallback().onSubmitResult(new BaseEntity(false), false);
                    }
                });

                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String xlToken, boolean isSuccess) {
                        if (isSuccess) {
                            // The token and the fixed "1" and "" arguments come first, followed by
                            // the caller's inputs in their original order.
                            requester.submitFeedback(xlToken, "1", "", inputStr, name, phone, namedSpace, photos);
                        } else {
                            // A failed login never reaches the network. Its result differs from
                            // the transport-failure case only in the BaseEntity constructor
                            // argument.
                            presenter.createCallback().onSubmitResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }

}
