/*
 * Binds MyCardBagActivity's four view fields and the view-all click handler when the activity is
 * bound, and clears them again in unbind. Views are looked up in the activity's decor view unless
 * a source view is given.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.LoadListView;

public class MyCardBagActivity_ViewBinding implements Unbinder {
  private MyCardBagActivity target;

  private View viewMyCardViewAll;

  @UiThread
  public MyCardBagActivity_ViewBinding(MyCardBagActivity target) {
    // Looks views up in the whole window, so every id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardBagActivity_ViewBinding(final MyCardBagActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.myCardVp, "field 'vp'", ViewPager.class);
    target.llDots = Utils.findRequiredViewAsType(source, R.id.myCardDots, "field 'llDots'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.myCardTip, "field 'tip'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.myCardLv, "field 'lv'", LoadListView.class);
    view = Utils.findRequiredView(source, R.id.myCardViewAll, "method 'onClick'");
    viewMyCardViewAll = view;
    // ButterKnife's debouncing listener drops clicks that come in too fast after another one
    // before forwarding to onClick.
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
    MyCardBagActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.llDots = null;
    target.tip = null;
    target.lv = null;

    // Detaches the listener so the clicked view stops calling into the activity.
    viewMyCardViewAll.setOnClickListener(null);
    viewMyCardViewAll = null;
  }
}
