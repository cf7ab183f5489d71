package app.realname.pay;

/**
 * Requests of the deposit step: the deposit price (ums/pledge/quota) and the deposit payment
 * (scene5/pay/make) with paySource 1 WeChat or 2 Alipay.
 */
public interface PayRequests {
    /**
     * payType is the paySource, "1" WeChat or "2" Alipay.
     */
    void requestPay(String payType);

    void requestPrice();
}
