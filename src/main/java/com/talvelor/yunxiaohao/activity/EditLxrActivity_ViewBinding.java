/*
 * Binds EditLxrActivity's form fields, avatar image and the hidden tvWdxh/hxWdxh views by id under
 * a root view, casting each to its field's type. Taps on the avatar pass through a debouncing
 * listener to the activity's onClick, which opens the photo popup. unbind must follow binding and
 * run only once. It clears the stored target first, nulls each bound field, then detaches the
 * avatar listener held in avatarView.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Desc:编辑联系人
 */
public class EditLxrActivity_ViewBinding implements Unbinder {
  private EditLxrActivity target;

  private View avatarView;

  @UiThread
  public EditLxrActivity_ViewBinding(EditLxrActivity target) {
    // The decor view is the root here, so binding has to happen after the content view is set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLxrActivity_ViewBinding(final EditLxrActivity target, View source) {
    this.target = target;

    View view;
    target.etXm = Utils.findRequiredViewAsType(source, R.id.editXm, "field 'etXm'", EditText.class);
    target.etGs = Utils.findRequiredViewAsType(source, R.id.editGs, "field 'etGs'", EditText.class);
    target.etZw = Utils.findRequiredViewAsType(source, R.id.editZw, "field 'etZw'", EditText.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.editSjh, "field 'etSjh'", EditText.class);
    target.etWdxh = Utils.findRequiredViewAsType(source, R.id.editWdxh, "field 'etWdxh'", EditText.class);
    target.etRq = Utils.findRequiredViewAsType(source, R.id.editRq, "field 'etRq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editImg, "field 'imgTx' and method 'onClick'");
    target.imgTx = Utils.castView(view, R.id.editImg, "field 'imgTx'", CircleImageView.class);
    avatarView = view;
    // Debouncing drops repeat taps in the same burst, so a quick double tap opens the popup only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWdxh = Utils.findRequiredViewAsType(source, R.id.editWdxhTv, "field 'tvWdxh'", TextView.class);
    // hxWdxh is declared as a plain View, so it is found without a cast.
    target.hxWdxh = Utils.findRequiredView(source, R.id.editWdxhHx, "field 'hxWdxh'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLxrActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etXm = null;
    target.etGs = null;
    target.etZw = null;
    target.etSjh = null;
    target.etWdxh = null;
    target.etRq = null;
    target.imgTx = null;
    target.tvWdxh = null;
    target.hxWdxh = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
