/*
 * Binds the views of a ScoreSignActivity layout to its fields and routes clicks on the scoreSignDh
 * view to the activity's onClick, then undoes both in unbind. The constructors must run on the UI
 * thread after the content view is set, because every lookup is required. unbind may run only
 * once: it clears the stored target before the fields, so a second call fails fast.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.LoadListView;

public class ScoreSignActivity_ViewBinding implements Unbinder {
    private ScoreSignActivity target;
    private View viewScoreSignDh;
    @UiThread
    public ScoreSignActivity_ViewBinding(ScoreSignActivity target) {
        // With no explicit root, lookups search the whole window decor view, so the layout must
        // already be inflated into the activity.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public ScoreSignActivity_ViewBinding(final ScoreSignActivity target, View source) {
        this.target = target;
        // Each required lookup throws an IllegalStateException naming the quoted field when the id
        // is absent or its view is not of the given type. A layout change therefore surfaces here
        // rather than as a later null.
        target.gv = Utils.findRequiredViewAsType(source, R.id.scoreSignGv, "field 'gv'", GridView.class);
        target.tvYjjf = Utils.findRequiredViewAsType(source, R.id.scoreSignYjjf, "field 'tvYjjf'",TextView.class);
        target.tvSxjf = Utils.findRequiredViewAsType(source, R.id.scoreSignSxjf, "field 'tvSxjf'",TextView.class);
        target.tvKyjf = Utils.findRequiredViewAsType(source, R.id.scoreSignKyjf, "field 'tvKyjf'",TextView.class);
        target.tvBottomYjjf = Utils.findRequiredViewAsType(source, R.id.scoreSignBottomYjjf, "field 'tvBottomYjjf'",TextView.class);
        target.tvBottomLsjf = Utils.findRequiredViewAsType(source, R.id.scoreSignBottomLsjf, "field 'tvBottomLsjf'",TextView.class);
        target.tvBottomSxsj = Utils.findRequiredViewAsType(source, R.id.scoreSignBottomSxsj, "field 'tvBottomSxsj'",TextView.class);
        target.tvBottomLsjfLL = Utils.findRequiredViewAsType(source, R.id.scoreSignBottomLsjfLL, "field 'tvBottomLsjfLL'",LinearLayout.class);
        target.loadLv = Utils.findRequiredViewAsType(source, R.id.scoreSignLoadLv, "field 'loadLv'", LoadListView.class);
        // Only the view is kept here, not assigned to the activity, because unbind needs it to
        // detach the listener.
        viewScoreSignDh = Utils.findRequiredView(source, R.id.scoreSignDh, "method 'onClick'");
        viewScoreSignDh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        ScoreSignActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.gv = null;
        target.tvYjjf = null;
        target.tvSxjf = null;
        target.tvKyjf = null;
        target.tvBottomYjjf = null;
        target.tvBottomLsjf = null;
        target.tvBottomSxsj = null;
        target.tvBottomLsjfLL = null;
        target.loadLv = null;
        // The listener is removed before the reference is dropped, so the detached view no longer
        // reaches the released activity.
        viewScoreSignDh.setOnClickListener(null);
        viewScoreSignDh = null;
    }
}
