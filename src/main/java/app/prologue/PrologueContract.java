/*
 * Screen-side callbacks receiving each prologue request's result entity and success flag.
 */
package app.prologue;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface PrologueContract<T extends BaseEntity> {

    void onUserAideConfig(T data, boolean isSuccess);

    void onUpdateResult(T data, boolean isSuccess);

    void onPrologueList(T data, boolean isSuccess);

}
