/*
 * A single result receiver that takes a BaseEntity subtype and a success flag.
 */
package app.zd;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * v层接口
 */
public interface ZdEntityView<T extends BaseEntity> {
    void onEntityResult(T entity, boolean isSucceed);
}
