/*
 * Single-method listener that receives a result entity with its success flag.
 */
package app.verify;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityCallback<T extends BaseEntity>  {
    /**
     * 对结果进行返回
     */
    void onResult(T entity, boolean success);
}
