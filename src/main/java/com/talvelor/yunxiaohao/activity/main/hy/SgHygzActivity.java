/*
 * Membership rules page that shows its layout under the shared title bar and sends no requests, so
 * it uses a plain BasePresenter and supplies no contract.
 */
package com.talvelor.yunxiaohao.activity.main.hy;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import presenter.BaseContract;
import presenter.BasePresenter;

public class SgHygzActivity extends BaseView<BasePresenter<SgHygzActivity>, BaseContract> {

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.sg_hy_gz_page);
        enabledTitle((SgBaseTitle)findViewById(R.id.sg_base_title));
    }

    @Override
    public BasePresenter<SgHygzActivity> getPresenter() {
        // A plain presenter with no page-specific behavior.
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }
}
