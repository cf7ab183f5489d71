/*
 * Holds a single process-wide instance of the screen stack, created eagerly when the class loads.
 */
package activitystack;

/**
 * 整个应用的界面栈：BaseView 登记每个界面；退出登录、改密码后重新登录、重启应用时用它关闭全部界面
 */
public class ActivityManager2 extends manager.ActivityManager2 {

    private static final ActivityManager2 INSTANCE = new ActivityManager2();

    public static ActivityManager2 getInstance() {
        return INSTANCE;
    }
}
