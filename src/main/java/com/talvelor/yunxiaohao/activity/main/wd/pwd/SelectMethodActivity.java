/*
 * Offers two ways to change the password. The back row closes this screen, one row opens
 * VerifyCodeInputActivity, and the other opens UpdatePwdByOldActivity. setUpViewAndData pads the
 * layout, makes the status bar transparent and registers this activity with the activitystack
 * ActivityManager2. That is the same manager whose finishAll InitPwdActivity calls after a
 * successful change. Views must be bound before the listeners are attached, which is the order
 * setup follows.
 */
package com.talvelor.yunxiaohao.activity.main.wd.pwd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvelor.yunxiaohao.base.BaseView;

import statusbar.StatusBarUtils;

import activitystack.ActivityManager2;

import presenter.BaseContract;
import presenter.BasePresenter;

public class SelectMethodActivity extends BaseView<BasePresenter<SelectMethodActivity>, BaseContract> {

    private void initListener() {
        // These fields are assigned in initView, so this method must run after it, or the calls
        // below dereference null.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMethodActivity.this.finish();
            }
        });
        verifyCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMethodActivity.this.startActivity(new Intent(SelectMethodActivity.this, VerifyCodeInputActivity.class));
            }
        });
        this.updateByOldLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMethodActivity.this.startActivity(new Intent(SelectMethodActivity.this, UpdatePwdByOldActivity.class));
            }
        });
    }

    private RelativeLayout backLayout;
    private RelativeLayout verifyCodeLayout;
    private RelativeLayout updateByOldLayout;


    private void initView() {
        this.backLayout = findViewById(R.id.rl_title_back);
        this.verifyCodeLayout = findViewById(R.id.layout_verify_code);
        this.updateByOldLayout = findViewById(R.id.layout_update_by_old_pwd);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_pwd_select_method);
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            int paddingStart = layout.getPaddingLeft();
            int paddingEnd = layout.getPaddingRight();
            layout.setPadding(paddingStart, heightForDisplayCutout(),
                    paddingEnd, layout.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarTransparent(true, this);
        // Registers with the same manager that InitPwdActivity's success dialog clears with
        // finishAll.
        ActivityManager2.getInstance().addActivity(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public BasePresenter<SelectMethodActivity> getPresenter() {
        return new BasePresenter<SelectMethodActivity>();
    }

    private void initData() {
    }

    @Override
    public BaseContract getContract() {
        // Returns no contract; nothing in this class calls the presenter.
        return null;
    }
}
