/*
 * Collects a new phone number to bind to the account and checks it before asking the controller to
 * submit it. Clicking Next reads the input and rejects it if it is empty, badly formatted or the
 * same as the number on file in UserSession. It then calls submitNewTel. When that succeeds, the
 * callback from getContract opens IxveRoMatchCodeActivity with the number as the "tel" extra.
 * setUpViewAndData binds views, attaches listeners and then shows the current number, or finishes
 * every tracked activity if no user session exists.
 */
package com.talvelor.yunxiaohao.activity.main.wd.ixvero;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audio.AesUtil;
import app.audio.AppUtils;
import app.common.PhoneNumberValidator;
import app.ixvero.NewTelController;
import app.ixvero.NewTelEntityCallback;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import statusbar.StatusBarUtils;

import manager.ActivityManager2;

import state.UserSession;
import state.UserSession2;

public class InputNewTelActivity extends BaseView<NewTelController, NewTelEntityCallback> {

    private TextView tvCurrentTel;
    private EditText etNewTel;
    private TextView tvHint;
    private TextView tvTitle;
    private RelativeLayout btnBack;
    private RelativeLayout btnNext;
    /**
     * Set on each Next click, so the success callback forwards the number that was last submitted.
     */
    private String newTel = "";

    private void initListener() {
        btnNext.setOnClickListener(view -> {
            // The checks run in order, and each failure shows its own dialog and stops. For
            // example, an empty field never reaches the format check.
            newTel = etNewTel.getText().toString().trim();
            if (TextUtils.isEmpty(newTel)) {
                AppUtils.showDialog(InputNewTelActivity.this, "", "请输要替换的入手机号码");
                return;
            }
            if (!PhoneNumberValidator.isValidPhoneNumber(newTel)) {
                AppUtils.showDialog(InputNewTelActivity.this, "", "手机号格式错误");
                return;
            }
            // UserSession.sgUser and its data must be non-null here. The same-number rule compares
            // the trimmed input with getCheckCellnumber() exactly.
            if (newTel.equals(UserSession.sgUser.getData().getCheckCellnumber())){
                AppUtils.showDialog(InputNewTelActivity.this, "", "不能与原手机号相同");
                return;
            }

            AesUtil.encrypt(newTel, "YOUR_16_BYTE_KEY");

            // The token comes from UserSession2, and the trimmed number is passed as entered.
            p.getCallback().submitNewTel("", UserSession2.token, newTel);
        });

        btnBack.setOnClickListener(view -> {
            finish();
        });
    }

    private void initView() {
        btnNext = findViewById(R.id.btn_next);
        btnBack = findViewById(R.id.btn_back);
        tvHint = findViewById(R.id.tv_hint);
        tvCurrentTel = findViewById(R.id.tv_current_tel);
        etNewTel = findViewById(R.id.et_new_tel);
        tvTitle = findViewById(R.id.tv_title);
    }

    /**
     * Without a loaded user, it clears MyApp.loggedIn and finishes every activity registered with
     * ActivityManager2, which includes this one because setUpViewAndData adds it first.
     */
    private void showCurrentTel() {
        if (UserSession.sgUser==null||UserSession.sgUser.getData()==null){
            MyApp.loggedIn = false;
            ActivityManager2.getInstance().finishAll();
            return;
        }
        String tip = "你的账号目前绑定手机号是" + UserSession.sgUser.getData().getCheckCellnumber() + "，请输入你希望绑定的手机号。";
        tvHint.setText(tip);
        tvCurrentTel.setText(UserSession.sgUser.getData().getCheckCellnumber());
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_tel);

        // Same padding rule as the other screens: on API 23 and above, the top padding becomes
        // heightForDisplayCutout().
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout container = findViewById(R.id.container);
            int paddingLeft = container.getPaddingLeft();
            int heightForDisplayCutout = heightForDisplayCutout();
            int paddingRight = container.getPaddingRight();
            int paddingBottom = container.getPaddingBottom();

            container.setPadding(paddingLeft, heightForDisplayCutout, paddingRight, paddingBottom);
        }
        StatusBarUtils.setStatusBar(true, this);
        ActivityManager2.getInstance().addActivity(this);
        initView();
        initListener();
        showCurrentTel();
    }

    @Override
    public NewTelEntityCallback getContract() {
        return new NewTelEntityCallback() {
            @Override
            public void onResult(BaseEntity baseEntity, boolean isSuccess) {
                // Opens the code screen on success and keeps this activity open, so the back key
                // on the next screen returns here.
                if (isSuccess) {
                    Intent intent = new Intent(InputNewTelActivity.this, IxveRoMatchCodeActivity.class);
                    intent.putExtra("tel", newTel);
                    startActivity(intent);
                } else {
                    AppUtils.showDialog(InputNewTelActivity.this, "", baseEntity.getMessage());
                }
            }
        };
    }

    @Override
    public NewTelController getPresenter() {
        return new NewTelController();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
