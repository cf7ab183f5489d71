/*
 * Binds the two RelativeLayout rows of SettingAccountSafeActivity and gives each a click listener
 * that forwards to the activity's onClick. It keeps its own references to the rows so unbind can
 * remove those listeners. Each row is both a field and a click source, so one lookup serves both,
 * and castView then checks the row's type.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class SettingAccountSafeActivity_ViewBinding implements Unbinder {
    private SettingAccountSafeActivity target;
    private View viewSettingSafePhone;
    private View viewSettingSafePwd;
    @UiThread
    public SettingAccountSafeActivity_ViewBinding(SettingAccountSafeActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public SettingAccountSafeActivity_ViewBinding(final SettingAccountSafeActivity target, View source) {
        this.target = target;
        View view;
        // The description names both the field and the method, so the error from a missing id
        // reports every binding that depends on it.
        view = Utils.findRequiredView(source, R.id.settingSafePhone, "field 'phoneRl' and method 'onClick'");
        target.phoneRl = Utils.castView(view, R.id.settingSafePhone, "field 'phoneRl'",RelativeLayout.class);
        viewSettingSafePhone = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap on a
        // row does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settingSafePwd, "field 'pwdRl' and method 'onClick'");
        target.pwdRl = Utils.castView(view, R.id.settingSafePwd, "field 'pwdRl'",RelativeLayout.class);
        viewSettingSafePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        SettingAccountSafeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind throw. Detaching the listeners
        // afterwards means the rows no longer reach the released activity.
        this.target = null;
        target.phoneRl = null;
        target.pwdRl = null;
        viewSettingSafePhone.setOnClickListener(null);
        viewSettingSafePhone = null;
        viewSettingSafePwd.setOnClickListener(null);
        viewSettingSafePwd = null;
    }
}
