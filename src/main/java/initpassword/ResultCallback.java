/*
 * Declares a callback receiving a BaseEntity result and a success flag.
 */
package initpassword;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface ResultCallback<T extends BaseEntity> {
    void onResult(T result, boolean isSuccess);
}
