package app.verify;

/**
 * 短信验证功能
 */
public interface VerifyService {
    /**
     * 发送短信验证码
     */
    void sendCode(String phone) throws Exception;

    /**
     * 验证短信验证码
     */
    void checkCode(String phone, String code) throws Exception;
}
