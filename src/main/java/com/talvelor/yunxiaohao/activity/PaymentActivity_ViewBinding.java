/*
 * Binds the payment screen's views into fields of a PaymentActivity and sends clicks from six of
 * those views to the activity's single onClick, then undoes both in unbind. The constructor looks
 * each view up by id under one root view. The binding keeps its own references to the clickable
 * views so unbind can later detach their listeners. unbind may run only once; a second call
 * throws.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Clickable views are kept here because two of them have no field on the activity, and unbind
   * needs all six to remove their listeners.
   */
  private View viewCb1;

  private View viewCb2;

  private View viewPayBtn;

  private View viewCouponRL;

  private View viewWxRL;

  private View viewZfbRL;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The decor view is the window's top view, so the whole activity layout is searched; its
    // content must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException, and the quoted
    // description names the field in the message.
    target.minute0 = Utils.findRequiredViewAsType(source, R.id.paymentMinute0, "field 'minute0'", TextView.class);
    target.minute1 = Utils.findRequiredViewAsType(source, R.id.paymentMinute1, "field 'minute1'", TextView.class);
    target.second0 = Utils.findRequiredViewAsType(source, R.id.paymentSecond0, "field 'second0'", TextView.class);
    target.second1 = Utils.findRequiredViewAsType(source, R.id.paymentSecond1, "field 'second1'", TextView.class);
    // The view is looked up once as a plain View and then cast, so the same instance becomes both
    // the activity field and the listener's owner.
    view = Utils.findRequiredView(source, R.id.paymentCb1, "field 'cb1' and method 'onClick'");
    target.cb1 = Utils.castView(view, R.id.paymentCb1, "field 'cb1'", CheckBox.class);
    viewCb1 = view;
    // Debouncing listeners share one enabled flag, so two quick taps, even on different views,
    // deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six views call the same onClick, so the activity must tell them apart by the passed
        // view, for example its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentCb2, "field 'cb2' and method 'onClick'");
    target.cb2 = Utils.castView(view, R.id.paymentCb2, "field 'cb2'", CheckBox.class);
    viewCb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.paymentName, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.paymentMoney, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paymentZfBtn, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.paymentZfBtn, "field 'btnPay'", TextView.class);
    viewPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentCouponRL, "field 'couponRL' and method 'onClick'");
    target.couponRL = Utils.castView(view, R.id.paymentCouponRL, "field 'couponRL'", RelativeLayout.class);
    viewCouponRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No cast here, so couponHs may be any View type.
    target.couponHs = Utils.findRequiredView(source, R.id.paymentCouponHs, "field 'couponHs'");
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.paymentCouponTv, "field 'couponTv'", TextView.class);
    target.topTime = Utils.findRequiredViewAsType(source, R.id.paymentTopTime, "field 'topTime'", LinearLayout.class);
    // Bound for clicks only; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.paymentWxRL, "method 'onClick'");
    viewWxRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentZfbRL, "method 'onClick'");
    viewZfbRL = view;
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
    // Copied to a local so the fields below can still be cleared after this.target is nulled.
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minute0 = null;
    target.minute1 = null;
    target.second0 = null;
    target.second1 = null;
    target.cb1 = null;
    target.cb2 = null;
    target.tvName = null;
    target.tvMoney = null;
    target.btnPay = null;
    target.couponRL = null;
    target.couponHs = null;
    target.couponTv = null;
    target.topTime = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    viewCb1.setOnClickListener(null);
    viewCb1 = null;
    viewCb2.setOnClickListener(null);
    viewCb2 = null;
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    viewCouponRL.setOnClickListener(null);
    viewCouponRL = null;
    viewWxRL.setOnClickListener(null);
    viewWxRL = null;
    viewZfbRL.setOnClickListener(null);
    viewZfbRL = null;
  }
}
