/*
 * Declares the seven server requests SgModel performs; each one answers later through SgView
 * callbacks rather than by returning a value.
 */
package app.sg.mvp;

public interface SgActions {
    void verifyAndSubmit(String phone, String imeiFull);
    void loadCities();
    void loadNotifications();
    void loadUserMessage();
    void loadCouponGrant(String cityId) throws Exception;
    void loadRecord(String money);
    void loadImages();
}
