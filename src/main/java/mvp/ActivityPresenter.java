package mvp;

import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.base.BaseView;

/**
 * Presenter of the order-confirmation screen (SgQrddActivity) and the renewal screen
 * (SgLjxfActivity); the screen starts requests through getModel() and the model reports back
 * through the screen's contract.
 */
public class ActivityPresenter extends BasePresenter<BaseView, ActivityModel, BaseFragment> {

    @Override
    public ActivityModel createModel() {
        return new ActivityModel(this);
    }


    /**
     * Hands results to the attached screen; they are dropped once it is gone.
     */
    BaseFragment getContract() {
        // Null when the view is detached or its contract is not a BaseFragment. Every caller
        // checks for null first.
        return getView() != null && getView().getContract() instanceof BaseFragment ? (BaseFragment) getView().getContract() : null;
    }

    /**
     * Same rule for ViewContract. A screen may implement either contract or both.
     */
    ViewContract getViewContract() {
        return getView() != null && getView().getContract() instanceof ViewContract ? (ViewContract) getView().getContract() : null;
    }
}
