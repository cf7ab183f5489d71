/*
 * Lets the user choose how to change the password. Tapping the old-password row starts
 * SgInitPwdActivity with the string extra type "0", and tapping the SMS row starts
 * SgVerifyCodeInputActivity with no extras.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import presenter.BaseContract;
import presenter.BasePresenter;

/**
 * 修改密码方式: 原密码修改 (SgInitPwdActivity type 0) 或短信验证码修改 (SgVerifyCodeInputActivity)
 */
public class SgSelectMethodActivity extends BaseView<BasePresenter<SgSelectMethodActivity>, BaseContract> {

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        // setContentView must run first, because findViewById returns null before the layout is
        // set and the listener setup below would then throw.
        setContentView(R.layout.activity_sg_select_method);
        enabledTitle((SgBaseTitle) findViewById(R.id.sg_base_title));
        findViewById(R.id.rl_by_old_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SgSelectMethodActivity.this, SgInitPwdActivity.class);
                // The extra is the String "0", so SgInitPwdActivity must read it with
                // getStringExtra; getIntExtra would only return its default value.
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_by_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SgSelectMethodActivity.this, SgVerifyCodeInputActivity.class));
            }
        });
    }

    @Override
    public BasePresenter<SgSelectMethodActivity> getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }
}
