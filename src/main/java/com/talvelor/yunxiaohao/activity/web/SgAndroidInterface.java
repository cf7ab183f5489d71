/*
 * The back() exposed to page scripts here only shows a short toast and returns "Android"; it
 * neither navigates nor closes the screen.
 */
package com.talvelor.yunxiaohao.activity.web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class SgAndroidInterface {

    private Context context;

    public SgAndroidInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String back() {
        Toast.makeText(context, "调用back接口", Toast.LENGTH_SHORT).show();
        return "Android";
    }
}
