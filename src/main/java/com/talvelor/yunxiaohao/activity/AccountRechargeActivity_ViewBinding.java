/*
 * Wires AccountRechargeActivity to its layout. The constructor looks up ten views by id into the
 * activity's fields and sends taps on the recharge and note views to the activity's single
 * onClick. The two clickable views are kept in fields so unbind can detach their listeners. unbind
 * also clears the activity's references, and a second call throws. Every lookup is required, so
 * construction must come after the activity's layout is in its window.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountRechargeActivity_ViewBinding implements Unbinder {
  private AccountRechargeActivity target;

  private View viewRecharge;

  private View viewNote;

  @UiThread
  public AccountRechargeActivity_ViewBinding(AccountRechargeActivity target) {
    // Uses the window's decor view as the search root, so this form works only once the activity's
    // layout has been inflated into its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRechargeActivity_ViewBinding(final AccountRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from source or
    // the view has another type, so the layout and these fields must stay in step.
    target.gv = Utils.findRequiredViewAsType(source, R.id.accountRechargeMoneyGv, "field 'gv'", GridView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.accountRechargeCount, "field 'count'", TextView.class);
    target.realityMoney = Utils.findRequiredViewAsType(source, R.id.accountRechargeRealityMoney, "field 'realityMoney'", TextView.class);
    target.syMoney = Utils.findRequiredViewAsType(source, R.id.accountRechargeSyMoney, "field 'syMoney'", TextView.class);
    target.syMinute = Utils.findRequiredViewAsType(source, R.id.accountRechargeSyMinute, "field 'syMinute'", TextView.class);
    target.contentMoney = Utils.findRequiredViewAsType(source, R.id.accountRechargeContentMoney, "field 'contentMoney'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.accountRechargeTel, "field 'tvTel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.accountRechargeName, "field 'tvName'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_leftLL, "field 'titleLeft'", LinearLayout.class);
    target.imgTx = Utils.findRequiredViewAsType(source, R.id.accountRechargeImg, "field 'imgTx'", CircleImageView.class);
    // Both clickable views share one handler, so the activity's onClick must tell them apart by
    // v.getId(). The debouncing listener drops rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.accountRechargeRecharge, "method 'onClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountRechargeNote, "method 'onClick'");
    viewNote = view;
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
    AccountRechargeActivity target = this.target;
    // Nulling target before clearing makes a repeated unbind fail fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.count = null;
    target.realityMoney = null;
    target.syMoney = null;
    target.syMinute = null;
    target.contentMoney = null;
    target.tvTel = null;
    target.tvName = null;
    target.titleLeft = null;
    target.imgTx = null;

    // Listeners are removed through the kept views, because these two views have no field on the
    // activity.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewNote.setOnClickListener(null);
    viewNote = null;
  }
}
