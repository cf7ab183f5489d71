/*
 * Receives pay, check and cut results, each as an entity plus a success flag; CutPaymentView calls
 * these through getView().getContract().
 */
package app.payment.cut;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface PaymentResultContract<T extends BaseEntity> {
    void onPayResult(T baseEntity, boolean isSuccess);

    void onCheckResult(T baseEntity, boolean isSuccess);

    void onCutResult(T baseEntity, boolean isSuccess);
}
