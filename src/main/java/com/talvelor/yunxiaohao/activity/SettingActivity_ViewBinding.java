/*
 * Connects SettingActivity to its layout: looks up each view by id under a root view, stores the
 * four field views on the activity, and gives twelve views a click listener that forwards to
 * SettingActivity.onClick. Each view that got a listener is also kept here so unbind can remove
 * it. Construction binds everything at once and unbind reverses it exactly once, throwing if
 * called again. A required id missing from the layout makes the lookup throw instead of leaving a
 * null field.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

/**
 * target is non-null from construction until unbind, and unbind's null check relies on that.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * References to the clickable views, kept only so unbind can detach their listeners.
   */
  private View viewSettingSim;

  private View viewSettingHc;

  private View viewSettingInitSim;

  private View viewSettingFk;

  private View viewSettingAboutUs;

  private View viewSettingSafe;

  private View viewSettingPerfectInfo;

  private View viewSettingPhoneNotify;

  private View viewSettingMsgNotify;

  private View viewSettingEncourage;

  private View viewSettingVer;

  private View viewSettingOut;

  /**
   * Uses the activity's window decor view as the search root, so any id in the whole window can be
   * found.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent; castView then
    // checks that the found view is a RelativeLayout before storing it.
    view = Utils.findRequiredView(source, R.id.settingSim, "field 'simInfo' and method 'onClick'");
    target.simInfo = Utils.castView(view, R.id.settingSim, "field 'simInfo'", RelativeLayout.class);
    viewSettingSim = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so rapid taps on a row do not, for example, open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingHc, "field 'btnHc' and method 'onClick'");
    target.btnHc = Utils.castView(view, R.id.settingHc, "field 'btnHc'", RelativeLayout.class);
    viewSettingHc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvHc is a plain field with no listener.
    target.tvHc = Utils.findRequiredViewAsType(source, R.id.settingHcTv, "field 'tvHc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_out, "field 'btnOut' and method 'onClick'");
    target.btnOut = Utils.castView(view, R.id.setting_out, "field 'btnOut'", RelativeLayout.class);
    viewSettingOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Rows bound only for clicks are looked up without a cast, because no field receives them.
    view = Utils.findRequiredView(source, R.id.settingInitSim, "method 'onClick'");
    viewSettingInitSim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingFk, "method 'onClick'");
    viewSettingFk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingAboutUs, "method 'onClick'");
    viewSettingAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingSafe, "method 'onClick'");
    viewSettingSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingPerfectInfo, "method 'onClick'");
    viewSettingPerfectInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingPhoneNotify, "method 'onClick'");
    viewSettingPhoneNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingMsgNotify, "method 'onClick'");
    viewSettingMsgNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingEncourage, "method 'onClick'");
    viewSettingEncourage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingVer, "method 'onClick'");
    viewSettingVer = view;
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
    // Reading target into a local and clearing the field first makes a second call fail fast with
    // IllegalStateException.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the listeners drops the references in both directions, since each
    // listener holds the activity.
    target.simInfo = null;
    target.btnHc = null;
    target.tvHc = null;
    target.btnOut = null;

    viewSettingSim.setOnClickListener(null);
    viewSettingSim = null;
    viewSettingHc.setOnClickListener(null);
    viewSettingHc = null;
    viewSettingOut.setOnClickListener(null);
    viewSettingOut = null;
    viewSettingInitSim.setOnClickListener(null);
    viewSettingInitSim = null;
    viewSettingFk.setOnClickListener(null);
    viewSettingFk = null;
    viewSettingAboutUs.setOnClickListener(null);
    viewSettingAboutUs = null;
    viewSettingSafe.setOnClickListener(null);
    viewSettingSafe = null;
    viewSettingPerfectInfo.setOnClickListener(null);
    viewSettingPerfectInfo = null;
    viewSettingPhoneNotify.setOnClickListener(null);
    viewSettingPhoneNotify = null;
    viewSettingMsgNotify.setOnClickListener(null);
    viewSettingMsgNotify = null;
    viewSettingEncourage.setOnClickListener(null);
    viewSettingEncourage = null;
    viewSettingVer.setOnClickListener(null);
    viewSettingVer = null;
  }
}
