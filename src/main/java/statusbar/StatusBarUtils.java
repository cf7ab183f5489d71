/*
 * Makes the status bar transparent, draws content beneath it and switches the icon colour. Every
 * other public method forwards its arguments unchanged to setStatusBarMode. Names such as
 * setDarkMode therefore do not affect the result; only the dark flag does.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明背景，dark 为 true 时使用深色图标/文字（适用于浅色背景）
 */
public class StatusBarUtils {

    public static void setStatusBarMode(boolean dark, Activity activity) {
        // Nothing happens for a null activity or below API 23, where the light-status-bar flag
        // does not exist.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status must be off and system bar backgrounds drawn, or setStatusBarColor
        // has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Existing flags are kept. LAYOUT_FULLSCREEN lets content extend under the status bar, and
        // LAYOUT_STABLE keeps the insets from changing.
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // true sets dark icons for light backgrounds. false clears the flag, giving light icons.
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBar(boolean dark, Activity activity) {
        setStatusBarMode(dark, activity);
    }

    public static void setLightStatusBar(boolean dark, Activity activity) {
        setStatusBarMode(dark, activity);
    }

    public static void setStatusBarTransparent(boolean dark, Activity activity) {
        setStatusBarMode(dark, activity);
    }

    public static void setStatusBarStyle(boolean dark, Activity activity) {
        setStatusBarMode(dark, activity);
    }

    public static void setLightMode(boolean dark, Activity activity) {
        setStatusBarMode(dark, activity);
    }

    public static void setDarkMode(boolean dark, Activity activity) {
        setStatusBarMode(dark, activity);
    }

    public static void setTransparent(boolean dark, Activity activity) {
        setStatusBarMode(dark, activity);
    }

    public static void setDarkStatusBar(boolean dark, Activity activity) {
        setStatusBarMode(dark, activity);
    }

    public static void setStatusBarLightMode(boolean dark, Activity activity) {
        setStatusBarMode(dark, activity);
    }
}
