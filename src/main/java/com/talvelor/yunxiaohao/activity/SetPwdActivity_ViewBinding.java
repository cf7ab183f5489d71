/*
 * Assigns the new-password and confirmation EditText fields of SetPwdActivity from a root view and
 * clears them in unbind. Both ids are required, so a missing or mistyped view fails at bind time
 * with an IllegalStateException.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;

    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
        this.target = target;
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.reSetPwdNewPwd, "field 'etNewPwd'",EditText.class);
        target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.reSetPwdAgainPwd, "field 'etAgainPwd'",EditText.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        SetPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so calling unbind again throws instead of touching a
        // released activity.
        this.target = null;
        target.etNewPwd = null;
        target.etAgainPwd = null;
    }
}
