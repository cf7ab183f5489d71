/*
 * Binds the ListView with id rmhdLv into the activity's lv field, failing if the view is missing
 * or is not a ListView. unbind clears that field and throws if it is called a second time.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class RmhdActivity_ViewBinding implements Unbinder {
  private RmhdActivity target;

  @UiThread
  public RmhdActivity_ViewBinding(RmhdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmhdActivity_ViewBinding(RmhdActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.rmhdLv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first, so the field can be cleared before the activity's lv is reset.
    RmhdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
