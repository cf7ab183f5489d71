/*
 * Starts payments. Parameters are positional, and the implementation reads the first one as the
 * payment type.
 */
package app.payment;

public interface PaymentService {
    void requestPay(String paymentLogId, String total_amount, String payModel);

    void requestPayDetailed(String paymentLogId, String purchaseId, String total_amount, String payScope,
                            String date1, String date2);
}
