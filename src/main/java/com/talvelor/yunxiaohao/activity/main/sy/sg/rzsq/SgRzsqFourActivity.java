/*
 * Final step of the flow. The confirm button posts an event through AppUtils.postEvent1 and then
 * calls ActivityManager2.finishAll, so this screen and the earlier screens that registered with
 * the same manager are handled together. The presenter is a fresh RzsqFourPresenter.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.audio.AppUtils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;

import manager.ActivityManager2;

import rzsq.RzsqFourPresenter;
import rzsq.RzsqFourViewContract;

public class SgRzsqFourActivity extends BaseView<RzsqFourPresenter, RzsqFourViewContract> {
    private TextView confirmButton;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        // Registering here lets the finishAll call in the confirm handler reach this screen as
        // well as the earlier steps.
        ActivityManager2.getInstance().addActivity(this);
        setContentView(R.layout.activity_sg_rzsq_four);
        enabledTitle(findViewById(R.id.base_title_user));
        initView();
        initListener();
        init();
    }

    private void init() {
    }

    private void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before finishAll, so it goes out while the activities are
                // still open.
                AppUtils.postEvent1();
                ActivityManager2.getInstance().finishAll();
            }
        });
    }

    private void initView() {
        confirmButton = findViewById(R.id.rzsq_four_btn);
    }

    @Override
    public RzsqFourViewContract getContract() {
        return null;
    }

    @Override
    public RzsqFourPresenter getPresenter() {
        return new RzsqFourPresenter();
    }
}
