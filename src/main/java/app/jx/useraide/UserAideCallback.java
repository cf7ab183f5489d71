/*
 * Combines four request methods with four result callbacks that take a value of type T and a
 * success flag, so one object can both start aide operations and receive their outcomes.
 */
package app.jx.useraide;

public interface UserAideCallback<T> {
    void onConfig(T result, boolean isSuccess);

    void requestAideConfig(String apiHost, String mobile);

    void checkUser(String apiHost, String mobile);

    void onQuery(T result, boolean isSuccess);

    void onCheckUser(T result, boolean isSuccess);

    void onDelete(T result, boolean isSuccess);

    void queryCallRecords(String apiHost, String mobile, String lastTime, String callTime);

    void deleteRecord(String apiHost, String mobile, String fklsh);
}
