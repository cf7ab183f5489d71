/*
 * Connects ExchangeHistoryActivity to its layout: the constructor finds each required view by id
 * and assigns it into the activity's fields. The go-on and now buttons are stored both as fields
 * and as click sources; each routes clicks to target.onClick through a DebouncingOnClickListener.
 * unbind nulls every field, removes both listeners, and throws if the bindings were already
 * cleared.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.LoadListView;

public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
	private ExchangeHistoryActivity target;

	private View viewExchangeHistoryGoOn;
	private View viewExchangeHistoryNow;

	@UiThread
	public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target) {
		// With only the activity given, the window's decor view is used as the root for lookups.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ExchangeHistoryActivity_ViewBinding(final ExchangeHistoryActivity target, View source) {
		this.target = target;

		View view;
		target.vp = Utils.findRequiredViewAsType(source, R.id.exchangeHistoryVp, "field 'vp'", ViewPager.class);
		target.lv = Utils.findRequiredViewAsType(source, R.id.exchangeHistoryLv, "field 'lv'", LoadListView.class);
		target.vp_tv = Utils.findRequiredViewAsType(source, R.id.exchangeHistoryVpTv, "field 'vp_tv'", TextView.class);
		// The same view serves as a field and a click source, so it is looked up once and then
		// cast to TextView for the field.
		view = Utils.findRequiredView(source, R.id.exchangeHistoryGoOn, "field 'goOn' and method 'onClick'");
		target.goOn = Utils.castView(view, R.id.exchangeHistoryGoOn, "field 'goOn'", TextView.class);
		viewExchangeHistoryGoOn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.hasDataRl = Utils.findRequiredViewAsType(source, R.id.exchangeHistoryTrue, "field 'hasDataRl'", RelativeLayout.class);
		target.noHasDataRl = Utils.findRequiredViewAsType(source, R.id.exchangeHistoryFalse, "field 'noHasDataRl'", RelativeLayout.class);
		// The now button is handled like go-on: the field is cast from the same view that receives
		// the click listener.
		view = Utils.findRequiredView(source, R.id.exchangeHistoryNow, "field 'now' and method 'onClick'");
		target.now = Utils.castView(view, R.id.exchangeHistoryNow, "field 'now'", TextView.class);
		viewExchangeHistoryNow = view;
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
		ExchangeHistoryActivity target = this.target;
		// Throws on a second unbind, since the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vp = null;
		target.lv = null;
		target.vp_tv = null;
		target.goOn = null;
		target.hasDataRl = null;
		target.noHasDataRl = null;
		target.now = null;

		// The listeners are removed through the kept view references, because the target's fields
		// have already been set to null above.
		viewExchangeHistoryGoOn.setOnClickListener(null);
		viewExchangeHistoryGoOn = null;
		viewExchangeHistoryNow.setOnClickListener(null);
		viewExchangeHistoryNow = null;
	}
}
