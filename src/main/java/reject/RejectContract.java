/*
 * Screen-side callbacks that receive list and update results, each with a success flag.
 */
package reject;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface RejectContract<T extends BaseEntity>{
    void handleRejectListResult(T data,boolean isSuccess);
    void handleUpdateDialogResult(T data,boolean isSuccess);
}
