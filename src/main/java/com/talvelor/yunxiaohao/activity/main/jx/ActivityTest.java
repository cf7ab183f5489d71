/*
 * The open button drives a two-step chain. With no aide yet, a click calls createUser, and a
 * successful onCreateResult sets created and calls initAide("", "on"). With an aide already
 * created, the click calls initAide directly. The button is disabled on each click and re-enabled
 * only when the chain ends: in onInitResult or after a failed create. This blocks repeat taps
 * while a request is pending.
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

import app.audio.AppUtils;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import user.UserContract;
import user.UserPresenter;

/**
 * 开通助理: 未开通时先创建助理用户 (aide/createUser) 再开启服务 (aide/initAide);
 * 带 aideType=on 时助理已创建, 只重新开启服务。成功后通知助理首页重新校验 (事件 16)
 */
public class ActivityTest extends BaseView<UserPresenter, UserContract> {

    private Button openButton;
    /**
     * Becomes true from the aideType extra "on" or from a successful create. It keeps a retry
     * after a failed init from calling createUser again.
     */
    private boolean created;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            layout.setPadding(layout.getPaddingLeft(), heightForDisplayCutout(), layout.getPaddingRight(), layout.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarMode(true, this);
        created = "on".equals(getIntent().getStringExtra("aideType"));
        openButton = findViewById(R.id.btn_open_aide);
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so a second tap cannot start a parallel request.
                openButton.setEnabled(false);
                if (created) {
                    p.getCallback().initAide("", "on");
                } else {
                    p.getCallback().createUser("", "");
                }
            }
        });
    }

    @Override
    public UserPresenter getPresenter() {
        return new UserPresenter();
    }

    @Override
    public UserContract getContract() {
        return new UserContract() {
            @Override
            public void onInitResult(BaseEntity baseEntity, boolean success) {
                // Re-enabled before anything else, so the sign-out path, the error path and the
                // success path all leave the button usable.
                openButton.setEnabled(true);
                if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(ActivityTest.this);
                    return;
                }
                if (success) {
                    AppUtils.postEvent16();
                    ToastUtils.show(ActivityTest.this, "助理已开通");
                    finish();
                } else {
                    AppUtils.showDialog(ActivityTest.this, "", baseEntity.getMessage());
                }
            }

            @Override
            public void onCreateResult(BaseEntity baseEntity, boolean success) {
                if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(ActivityTest.this);
                    return;
                }
                if (success) {
                    // The button stays disabled here because initAide starts at once; onInitResult
                    // re-enables it.
                    created = true;
                    p.getCallback().initAide("", "on");
                } else {
                    openButton.setEnabled(true);
                    AppUtils.showDialog(ActivityTest.this, "", baseEntity.getMessage());
                }
            }
        };
    }
}
