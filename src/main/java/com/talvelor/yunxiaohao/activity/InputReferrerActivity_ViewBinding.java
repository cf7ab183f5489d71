/*
 * Fills InputReferrerActivity's description label and number input from a root view, failing at
 * bind time if either id is missing or has another type. unbind nulls both fields.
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

public class InputReferrerActivity_ViewBinding implements Unbinder {
  private InputReferrerActivity target;

  @UiThread
  public InputReferrerActivity_ViewBinding(InputReferrerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputReferrerActivity_ViewBinding(InputReferrerActivity target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.inputReferrerDesc, "field 'tvDesc'", TextView.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.inputReferrerNo, "field 'etNo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputReferrerActivity target = this.target;
    // Because target is cleared first, a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.etNo = null;
  }
}
