package mvp;

import com.talvelor.yunxiaohao.activity.main.sy.sg.SgQrddActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

/**
 * Presenter of the order-confirmation screen; the screen starts requests through getModel() and
 * the model reports back through the screen's contract.
 */
public class ActivityPresenter extends BasePresenter<SgQrddActivity, ActivityModel, BaseFragment> {

    @Override
    public ActivityModel createModel() {
        return new ActivityModel(this);
    }


    /**
     * Hands results to the attached screen; they are dropped once it is gone.
     */
    BaseFragment getContract() {
        return getView() != null ? getView().getContract() : null;
    }
}
