/*
 * Connects ChooseBindTelActivity's annotated fields to views in its layout and sends clicks on the
 * 'other' button to its onClick. The constructor looks up each id, checks the view's type and
 * assigns it to the field. unbind reverses this by clearing every field and the click listener,
 * and it may run only once per instance.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class ChooseBindTelActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private ChooseBindTelActivity target;

  /**
   * Kept so that unbind can remove the click listener after target.other has been set to null.
   */
  private View otherView;

  @UiThread
  public ChooseBindTelActivity_ViewBinding(ChooseBindTelActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBindTelActivity_ViewBinding(final ChooseBindTelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class, and the error
    // message names the field.
    target.selectRg = Utils.findRequiredViewAsType(source, R.id.bindTel_gvTel_selectBtn, "field 'selectRg'", RadioGroup.class);
    target.selectPt = Utils.findRequiredViewAsType(source, R.id.bindTel_gvTel_selectBtnPt, "field 'selectPt'", RadioButton.class);
    target.selectSr = Utils.findRequiredViewAsType(source, R.id.bindTel_gvTel_selectBtnSr, "field 'selectSr'", RadioButton.class);
    target.gvTel = Utils.findRequiredViewAsType(source, R.id.bindTel_gvTel, "field 'gvTel'", GridView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.bindTel_lvCity, "field 'lvCity'", ListView.class);
    target.etQuery = Utils.findRequiredViewAsType(source, R.id.bindTel_etQuery, "field 'etQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bindTel_btnOther, "field 'other' and method 'onClick'");
    target.other = Utils.castView(view, R.id.bindTel_btnOther, "field 'other'", LinearLayout.class);
    otherView = view;
    // The debouncing listener drops repeated taps that come in quick succession before it calls
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBindTelActivity target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectRg = null;
    target.selectPt = null;
    target.selectSr = null;
    target.gvTel = null;
    target.lvCity = null;
    target.etQuery = null;
    target.other = null;

    // Removes the listener so the view no longer calls into the activity.
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
