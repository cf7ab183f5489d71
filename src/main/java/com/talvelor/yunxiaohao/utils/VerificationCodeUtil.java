/*
 * Copies a code string to the system clipboard under the label shown, so the user can paste it
 * into an input field.
 */
package com.talvelor.yunxiaohao.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.talvelor.yunxiaohao.MyApp;

/**
 * 验证码自动填写：把短信中识别出的验证码放到剪贴板，验证码输入框可直接粘贴
 */
public class VerificationCodeUtil {

    public static void handleVerificationCode(String code) {
        Context context = MyApp.getContext();
        // Without an application context there is no clipboard to reach, so the code is dropped.
        if (context == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null; in that case nothing is copied.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("验证码", code));
        }
    }
}
