/*
 * Three callbacks, one per cancellation step, each receiving the reply entity and a success flag.
 */
package cancel;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 注销账号页的结果回调: 注销前校验、发送验证码、提交注销
 */
public interface ZxInfoContract<T extends BaseEntity> {
    void onInfoResult(T entity, boolean isSuccess);

    void onCodeResult(T entity, boolean isSuccess);

    void onSubmitResult(T entity, boolean isSuccess);
}
