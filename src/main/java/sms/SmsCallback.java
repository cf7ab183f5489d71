/*
 * Pairs a send request with its outcome, which is reported as data plus a success flag.
 */
package sms;

public interface SmsCallback<T> {
    void onResult(T data, boolean success);
    void sendSms(String uid, String ybkHtml, String sign,String phone,String num);
}
