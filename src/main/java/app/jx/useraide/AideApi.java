/*
 * Declares the remote aide operations; every method returns nothing, so results arrive later
 * through callbacks, and only an exception thrown while starting a request reaches the caller.
 */
package app.jx.useraide;

public interface AideApi {
    void loadUserAideConfig(String apiHost, String mobile) throws Exception;

    void checkUser(String apiHost, String mobile) throws Exception;

    void queryCalls(String apiHost, String mobile, String lastTime, String callTime) throws Exception;

    void deleteItem(String apiHost, String mobile, String fklsh) throws Exception;

    void loadFox(String apiHost, String bizType, String bizId, String mobile, String callTime) throws Exception;
}
