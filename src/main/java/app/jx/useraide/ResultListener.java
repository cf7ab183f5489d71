/*
 * Receives four aide outcomes, each as a BaseEntity subtype plus a success flag; it has no
 * load-fox callback.
 */
package app.jx.useraide;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface ResultListener<T extends BaseEntity> {
    void onUserAideConfigLoaded(T result, boolean isSuccess);

    void onCheckUserLoaded(T result, boolean isSuccess);

    void onDeleteDone(T result, boolean isSuccess);

    void onQueryLoaded(T result, boolean isSuccess);
}
