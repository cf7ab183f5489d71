/*
 * Receives the outcome of submit and cancel requests, each as an entity plus a success flag.
 */
package app.soldavex.jd;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface ResultView<T extends BaseEntity> {

    void onSubmitResult(T entity, boolean success);
    void onCancelResult(T entity, boolean success);
}
