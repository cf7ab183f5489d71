/*
 * Callbacks the login screen implements to receive token, activation and user results, each with a
 * success flag.
 */
package app.qy.login;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface LoginContract<T extends BaseEntity> {
    void onTokenResult(T entity, boolean isSuccess);

    void onActivateResult(T entity, boolean isSuccess);

    void onUserResult(T entity, boolean isSuccess);
}
