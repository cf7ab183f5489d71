package app.verifycode;

/**
 * Method names do not match their roles: the "show...Error" methods start requests, and each
 * result goes to the other operation's callback.
 */
public interface VerifyCodeContract<T> {

    /**
     * 交给model执行sendCode
     */
    void resetPassword(String phone, String password,String code);

    /**
     * sendCode的结果
     *
     * @param t 包含结果状态码
     */
    void onVerifiedResult(T t,boolean flag);

    /**
     * 交给model执行checkCode
     */
    void sendVerifyCode(String phone, String smsCode);

    /**
     * checkCode的结果
     *
     * @param t 包含结果状态码
     */
    void onSendCodeResult(T t,boolean flag);
}
