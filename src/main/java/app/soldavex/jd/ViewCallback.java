/*
 * Joins TkSubmitter's request methods with ResultView's result handlers, with no BaseEntity bound
 * on T.
 */
package app.soldavex.jd;

public interface ViewCallback<T> {

    void submit();
    void cancel();
    void onSubmitResult(T t, boolean success);
    void onCancelResult(T t, boolean success);
}
