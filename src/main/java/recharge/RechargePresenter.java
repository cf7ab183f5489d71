package recharge;

import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZhczActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

/**
 * Presenter of the recharge screen; requests start through getModel() and results go to the
 * screen's contract.
 */
public class RechargePresenter extends BasePresenter<SgZhczActivity, RechargeModel, PayContract> {

    @Override
    public RechargeModel createModel() {
        return new RechargeModel(this);
    }


    /**
     * Results are dropped once the screen is gone.
     */
    PayContract getContract() {
        // Checks the view first because the screen can be destroyed before an asynchronous reply
        // returns.
        return getView() != null ? getView().getContract() : null;
    }
}
