/*
 * Result-only callback: deliver passes a BaseEntity subtype with its requestCode and a success
 * flag.
 */
package app.myinfo;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface SendResultContract<T extends BaseEntity> {

    void deliver(String requestCode, T entity, boolean isSuccess);

}
