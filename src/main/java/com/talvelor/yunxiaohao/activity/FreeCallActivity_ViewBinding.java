/*
 * Binds FreeCallActivity's four display views by id into its fields and routes taps on
 * freeCall_btnGo through a debouncing listener to the activity's onClick. unbind clears those
 * fields and the listener, and throws if called a second time.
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

public class FreeCallActivity_ViewBinding implements Unbinder {
  private FreeCallActivity target;

  /**
   * Kept so unbind can detach its listener.
   */
  private View btnGoView;

  @UiThread
  public FreeCallActivity_ViewBinding(FreeCallActivity target) {
    // Searches the whole window for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeCallActivity_ViewBinding(final FreeCallActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an error naming the field text given here.
    target.minute = Utils.findRequiredViewAsType(source, R.id.freeCall_item_minute, "field 'minute'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.freeCall_item_tips, "field 'tips'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.freeCall_item_statusImg, "field 'img'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.freecallitem_statusTv, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.freeCall_btnGo, "method 'onClick'");
    btnGoView = view;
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
    FreeCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minute = null;
    target.tips = null;
    target.img = null;
    target.status = null;

    // The listener is removed before the reference is dropped, so the button stops calling into
    // the activity.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
