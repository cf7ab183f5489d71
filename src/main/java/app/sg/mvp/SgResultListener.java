/*
 * Receives the screen's results. SgController forwards each on-callback here when a view and a
 * listener exist, and flag true marks success.
 */
package app.sg.mvp;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface SgResultListener<M extends BaseEntity> {
    void onCities(M entity, boolean flag);
    void onSystemMsg(M entity, boolean flag);
    void onNotifications(M entity, boolean flag);
    void onImages(M entity, boolean flag);
    void onUserMsg(M entity, boolean flag);
    void onRecord(M entity, boolean flag);
    void onCouponGrant(M entity, boolean flag);
}
