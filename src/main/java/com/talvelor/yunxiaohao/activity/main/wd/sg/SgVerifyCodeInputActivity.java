/*
 * Resets the account password with an SMS verification code. Setup reads the signed-in user from
 * UserSession, shows the username in the hint and arms a 60-second countdown view that also acts
 * as the resend button. Text watchers on the code field and both password fields switch the submit
 * button on and off. The submit click RSA-encrypts the password, URL-encodes it and sends it with
 * the code. Replies come back through EntityResultView: onError with flag true marks the code as
 * sent and starts the timer, and onResult handles the reset reply. The listeners and callbacks
 * share the flags codeSent and sendingCode, which gate submit and resend.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import com.talvelor.yunxiaohao.view.CountdownTextView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import common.SimpleTextWatcher;
import activitystack.ActivityManager2;
import toast.ToastUtils;

import app.dialog.RichContentDialog;

import app.audio.AppUtils;
import app.audio.RsaEncrypter;

import app.verifycode.EntityResultView;
import app.verifycode.VerifyCodeActivityPresenter;

import state.UserSession;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 售后-输入验证码
 */
public class SgVerifyCodeInputActivity extends BaseView<VerifyCodeActivityPresenter, EntityResultView> {
    private TextView buttonSubmit;
    private TextView textHint;
    private EditText editCode;
    private CountdownTextView countdownSend;
    private String username;
    private EditText editPassword;
    private EditText editConfirmPassword;

    /**
     * Updated only when the trimmed input has at least 6 characters, so after the user shortens
     * the field these keep the last value of 6 or more characters.
     */
    private String password = "";
    private TextView textFormatHint;//密码验证格式
    private String confirmPassword = "";
    //定义正则规则
    public final String passwordRegex = "^[a-zA-Z0-9]{6,16}$";
    /**
     * 密码格式校验用的正则对象
     */
    private Pattern passwordPattern = Pattern.compile(passwordRegex);
    /**
     * Assigned in initListener before the password watchers are added, so every watcher call finds
     * it set.
     */
    private PasswordMatchListener passwordValidator;
    /**
     * 标识验证码是否已发送成功 false:没有 true:已发送
     */
    private boolean codeSent = false;
    /**
     * Set when a send request starts; cleared on send failure, on submit and when the countdown
     * finishes. While true, clicks on the countdown view are ignored.
     */
    private boolean sendingCode = false;
    /**
     * Holds the trimmed code read on submit; emptied when the countdown finishes.
     */
    private String code = "";
    private void initView() {

        buttonSubmit = findViewById(R.id.text_determine);
        textHint = findViewById(R.id.text_tips);
        editCode = findViewById(R.id.edt_yzm);
        countdownSend = findViewById(R.id.text_send);
        editPassword = findViewById(R.id.edt_new_password);
        editConfirmPassword = findViewById(R.id.edt_confirm_password);
        textFormatHint = findViewById(R.id.text_format_hint);
        // Starts disabled; only the code watcher and the password check enable it.
        buttonSubmit.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownSend is still null if the activity is destroyed before initView has run, hence
        // the check.
        if(countdownSend != null){
            countdownSend.stopTimer();
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_verify_code_input);
        SgBaseTitle title = findViewById(R.id.toolbar);
        enabledTitle(title);
        // Registering here lets finishAll, after a successful reset, close this screen along with
        // the others.
        ActivityManager2.getInstance().addActivity(this);
        initView();
        initListener();
        startCountdown();

    }

