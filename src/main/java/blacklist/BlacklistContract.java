/*
 * Receives the blacklist query, add and delete results, each as a response entity with a success
 * flag.
 */
package blacklist;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 黑名单页面的结果回调
 */
public interface BlacklistContract<T extends BaseEntity> {
    void handleSelectResult(T data, boolean isSuccess);

    void handleAddResult(T data, boolean isSuccess);

    void handleDeleteResult(T data, boolean isSuccess);
}
