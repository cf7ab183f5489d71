/*
 * Screen-side receiver for the message-read result and its success flag.
 */
package app.sg.msg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface MsgContract<T extends BaseEntity> {
    /**
     * 查询响应
     */
    void onResult(T d, boolean isSuccess);
}
