/*
 * Connects the SMS screen with SmsSyncPresenter: calling finish on the callback starts a new sync
 * task on a fresh model, and deliver forwards results to the view's contract when present.
 */
package app.smssync;

import com.talvelor.yunxiaohao.activity.main.dx.sg.SgDxActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class SmsSyncController extends BasePresenter<SgDxActivity, SmsSyncPresenter, ResultContract> {

    public ResultContract getCallback() {
        return new ResultContract<BaseEntity>() {

            @Override
            public void deliver(BaseEntity entity, boolean isSuccess) {
                // Results that arrive after the view is gone are dropped.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().deliver(entity, isSuccess);
                }
            }

            @Override
            public void finish() {
                createModel().newTask().run();
            }

        };
    }

    @Override
    public SmsSyncPresenter createModel() {
        return new SmsSyncPresenter(this);
    }

}
