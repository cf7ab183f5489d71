/*
 * Two requests the verification-code model layer performs on the presenter's behalf.
 */
package app.verifycode;

public interface VerifyCodeModel {

    void sendCode(String phone, String password,String smsCode);

    void checkCode(String phone, String smsCode);
}
