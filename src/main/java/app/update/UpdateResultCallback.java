/*
 * Receives an update-check result entity and its success flag.
 */
package app.update;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface UpdateResultCallback<T extends BaseEntity> {
    void onResult(T bean, boolean isSuc);
}
