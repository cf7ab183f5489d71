/*
 * Connects CommonProblemActivity's two annotated fields to views found under a root view, and
 * clears them again. The one-argument constructor uses the window's decor view as that root.
 * unbind nulls both fields and can run only once.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class CommonProblemActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null in unbind to mark the bindings as cleared.
   */
  private CommonProblemActivity target;

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name is used in
    // that error.
    target.lv = Utils.findRequiredViewAsType(source, R.id.commonProblemLv, "field 'lv'", ListView.class);
    target.jgHSv = Utils.findRequiredViewAsType(source, R.id.problem_bottom, "field 'jgHSv'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.jgHSv = null;
  }
}
