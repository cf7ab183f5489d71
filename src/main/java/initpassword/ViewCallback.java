/*
 * Combines result delivery and the submit action for the password view.
 */
package initpassword;

public interface ViewCallback<T> {
    void onResult(T result, boolean isSuccess);

    void submit(String yqm, String userName, String password);
}
