/*
 * Result callback with a success flag; SmsSyncController uses finish to start a new sync run.
 */
package app.smssync;

public interface ResultContract<T> {

    void deliver(T entity, boolean isSuccess);

    void finish();

}
