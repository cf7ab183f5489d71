/*
 * Connects LxrInfoActivity to its layout: it fills the view fields and sends clicks on six
 * controls to target.onClick. Each clickable view is kept in its own field, so that unbind can
 * detach its listener and drop the reference. The lxrInfoPhone view is bound both as the phoneBtn
 * field and as a click source; the other clickable views are bound for clicks only.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LxrInfoActivity_ViewBinding implements Unbinder {
  private LxrInfoActivity target;

  /**
   * References kept only so unbind can remove the listeners installed in the constructor.
   */
  private View phoneBtnView;

  private View deleteView;

  private View expandView;

  private View titleLeftView;

  private View titleRightView;

  private View labelView;

  @UiThread
  public LxrInfoActivity_ViewBinding(LxrInfoActivity target) {
    // With no explicit root, the lookup searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxrInfoActivity_ViewBinding(final LxrInfoActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then cast separately, because the same view serves as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.lxrInfoPhone, "field 'phoneBtn' and method 'onClick'");
    target.phoneBtn = Utils.castView(view, R.id.lxrInfoPhone, "field 'phoneBtn'", RelativeLayout.class);
    phoneBtnView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so for example a double tap on the
    // phone row triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.lxrInfoPhoneTv, "field 'phoneNum'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.lxrInfoLabelTv, "field 'labelTv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.lxrInfoName, "field 'tvName'", TextView.class);
    target.imgTx = Utils.findRequiredViewAsType(source, R.id.lxrInfoTx, "field 'imgTx'", CircleImageView.class);
    target.lvXq = Utils.findRequiredViewAsType(source, R.id.lxrInfoXqLv, "field 'lvXq'", ListView.class);
    // lxrInfoLabel, lxrInfoDelete, lxrInfoThxq, titleLeft and titleRight have no activity field;
    // they only forward clicks.
    view = Utils.findRequiredView(source, R.id.lxrInfoLabel, "method 'onClick'");
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lxrInfoDelete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lxrInfoThxq, "method 'onClick'");
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LxrInfoActivity target = this.target;
    // Guards against a second unbind, because after the first one target and the stored views are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneBtn = null;
    target.phoneNum = null;
    target.labelTv = null;
    target.tvName = null;
    target.imgTx = null;
    target.lvXq = null;

    // Removes each listener before dropping the view, so the views no longer hold the listener
    // objects that point back at the activity.
    phoneBtnView.setOnClickListener(null);
    phoneBtnView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
