/*
 * Connects PerfectInfoActivity to its layout through Butter Knife. The constructor looks up ten
 * widgets by resource id and stores them in the activity's fields. It then attaches debounced
 * click listeners to the two photo views, and both forward to the activity's onClick. unbind
 * reverses this by clearing the fields and the listeners, and it may run only once per binding.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View viewTakePhotoZ;

  private View viewTakePhotoF;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have inflated
    // its layout before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is absent
    // or the view has the wrong type. A layout change that drops one of these ids therefore fails
    // here, at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.perfectName, "field 'etName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.perfectIdNumber, "field 'etIdNumber'", EditText.class);
    target.spXb = Utils.findRequiredViewAsType(source, R.id.perfectXb, "field 'spXb'", Spinner.class);
    target.spMz = Utils.findRequiredViewAsType(source, R.id.perfectMz, "field 'spMz'", Spinner.class);
    target.btnSr = Utils.findRequiredViewAsType(source, R.id.perfectSr, "field 'btnSr'", TextView.class);
    target.etDz = Utils.findRequiredViewAsType(source, R.id.perfectDz, "field 'etDz'", EditText.class);
    target.btnYxrq = Utils.findRequiredViewAsType(source, R.id.perfectYxrq, "field 'btnYxrq'", TextView.class);
    target.btnYxrq1 = Utils.findRequiredViewAsType(source, R.id.perfectYxrq1, "field 'btnYxrq1'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.perfectDesc, "field 'tvDesc'", TextView.class);
    target.takePhotoParent = Utils.findRequiredViewAsType(source, R.id.takePhotoParent, "field 'takePhotoParent'", LinearLayout.class);
    // The two photo views are kept only as plain View references so that unbind can detach their
    // listeners; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.takePhotoZ, "method 'onClick'");
    viewTakePhotoZ = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the first one
    // has been dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoF, "method 'onClick'");
    viewTakePhotoF = view;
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
    PerfectInfoActivity target = this.target;
    // A second call throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdNumber = null;
    target.spXb = null;
    target.spMz = null;
    target.btnSr = null;
    target.etDz = null;
    target.btnYxrq = null;
    target.btnYxrq1 = null;
    target.tvDesc = null;
    target.takePhotoParent = null;

    // Each anonymous listener captures the activity, so removing it stops these views from keeping
    // the activity reachable.
    viewTakePhotoZ.setOnClickListener(null);
    viewTakePhotoZ = null;
    viewTakePhotoF.setOnClickListener(null);
    viewTakePhotoF = null;
  }
}
