package com.talvelor.yunxiaohao.activity.main.wd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.activity.login.LoginActivity;
import com.talvelor.yunxiaohao.activity.main.wd.ixvero.InputNewTelActivity;
import com.talvelor.yunxiaohao.activity.main.wd.perfect.ActivityPerfectInfo;
import com.talvelor.yunxiaohao.activity.main.wd.pwd.InitPwdActivity;
import com.talvelor.yunxiaohao.activity.main.wd.pwd.SelectMethodActivity;
import com.talvelor.yunxiaohao.activity.main.wd.zx.ZxActivity;
import com.talvelor.yunxiaohao.base.BaseView;

import statusbar.StatusBarUtils;

import manager.ActivityManager2;

import presenter.BaseContract;
import presenter.BasePresenter;

import state.UserSession;

/**
 * 账号与安全 界面
 */
public class AccountAndSafeActivity extends BaseView<BasePresenter<AccountAndSafeActivity>, BaseContract> {

    private RelativeLayout btnBack, layoutChangeTel, layoutPerfectInfo, layoutPassword, layoutZx;
    /**
     * tvPasswordStatus is both a display and the switch that decides which password screen a tap
     * opens.
     */
    private TextView tvPhone, tvPasswordStatus;

    /**
     * 更新账号信息
     */
    private void refreshAccountInfo() {

        // Dereferences UserSession.sgUser and its data without a null check, so this screen
        // assumes a logged-in user. With no checked number, nothing is filled in and the password
        // row keeps its layout text.
        if (!TextUtils.isEmpty(UserSession.sgUser.getData().getCheckCellnumber())) {

            // Read again here after the emptiness check above; the masking below needs the full
            // string.
            String longTel = UserSession.sgUser.getData().getCheckCellnumber();

            // 把中间四位数字改为*
            String shortTel = longTel;
            if (!TextUtils.isEmpty(longTel)) {

                // Only an 11-character number is masked. For example, "12345678901" becomes "123"
                // + "****" + "8901" = "123****8901". Numbers of any other length are shown in
                // full.
                if (longTel.length() == 11) {

                    shortTel = longTel.substring(0, 3) + "****" + longTel.substring(7);
                }
            }
            tvPhone.setText(shortTel);
            // 判断是否设置了密码
            if (TextUtils.isEmpty(UserSession.sgUser.getData().getPassword())) {
                tvPasswordStatus.setText("初始登录密码");
            } else {
                tvPasswordStatus.setText("修改密码");
            }
        }
    }

    private void initListener() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        layoutChangeTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(AccountAndSafeActivity.this, InputNewTelActivity.class));
            }
        });

        layoutPerfectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(AccountAndSafeActivity.this, ActivityPerfectInfo.class));
            }
        });

        layoutPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 根据密码状态跳转
                if (tvPasswordStatus.getText().toString().trim().equals("修改密码")) {
                    startActivity(new Intent(AccountAndSafeActivity.this, SelectMethodActivity.class));
                } else {
                    startActivity(new Intent(AccountAndSafeActivity.this, InitPwdActivity.class));
                }
            }
        });

        layoutZx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This row checks the login flag, the session and its data before opening
                // cancellation; if any is missing it opens the login screen instead.
                if (MyApp.loggedIn && UserSession.sgUser != null && UserSession.sgUser.getData() != null) {
                    startActivity(new Intent(AccountAndSafeActivity.this, ZxActivity.class));
                } else {
                    startActivity(new Intent(AccountAndSafeActivity.this, LoginActivity.class));
                }
            }
        });
    }

    private void initView() {

        btnBack = findViewById(R.id.accountSafe_titleBackBtn);
        layoutChangeTel = findViewById(R.id.accountSafe_changeTel);
        layoutPerfectInfo = findViewById(R.id.accountSafe_perfectInfo);
        layoutPassword = findViewById(R.id.accountSafe_password);
        tvPhone = findViewById(R.id.accountSafe_phone);
        tvPasswordStatus = findViewById(R.id.accountSafe_pwdStatus);
        layoutZx = findViewById(R.id.settingZxBtn);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_and_safe);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout rlContainer = findViewById(R.id.container);
            rlContainer.setPadding(rlContainer.getPaddingLeft(),heightForDisplayCutout(),rlContainer.getPaddingRight(),rlContainer.getPaddingBottom());
        }

        StatusBarUtils.setLightStatusBar(true,this);
        // Registers this instance with the ActivityManager2 singleton after the status bar is
        // styled and before the views are bound.
        ActivityManager2.getInstance().addActivity(this);

        initView();
        initListener();
        // refreshAccountInfo is private and called only here, so the labels reflect the session as
        // it was when this screen was set up.
        refreshAccountInfo();
    }

    @Override
    public BasePresenter<AccountAndSafeActivity> getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        // Returns null, so no contract callback is supplied to the base view.
        return null;
    }
}
