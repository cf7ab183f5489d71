/*
 * Presenter for SgRzsqThreeActivity: its actions forward pay and price requests to a new
 * PayPresenter and relay results to the activity's contract.
 */
package app.realname.pay;

import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqThreeActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class RzsqThreePresenter extends BasePresenter<SgRzsqThreeActivity, PayPresenter, PayActions> {
    /**
     * A new object is built per call; it holds no fields, so any instance behaves the same.
     */
    public PayActions getActions() {
        return new PayActions<BaseEntity>() {
            @Override
            public void requestPay(String payType) {
                // createModel makes a fresh PayPresenter for every request rather than reusing
                // one.
                createModel().createPayActions().requestPay(payType);
            }

            @Override
            public void requestPrice() {
                createModel().createPayActions().requestPrice();
            }

            @Override
            public void notifyResult(BaseEntity data, boolean isSuccess) {
                // If the view or its contract is null, the result is dropped without error.
                if (getView() != null) {
                    if (getView().getContract() != null)
                        getView().getContract().showResult(data, isSuccess);
                }
            }

            @Override
            public void notifyDetails(BaseEntity data, String price, String subTitle, boolean isSuccess) {
                if (getView() != null) {
                    if (getView().getContract() != null) {
                        getView().getContract().showDetails(data, price, subTitle, isSuccess);
                    }
                }
            }
        };
    }

    @Override
    public PayPresenter createModel() {
        return new PayPresenter(this);
    }
}
