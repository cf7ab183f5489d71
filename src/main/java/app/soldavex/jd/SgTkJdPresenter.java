/*
 * Connects the refund screen to its model. The callback made here routes submit and cancel to the
 * submitter of a newly built model, and forwards results to the view's contract only when both the
 * view and its contract are present. A new callback is built on each call to createCallback, and a
 * new model and submitter for each request.
 */
package app.soldavex.jd;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgTkJdActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class SgTkJdPresenter extends BasePresenter<SgTkJdActivity, SgTkJdModel, ViewCallback> {

    @Override
    public SgTkJdModel createModel() {
        return new SgTkJdModel(this);
    }

    public ViewCallback createCallback() {
        return new ViewCallback<BaseEntity>() {
            @Override
            public void onCancelResult(BaseEntity entity, boolean success) {
                // Results that arrive when no view or contract is present are dropped without
                // notice.
                if (getView() != null ) {
                    if (getView().getContract() != null) {
                        getView().getContract().onCancelResult(entity, success);
                    }
                }
            }

            @Override
            public void onSubmitResult(BaseEntity entity, boolean success) {
                if (getView() != null) {
                    if (getView().getContract() != null) {
                        getView().getContract().onSubmitResult(entity, success);
                    }

                }
            }

            @Override
            public void cancel() {
                // Each request builds its own model and submitter.
                createModel().createSubmitter().cancel();
            }

            @Override
            public void submit() {
                createModel().createSubmitter().submit();
            }
        };
    }

}
