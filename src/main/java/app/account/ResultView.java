/*
 * Generic contract for receiving a BaseEntity result together with its success flag.
 */
package app.account;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface ResultView<T extends BaseEntity> {
    void deliver(T result, boolean isSuccess);
}
