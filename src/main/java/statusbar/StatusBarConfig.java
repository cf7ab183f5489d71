/*
 * with(...) captures the activity, taking it from a fragment through getActivity(). init() always
 * passes dark = false, giving a transparent bar with light icons. A null activity is ignored.
 */
package statusbar;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * 沉浸式状态栏配置：with(...).init() 使状态栏透明
 */
public class StatusBarConfig {

    private final Activity activity;

    private StatusBarConfig(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarConfig with(Activity activity) {
        return new StatusBarConfig(activity);
    }

    public static StatusBarConfig with(Fragment fragment) {
        return new StatusBarConfig(fragment.getActivity());
    }

    public void init() {
        StatusBarUtils.setStatusBarMode(false, activity);
    }
}
