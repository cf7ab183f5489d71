/*
 * Sends and checks SMS codes; both may throw, caught by VerifyCodeController.
 */
package app.ixvero;

public interface SmsApi {
    void sendCode(String tel) throws Exception ;
    void checkCode(String no, String code) throws Exception ;
}
