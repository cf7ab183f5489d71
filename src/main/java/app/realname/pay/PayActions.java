/*
 * Starts a payment or a price query and reports each outcome with a success flag.
 */
package app.realname.pay;

public interface PayActions<T> {

    void requestPay(String payType);

    void requestPrice();

    void notifyResult(T data, boolean isSuccess);

    void notifyDetails(T data, String price, String subTitle, boolean isSuccess);
}
