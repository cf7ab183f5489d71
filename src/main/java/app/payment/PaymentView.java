/*
 * Pairs the two payment requests with their result methods; implementations read the positional
 * arguments under their own names.
 */
package app.payment;

public interface PaymentView<T> {
    void onPayResult(T data, boolean isSuc);

    void onPayStatusResult(T data, boolean isSuc);
    void requestPayDetailed(String paymentLogId, String purchaseId, String total_amount, String payScope,
                            String date1, String date2);

    void requestPay(String paymentLogId, String total_amount, String payModel);
}
