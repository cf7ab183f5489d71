package c3;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * Results of the compose screen's three requests, implemented by SgXjDxActivity.
 */
public interface SgXjContract<T extends BaseEntity> {

    /**
     * 绑定小号查询响应
     */
    void onQueryNumbersResult(T entity, boolean isSuc);

    /**
     * 小号状态修改响应
     */
    void onUpdateNumberStateResult(T entity, boolean isSuc);

    /**
     * 短信通知响应，pushType 决定收信人号码如何附在短信后
     */
    void onSendMessageResult(T entity, boolean isSuc, String pushType);
}
