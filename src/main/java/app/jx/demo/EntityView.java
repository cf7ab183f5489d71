/*
 * Screen-side receiver for a finished request's entity and whether it succeeded.
 */
package app.jx.demo;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityView<T extends BaseEntity> {
    void onEntity(T entity, boolean isSuccess);

}
