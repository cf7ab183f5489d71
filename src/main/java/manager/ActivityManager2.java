/*
 * One static instance holds the list. addActivity drops finishing or destroyed entries before
 * adding and ignores duplicates. finishAll and finishAllExcept finish the listed screens and
 * remove them from the list.
 */
package manager;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 流程界面栈：选号下单、支付、实名认证、换号等流程的界面自行登记，流程结束时 finishAll 只关闭这些界面，首页留下。
 * 整个应用的界面栈是 activitystack.ActivityManager2（BaseView 登记每个界面）。
 */
public class ActivityManager2 {

    private static final ActivityManager2 INSTANCE = new ActivityManager2();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager2 getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // 已结束的界面不再保留
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishAll() {
        // Finishes each entry from a copy, then empties the list in one step.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void finishAllExcept(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // The class must match exactly, so subclasses of cls are finished, while every
            // instance of cls stays listed.
            if (!activity.getClass().equals(cls)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                it.remove();
            }
        }
    }

    /**
     * 从启动页重新开始：打开启动界面并关闭当前任务中的所有界面
     */
    public void restartApp(Activity activity) {
        // Read while the activity is still usable; it is null when the package has no launcher
        // entry, and then nothing is relaunched.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        finishAll();
        if (intent != null) {
            // CLEAR_TASK also removes screens of the task that were never registered here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // The caller finishes even if it was not in the list.
        activity.finish();
    }
}
