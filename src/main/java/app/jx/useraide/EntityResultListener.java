/*
 * Receives the five aide outcomes, each as a BaseEntity subtype with a success flag; unlike
 * ResultListener it also covers the load-fox result.
 */
package app.jx.useraide;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityResultListener<T extends BaseEntity> {
    void onUserAideConfigLoaded(T result, boolean isSuccess);

    void onCheckUserLoaded(T result, boolean isSuccess);

    void onDeleteDone(T result, boolean isSuccess);

    void onQueryLoaded(T result, boolean isSuccess);

    void onLoadFoxLoaded(T result, boolean isSuccess);
}
