/*
 * Contract the account overview screen implements to receive the model's result.
 */
package account;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 账户总览页的结果回调: 成功时为 SgAccountBean
 */
public interface BaseFragment<T extends BaseEntity> {
    void onAccountResult(T entity, boolean isSuccess);
}
