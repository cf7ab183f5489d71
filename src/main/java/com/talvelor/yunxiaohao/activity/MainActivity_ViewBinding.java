/*
 * Connects MainActivity to its layout: a radio group, five radio buttons, an ImageView, a view
 * pager, a frame layout and a head image. Only the main_bhBg image gets a click listener, which
 * forwards to target.onClick. That view is kept so unbind can detach the listener, after which
 * every bound field on the activity is set to null.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the click listener from main_bhBg.
   */
  private View bhBgView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, the lookup searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'rg'", RadioGroup.class);
    target.rb_dx = Utils.findRequiredViewAsType(source, R.id.main_rb_dx, "field 'rb_dx'", RadioButton.class);
    target.rb_th = Utils.findRequiredViewAsType(source, R.id.main_rb_th, "field 'rb_th'", RadioButton.class);
    target.rb_bh = Utils.findRequiredViewAsType(source, R.id.main_rb_bh, "field 'rb_bh'", RadioButton.class);
    // Found once, then cast to ImageView, because this view is both the rb_bhBg field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.main_bhBg, "field 'rb_bhBg' and method 'onClick'");
    target.rb_bhBg = Utils.castView(view, R.id.main_bhBg, "field 'rb_bhBg'", ImageView.class);
    bhBgView = view;
    // The debouncing listener drops a rapid repeat tap before it reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id or a view of the wrong type throws here, so the activity never starts with one
    // of these fields null.
    target.rb_lxr = Utils.findRequiredViewAsType(source, R.id.main_rb_lxr, "field 'rb_lxr'", RadioButton.class);
    target.rb_wd = Utils.findRequiredViewAsType(source, R.id.main_rb_wd, "field 'rb_wd'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'viewPager'", NoScrollViewPager.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.main_fl, "field 'fl'", FrameLayout.class);
    target.mainHead = Utils.findRequiredViewAsType(source, R.id.main_head, "field 'mainHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.rb_dx = null;
    target.rb_th = null;
    target.rb_bh = null;
    target.rb_bhBg = null;
    target.rb_lxr = null;
    target.rb_wd = null;
    target.viewPager = null;
    target.fl = null;
    target.mainHead = null;

    // Detaching the listener keeps the view from holding a reference back to the activity after
    // unbind.
    bhBgView.setOnClickListener(null);
    bhBgView = null;
  }
}
