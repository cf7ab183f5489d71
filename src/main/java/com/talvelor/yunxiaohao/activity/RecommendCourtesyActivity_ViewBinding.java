/*
 * Butter Knife binding for RecommendCourtesyActivity. It fills three TextView fields from the
 * layout. Two of them, the rule and recommend views, also get debounced click listeners that
 * forward to the activity's onClick. unbind clears the fields, then detaches the listeners, and
 * throws if it is called a second time.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class RecommendCourtesyActivity_ViewBinding implements Unbinder {
  private RecommendCourtesyActivity target;

  private View viewRecommendRule;

  private View viewRecommendRecommend;

  @UiThread
  public RecommendCourtesyActivity_ViewBinding(RecommendCourtesyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendCourtesyActivity_ViewBinding(final RecommendCourtesyActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. findRequiredView fails if the id is
    // absent, then castView fails if the view is not a TextView, each with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.recommendRule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.recommendRule, "field 'tvRule'", TextView.class);
    viewRecommendRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // peopleCount is bound as a field only, with no listener.
    target.peopleCount = Utils.findRequiredViewAsType(source, R.id.recommendPeopleTv, "field 'peopleCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recommendRecommend, "field 'tvRecommend' and method 'onClick'");
    target.tvRecommend = Utils.castView(view, R.id.recommendRecommend, "field 'tvRecommend'", TextView.class);
    viewRecommendRecommend = view;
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
    RecommendCourtesyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule = null;
    target.peopleCount = null;
    target.tvRecommend = null;

    // The listener views are held apart from the fields, so they can still be detached after the
    // fields are nulled.
    viewRecommendRule.setOnClickListener(null);
    viewRecommendRule = null;
    viewRecommendRecommend.setOnClickListener(null);
    viewRecommendRecommend = null;
  }
}
