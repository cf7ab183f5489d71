/*
 * Result-only counterpart of SignCallback, with its entity type limited to BaseEntity and its
 * subclasses.
 */
package app.melreza;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface SignResultCallback<T extends BaseEntity> {
    void onSignResult(T entity, boolean success);

    void onSignComplete(T entity, boolean success);

    void onSignData(T entity, String url, boolean success);
}
