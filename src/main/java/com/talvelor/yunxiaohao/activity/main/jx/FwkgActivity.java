/*
 * Switches the assistant service on or off. Setup asks for the user's check status, and the reply
 * shows only one of the two buttons: off when the status is "on", on otherwise. Pressing a button
 * sends initAide with "on" or "off". The reply's message is shown, and on success the status is
 * checked again, so the visible button follows the server.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CheckUserBean;

import app.audio.AppUtils;

import statusbar.StatusBarUtils;

import user.check.CheckContract;
import user.check.CheckHost;

public class FwkgActivity extends BaseView<CheckHost, CheckContract> {

    private RelativeLayout backLayout;
    private Button onButton;
    private Button offButton;

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        onButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons go through the same initAide call and differ only in the "on" or
                // "off" argument. Their replies arrive in onInitResult.
                p.createCallback().initAide("", "on");
            }
        });
        offButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                p.createCallback().initAide("", "off");

            }
        });
    }

    private void initView() {
        backLayout = findViewById(R.id.back_layout);
        onButton = findViewById(R.id.btn_kg_on);
        offButton = findViewById(R.id.btn_kg_off);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_fwkg);
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            //设置padding 上下左右
            layout.setPadding(layout.getPaddingLeft(), heightForDisplayCutout(), layout.getPaddingRight(), layout.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarMode(true, this);
        initView();
        // The status request is sent before the listeners are attached. The buttons shown are
        // decided only when onCheckResult arrives.
        checkAideStatus();
        initListener();
    }

    private void checkAideStatus() {
        p.createCallback().checkUser("", "");

    }

    @Override
    public CheckContract getContract() {
        return new CheckContract() {
            @Override
            public void onInitResult(BaseEntity baseEntity, boolean b) {
                // A TO_SIGN_OUT code logs the user out and stops here. onCheckResult does the
                // same.
                if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(FwkgActivity.this);
                    return;
                }
                // The message dialog appears whether the switch succeeded or failed.
                AppUtils.showDialog(FwkgActivity.this, "", baseEntity.getMessage());
                if (b) {
                    checkAideStatus(); // 开关后按钮随服务状态更新
                }
            }

            @Override
            public void onCheckResult(BaseEntity baseEntity, boolean b) {
                if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(FwkgActivity.this);
                    return;
                }
                if (b) {
                    CheckUserBean userBean = (CheckUserBean) baseEntity;
                    // Any status value other than "on", including "off", shows the on button.
                    if (userBean.getData().getAideValidStatus().equals("on")) {
                        offButton.setVisibility(View.VISIBLE);
                        onButton.setVisibility(View.GONE);
                    } else {
                        onButton.setVisibility(View.VISIBLE);
                        offButton.setVisibility(View.GONE);
                    }
                }else{
                    AppUtils.showDialog(FwkgActivity.this, "", baseEntity.getMessage());
                }
            }
        };
    }

    @Override
    public CheckHost getPresenter() {
        return new CheckHost();
    }
}
