/*
 * Request side of the cut-payment flow: two ways to start a payment, a payment-status query and a
 * new-number check, implemented by CutPaymentPresenter.createRequester.
 */
package app.payment.cut;

public interface PaymentRequester {
    /**
     * 使用支付宝支付
     */
    void cutPayByAli(String version, String os, String userkey, String newtel, String code, String ub) throws Exception;

    /**
     * 使用微信支付
     */
    void cutPayByWx(String version, String os, String userkey, String newtel, String code, String ub) throws Exception;

    /**
     * 查询支付结果
     */
    void checkPay(String userkey, String outTradeNo) throws Exception;

    /**
     * 检测新号码
     */
    void checkCut(String newTel, String payId);
}
