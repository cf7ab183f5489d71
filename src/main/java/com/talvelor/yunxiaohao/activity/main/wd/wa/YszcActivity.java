/*
 * Shows a fixed content screen from the activity_yszc layout with the shared title bar turned on,
 * backed by a plain BasePresenter and no contract.
 */
package com.talvelor.yunxiaohao.activity.main.wd.wa;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import presenter.BaseContract;
import presenter.BasePresenter;

public class YszcActivity extends BaseView<BasePresenter<YszcActivity>, BaseContract> {
	@Override
	protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.activity_yszc);
		enabledTitle((SgBaseTitle)this.findViewById(R.id.zx_title));
	}

	@Override
	public BasePresenter<YszcActivity> getPresenter() {
		return new BasePresenter<>();
	}

	@Override
	public BaseContract getContract() {
		// No contract is returned because this screen only displays its layout and handles no
		// results.
		return null;
	}
}
