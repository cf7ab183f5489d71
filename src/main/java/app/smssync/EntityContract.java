/*
 * Callback that returns a BaseEntity subtype with a success flag and no request code.
 */
package app.smssync;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityContract<T extends BaseEntity> {

    void deliver(T entity, boolean isSuccess);

}
