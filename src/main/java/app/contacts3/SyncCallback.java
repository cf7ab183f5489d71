/*
 * Pairs a trigger that starts a contact sync with its boolean completion report.
 */
package app.contacts3;

/**
 * 对联系人进行同步
 */
public interface SyncCallback<T> {
    void startSync();
    void onSyncFinished(boolean success);
}
