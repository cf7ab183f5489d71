/*
 * Connects LxrFastDialActivity to its layout by finding the list view and the side bar, then
 * clears those references again in unbind.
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

public class LxrFastDialActivity_ViewBinding implements Unbinder {
  private LxrFastDialActivity target;

  @UiThread
  public LxrFastDialActivity_ViewBinding(LxrFastDialActivity target) {
    // With no explicit root, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxrFastDialActivity_ViewBinding(LxrFastDialActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view is not a ListView, rather than
    // leaving the field null.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lxr_label_list, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.lxr_label_sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxrFastDialActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.sideBar = null;
  }
}
