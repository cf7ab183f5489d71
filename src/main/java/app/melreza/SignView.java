/*
 * Connects the sign screen's activity to SignPresenter. The callback it returns sends request
 * calls to the model of a newly created presenter and passes results on to the activity's
 * contract. Results are crossed over on the way: onSignResult reaches the contract as
 * onSignComplete, and onSignComplete reaches it as onSignResult, while onSignData keeps its name.
 * Results that arrive after the view or its contract is gone are dropped silently.
 */
package app.melreza;

import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqOneActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class  SignView extends BasePresenter<SgRzsqOneActivity, SignPresenter, SignCallback> {
    public SignCallback getCallback() {
        return new SignCallback<BaseEntity>() {

            @Override
            public void onSignResult(BaseEntity data, boolean success) {
                // Both the view and its contract are checked because a reply can come back after
                // the screen has gone away.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onSignComplete(data, success);
                }
            }

            @Override
            public void onSignData(BaseEntity data, String url, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onSignData(data,url, success);
                }
            }

            @Override
            public void onSignComplete(BaseEntity data, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onSignResult(data, success);
                }
            }

            @Override
            public void submitIdentityData(String sbrxm, String sfz) {
                // Every request creates a fresh SignPresenter and model, so calls keep no state
                // between them.
                createModel().getModel().submitIdentityData(sbrxm,sfz);
            }

            @Override
            public void submitIdentity(String sbrxm, String sfz) {
                createModel().getModel().submitIdentity(sbrxm,sfz);
            }

            @Override
            public void fetchSignInfo() {
                createModel().getModel().fetchSignInfo();
            }

        };
    }

    @Override
    public SignPresenter createModel() {
        return new SignPresenter(this);
    }
}
