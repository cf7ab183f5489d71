/*
 * Connects the coupon screen to CouponPresenter. getCallback builds a listener that forwards
 * results to the view's contract, and createModel supplies the presenter that performs the
 * request.
 */
package app.coupon;

import com.talvelor.yunxiaohao.activity.main.sy.sg.SgYhjActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class CouponController extends BasePresenter<SgYhjActivity, CouponPresenter, LoadCallback> {


    public LoadCallback getCallback() {
        return new LoadCallback<BaseEntity>() {
            @Override
            public void onResult(BaseEntity result, boolean load) {
                // Results are dropped when the view or its contract is gone, so a response that
                // arrives after the screen has closed does nothing.
                if (getView() != null && getView().getContract() != null)
                    getView().getContract().onResult(result, load);
            }

            @Override
            public void onError(String msg) {
                // Builds a new presenter and starts another request, passing msg where onRequest
                // expects the page string.
                createModel().createCallback().onRequest(msg);
            }
        };
    }

    @Override
    public CouponPresenter createModel() {
        return new CouponPresenter(this);
    }
}
