/*
 * Looks up the views of a BhActivity by resource id, stores them in the activity's fields, and
 * attaches one shared click handler to twelve keypad buttons. The one-argument constructor
 * searches from the window's decor view, so the activity must already have its content view set;
 * the two-argument form accepts any root view. Each button is also kept in a private field so that
 * unbind can detach its listener. unbind clears both the activity fields and those references, and
 * it can succeed only once per binding.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.HorizontalListView;

public class BhActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the binding as cleared, which is how a
     * repeated unbind call is detected.
     */
    private BhActivity target;

    @UiThread
    public BhActivity_ViewBinding(BhActivity target) {
        // Searching from the decor view covers the whole window content, so this must run after
        // the activity has set its layout or the required lookups below will throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BhActivity_ViewBinding(final BhActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is absent under source or the view is
        // not of the given class; the quoted text names the field in that error message.
        target.parentRl = Utils.findRequiredViewAsType(source, R.id.bh_fragment, "field 'parentRl'", ImageView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.bh_phoneNum, "field 'phoneTv'", TextView.class);
        target.bh_phoneLL = Utils.findRequiredViewAsType(source, R.id.bh_phoneLL, "field 'bh_phoneLL'", LinearLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.bh_lv, "field 'lv'", HorizontalListView.class);
        target.bhKeyBoard = Utils.findRequiredViewAsType(source, R.id.bh_table, "field 'bhKeyBoard'", TableLayout.class);
        target.bhBtn = Utils.findRequiredViewAsType(source, R.id.bh_btnBh, "field 'bhBtn'", CheckBox.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.bh_btnLeft, "field 'btnLeft'", RelativeLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.bh_btnDelete, "field 'btnDelete'", RelativeLayout.class);
        // All twelve keypad buttons are wired the same way: the view is stored for later
        // detachment, and clicks go to target.onClick, which must tell the buttons apart by the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.bhBtn0, "method 'onClick'");
        viewBhBtn0 = view;
        // DebouncingOnClickListener ignores a further click that arrives before the current one
        // has finished dispatching, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the clicked view itself, so onClick receives the actual button rather
                // than the local variable, which is reassigned for every button.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bhBtn1, "method 'onClick'");
        viewBhBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bhBtn2, "method 'onClick'");
        viewBhBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bhBtn3, "method 'onClick'");
        viewBhBtn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bhBtn4, "method 'onClick'");
        viewBhBtn4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bhBtn5, "method 'onClick'");
        viewBhBtn5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bhBtn6, "method 'onClick'");
        viewBhBtn6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bhBtn7, "method 'onClick'");
        viewBhBtn7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bhBtn8, "method 'onClick'");
        viewBhBtn8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bhBtn9, "method 'onClick'");
        viewBhBtn9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last two keys go to the same onClick as the digit keys, so that method must handle
        // these ids as well.
        view = Utils.findRequiredView(source, R.id.bhBtnXing, "method 'onClick'");
        viewBhBtnXing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bhBtnJing, "method 'onClick'");
        viewBhBtnJing = view;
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
        // Copying to a local and clearing the field first means a second unbind throws
        // IllegalStateException instead of running the cleanup again.
        BhActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views.
        target.parentRl = null;
        target.phoneTv = null;
        target.bh_phoneLL = null;
        target.lv = null;
        target.bhKeyBoard = null;
        target.bhBtn = null;
        target.btnLeft = null;
        target.btnDelete = null;

        // Removing each listener releases the anonymous listener, which captures the final target;
        // a button that stayed reachable would otherwise keep the activity reachable too.
        viewBhBtn0.setOnClickListener(null);
        viewBhBtn0 = null;
        viewBhBtn1.setOnClickListener(null);
        viewBhBtn1 = null;
        viewBhBtn2.setOnClickListener(null);
        viewBhBtn2 = null;
        viewBhBtn3.setOnClickListener(null);
        viewBhBtn3 = null;
        viewBhBtn4.setOnClickListener(null);
        viewBhBtn4 = null;
        viewBhBtn5.setOnClickListener(null);
        viewBhBtn5 = null;
        viewBhBtn6.setOnClickListener(null);
        viewBhBtn6 = null;
        viewBhBtn7.setOnClickListener(null);
        viewBhBtn7 = null;
        viewBhBtn8.setOnClickListener(null);
        viewBhBtn8 = null;
        viewBhBtn9.setOnClickListener(null);
        viewBhBtn9 = null;
        viewBhBtnXing.setOnClickListener(null);
        viewBhBtnXing = null;
        viewBhBtnJing.setOnClickListener(null);
        viewBhBtnJing = null;
    }

    /**
     * These button references exist only so unbind can detach the listeners; the constructor sets
     * them and unbind clears them.
     */
    private View viewBhBtn0;

    private View viewBhBtn1;

    private View viewBhBtn2;

    private View viewBhBtn3;

    private View viewBhBtn4;

    private View viewBhBtn5;

    private View viewBhBtn6;

    private View viewBhBtn7;

    private View viewBhBtn8;

    private View viewBhBtn9;

    private View viewBhBtnXing;

    private View viewBhBtnJing;
}
