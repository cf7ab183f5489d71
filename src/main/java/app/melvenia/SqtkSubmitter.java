/*
 * Starts a submission of operType and reason; implemented in SqtkPresenter.
 */
package app.melvenia;

public interface SqtkSubmitter {
    void submit(String operType , String reason);
}
