/*
 * View contract that receives the results of initialization and user checks, each with a
 * completion flag.
 */
package user.check;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface CheckContract<T extends BaseEntity> {

    /**
     * 初始化结果
     */
    void onInitResult(T t, boolean isFinish);


    /**
     * 校验用户结果
     */
    void onCheckResult(T t, boolean isFinish);


}
