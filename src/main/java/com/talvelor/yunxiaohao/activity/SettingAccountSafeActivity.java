/*
 * Account and security menu screen: the title bar's back action finishes the activity, and its two
 * rows open other screens. ButterKnife.bind in initViews wires both row fields and the onClick
 * handler, so it must run before the rows can respond.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.widget.TitleBar;

public class SettingAccountSafeActivity extends BaseActivity implements TitleBar.TitleBarListener {
    @BindView(R.id.settingSafePhone)
    RelativeLayout phoneRl;
    @BindView(R.id.settingSafePwd)
    RelativeLayout pwdRl;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_account_safe;
    }
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        new TitleBar(this, R.mipmap.back, getString(R.string.back), "账户与安全", "", 0).setListener(this);
    }
    @Override
    public void onBack() {
        finish();
    }
    @Override
    public void onRefresh() {

    }
    @Override
    public void onRightClick() {

    }
    @Override
    public void onEnd() {

    }
    @OnClick({R.id.settingSafePhone, R.id.settingSafePwd})
    public void onClick(View view) {
        // Dispatch is by view id: the phone row starts AccountSafePhoneActivity, the password row
        // starts SetPwdActivity, and any other id does nothing. Neither intent carries extras, and
        // this activity is not finished, so it stays underneath the opened screen.
        switch (view.getId()) {
            case R.id.settingSafePhone:
                Intent PhoneIntent = new Intent(this, AccountSafePhoneActivity.class);
                startActivity(PhoneIntent);
                break;
            case R.id.settingSafePwd:
                Intent PwdIntent = new Intent(this, SetPwdActivity.class);
                startActivity(PwdIntent);
                break;
        }
    }
}
