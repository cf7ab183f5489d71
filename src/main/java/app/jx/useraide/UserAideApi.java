/*
 * Declares four remote aide operations that return nothing, so any result has to come back through
 * a separate callback.
 */
package app.jx.useraide;

public interface UserAideApi {
    void loadConfig(String apiHost, String mobile) throws Exception;

    void checkUser(String apiHost, String mobile) throws Exception;

    void queryCalls(String apiHost, String mobile, String lastTime, String callTime) throws Exception;

    void deleteRecord(String apiHost, String mobile, String fklsh) throws Exception;
}
