/*
 * Single-method send contract declared to throw Exception; DxSmsPresenter turns such throws into a
 * failure result.
 */
package sms;

public interface SmsSender {
  void sendSms(String uid, String ybkHtml, String sign,String phone,String num) throws Exception;
}
