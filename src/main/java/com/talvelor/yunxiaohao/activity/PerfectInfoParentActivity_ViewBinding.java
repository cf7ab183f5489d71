/*
 * Butter Knife binding for PerfectInfoParentActivity. It binds no fields and only attaches
 * debounced click listeners to the my-info and referrer views. Both listeners call the activity's
 * onClick, which switches on the view id. unbind detaches both listeners and throws if it is
 * called twice.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class PerfectInfoParentActivity_ViewBinding implements Unbinder {
  private PerfectInfoParentActivity target;

  private View viewPerfectParentMyInfo;

  private View viewPerfectParentReferrer;

  @UiThread
  public PerfectInfoParentActivity_ViewBinding(PerfectInfoParentActivity target) {
    // Resolves ids against the window's decor view, which must therefore already hold the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoParentActivity_ViewBinding(final PerfectInfoParentActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.perfectParentMyInfo, "method 'onClick'");
    viewPerfectParentMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfectParentReferrer, "method 'onClick'");
    viewPerfectParentReferrer = view;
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
    PerfectInfoParentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so these views
    // stop referencing it.
    viewPerfectParentMyInfo.setOnClickListener(null);
    viewPerfectParentMyInfo = null;
    viewPerfectParentReferrer.setOnClickListener(null);
    viewPerfectParentReferrer = null;
  }
}
