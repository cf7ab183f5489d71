/*
 * Shows a full-screen notice whose title and body come from the "title" and "desc" intent extras;
 * the layout's own text stays wherever an extra is empty.
 */
package com.talvelor.yunxiaohao.activity.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;

import statusbar.StatusBarUtils;

import presenter.BaseContract;
import presenter.BasePresenter;

public class MaintainActivity extends BaseView<BasePresenter<MaintainActivity>, BaseContract> {
    @Override
    public BasePresenter<MaintainActivity> getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintain);
        StatusBarUtils.setTransparent(true, this);
        initView();
    }

    private void initView() {
        TextView titleTv = findViewById(R.id.titleTv);
        TextView summaryTv = findViewById(R.id.summaryTv);
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);
        if (!TextUtils.isEmpty(desc))
            summaryTv.setText(desc.contains("<br>") ? desc.replace("<br>", "\n") : desc + "");
    }
}
