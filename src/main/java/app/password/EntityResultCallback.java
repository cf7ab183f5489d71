/*
 * Callback that receives a result entity together with its success flag.
 */
package app.password;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityResultCallback<T extends BaseEntity> {
    void onResult(T t, boolean isSuccess);
}
