/*
 * Receives city and hmlb results with a success flag, hmlb also with cityCode.
 */
package lorrimex;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface SgResultCallback<T extends BaseEntity> {
    void notifyCityResult(T data, boolean isSuccess);

    void notifyHmlbResult(T data, String cityCode, boolean isSuccess);
}
