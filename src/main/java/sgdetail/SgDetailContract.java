/*
 * Four result callbacks for the detail screen. SgDetailModel picks one by request kind.
 */
package sgdetail;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 小号详情页的结果回调
 */
public interface SgDetailContract<T extends BaseEntity> {
    void onDetailsResult(T entity, boolean isSuccess);

    void onSmsCycleResult(T entity, boolean isSuccess);

    void onUpdateResult(T entity, boolean isSuccess);

    void onUnbindResult(T entity, boolean isSuccess);
}
