/*
 * Binds the two clickable views with ids registerOrLoginL and registerOrLoginR in the activity's
 * layout. A click on either one goes to the activity's single onClick through a debounced
 * listener. unbind removes both listeners and drops every reference, and a second call throws.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class RegisterOrLoginActivity_ViewBinding implements Unbinder {
  private RegisterOrLoginActivity target;

  private View btnLoginView;
  private View btnRegisterView;

  @UiThread
  public RegisterOrLoginActivity_ViewBinding(RegisterOrLoginActivity target) {
    // Uses the window's decor view as the root for the search, so both ids must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOrLoginActivity_ViewBinding(final RegisterOrLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.registerOrLoginL, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerOrLoginR, "method 'onClick'");
    btnRegisterView = view;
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
    // target doubles as the "still bound" flag: once it is null, the two view fields have already
    // been cleared, so a repeat call stops here instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
