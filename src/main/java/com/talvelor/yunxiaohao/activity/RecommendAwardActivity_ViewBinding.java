/*
 * Butter Knife binding for RecommendAwardActivity. It finds the ListView under the root view and
 * assigns it to the activity's lv field, and unbind clears that field once.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class RecommendAwardActivity_ViewBinding implements Unbinder {
  private RecommendAwardActivity target;

  @UiThread
  public RecommendAwardActivity_ViewBinding(RecommendAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendAwardActivity_ViewBinding(RecommendAwardActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException at bind time if recommendCourtesyLv is missing or is not a
    // ListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.recommendCourtesyLv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAwardActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
