/*
 * Sends the two login-screen requests, a token request and an SMS code request. Results arrive
 * through SgCallback, not through return values.
 */
package app.meltevia;

public interface SgApi {
    /**
     * 请求token
     */
    void requestToken(String devName, String devType, String scopeState, String devVerifyCode, String accessToken, String userName, String schoolCode, String userId, String orgId);

    /**
     * 请求发送短信验证码
     */
    void requestCode(String orgId, String mobile, String type, String code);
}
