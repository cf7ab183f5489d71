/*
 * DrateNoPresenter implements these: onPayStart starts payment, and onPayCancel queries the VIP
 * price.
 */
package app.drateno;

public interface PayCallback {
    void onPayStart(String payType, String params);
    void onPayCancel();
}
