/*
 * Sends a feedback form with its files through AideRequester.submitFeedback, using the token that
 * LoginChecker returns. The reply's "code" and "msg" become a BaseEntity passed to
 * presenter.getCallback().onResult, and success is true only for code "00000".
 */
package app.feedback;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

import java.io.File;
import java.util.List;

public class FeedbackPresenter extends BaseModel<FeedbackController, FeedbackSubmitter> {


    public FeedbackPresenter(FeedbackController controller) {
        super(controller);
    }

    /**
     * Returns a new anonymous submitter per call; it keeps no state between submits.
     */
    public FeedbackSubmitter getSubmitter() {
        return new FeedbackSubmitter() {
            @Override
            public void submit(String problem, String telNumber, String pic, String content, List<File> files) {
                final AideRequester requester = new AideRequester(presenter.getView());
                // The listener is attached before the login check so it is in place when the
                // submitFeedback reply arrives.
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        JSONObject ob = (JSONObject) entity;
                        String code = ob.getString("code");
                        String msg = ob.getString("msg") ;
                        if(code.equals("00000")){
                            presenter.getCallback().onResult(new BaseEntity(code,"",msg),true);
                        } else {
                            presenter.getCallback().onResult(new BaseEntity(code, "",msg),false);
                        }

                    }

                    @Override
                    public void onFailure(String errCode, Throwable t) {
                        // A transport failure reports BaseEntity(false), since no server code or
                        // message exists here.
                        presenter.getCallback().onResult(new BaseEntity(false),false);
                    }
                });
                // The feedback is only sent once a login token is available
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isLogin) {
                        if(isLogin){
                            requester.submitFeedback(token,"1","",problem,telNumber,pic,content,files);
                        } else {
                            // When not logged in, no request is made; the result is
                            // BaseEntity(true) with success false, distinct from the
                            // transport-failure entity.
                            presenter.getCallback().onResult(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }

}
