/*
 * View-side receiver for main-screen outcomes; each method gets a BaseEntity subtype and whether
 * the operation succeeded.
 */
package main;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface MainContract<T extends BaseEntity> {

    void onUserActiveResult(T baseEntity, boolean success);

    void onLoadUserResult(T baseEntity, boolean success);

    void onVersionResult(T baseEntity, boolean success);

    void onSendCodeResult(T baseEntity, boolean success);

}
