/*
 * Converts dp to px by rounding to the nearest pixel; the dpToPx and dp names are aliases.
 * Example: 10.3 dp at density 3 gives 30.9 + 0.5 = 31.4, truncated to 31.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 转 px；不带 Context 的重载使用系统显示密度
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return toPx(context.getResources().getDisplayMetrics().density, dp);
    }

    public static int dp2px(float dp) {
        // System resources give the device's base density, not any density set on an app context.
        return toPx(Resources.getSystem().getDisplayMetrics().density, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    private static int toPx(float density, float dp) {
        // The cast truncates toward zero, so negative values round differently: -1 dp at density 2
        // gives -1.5, then -1.
        return (int) (dp * density + 0.5f);
    }
}
