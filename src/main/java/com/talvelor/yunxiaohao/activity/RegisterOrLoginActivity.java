/*
 * Choice screen that inflates its layout and routes taps on the register and login views to
 * onClick through Butter Knife. The loading and dialog hooks are empty.
 */
package com.talvelor.yunxiaohao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseActivity;

public class RegisterOrLoginActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_or_login;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @OnClick({R.id.registerOrLoginR, R.id.registerOrLoginL})
    public void onClick(View v) {
        // Neither id starts navigation or a request, so these taps have no visible effect.
        switch (v.getId()){
            case R.id.registerOrLoginL:
                break;
            case R.id.registerOrLoginR:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissDialog() {

    }
}
