/*
 * Result-only callback whose type parameter is bounded by BaseEntity.
 */
package app.melvenia;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface SqtkEntityCallback<T extends BaseEntity> {
    void onResult(T data, boolean success);
}
