/*
 * One callback carrying the result entity and whether it succeeded.
 */
package thxq;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 通话详情页的结果回调
 */
public interface ThxqContract<T extends BaseEntity> {
    void handleResult(T base, boolean success);
}
