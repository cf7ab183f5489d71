/*
 * Contract that SgController implements. Its load and submit methods start requests through
 * SgModel, and its on-methods carry results back, with flag true for success and M as the entity
 * type.
 */
package app.sg.mvp;

public interface SgView<M> {
    void loadCities();
    void onCities(M entity, boolean flag);
    void onSystemMsg(M entity, boolean flag);
    void verifyAndSubmit(String phone, String imeiFull);
    void onUserMsg(M entity, boolean flag);
    void loadRecord(String money);
    void onCouponGrant(M entity, boolean flag);
    void loadNotifications();
    void loadCouponGrant(String cityId);
    void loadUserMessage();
    void onImages(M entity, boolean flag);
    void loadImages();
    void onRecord(M entity, boolean flag);
    void onNotifications(M entity, boolean flag);
}
