/*
 * Shows the signed-in user's masked username and a password row whose label depends on whether a
 * password already exists, and sends taps to a password screen or the account-cancellation screen.
 * setUpViewAndData inflates the layout, enables the title bar and registers the screen with
 * ActivityManager2. It then binds views, attaches listeners and fills in the text, in that order.
 * The password row's click handler reads back the label that refreshAccountInfo wrote, so that
 * label text is the state that decides which password screen opens.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.wd.zx.ZxActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import activitystack.ActivityManager2;

import presenter.BaseContract;
import presenter.BasePresenter;
import state.UserSession;
import app.audio.AppUtils;

public class SgAccountAndSafeActivity extends BaseView<BasePresenter<SgAccountAndSafeActivity>, BaseContract> {

    private RelativeLayout passwordLayout;
    private TextView usernameText;
    private TextView passwordStatusText;
    private RelativeLayout cancelAccountLayout;

    //根据修改情况动态展示信息
    private void refreshAccountInfo() {
        // Nothing is written when there is no session user or the username is empty, so the
        // layout's default text stays. The chain calls getData() on sgUser without a null check.
        if (UserSession.sgUser != null && !TextUtils.isEmpty(UserSession.sgUser.getData().getUsername())) {
            usernameText.setText(AppUtils.maskPhone(UserSession.sgUser.getData().getUsername()));
            // An isPwdExist value of "0" means no password has been set yet, so the row shows the
            // initial-password label. Every other value gets the change-password label. equals is
            // called on the value itself, so it must be non-null here.
            if (UserSession.sgUser.getData().getIsPwdExist().equals("0")){
                passwordStatusText.setText("初始登录密码");
            }else {
                passwordStatusText.setText("修改密码");
            }
        }
    }

    private void initListener() {
        //修改密码弹出方式选择框，未设置密码时进入初始密码界面
        passwordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors refreshAccountInfo: the change-password label opens the method-selection
                // screen. Any other label, including the layout default when no user was loaded,
                // opens the initial-password screen with extra "type" set to "2".
                if (passwordStatusText.getText().toString().trim().equals("修改密码")){
                    startActivity(new Intent(SgAccountAndSafeActivity.this, SgSelectMethodActivity.class));
                }else {
                    Intent intent = new Intent(SgAccountAndSafeActivity.this, SgInitPwdActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            }
        });
        //跳转到注销界面
        cancelAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SgAccountAndSafeActivity.this, ZxActivity.class));
            }
        });

    }

    private void initView() {
        passwordLayout = findViewById(R.id.rl_password);
        usernameText = findViewById(R.id.tv_username);
        passwordStatusText = findViewById(R.id.tv_password_status);
        cancelAccountLayout = findViewById(R.id.rl_cancel_account);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_account_and_safe);
        SgBaseTitle title = findViewById(R.id.sg_base_title);
        enabledTitle(title);
        //添加到栈中
        ActivityManager2.getInstance().addActivity(this);

        // initListener and refreshAccountInfo both use the view fields, so binding must come first
        // or they would still be null.
        initView();
        initListener();
        refreshAccountInfo();
    }

    @Override
    public BasePresenter<SgAccountAndSafeActivity> getPresenter() {
        // Returns a fresh plain presenter on each call. The screen uses no contract callbacks,
        // which is why getContract returns null.
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }
}
