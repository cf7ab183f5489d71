/*
 * Lets the user set a new login password in one of three modes read from the launching intent:
 * with the old password ("0", the default), with a verification code ("1"), or with the new
 * password only ("2"). Text watchers on the new and confirm fields pass both values to a
 * PwdChecker, which writes the format hint and enables or disables the submit button. On submit,
 * passwords are RSA-encrypted with the fixed public key, URL-encoded as UTF-8 and handed to the
 * presenter's view callback. The result callback shows a dialog; on success it clears user data
 * and closes every tracked activity.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import activitystack.ActivityManager2;
import common.SimpleTextWatcher;
import toast.ToastUtils;

import app.dialog.RichContentDialog;

import app.audio.AppUtils;
import app.audio.RsaEncrypter;

import initpassword.InitPwdPresenter;
import initpassword.ResultCallback;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SgInitPwdActivity extends BaseView<InitPwdPresenter, ResultCallback> {

    //加密密码用的RSA公钥
    private static final String publicKeyCode = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCYBnaaEW3WJQ7+NpzTbncAJfVtfwgO0efd/wYPgU/BWCwx4VfwdlTNnQfFYdOQ1ujX3FNZ8nk16RhH+bqQLE54hdXa3/oT25ioWO43dGI/2XcGzRxSRlXLGOW3razE48P1JUrH5CekbKKhXjaN3Nvz+yWDNUAwrVTlh1T+WYgmKwIDAQAB";

    private TextView oldPwdTitle;
    private LinearLayout oldPwdLayout;
    private EditText oldPwdInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private TextView formatHint;
    private TextView submitBtn;
    private String pwdTemp = "";
    private PwdChecker pwdChecker;
    /**
     * Holds the last trimmed new-password text of 6 or more characters, and shorter text never
     * overwrites it: after typing "abc123" and deleting back to "abc" it still holds "abc123".
     * This is the value encrypted on submit, not the field's current text.
     */
    private String newPwd = "";
    /**
     * Follows the same length rule as newPwd for the confirm field, and is only used as the second
     * argument to the checker.
     */
    private String confirmPwd = "";
    /**
     * In mode "0" the old password is needed, in "1" verifyCode, and in "2" only the new password;
     * readIntentArgs replaces this value.
     */
    private String actionType = "0";
    /**
     * Code from the intent's "code" extra, sent unchanged in mode "1".
     */
    private String verifyCode = "";

    /**
     * Whole-string match of 6 to 16 ASCII letters or digits: "abc123" passes, while "abc_12" and
     * any 17-character string fail.
     */
    public final String pwdRegex = "^[a-zA-Z0-9]{6,16}$";
    private Pattern pwdPattern = Pattern.compile(pwdRegex);

    /**
     * Recomputes the hint and the button state from the two current values; it is implemented
     * inline in initListener.
     */
    private interface PwdChecker {
        /**
         * 当密码发生变化时调用此方法
         */
        void onPasswordsChanged(String newPassword, String confirmPassword);
    }

    /**
     * Wires submit and both text watchers and builds pwdChecker, so it must run after initView
     * because it uses the view fields.
     */
    private void initListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String newPwdStr = "";
                try {
                    // Encryption happens before any validation, so an exception here shows a
                    // generic toast and stops, whatever the format.
                    newPwdStr = URLEncoder.encode(RsaEncrypter.encrypt(publicKeyCode, newPwd), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(SgInitPwdActivity.this, "发生异常");
                    return;
                }

                // Submission is gated on the hint text, which PwdChecker sets to "格式正确" only when
                // both fields are equal and match pwdRegex.
                if (TextUtils.isEmpty(newPwdStr) || !(formatHint.getText().toString().trim().equals("格式正确"))) {
                    ToastUtils.show(SgInitPwdActivity.this, "密码格式错误");
                    return;
                }

                //如果是修改密码，先验证旧密码
                if (actionType.equals("0")) {
                    // The old password must pass the same pattern as the new one before it is
                    // encrypted.
                    String oldPwdStr = oldPwdInput.getText().toString().trim(); //获取旧密码
                    Matcher matcher = pwdPattern.matcher(oldPwdStr);
                    if ((TextUtils.isEmpty(oldPwdStr)) || !matcher.matches()) { //旧密码格式不符则提示
                        ToastUtils.show(SgInitPwdActivity.this, "旧密码格式错误");
                        return;
                    }
                    String oldPwdStrEn = "";
                    try {
                        oldPwdStrEn = URLEncoder.encode(RsaEncrypter.encrypt(publicKeyCode, oldPwdStr), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(SgInitPwdActivity.this, "发生异常");
                        return;
                    }
                    // Mode "0" sends the old and new ciphertexts with an empty code.
                    p.getViewCallback().submit(oldPwdStrEn, newPwdStr, "");

                } else if (actionType.equals("1")) { //使用验证码
                    if (verifyCode.equals("")) {
                        ToastUtils.show(SgInitPwdActivity.this, "验证码异常");
                        return;
                    }
                    // Mode "1" sends an empty old password plus the intent's code.
                    p.getViewCallback().submit("", newPwdStr, verifyCode);
                } else if (actionType.equals("2")) {
                    //格式正确且与新密码相同
                    if (!TextUtils.isEmpty(newPwdStr) && (formatHint.getText().toString().trim().equals("格式正确"))) {
                        p.getViewCallback().submit("", newPwdStr, "");
                    } else {
                        ToastUtils.show(SgInitPwdActivity.this, "密码格式错误");
                    }
                }
            }
        });
        // Each edit passes the live trimmed text, so the hint reflects what is on screen.
        // pwdChecker is assigned later in this same method, before any edit can fire.
        newPwdInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String newInputStr = s.toString().trim();
                if (newInputStr.length() >= 6) {
                    newPwd = newInputStr;
                }
                pwdChecker.onPasswordsChanged(newInputStr, confirmPwd);
            }
        });

        confirmPwdInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String newInputStr = s.toString().trim();
                if (newInputStr.length() >= 6) {
                    confirmPwd = newInputStr;
                }
                // Uses the stored newPwd, so a new-password field shortened below 6 characters is
                // still compared through its last long value.
                pwdChecker.onPasswordsChanged(newPwd, newInputStr);
            }
        });

        pwdChecker = new PwdChecker() {

            @Override
            public void onPasswordsChanged(String newPassword, String confirmPassword) {
                // Both values need 6 or more characters before they are compared. Otherwise, and
                // also when they differ, the neutral hint is shown and the button state is left as
                // it was.
                if ((newPassword.length() >= 6) && (confirmPassword.length() >= 6)) {
                    if (newPassword.equals(confirmPassword)) {
                        Matcher matcher = pwdPattern.matcher(newPassword);
                        // Equal values enable submit only if they also match pwdRegex; for
                        // example, two copies of "abc_123" show "格式错误" and disable the button.
                        if (matcher.matches()) {
                            submitBtn.setEnabled(true);
                            formatHint.setTextColor(getResources().getColor(R.color.color_999));
                            formatHint.setText("格式正确");
                            formatHint.setTextColor(getResources().getColor(R.color.color_34));
                        } else {
                            submitBtn.setEnabled(false);
                            formatHint.setTextColor(getResources().getColor(R.color.mainColor4));
                            formatHint.setText("格式错误");
                        }
                    } else { //密码不同
                        formatHint.setTextColor(getResources().getColor(R.color.color_999));
                        formatHint.setText("6-16位密码、数字或字母");
                    }
                } else {
                    formatHint.setTextColor(getResources().getColor(R.color.color_999));
                    formatHint.setText("6-16位密码、数字或字母");
                }
            }
        };
    }

    private void initView() {
        oldPwdTitle = findViewById(R.id.old_pwd_title);
        oldPwdLayout = findViewById(R.id.old_pwd_layout);
        oldPwdInput = findViewById(R.id.old_pwd_input);
        newPwdInput = findViewById(R.id.new_pwd_input);
        confirmPwdInput = findViewById(R.id.confirm_pwd_input);
        // The format hint view has the id text.
        formatHint = findViewById(R.id.text);
        submitBtn = findViewById(R.id.submit_btn);

    }

    /**
     * Must run after initView, because any mode other than "0" hides the old-password title and
     * layout.
     */
    private void readIntentArgs() {
        actionType = getIntent().getStringExtra("type");
        verifyCode = getIntent().getStringExtra("code");
        if (TextUtils.isEmpty(actionType)) { //默认类型为0
            actionType = "0";
        }
        if (!actionType.equals("0")) {
            oldPwdTitle.setVisibility(View.GONE);
            oldPwdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        // Views are bound first because both initListener and readIntentArgs use the view fields.
        setContentView(R.layout.sg_activity_init_pwd);
        enabledTitle(findViewById(R.id.sg_title));
        initView();
        initListener();
        readIntentArgs();
    }

    @Override
    public ResultCallback getContract() {
        // On success, the dialog's button clears stored user data, finishes every tracked activity
        // and then this one. A failure with code "TO_SIGN_OUT" logs out, and any other failure
        // shows the server message.
        return new ResultCallback() {

            @Override
            public void onResult(BaseEntity baseEntity, boolean success) {
                if (success) {
                    AppUtils.showConfirmDialog(SgInitPwdActivity.this, "", baseEntity.getMessage(), new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirmed) {
                            AppUtils.clearUserData();
                            ActivityManager2.getInstance().finishAll();
                            finish();
                        }
                    });
                } else {
                    //如果登录失效
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgInitPwdActivity.this);
                    } else {
                        AppUtils.showDialog(SgInitPwdActivity.this, "", baseEntity.getMessage());
                    }
                }
            }
        };
    }

    @Override
    public InitPwdPresenter getPresenter() {
        return new InitPwdPresenter();
    }
}
