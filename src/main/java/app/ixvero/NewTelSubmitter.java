/*
 * Starts a number change; may throw, which NewTelController catches.
 */
package app.ixvero;

public interface NewTelSubmitter {
    void submit(String oldTel, String newTel, String msgCode) throws Exception ;
}
