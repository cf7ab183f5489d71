/*
 * Receives one result entity and whether the operation succeeded.
 */
package app.login2;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface ResultCallback<T extends BaseEntity> {

    void onResult(T t, boolean status) ;

}
