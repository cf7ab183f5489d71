/*
 * Binds PayResultActivity's eight view fields and its back-button click handler when the activity
 * is bound, and releases them in unbind. The back button view is used twice: it is cast into the
 * btnBack field and it also carries the listener that forwards to onClick. Views are found in the
 * decor view unless a source view is given.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View viewPayResultBack;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the whole window as the lookup root, so all ids must come from the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.payResultImg, "field 'img'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.payResultTv, "field 'status'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.payResultMoney, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.payResultName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.payResultTime, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.payResultType, "field 'tvType'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.payResultOrder, "field 'tvOrder'", TextView.class);
    // One lookup serves both the field and the click listener; the message names both so a missing
    // id reports the two uses.
    view = Utils.findRequiredView(source, R.id.payResultBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.payResultBack, "field 'btnBack'", TextView.class);
    viewPayResultBack = view;
    // The debouncing listener ignores rapid repeat clicks before calling onClick.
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
    PayResultActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.status = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvOrder = null;
    target.btnBack = null;

    // Removing the listener stops the back view from calling into the activity once unbound.
    viewPayResultBack.setOnClickListener(null);
    viewPayResultBack = null;
  }
}
