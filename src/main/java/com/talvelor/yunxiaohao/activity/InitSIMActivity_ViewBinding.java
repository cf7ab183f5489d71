/*
 * Looks up the SIM rows, phone inputs and back button of an InitSIMActivity inside a root view and
 * stores them in the activity's fields. It also routes clicks on the back and confirm views to the
 * activity's onClick. unbind later clears those fields and listeners. Each required lookup fails
 * at bind time if its id is absent or has the wrong view type.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class InitSIMActivity_ViewBinding implements Unbinder {
  private InitSIMActivity target;

  private View sureView;

  private View backView;

  @UiThread
  public InitSIMActivity_ViewBinding(InitSIMActivity target) {
    // This form searches the activity's whole window decor view, so it has to run after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitSIMActivity_ViewBinding(final InitSIMActivity target, View source) {
    this.target = target;

    target.sim1 = Utils.findRequiredViewAsType(source, R.id.init_sim1, "field 'sim1'", LinearLayout.class);
    target.sim2 = Utils.findRequiredViewAsType(source, R.id.init_sim2, "field 'sim2'", LinearLayout.class);
    target.phone1 = Utils.findRequiredViewAsType(source, R.id.init_phone1, "field 'phone1'", EditText.class);
    target.phone2 = Utils.findRequiredViewAsType(source, R.id.init_phone2, "field 'phone2'", EditText.class);
    backView = Utils.findRequiredView(source, R.id.init_break, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(backView, R.id.init_break, "field 'btnBack'", TextView.class);
    // DebouncingOnClickListener ignores a click that arrives before the previous click's posted
    // reset runs, so a rapid double tap reaches onClick once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm view has no field on the activity and is kept here only so unbind can detach its
    // listener.
    sureView = Utils.findRequiredView(source, R.id.init_sure, "method 'onClick'");
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InitSIMActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sim1 = null;
    target.sim2 = null;
    target.phone1 = null;
    target.phone2 = null;
    target.btnBack = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
