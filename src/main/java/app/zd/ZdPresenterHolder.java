/*
 * Binds SgZdActivity to ZdPresenter and makes ZdView adapters: results go to the activity's
 * contract, and queries go to the presenter.
 */
package app.zd;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgZdActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 实体Presenter关联类
 */
public class ZdPresenterHolder extends BasePresenter<SgZdActivity, ZdPresenter, ZdView> {

    public ZdView getZdView() {
        return new ZdView<BaseEntity>() {
            @Override
            public void onQueryResult(BaseEntity entity, boolean isSucceed) {
                // Skips delivery when the view or its contract is null.
                if (getView() != null && getView().getContract() != null)
                    getView().getContract().onEntityResult(entity, isSucceed);
            }

            @Override
            public void submitQuery(String tel, String type, String startMon, String dueMon, String mainUsrToken) {
                // Uses the inherited model field, so that field must be set before a query is
                // submitted.
                model.getQueryCallback().onQuery(tel, type, startMon, dueMon, mainUsrToken);
            }
        };
    }

    @Override
    public ZdPresenter createModel() {
        return new ZdPresenter(this);
    }
}
