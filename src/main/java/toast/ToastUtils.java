/*
 * Every overload ends in showToast(Context, CharSequence, int). A boolean flag chooses LENGTH_LONG
 * or LENGTH_SHORT, and calls without one use LENGTH_SHORT.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtils {

    public static void show(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence msg, boolean longTime) {
        showToast(context, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence msg, boolean longTime) {
        show(context, msg, longTime);
    }

    public static void showToast(Context context, CharSequence msg, int duration) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        // The application context is used so the toast does not hold on to the passed activity.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void showShort(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }
}
