/*
 * Verification-code screen reached from LoginActivity after a code has been sent to the number in
 * the "tel" extra. On entry it shows the number and starts a 60-step countdown. When the countdown
 * ends, the resend link replaces it. The submit button follows the code input's complete and
 * incomplete callbacks. Submitting sends the AES-encrypted number and the entered code through
 * onRegister. The ResultCallback restarts the countdown after a resend. After a successful code
 * login it stores the decrypted user key, marks the app logged in, posts the app events and closes
 * the screen stack.
 */
package com.talvelor.yunxiaohao.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PreferenceStore;
import app.common.TimeUtils;

import app.audio.AesUtil;
import app.audio.AppUtils;

import app.dialog.RichContentDialog;

import app.login2.ResultCallback;
import app.login3.MatchCodePresenter;

import state.UserSession2;

import activitystack.ActivityManager2;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CodeLoginBean;
import com.talvelor.yunxiaohao.view.CountdownTextView;
import com.talvelor.yunxiaohao.view.VerificationCodeView;

/**
 * 输入验证码
 * 手机号登录/注册界面
 */
public class MatchCodeActivity extends BaseView<MatchCodePresenter, ResultCallback> {
    private ImageView backButton;
    private TextView phoneText;
    private CountdownTextView countdownText;
    private VerificationCodeView codeInput;
    private TextView resendText;
    private TextView submitButton;

    /**
     * Filled from the "tel" extra in init and reused unchanged for resend requests and, after
     * encryption, for the register call.
     */
    private String phoneNumber;
    /**
     * Last complete code reported by the input; it is not cleared on onIncomplete, but by then the
     * submit button is already disabled.
     */
    private String verifyCode;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_match_code);

        // On API 23 and above only the top padding is replaced by heightForDisplayCutout(),
        // matching the other login screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout container = findViewById(R.id.container);
            container.setPadding(
                    container.getPaddingLeft(),
                    heightForDisplayCutout(),
                    container.getPaddingRight(),
                    container.getPaddingBottom()
            );
        }

        // Views must be bound before listeners are attached and before init starts the countdown
        // they drive.
        initView();
        initListener();
        init();
    }

    private void init() {
        // Submit starts disabled at 0.77 opacity until the code input reports a complete code.
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.77f);
        // 登录手机号展示在界面上
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("tel");
            // A missing or empty number shows a dialog that finishes the screen when its button is
            // pressed; the early return also means the countdown is never started.
            if (TextUtils.isEmpty(phoneNumber)) {//跳转短信验证的时候没有携带好手机号数据
                AppUtils.showConfirmDialog(MatchCodeActivity.this, "", "手机号获取错误", new RichContentDialog.RichListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        finish();
                    }
                });
                return;
            }
            phoneText.setText(phoneNumber);
        }
        resendText.setVisibility(View.GONE);
        resendText.setEnabled(false);
        countdownText.setEnabled(false);
        // Sets the format with a %s slot and a count of 60; the resend link stays hidden and
        // disabled until the countdown finishes.
        countdownText.setCountdown("重新获取 (%s)", 60L);
        countdownText.startTimer(0);
    }

    private void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is encrypted only for this register call; resend requests send it in
                // plain text.
                String tel = AesUtil.encrypt(phoneNumber, "YOUR_AES_KEY_16B");
                p.getCallback().onRegister("android", tel, verifyCode);
            }
        });
        // The complete and incomplete callbacks keep the button state in step with the input, for
        // example enabling it once the last digit is entered and disabling it again when one is
        // deleted.
        codeInput.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnCodeCompleteListener() {
            @Override
            public void onComplete(String code) {
                submitButton.setEnabled(true);
                submitButton.setAlpha(1f);
                verifyCode = code;
            }

            @Override
            public void onIncomplete(String code) {
                submitButton.setEnabled(false);
                submitButton.setAlpha(0.77f);
            }
        });
        // When the countdown ends, the countdown view is hidden and the resend link is shown and
        // enabled in its place.
        countdownText.setOnResultCallBackInterface(new CountdownTextView.CountdownFinishListener() {
            @Override
            public void onResult() {
                resendText.setEnabled(true);
                resendText.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.GONE);
            }
        });
        // Requests another code for the same number; the countdown is restarted only when the
        // "sendCode" reply arrives, not on the click itself.
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新发送验证码
                p.getCallback().onSendCode(phoneNumber);
            }
        });
    }

    private void initView() {
        backButton = findViewById(R.id.back_btn);
        phoneText = findViewById(R.id.phone_tv);
        codeInput = findViewById(R.id.code_Et);
        resendText = findViewById(R.id.re_tv);
        countdownText = findViewById(R.id.countdown_tv);
        submitButton = findViewById(R.id.phone_registry_btn);
    }

    @Override
    public ResultCallback getContract() {
        return new ResultCallback() {
            @Override
            public void onResult(BaseEntity entity, boolean request) {
                // A null entity means no usable reply, so only the server-error dialog is shown.
                if (entity == null) {
                    AppUtils.showDialog(MatchCodeActivity.this, "", getResources().getString(R.string.server_error));
                    return;
                }
                if (request) {
                    switch (entity.getApi()) {
                        case "sendCode"://短信验证重新获取验证码

                            // A successful resend reverses the countdown-finish callback: the link
                            // is hidden and disabled again and the countdown is shown and
                            // restarted.
                            resendText.setEnabled(false);
                            resendText.setVisibility(View.GONE);
                            countdownText.setVisibility(View.VISIBLE);
                            countdownText.startTimer(0);
                            break;
                        case "codeLogin"://验证码登录
                            // The cast relies on the "codeLogin" reply being a CodeLoginBean.
                            CodeLoginBean codeLoginBean = (CodeLoginBean) entity;
                            PreferenceStore.putValue("userkey", AesUtil.decrypt(codeLoginBean.getUserkey(), "YOUR_AES_KEY_16B"));
                            // Success is decided by reading the stored key back, so an empty
                            // decryption result ends in the "登录异常" dialog instead of a login.
                            String userKey = PreferenceStore.getString2("userkey");
                            if (!TextUtils.isEmpty(userKey)){
                                PreferenceStore.putValue("loginTime", TimeUtils.formatNow(""));
                                UserSession2.userKey = PreferenceStore.getString2("userkey");
                                MyApp.loggedIn = true;
                                AppUtils.postEvent6();
                                AppUtils.postEvent10();
                                AppUtils.postEvent9();
                                AppUtils.postEvent11();
                                AppUtils.postEvent16();
                                AppUtils.postEvent18();
                                // After the same session setup and event posts as the password
                                // login, ActivityManager2 is asked to finish all except
                                // LoginActivity, and then this screen finishes itself.
                                ActivityManager2.getInstance().finishAllExcept(LoginActivity.class);
                                finish();
                            }else {
                                AppUtils.showConfirmDialog(MatchCodeActivity.this, "", "登录异常", new RichContentDialog.RichListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean isConfirm) {
                                        finish();
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // The api name is copied into a local so that the dialog listener can test it
                    // after this method has returned.
                    String api = entity.getApi();
                    AppUtils.showConfirmDialog(MatchCodeActivity.this, "", entity.getMessage(), new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean isConfirm) {
                            // Only a failed "codeLogin" reply dismisses its dialog from the
                            // listener; for any other api the listener does nothing.
                            if (api.equals("codeLogin")) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    public MatchCodePresenter getPresenter() {
        // A new MatchCodePresenter is returned on each call.
        return new MatchCodePresenter();
    }
}
