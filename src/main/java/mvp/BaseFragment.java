package mvp;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * Results of the order-confirmation screen: the confirm data (dms/psOrder/confirm) and the number
 * lock that submits the order (pms/priv-m/lock); flag is false when the entity only carries an
 * error.
 */
public interface BaseFragment {
    void onConfirmInfo(BaseEntity obj, boolean flag);

    /**
     * mobileId is the value given to submitOrder, returned unchanged even on failure.
     */
    void onSubmitOrder(BaseEntity obj, String mobileId, boolean flag);
}
