/*
 * Pairs request calls with result callbacks: CutPaymentView implements it, and CutPaymentPresenter
 * calls its show methods and checkPay once server replies arrive.
 */
package app.payment.cut;

public interface PaymentResultView<T> {
    void cutPayByWx(String version, String os, String userkey, String newtel, String code, String ub);

    void cutPayByAli(String version, String os, String userkey, String newtel, String code, String ub);

    void showPayResult(T baseEntity, boolean isSuccess);

    void checkPay(String userkey, String outTradeNo);

    void showCheckResult(T baseEntity, boolean isSuccess);

    void showCutResult(T baseEntity, boolean isSuccess);

    void checkCut(String newTel, String payId);
}
