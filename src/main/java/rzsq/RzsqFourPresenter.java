/*
 * Presenter for SgRzsqFourActivity whose createModel returns a new RzsqModel linked back to this
 * presenter.
 */
package rzsq;

import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqFourActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class RzsqFourPresenter extends BasePresenter<SgRzsqFourActivity, RzsqModel, Object> {

    @Override
    public RzsqModel createModel() {
        return new RzsqModel(this);
    }
}
