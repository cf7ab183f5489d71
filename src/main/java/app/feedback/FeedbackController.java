/*
 * Bridges FeedbackActivity and FeedbackPresenter: the callback built here sends each submit down
 * to a presenter's submitter and passes each result up to the activity's contract, dropping it if
 * the view or its contract is gone.
 */
package app.feedback;

import com.talvelor.yunxiaohao.activity.main.wd.yjfk.FeedbackActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

public class FeedbackController extends BasePresenter<FeedbackActivity,FeedbackPresenter,FeedbackCallback> {

    /**
     * Builds a new callback object on every call, so callbacks share no state.
     */
    public FeedbackCallback getCallback() {
        return new FeedbackCallback<BaseEntity>() {

            @Override
            public void onResult(BaseEntity data, boolean success) {
                if(getView()!=null && getView().getContract() != null) {
                    getView().getContract().onResult(data, success);
                }
            }

            @Override
            public void submit(String problem, String telNumber, String pic, String content, List<File> files) {
                // createModel runs on every submit, so each request uses a new FeedbackPresenter
                // rather than a stored model.
                createModel().getSubmitter().submit(problem,telNumber,pic,content,files);
            }
        };
    }

    @Override
    public FeedbackPresenter createModel() {
        return new FeedbackPresenter(this);
    }
}
