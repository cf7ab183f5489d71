/*
 * Finds the five display views of BuyBindTelActivity by id, assigns them to its fields, and routes
 * the buy button's clicks to the activity's onClick through a debouncing listener. unbind reverses
 * this only once: it clears the fields, detaches the listener, and throws if it is called again.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;

public class BuyBindTelActivity_ViewBinding implements Unbinder {
    private BuyBindTelActivity target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View viewBtnBuy;

    @UiThread
    public BuyBindTelActivity_ViewBinding(BuyBindTelActivity target) {
        // The decor view is the root for the lookups, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyBindTelActivity_ViewBinding(final BuyBindTelActivity target, View source) {
        this.target = target;

        View view;
        target.lvCard = Utils.findRequiredViewAsType(source, R.id.buyBindTel_lv, "field 'lvCard'", ListView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.buyBindTel_tvMoney, "field 'tvMoney'", TextView.class);
        target.tvBindTel = Utils.findRequiredViewAsType(source, R.id.buyBindTel_bindTel, "field 'tvBindTel'", TextView.class);
        target.tvBindTelDesc = Utils.findRequiredViewAsType(source, R.id.buyBindTel_bindTelDesc, "field 'tvBindTelDesc'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.buyBindTel_City, "field 'tvCity'", TextView.class);
        // A missing buy button id throws at bind time; the quoted text names onClick in that
        // error.
        view = Utils.findRequiredView(source, R.id.buyBindTel_btnBuy, "method 'onClick'");
        viewBtnBuy = view;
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
        BuyBindTelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind throw IllegalStateException.
        this.target = null;

        target.lvCard = null;
        target.tvMoney = null;
        target.tvBindTel = null;
        target.tvBindTelDesc = null;
        target.tvCity = null;

        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
    }
}
