package app.verify;

/**
 *  验证码回调
 */
public interface VerifyCallback<T> {

    /**
     * 发送短信验证码
     */
    void onSendCodeError(String phone);

    /**
     * 验证短信验证码
     */
    void onCheckCodeError(String phone, String code);

    /**
     * 对结果进行返回
     */
    void onResult(T entity, boolean success);
}
