/*
 * View-side timbre callbacks; each receives the result entity and whether the operation succeeded.
 */
package app.timbre;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 音色管理
 */
public interface TimbreView<T extends BaseEntity> {
    void showUserAideConfig(T entity,boolean success);

    void showTimbreList(T entity,boolean success);

    void showUpdateTimbre(T entity,boolean success);
}