    private void startCountdown() {
        buttonSubmit.setEnabled(false);
        // Without a session user there is no number to send to: a dialog finishes the screen when
        // clicked, and the sign-out event is posted right away without waiting for that click.
        SgUserBean bean = UserSession.sgUser;//拿到账号信息
        if(bean != null){
            username = bean.getData().getUsername();
            String hint = "短信验证码已发送至"+username+"，请填写验证码。";
            textHint.setText(hint);
            //倒计时
            countdownSend.setCountdown("%s", 60L);
        }else{
            AppUtils.showConfirmDialog(this, "", "账户出现异常，请重试", new RichContentDialog.RichListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    finish();
                }
            });
            AppUtils.postSignOutEvent();
        }

    }

    private void initListener() {
        editCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only for a trimmed code of at least 4 characters once
                // codeSent is true; for example "123" keeps it off, and "1234" turns it on after a
                // successful send.
                String s1 = s.toString().trim();
                if (!TextUtils.isEmpty(s1) && s1.length() >= 4 && codeSent) {
                    buttonSubmit.setEnabled(true);
                } else {
                    buttonSubmit.setEnabled(false);
                }
            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run again here because the password check can enable the button
                // without a code having been typed or sent.
                code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    AppUtils.showDialog(SgVerifyCodeInputActivity.this, "", "请输入验证码");
                } else if (!codeSent) {
                    AppUtils.showDialog(SgVerifyCodeInputActivity.this, "", "请发送验证码");
                } else {
                    //发送回传服务器
                    // Zero seconds stops the ticks but keeps the countdown usable for a resend;
                    // stopTimer would leave it with no handler to tick on.
                    countdownSend.setmSeconds(0);
                    // Clearing the flag lets the user request a fresh code if this reset fails.
                    sendingCode = false;
                    countdownSend.setText("获取验证码");//配置按钮展示
                    countdownSend.setEnabled(true);
                    String pass = "";
                    // The stored password is RSA-encrypted with the embedded public key, then
                    // URL-encoded as UTF-8; any exception shows a toast and abandons the submit.
                    try {
                        pass = URLEncoder.encode(RsaEncrypter.encrypt(
                                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCYBnaaEW3WJQ7+NpzTbncAJfVtfwgO0efd/wYPgU/BWCwx4VfwdlTNnQfFYdOQ1ujX3FNZ8nk16RhH+bqQLE54hdXa3/oT25ioWO43dGI/2XcGzRxSRlXLGOW3razE48P1JUrH5CekbKKhXjaN3Nvz+yWDNUAwrVTlh1T+WYgmKwIDAQAB",
                                        password
                                )
                                , "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(SgVerifyCodeInputActivity.this, "发生异常");
                        return;
                    }
                    // Format is judged from the hint label: only the text that checkPasswords sets
                    // on a regex match lets the submit go ahead, and an empty encrypted value is
                    // rejected too.
                    if (TextUtils.isEmpty(pass) || !textFormatHint.getText().toString().trim().equals("格式正确")) {
                        ToastUtils.show(SgVerifyCodeInputActivity.this, "密码格式错误");
                        return;
                    }
                    // Sends an empty username together with the encrypted password and the code.
                    p.getContract().resetPassword("", pass, code);

                }
            }
        });
        countdownSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendingCode blocks repeat requests, and codeSent is cleared so the code watcher
                // keeps submit off until this send is confirmed.
                if(!sendingCode){
                    sendingCode = true;
                    codeSent = false;
                    p.getContract().sendVerifyCode(username,"3");
                }
            }
        });
        countdownSend.setOnResultCallBackInterface(new CountdownTextView.CountdownFinishListener() {
            @Override
            public void onResult() {
                // When the countdown ends, the view is re-armed at 60 seconds and made clickable
                // again; codeSent is left as it was, so a code sent earlier can still be
                // submitted.
                sendingCode = false;
                code = "";
                countdownSend.setText("获取验证码");//配置按钮展示
                countdownSend.setmSeconds(60L);
                countdownSend.setEnabled(true);
            }
        });
        //密码校验
        this.passwordValidator = new PasswordMatchListener() {
            @Override
            public void checkPasswords(String pass, String confirm) {
                // Both entries must have at least 6 characters and be equal before the regex of 6
                // to 16 ASCII letters or digits applies. "abc123" twice passes, "abc12!" twice
                // fails the regex, and "abc123" with "abc124" only shows the neutral hint.
                if (pass.length() >= 6 && confirm.length() >= 6 && pass.equals(confirm)) {
                    //密码通过正则校验
                    Matcher matcher = passwordPattern.matcher(pass);
                    //对密码进行验证，进行提示
                    if (matcher.matches()) {
                        textFormatHint.setTextColor(getResources().getColor(R.color.sg_secondary_text_color));
                        // This exact text is the token that the submit click checks for.
                        textFormatHint.setText("格式正确");
                        textFormatHint.setTextColor(getResources().getColor(R.color.sg_settings_btn_add));
                        buttonSubmit.setEnabled(true);
                    } else {
                        // A regex failure disables submit; the neutral branch below leaves the
                        // button as it was.
                        buttonSubmit.setEnabled(false);
                        textFormatHint.setTextColor(getResources().getColor(R.color.sg_red));
                        textFormatHint.setText("格式错误");
                    }
                } else {
                    textFormatHint.setTextColor(getResources().getColor(R.color.sg_secondary_text_color));
                    textFormatHint.setText("6-16位密码、数字或字母");
                }
            }
        };
        editPassword.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String s1 = s.toString().trim();
                        if (s1.length() >= 6) {
                            password = s1;
                        }
                        // The current password text is checked against the last stored
                        // confirmation.
                        passwordValidator.checkPasswords(s1, confirmPassword);
                    }
                }
        );
        editConfirmPassword.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String s1 = s.toString().trim();
                        if (s1.length() >= 6) {
                            confirmPassword = s1;
                        }
                        // The stored password is checked against the current confirmation text.
                        passwordValidator.checkPasswords(password, s1);
                    }
                }
        );
    }
    @Override
    public VerifyCodeActivityPresenter getPresenter() {
        // Returns a new presenter on each call.
        return new VerifyCodeActivityPresenter();
    }

    /**
     * Its only implementation is the anonymous one assigned in initListener.
     */
    private interface PasswordMatchListener {
        void checkPasswords(String pass, String confirm);
    }
    @Override
    public EntityResultView getContract() {
        return new EntityResultView() {
            @Override
            public void onResult(BaseEntity entity, boolean flag) {
                // A successful reset signs the user out once the dialog is clicked: it posts the
                // sign-out event, finishes every activity registered with ActivityManager2 and
                // then this one.
                if (flag) {
                    //成功
                    AppUtils.showConfirmDialog(SgVerifyCodeInputActivity.this, "", entity.getMessage(), new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            AppUtils.postSignOutEvent();
                            ActivityManager2.getInstance().finishAll();
                            finish();
                        }
                    });
                } else {
                    // The TO_SIGN_OUT code logs the user out; any other failure shows the server
                    // message.
                    if (entity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgVerifyCodeInputActivity.this);
                    } else {
                        AppUtils.showDialog(SgVerifyCodeInputActivity.this, "", entity.getMessage());
                    }
                }
            }

            @Override
            public void onError(BaseEntity entity, boolean flag) {
                if (flag) {
                    //没有问题
                    //开启倒计时
                    AppUtils.showDialog(SgVerifyCodeInputActivity.this, "", entity.getMessage());
                    // Once the code is marked as sent, a typed code of at least 4 characters
                    // enables submit; resend stays disabled while the 60-second timer runs.
                    codeSent = true;
                    countdownSend.setEnabled(false);
                    countdownSend.setmSeconds(60L);
                    countdownSend.startTimer(0);
                } else {
                    //出现问题
                    sendingCode = false;
                    // Failure clears sendingCode so the countdown view responds to clicks again;
                    // codeSent stays false from the click.
                    if (entity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgVerifyCodeInputActivity.this);
                    } else {
                        AppUtils.showDialog(SgVerifyCodeInputActivity.this, "", entity.getMessage());
                    }
                }
            }
        };
    }
}
