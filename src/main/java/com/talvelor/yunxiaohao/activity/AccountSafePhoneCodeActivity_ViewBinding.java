/*
 * Wires AccountSafePhoneCodeActivity to its layout. The description and code input go into fields,
 * and the send-code view is both stored as btnCode and given a debouncing listener that calls the
 * activity's onClick. unbind clears the three fields and detaches that listener, and a second call
 * throws.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.CountdownTextView;

public class AccountSafePhoneCodeActivity_ViewBinding implements Unbinder {
  private AccountSafePhoneCodeActivity target;

  private View viewSendCode;

  @UiThread
  public AccountSafePhoneCodeActivity_ViewBinding(AccountSafePhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafePhoneCodeActivity_ViewBinding(final AccountSafePhoneCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.accountSafeCodeTv, "field 'tvDesc'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.accountSafeCodeEtCode, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the listener. castView throws, naming btnCode, if the
    // view is not a CountdownTextView.
    view = Utils.findRequiredView(source, R.id.accountSafeCodeSendCode, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.accountSafeCodeSendCode, "field 'btnCode'", CountdownTextView.class);
    viewSendCode = view;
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
    AccountSafePhoneCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.etCode = null;
    target.btnCode = null;

    // The listener is removed through viewSendCode because the activity's btnCode has already been
    // nulled above.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
  }
}
