/*
 * Assigns the four SettingSimInfoAct view fields from the window's views by id, throwing if an id
 * is missing or the view has the wrong type. unbind clears them and fails if called a second time.
 * No click listeners are attached, so there is nothing else to release.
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

public class SettingSimInfoAct_ViewBinding implements Unbinder {
  private SettingSimInfoAct target;

  @UiThread
  public SettingSimInfoAct_ViewBinding(SettingSimInfoAct target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSimInfoAct_ViewBinding(SettingSimInfoAct target, View source) {
    this.target = target;

    target.btnSure = Utils.findRequiredViewAsType(source, R.id.setting_init_sure, "field 'btnSure'", TextView.class);
    target.btnTg = Utils.findRequiredViewAsType(source, R.id.setting_init_break, "field 'btnTg'", TextView.class);
    target.etSim1 = Utils.findRequiredViewAsType(source, R.id.setting_init_phone1, "field 'etSim1'", EditText.class);
    target.etSim2 = Utils.findRequiredViewAsType(source, R.id.setting_init_phone2, "field 'etSim2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSimInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;
    target.btnTg = null;
    target.etSim1 = null;
    target.etSim2 = null;
  }
}
