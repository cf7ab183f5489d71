/*
 * A single-method contract for one contacts sync step.
 */
package app.contacts3;

/**
 * 联系人同步动作：execute 在后台线程上执行同步
 */
public interface SyncAction {
    void execute();
}
