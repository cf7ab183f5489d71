/*
 * Receives payment results from both request kinds, each with a success flag.
 */
package app.payment;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface PaymentResultCallback<T extends BaseEntity> {
    void onPayResult(T bean, boolean isSuc);

    void onPayStatusResult(T bean, boolean isSuc);
}
