/*
 * View receiver for user init and create results, each with a success flag.
 */
package user;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface UserContract<T extends BaseEntity> {

    void onInitResult(T baseEntity, boolean success);

    void onCreateResult(T baseEntity, boolean success);

}
