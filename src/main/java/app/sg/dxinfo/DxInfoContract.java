/*
 * Screen-side receiver for query, modify and push results, each with a success flag; push also
 * gets the reply's pushType.
 */
package app.sg.dxinfo;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface DxInfoContract<T extends BaseEntity> {

    /**
     * 查询响应
     */
    void onQuery(T entity, boolean isSuccess);

    /**
     * 修改响应
     */
    void onModify(T entity, boolean isSuccess);

    /**
     * 推送响应
     */
    void onPush(T entity, boolean isSuccess, String pushType);
}
