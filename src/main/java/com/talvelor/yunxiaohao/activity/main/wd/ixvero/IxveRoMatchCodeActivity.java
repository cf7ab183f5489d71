/*
 * Checks an SMS verification code for a phone number received as the "tel" extra, then moves on to
 * the payment screen. initData finishes at once if the extra is empty; otherwise it shows the hint
 * and starts a 60-second countdown on the send-code view. Tapping send calls sendCode once per
 * countdown, guarded by isSendCode, which is cleared when the countdown ends or sendCode fails.
 * Confirm encrypts the number and calls checkCode, and a successful check opens CutPaymentActivity
 * with a fee of "3" and the code and number as extras. onDestroy stops the timer.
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
import android.widget.Toast;

import app.audio.AesUtil;
import app.audio.AppUtils;
import app.ixvero.VerifyCodeController;
import app.ixvero.VerifyEntityCallback;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.view.CountdownTextView;

import statusbar.StatusBarUtils;

import manager.ActivityManager2;

public class IxveRoMatchCodeActivity extends BaseView<VerifyCodeController, VerifyEntityCallback> {
    private RelativeLayout btnBack;
    private RelativeLayout btnConfirm;
    private CountdownTextView cdtvSendCode;
    private EditText etMatchCode;
    private TextView tvHint;
    /**
     * Guards against repeat sendCode calls. It becomes true on tap and false when the countdown
     * ends or sendCode fails.
     */
    private boolean isSendCode = false;
    /**
     * Always set by initData from the "tel" extra; if that extra is empty, the screen finishes
     * before any listener can run.
     */
    private String tel = "";
    private String code = "";

    private void initListener() {
        btnBack.setOnClickListener(view -> {
            this.finish();
        });

        btnConfirm.setOnClickListener(view -> {
            code = etMatchCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)){
                AppUtils.showDialog(IxveRoMatchCodeActivity.this, "", "请输入验证码");
                return;
            }
            // The local tel shadows the field. The encrypted value goes to checkCode, while
            // sendCode below is given the field's plain number.
            String tel = AesUtil.encrypt(this.tel, "YOUR_16_BYTE_KEY");
            p.getCallback().checkCode(tel,code);
        });

        cdtvSendCode.setOnClickListener(view -> {
            if (!isSendCode) {
                isSendCode = true;
                p.getCallback().sendCode(tel);
            }
        });

        // When the countdown reaches zero, it allows another send, clears the stored code and
        // restores the button text.
        cdtvSendCode.setOnResultCallBackInterface(new CountdownTextView.CountdownFinishListener() {
            @Override
            public void onResult() {
                isSendCode = false;
                code = "";
                cdtvSendCode.setText("获取验证码");
            }
        });
    }

    private void initView() {
        btnBack = findViewById(R.id.btn_back);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvHint = findViewById(R.id.tv_hint);
        etMatchCode = findViewById(R.id.et_match_code);
        cdtvSendCode = findViewById(R.id.cdtv_send_code);
    }

    /**
     * Runs after initListener, so the countdown listener is already attached when the first timer
     * starts.
     */
    private void initData() {
        tel = getIntent().getStringExtra("tel");
        if (TextUtils.isEmpty(tel)){
            this.finish();
            return;
        }
        String tip = "短信验证码已发送至" + tel + "，请填写验证码。";
        tvHint.setText(tip);
        // The countdown starts as soon as the screen opens, without a sendCode call from this
        // activity. isSendCode is still false, so a tap during this first countdown can request a
        // code.
        cdtvSendCode.setCountdown("%s", 60L);
        cdtvSendCode.startTimer(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView assigns the view.
        if (cdtvSendCode != null) {
            cdtvSendCode.stopTimer();
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_tel_match_code);

        // On API 23 and above, the container's top padding is replaced with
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
        initData();
    }

    @Override
    public VerifyEntityCallback getContract() {
        return new VerifyEntityCallback() {
            @Override
            public void onResult(BaseEntity baseEntity, boolean isSuccess) {
                if (isSuccess) {
                    // Results are told apart by getApi(). A successful "sendCode" restarts the
                    // 60-second countdown, and other API names are ignored.
                    switch (baseEntity.getApi()) {
                        case "sendCode":
                            cdtvSendCode.setmSeconds(60L);
                            cdtvSendCode.startTimer(0);
                            break;
                        case "checkCode":
                            // Reads the field again, because it may have changed since Confirm was
                            // tapped. If it is now empty, only a toast is shown.
                            code = etMatchCode.getText().toString().trim();
                            if (TextUtils.isEmpty(code)) {
                                Toast.makeText(IxveRoMatchCodeActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The fee is fixed at "3", which matches the 3.0 balance threshold
                            // that CutPaymentActivity uses to offer balance payment.
                            Intent intent = new Intent(IxveRoMatchCodeActivity.this, CutPaymentActivity.class);
                            intent.putExtra("name", "更换号码服务费");
                            intent.putExtra("money", "3");
                            intent.putExtra("code", code);
                            intent.putExtra("tel", tel);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (baseEntity.getApi()) {
                        case "sendCode":
                            // Clearing the flag after a failed send lets the user tap again
                            // without waiting for the countdown.
                            isSendCode = false;
                            AppUtils.showDialog(IxveRoMatchCodeActivity.this, "", baseEntity.getMessage());
                            break;
                        case "checkCode":
                            AppUtils.showDialog(IxveRoMatchCodeActivity.this, "", baseEntity.getMessage());
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    @Override
    public VerifyCodeController getPresenter() {
        return new VerifyCodeController();
    }
}
