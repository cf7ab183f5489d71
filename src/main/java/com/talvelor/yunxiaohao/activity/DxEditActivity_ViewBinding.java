/*
 * Binds the views of DxEditActivity to its fields, searching them by id from a root view through
 * ButterKnife's helpers. The send and add-contact image views each get a debounced click listener
 * that forwards to the activity's onClick. The views are kept here so that unbind can later null
 * every bound field and detach both listeners.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.HorizontalListView;

public class DxEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind sets it to null to mark them cleared.
   */
  private DxEditActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View sendView;

  private View addLxrView;

  @UiThread
  public DxEditActivity_ViewBinding(DxEditActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DxEditActivity_ViewBinding(final DxEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description if the id is absent, so
    // every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.dx_edit_btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.dx_edit_btn_send, "field 'btnSend'", ImageView.class);
    sendView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same target.onClick, which must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.dx_edit_message, "field 'etMessage'", EditText.class);
    target.btnImg = Utils.findRequiredViewAsType(source, R.id.dx_edit_bottom_leftImg, "field 'btnImg'", ImageView.class);
    target.etAddressee = Utils.findRequiredViewAsType(source, R.id.dx_edit_addressee, "field 'etAddressee'", EditText.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.dx_edit_lv, "field 'lv'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.dx_edit_addlxr, "field 'lxrAdd' and method 'onClick'");
    target.lxrAdd = Utils.castView(view, R.id.dx_edit_addlxr, "field 'lxrAdd'", ImageView.class);
    addLxrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContntCount = Utils.findRequiredViewAsType(source, R.id.dx_edit_bottom_leftTv, "field 'tvContntCount'", TextView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.dx_edit_rl_bottom, "field 'bottomRl'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DxEditActivity target = this.target;
    // A second unbind throws, so it must be called exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.etMessage = null;
    target.btnImg = null;
    target.etAddressee = null;
    target.lv = null;
    target.lxrAdd = null;
    target.tvContntCount = null;
    target.bottomRl = null;
    target.mScrollView = null;

    // Removing the listeners drops their references to the activity once the fields are cleared.
    sendView.setOnClickListener(null);
    sendView = null;
    addLxrView.setOnClickListener(null);
    addLxrView = null;
  }
}
