/*
 * Pairs each request method with a result callback that takes a value of type T and a success
 * flag, so one object both starts remote calls and receives their outcomes; the presenter
 * implements it with T as BaseEntity.
 */
package app.jx.useraide;

public interface AideContract<T> {
    void onUserAideConfigLoaded(T result, boolean isSuccess);

    void requestUserAideConfig(String apiHost, String mobile);

    void requestCheckUser(String apiHost, String mobile);

    void onQueryLoaded(T result, boolean isSuccess);

    void onCheckUserLoaded(T result, boolean isSuccess);

    void onDeleteDone(T result, boolean isSuccess);

    void requestQuery(String apiHost, String mobile, String lastTime, String callTime);

    void requestDelete(String apiHost, String mobile, String fklsh);

    void requestLoadFox(String apiHost, String bizType, String bizId, String mobile, String callTime);

    void onLoadFoxLoaded(T result, boolean isSuccess);
}
