/*
 * Connects the activity with CutPaymentPresenter. createModel builds the presenter around this
 * object, and getResultView returns a PaymentResultView that sends requests through a fresh
 * requester and forwards pay, check and cut results to the activity's contract. Requests that
 * throw are turned into the same busy failure the presenter itself uses.
 */
package app.payment.cut;

import com.talvelor.yunxiaohao.activity.main.wd.ixvero.CutPaymentActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class CutPaymentView extends BasePresenter<CutPaymentActivity, CutPaymentPresenter, PaymentResultView> {
    @Override
    public CutPaymentPresenter createModel() {
        return new CutPaymentPresenter(this);
    }

    /**
     * A new anonymous view is returned on every call; it holds no state of its own and reads model
     * and getView() each time it is used.
     */
    public PaymentResultView getResultView() {
        return new PaymentResultView<BaseEntity>() {
            @Override
            public void cutPayByWx(String version, String os, String userkey, String newtel, String code, String ub) {
                try {
                    // createRequester builds a new requester per request, and any exception thrown
                    // while starting the payment becomes an E00000 failure through showPayResult.
                    model.createRequester().cutPayByWx(version, os, userkey, newtel, code, ub);
                } catch (Exception e) {
                    e.printStackTrace();
                    showPayResult(new BaseEntity("E00000", "cutPayByWx", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void cutPayByAli(String version, String os, String userkey, String newtel, String code, String ub) {
                try {
                    model.createRequester().cutPayByAli(version, os, userkey, newtel, code, ub);
                } catch (Exception e) {
                    e.printStackTrace();
                    showPayResult(new BaseEntity("E00000", "cutPayByAli", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void showPayResult(BaseEntity baseEntity, boolean isSuccess) {
                // Pay and check results check getView() and getContract() for null, so a reply
                // arriving after the activity is gone is dropped.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onPayResult(baseEntity, isSuccess);
                }
            }

            @Override
            public void checkPay(String userkey, String outTradeNo) {
                try {
                    // A failure to start the check is reported through showCheckResult, not
                    // showPayResult.
                    model.createRequester().checkPay(userkey, outTradeNo);
                } catch (Exception e) {
                    e.printStackTrace();
                    showCheckResult(new BaseEntity("E00000", "checkpay", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void showCheckResult(BaseEntity baseEntity, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onCheckResult(baseEntity, isSuccess);
                }
            }

            @Override
            public void showCutResult(BaseEntity baseEntity, boolean isSuccess) {
                // The cut result is guarded too, so a reply arriving after the activity is gone
                // is dropped.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onCutResult(baseEntity, isSuccess);
                }
            }

            @Override
            public void checkCut(String newTel, String payId) {
                // There is no try here, because checkCut declares no checked exception.
                model.createRequester().checkCut(newTel, payId);
            }
        };
    }
}
