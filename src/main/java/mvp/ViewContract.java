package mvp;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * Result of the renewal screen: the confirm data (dms/psOrder/confirm, payScene 3); flag is false
 * when the entity only carries an error.
 */
public interface ViewContract {
    /**
     * When a screen implements both contracts, this call comes alongside
     * BaseFragment.onConfirmInfo.
     */
    void onResult(BaseEntity baseEntity, boolean flag);
}
