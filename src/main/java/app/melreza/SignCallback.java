/*
 * One callback type that both starts the three sign requests and receives their results, with the
 * result payload typed by T.
 */
package app.melreza;

public interface SignCallback<T> {
    void onSignResult(T data, boolean success);

    void onSignComplete(T data, boolean success);

    void onSignData(T data, String url, boolean success);

    void submitIdentityData(String sbrxm, String sfz);

    void submitIdentity(String sbrxm, String sfz);
    void fetchSignInfo();
}
