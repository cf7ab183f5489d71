/*
 * Binds the six view fields of WinningRecordActivity by resource id: the avatar image, three
 * header TextViews, the ListView and the refresh layout. When no source view is given, the
 * one-argument constructor searches the activity's decor view. Each lookup uses
 * findRequiredViewAsType, which throws if a view is absent or has another type, so the layout must
 * contain all six ids. unbind nulls every field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.scwang.smartrefresh.layout.a.j;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinningRecordActivity_ViewBinding implements Unbinder {
  private WinningRecordActivity target;

  @UiThread
  public WinningRecordActivity_ViewBinding(WinningRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinningRecordActivity_ViewBinding(WinningRecordActivity target, View source) {
    this.target = target;

    // tvCard is bound here although the activity never writes to it.
    target.cIvImg = Utils.findRequiredViewAsType(source, R.id.detailsImg, "field 'cIvImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.detailsName, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.detailsCard, "field 'tvCard'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.detailsTel, "field 'tvTel'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.detailsLv, "field 'lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", j.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinningRecordActivity target = this.target;
    // The target is checked and then cleared before the fields are nulled, so only the first call
    // reaches the field assignments.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cIvImg = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvTel = null;
    target.lv = null;
    target.refreshLayout = null;
  }
}
