/*
 * Declares the three login-side requests: activation, user lookup, and a signed token request. The
 * methods return void; LoginRequester reports each result through LoginView callbacks.
 */
package app.qy.login;

public interface LoginApi {
    /**
     * 用户激活接口
     */
    void activate(String userId, String deviceId);

    void loadUser(String userId, String deviceId);

    /**
     * 请求token
     */
    void requestToken(String appSecret, String appId, String userId, String deviceId,
                      String timestamp, String random, String signature, String scene,
                      String version);
}
