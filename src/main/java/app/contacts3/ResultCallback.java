/*
 * Single-method listener that receives a contact sync outcome as a boolean.
 */
package app.contacts3;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface ResultCallback<T extends BaseEntity>  {
    /**
     * 同步联系人操作的结果
     */
    void onResult(boolean success);
}
