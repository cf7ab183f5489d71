package app.jx.useraide;

/**
 * Request and result pairs as in AideContract, minus loadFox; when isSuccess is false, result
 * carries only the error.
 */
public interface UserAideCallback<T> {
    void onUserAideConfigLoaded(T result, boolean isSuccess);

    void requestUserAideConfig(String apiHost, String mobile);

    void requestCheckUser(String apiHost, String mobile);

    void onQueryLoaded(T result, boolean isSuccess);

    void onCheckUserLoaded(T result, boolean isSuccess);

    void onDeleteDone(T result, boolean isSuccess);

    void requestQuery(String apiHost, String mobile, String lastTime, String callTime);

    void requestDelete(String apiHost, String mobile, String fklsh);
}
