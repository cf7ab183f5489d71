/*
 * Wires AccountSafePhoneActivity to its layout by looking up the description, current-number and
 * input views into the activity's fields. No listeners are attached, so unbind only clears those
 * three fields, and calling it twice throws.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class AccountSafePhoneActivity_ViewBinding implements Unbinder {
  private AccountSafePhoneActivity target;

  @UiThread
  public AccountSafePhoneActivity_ViewBinding(AccountSafePhoneActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafePhoneActivity_ViewBinding(AccountSafePhoneActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.accountSafeTv, "field 'tvDesc'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.accountSafeTvTel, "field 'tvTel'", TextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.accountSafeEtTel, "field 'etTel'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvTel = null;
    target.etTel = null;
  }
}
