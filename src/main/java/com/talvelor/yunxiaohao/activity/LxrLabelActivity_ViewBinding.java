/*
 * Connects LxrLabelActivity to its layout by finding the list view and the side bar, then clears
 * those references again in unbind.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.SideBar;

public class LxrLabelActivity_ViewBinding implements Unbinder {
  private LxrLabelActivity target;

  @UiThread
  public LxrLabelActivity_ViewBinding(LxrLabelActivity target) {
    // With no explicit root, the lookup searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxrLabelActivity_ViewBinding(LxrLabelActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lxr_label_list, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.lxr_label_sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxrLabelActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.sideBar = null;
  }
}
