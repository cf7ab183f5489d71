/*
 * Links SgFkjyActivity to a FeedbackPresenter. createModel supplies the presenter, and
 * createCallback returns a callback that passes submitFeedback on to the presenter's model and
 * forwards onSubmitResult to the view's contract.
 */
package feedback;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgFkjyActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

public class FeedbackHost extends BasePresenter<SgFkjyActivity, FeedbackPresenter, FeedbackCallback> {



    @Override
    public FeedbackPresenter createModel() {
        return new FeedbackPresenter(this);
    }

    public FeedbackCallback createCallback() {
        // Each call builds a new callback instance that holds no state of its own, so separate
        // instances behave the same.
        return new FeedbackCallback<BaseEntity>() {
            @Override
            public void submitFeedback(String inputStr, String name, String phone, String namedSpace, List<File> checkList) {
                model.createModel().submitFeedback(inputStr, name, phone, namedSpace, checkList);
            }

            @Override
            public void onSubmitResult(BaseEntity entity, boolean isFinish) {
                // The result is silently dropped when the view or its contract is null.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onSubmitResult(entity, isFinish);
                }
            }

        };
    }

}
