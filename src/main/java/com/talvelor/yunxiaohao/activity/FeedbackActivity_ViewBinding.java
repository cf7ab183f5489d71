/*
 * Connects FeedbackActivity to its layout for ButterKnife. The constructor looks up each view by
 * id, casts it and stores it in the activity's fields, and gives six clickable views a listener
 * that forwards to the activity's onClick. ButterKnife.bind(this) in the activity builds this
 * object using the window's decor view. unbind reverses that work, clearing the fields and
 * listeners, and may run only once.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are gone.
   */
  private FeedbackActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener later.
   */
  private View etBgView;

  private View photoAddView;

  private View commitView;

  private View photo2DeleteView;

  private View photo3DeleteView;

  private View photo4DeleteView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the whole window as the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is absent from source, ButterKnife raises an error naming the
    // text given here, such as "field 'etDesc'".
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.feedbackEt, "field 'etDesc'", EditText.class);
    target.etLength = Utils.findRequiredViewAsType(source, R.id.feedbackEtLength, "field 'etLength'", TextView.class);
    // Ids ending in 2, 3 and 4 fill photo1, photo2 and photo3, which the activity treats as slots
    // 0, 1 and 2.
    target.photo1 = Utils.findRequiredViewAsType(source, R.id.feedbackPhoto2Img, "field 'photo1'", ImageView.class);
    target.photo2 = Utils.findRequiredViewAsType(source, R.id.feedbackPhoto3Img, "field 'photo2'", ImageView.class);
    target.photo3 = Utils.findRequiredViewAsType(source, R.id.feedbackPhoto4Img, "field 'photo3'", ImageView.class);
    target.photo1Rl = Utils.findRequiredViewAsType(source, R.id.feedbackPhoto2, "field 'photo1Rl'", RelativeLayout.class);
    target.photo2Rl = Utils.findRequiredViewAsType(source, R.id.feedbackPhoto3, "field 'photo2Rl'", RelativeLayout.class);
    target.photo3Rl = Utils.findRequiredViewAsType(source, R.id.feedbackPhoto4, "field 'photo3Rl'", RelativeLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.feedbackRg, "field 'rg'", RadioGroup.class);
    target.rbZh = Utils.findRequiredViewAsType(source, R.id.feedbackRbZh, "field 'rbZh'", RadioButton.class);
    target.rbZf = Utils.findRequiredViewAsType(source, R.id.feedbackRbZf, "field 'rbZf'", RadioButton.class);
    target.rbQt = Utils.findRequiredViewAsType(source, R.id.feedbackRbQt, "field 'rbQt'", RadioButton.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.feedbackEtUsername, "field 'etUsername'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.feedbackEtTel, "field 'etTel'", EditText.class);
    // Only the looked-up id differs between these six listeners. Each one calls the same onClick,
    // which branches on v.getId().
    view = Utils.findRequiredView(source, R.id.feedbackEtBg, "method 'onClick'");
    etBgView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackPhotoAdd, "method 'onClick'");
    photoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackBtnCommit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackPhoto2Delete, "method 'onClick'");
    photo2DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackPhoto3Delete, "method 'onClick'");
    photo3DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackPhoto4Delete, "method 'onClick'");
    photo4DeleteView = view;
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
    FeedbackActivity target = this.target;
    // A second call throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.etDesc = null;
    target.etLength = null;
    target.photo1 = null;
    target.photo2 = null;
    target.photo3 = null;
    target.photo1Rl = null;
    target.photo2Rl = null;
    target.photo3Rl = null;
    target.rg = null;
    target.rbZh = null;
    target.rbZf = null;
    target.rbQt = null;
    target.etUsername = null;
    target.etTel = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    etBgView.setOnClickListener(null);
    etBgView = null;
    photoAddView.setOnClickListener(null);
    photoAddView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    photo2DeleteView.setOnClickListener(null);
    photo2DeleteView = null;
    photo3DeleteView.setOnClickListener(null);
    photo3DeleteView = null;
    photo4DeleteView.setOnClickListener(null);
    photo4DeleteView = null;
  }
}
