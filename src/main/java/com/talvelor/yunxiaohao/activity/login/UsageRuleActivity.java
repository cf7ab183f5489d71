/*
 * Usage-rules screen opened for a result from LoginActivity's agreement checkbox. The agree button
 * sets result code 152, which LoginActivity treats as acceptance. Going back simply finishes, so
 * LoginActivity's acceptance state stays unchanged.
 */
package com.talvelor.yunxiaohao.activity.login;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;

import statusbar.StatusBarUtils;

import usage.rule.UsageRuleContract;
import usage.rule.UsageRuleHost;

/**
 * 使用规则页面
 */

public class UsageRuleActivity extends BaseView<UsageRuleHost, UsageRuleContract> {
    private TextView agreeButton;
    private RelativeLayout backLayout;


    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_usage_rule);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout container = findViewById(R.id.container);
            container.setPadding(
                    container.getPaddingLeft(),
                    heightForDisplayCutout(),
                    container.getPaddingRight(),
                    container.getPaddingBottom()
            );
        }
        // Switches the status bar to its light style for this screen, after the cutout padding has
        // been applied.
        StatusBarUtils.setLightStatusBar(true,this);

        initView();
        initListener();
    }

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller does not receive the 152
                // acceptance code.
                finish();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//同意按钮
                // 152 is the exact result code LoginActivity checks together with request code
                // 153; no data Intent is attached.
                setResult(152, null);
                finish();
            }
        });
    }

    private void initView() {
        backLayout = findViewById(R.id.back_rl);
        agreeButton = findViewById(R.id.agree_btn);
    }


    @Override
    public UsageRuleContract getContract() {
        // This screen supplies no contract, so getContract returns null.
        return null;
    }

    @Override
    public UsageRuleHost getPresenter() {
        return new UsageRuleHost();
    }
}
