/*
 * Wires DxInfoActivity's views to its fields by id and sends taps on the send button to its
 * onClick. The constructor looks each view up under a root view and casts it to the field's type.
 * It keeps the send view so that unbind can detach that view's listener and null every field.
 * unbind must come after binding and may run only once.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class DxInfoActivity_ViewBinding implements Unbinder {
  private DxInfoActivity target;

  private View sendView;

  @UiThread
  public DxInfoActivity_ViewBinding(DxInfoActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DxInfoActivity_ViewBinding(final DxInfoActivity target, View source) {
    this.target = target;

    View view;
    target.inputText = Utils.findRequiredViewAsType(source, R.id.dx_info_message, "field 'inputText'", EditText.class);
    target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.dx_info_msg_recycle_view, "field 'msgRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dx_info_btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.dx_info_btn_send, "field 'btnSend'", ImageView.class);
    sendView = view;
    // The debouncing listener drops extra taps that arrive in the same burst, so a quick double
    // tap sends only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContntCount = Utils.findRequiredViewAsType(source, R.id.dx_info_bottom_leftTv, "field 'tvContntCount'", TextView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.dx_info_rl_bottom, "field 'bottomRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DxInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText = null;
    target.msgRecyclerView = null;
    target.btnSend = null;
    target.tvContntCount = null;
    target.bottomRl = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
