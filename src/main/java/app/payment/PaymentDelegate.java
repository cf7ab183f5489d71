/*
 * Connects a payment activity to PaymentPresenter. The callback built here starts payment requests
 * through a newly created PaymentPresenter and forwards each result to the activity's contract,
 * skipping it when the activity or its contract is null. There are two request kinds: one reports
 * through onPayResult, the other through onPayStatusResult.
 */
package app.payment;

import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZffsActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class PaymentDelegate extends BasePresenter<SgZffsActivity, PaymentPresenter, PaymentView> {

    public PaymentView createCallback() {
        return new PaymentView<BaseEntity>() {
            @Override
            public void onPayResult(BaseEntity bean, boolean isSuc) {
                if ((getView() != null) && (getView().getContract() != null)) {
                    getView().getContract().onPayResult(bean, isSuc);
                }
            }

            @Override
            public void onPayStatusResult(BaseEntity bean, boolean isSuc) {
                if ((getView() != null) && (getView().getContract() != null)) {
                    getView().getContract().onPayStatusResult(bean, isSuc);
                }
            }

            @Override
            public void requestPayDetailed(String payType, String sgPaymentLogId, String purchaseType,
                                           String categoryId, String exchangeMonths, String phoneType) {
                // All six arguments pass through in the same order, and a new PaymentPresenter is
                // made for each request.
                createModel().createPayService().requestPayDetailed(payType, sgPaymentLogId, purchaseType,
                        categoryId, exchangeMonths, phoneType);
            }

            @Override
            public void requestPay(String payType, String sgPaymentLogId, String purchaseType) {
                createModel().createPayService().requestPay(payType, sgPaymentLogId, purchaseType);
            }
        };
    }

    @Override
    public PaymentPresenter createModel() {
        return new PaymentPresenter(this);
    }
}
