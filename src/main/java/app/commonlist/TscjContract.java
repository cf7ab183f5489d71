/*
 * Passes a list result and its success flag to the view.
 */
package app.commonlist;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface TscjContract<T extends BaseEntity> {
    /**
     * 返回处理结果
     */
    void onEntity(T entity, boolean requestTimes);
}
