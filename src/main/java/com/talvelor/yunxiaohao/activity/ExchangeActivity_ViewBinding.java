/*
 * Connects ExchangeActivity to its layout: the constructor looks up each required view by id and
 * writes it into the activity's package-visible fields. It also routes clicks on the history
 * button to target.onClick through a DebouncingOnClickListener. unbind reverses this by clearing
 * the fields and the listener.
 */
package com.talvelor.yunxiaohao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.NoScrollGridview;
import com.scwang.smartrefresh.layout.a.j;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExchangeActivity_ViewBinding implements Unbinder {
	private ExchangeActivity target;

	private View viewExchangeBtnDhls;

	@UiThread
	public ExchangeActivity_ViewBinding(ExchangeActivity target) {
		// With only the activity given, the window's decor view is used as the root to search for
		// views.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
		this.target = target;

		View view;
		target.imgTx = Utils.findRequiredViewAsType(source, R.id.exchangeImg, "field 'imgTx'", CircleImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.exchangeName, "field 'tvName'", TextView.class);
		target.tvTel = Utils.findRequiredViewAsType(source, R.id.exchangeTel, "field 'tvTel'", TextView.class);
		target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.exchangeTotalScore, "field 'tvTotalScore'", TextView.class);
		target.tvCurrScore = Utils.findRequiredViewAsType(source, R.id.exchangeCurrScore, "field 'tvCurrScore'", TextView.class);
		target.rmdhGv = Utils.findRequiredViewAsType(source, R.id.exchangeRmdhGv, "field 'rmdhGv'", GridView.class);
		target.blshGv = Utils.findRequiredViewAsType(source, R.id.exchangeBlshGv, "field 'blshGv'", NoScrollGridview.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", j.class);
		// The button is kept in a field so that unbind can remove its click listener later.
		view = Utils.findRequiredView(source, R.id.exchangeBtnDhls, "method 'onClick'");
		viewExchangeBtnDhls = view;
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
		ExchangeActivity target = this.target;
		// A second unbind throws, because target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgTx = null;
		target.tvName = null;
		target.tvTel = null;
		target.tvTotalScore = null;
		target.tvCurrScore = null;
		target.rmdhGv = null;
		target.blshGv = null;
		target.refreshLayout = null;

		viewExchangeBtnDhls.setOnClickListener(null);
		viewExchangeBtnDhls = null;
	}
}
