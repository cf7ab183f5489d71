/*
 * Binds SgDrateNoActivity to DrateNoPresenter and builds DrateNoView adapters. The adapters
 * forward results to the activity's contract and send requests to a presenter.
 */
package app.drateno;

import com.talvelor.yunxiaohao.activity.main.hy.SgDrateNoActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 实体Presenter关联类
 */
public class DrateNoPresenterHolder extends BasePresenter<SgDrateNoActivity, DrateNoPresenter, DrateNoView> {

    public DrateNoView getHyView() {
        return new DrateNoView<BaseEntity>() {
            @Override
            public void onEntityResult(BaseEntity entity, boolean isSucceed) {
                // Results are dropped silently when the view or its contract is null.
                if (getView() != null && getView().getContract() != null)
                    getView().getContract().onEntityResult(entity, isSucceed);
            }

            @Override
            public void onSpecVipResult(BaseEntity entity, boolean isSucceed) {
                // VIP price results go to the contract's onEntityError rather than onEntityResult,
                // whatever isSucceed is.
                if (getView() != null && getView().getContract() != null)
                    getView().getContract().onEntityError(entity, isSucceed);
            }

            @Override
            public void submitPay(String payType, String params) {
                // Each request builds a new DrateNoPresenter through createModel and a new
                // PayCallback, so requests share no presenter state.
                createModel().getPayCallback().onPayStart(payType, params);
            }

            @Override
            public void onSpecVipQuery() {
                createModel().getPayCallback().onPayCancel();
            }
        };
    }

    @Override
    public DrateNoPresenter createModel() {
        return new DrateNoPresenter(this);
    }
}
