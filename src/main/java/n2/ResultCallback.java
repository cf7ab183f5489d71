/*
 * One result call per query; when isSuccess is false, data holds only the error entity.
 */
package n2;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * "我的"页面的号码卡片结果: 成功时为 LorriMexXhBean
 */
public interface ResultCallback<T extends BaseEntity> {
    void onQueryResult(T data, boolean isSuccess);
}
