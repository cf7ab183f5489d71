/*
 * Connects the initial-password screen to its model. The view callback hands each submit to a
 * freshly created model's submitter and relays results to the activity's contract.
 */
package initpassword;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgInitPwdActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class InitPwdPresenter extends BasePresenter<SgInitPwdActivity, InitPwdModel, ViewCallback> {
    /**
     * 获取ViewCallback
     */
    public ViewCallback getViewCallback() {
        return new ViewCallback<BaseEntity>() {
            @Override
            public void onResult(BaseEntity result, boolean isSuccess) {
                // The screen or its contract may be gone by the time a reply arrives; the result
                // is then dropped.
                if (getView() == null || getView().getContract() == null) return;
                getView().getContract().onResult(result, isSuccess);
            }

            @Override
            public void submit(String yqm, String userName, String password) {
                // A new model is built for every submit, so no state carries over between
                // submissions.
                createModel().createSubmitter().submit(yqm, userName, password);
            }
        };
    }

    @Override
    public InitPwdModel createModel() {
        return new InitPwdModel(this);
    }
}
