package recharge;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * Results of the recharge screen: the recharge plans (zms/specMoney) and the recharge payment
 * (scene2/pay/make); isSucceed is false when the entity only carries an error.
 */
public interface PayContract {
    /**
     * Not called when WeChat checkout starts; that outcome arrives through the pay-result event.
     */
    void onPayResult(BaseEntity to, boolean isSucceed);

    void onSpecMoneyResult(BaseEntity to, boolean isSucceed);
}
