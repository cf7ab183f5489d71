/*
 * Two-way callback for the login screen. The two onRequest methods start work in the model. The
 * two onResult methods return each outcome with a flag that is true on success.
 */
package app.meltevia;

public abstract interface SgCallback<T> {

    /**
     * 请求获取token的结果
     */
    void onTokenResult(T resultStatus, boolean requestTimes);

    /**
     * 请求发送验证码的结果
     */
    void onCodeResult(T resultStatus, boolean requestTimes);


    /**
     * 发起token请求
     */
    void onRequestToken(String devName, String devType, String scopeState, String devVerifyCode, String accessToken, String userName, String schoolCode, String userId, String orgId);

    /**
     * 发起验证码请求
     */
    void onRequestCode(String orgId, String mobile, String type, String code);
}
