/*
 * Shows short or long toasts through a single four-argument show method, to which every overload
 * and alias forwards.
 */
package com.talvelor.yunxiaohao.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示；success 标记操作结果（成功/失败），两者都以文字提示
 */
public class ToastUtil {

    public static void show(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void show(Context context, CharSequence msg, int duration) {
        show(context, msg, duration, false);
    }

    public static void show(Context context, CharSequence msg, boolean success) {
        show(context, msg, Toast.LENGTH_SHORT, success);
    }

    public static void show(Context context, CharSequence msg, int duration, boolean success) {
        // A null context is ignored and no toast is shown.
        if (context == null) {
            return;
        }
        // The application context is used rather than the caller's context. Any duration other
        // than LENGTH_LONG, such as a custom millisecond value, becomes LENGTH_SHORT.
        Toast.makeText(context.getApplicationContext(), msg,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showResult(Context context, CharSequence msg, int duration, boolean success) {
        show(context, msg, duration, success);
    }

    public static void showToast(Context context, CharSequence msg, int duration, boolean success) {
        show(context, msg, duration, success);
    }
}
