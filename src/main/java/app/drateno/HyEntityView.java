/*
 * Two result receivers, each given an entity and a success flag.
 */
package app.drateno;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface HyEntityView<T extends BaseEntity> {
    void onEntityResult(T entity, boolean isSucceed);
    void onEntityError(T entity, boolean isSucceed);
}
