/*
 * Lets a signed-in user change their password by entering the old password and the new one twice.
 * Two text watchers store the typed new and confirm values and pass them to a shared validator.
 * The validator enables the submit button and sets the hint text only when both values are equal
 * and match the 6–16 alphanumeric pattern. On submit, the old and new passwords are encrypted and
 * sent through the presenter. The result comes back to the callback from getContract, which shows
 * the server message in a dialog.
 */
package com.talvelor.yunxiaohao.activity.main.wd.pwd;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.dialog.RichContentDialog;

import app.password.EntityResultCallback;
import app.password.UpdatePwdPresenter;

import app.audio.AesUtil;
import app.audio.AppUtils;

import activitystack.ActivityManager2;
import common.SimpleTextWatcher;

import state.UserSession;
import state.UserSession2;

import statusbar.StatusBarUtils;

import java.util.regex.Pattern;

public class UpdatePwdByOldActivity extends BaseView<UpdatePwdPresenter, EntityResultCallback> {

    private EditText oldPwdInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private TextView hintView;
    private RelativeLayout backLayout;
    private TextView submitButton;

    /**
     * These hold the last trimmed values. newPwd and confirmPwd are updated only when the trimmed
     * text is at least 6 characters long, so deleting characters below that length leaves the
     * previous value in the field.
     */
    private String oldPwd = "";
    private String newPwd = "";
    private String confirmPwd = "";

    public final String passwordRegex = "^[a-zA-Z0-9]{6,16}$";
    // 密码校验正则
    private Pattern passwordPattern = Pattern.compile("^[a-zA-Z0-9]{6,16}$");

    /**
     * This is assigned at the end of initListener, after the watchers that call it are registered.
     * Watchers fire only on later text edits, so the validator is set before its first use.
     */
    private PasswordValidator passwordValidator;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pwd_update);
        // On API 23 and above, the container's top padding is replaced with
        // heightForDisplayCutout(), and the other three paddings are kept.
        if (Build.VERSION.SDK_INT >= 23){
            RelativeLayout container = findViewById(R.id.container);
            container.setPadding(container.getPaddingLeft(), heightForDisplayCutout(), container.getPaddingRight(), container.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarStyle(true, this);
        // Views and listeners are set up only when a user session exists. Otherwise no view fields
        // are assigned, and the user can only confirm a dialog that closes the screen.
        if(UserSession.user != null) {
            initView();
            initListener();
            disableSubmit();
        }
        else{
            AppUtils.showConfirmDialog(this, "", "用户信息异常，请重试", new RichContentDialog.RichListener() {
                @Override
                public void onClick(Dialog d, boolean cancel) {
                    finish();
                }
            });
            AppUtils.postEvent6();
        }
    }

    @Override
    public EntityResultCallback getContract() {
        return new EntityResultCallback(){

            @Override
            public void onResult(BaseEntity entity, boolean flag) {
                // When flag is true, the change succeeded. Confirming the dialog asks
                // ActivityManager2 to finish all activities it tracks, then closes this one. When
                // flag is false, only the server message is shown and the screen stays open.
                if(flag) {
                    AppUtils.postEvent6();
                    AppUtils.showConfirmDialog(UpdatePwdByOldActivity.this, "", entity.getMessage(), new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean cancel) {
                            ActivityManager2.getInstance().finishAll();
                            finish();
                        }
                    });
                }
                else{
                    AppUtils.showDialog(UpdatePwdByOldActivity.this, "", entity.getMessage());
                }
            }
        };
    }

    private void initView() {
        oldPwdInput = findViewById(R.id.input_oldpwd);
        newPwdInput = findViewById(R.id.input_new_pwd);
        confirmPwdInput = findViewById(R.id.input_confirm_pwd);
        hintView = findViewById(R.id.hint_view);
        backLayout = findViewById(R.id.initPwd_titleBackBtn);
        submitButton = findViewById(R.id.initPwd_title_rightBtn);
    }

    private void disableSubmit(){
        submitButton.setEnabled(false);
        submitButton.setTextColor(getResources().getColor(R.color.sg_btn_text_disabled));
    }

    private void initListener(){
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the old password is checked here. The new password's validity depends on
                // the validator having enabled this button.
                oldPwd = oldPwdInput.getText().toString().trim();
                if(TextUtils.isEmpty(oldPwd)){
                    AppUtils.showDialog(UpdatePwdByOldActivity.this, "", "请输入原密码");
                    return;
                }
                // The stored newPwd field is used, not the input's current text. Both passwords
                // are encrypted with the same key string before the request is made.
                String newPwdAes = AesUtil.encrypt(newPwd, "YOUR_AES_KEY");
                String oldPwdAes = AesUtil.encrypt(oldPwd, "YOUR_AES_KEY");
                p.createContract().requestUpdate("", UserSession2.userId, "password", newPwdAes, null, oldPwdAes);
            }
        });
        newPwdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString().trim();
                // For example, typing "abc1234" sets newPwd to "abc1234". Deleting back to "abc"
                // keeps newPwd as "abc1234", but the validator receives "abc" and disables submit.
                if(pwd.length() >= 6)
                    newPwd = pwd;
                passwordValidator.validate(pwd, confirmPwd);
            }
        });
        confirmPwdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String cpwd = s.toString().trim();
                if(cpwd.length() >= 6)
                    confirmPwd = cpwd;
                // This passes the stored newPwd, not the new input's live text, so the comparison
                // uses the last new-password value of at least 6 characters.
                passwordValidator.validate(newPwd, cpwd);
            }
        });
        passwordValidator = new PasswordValidator(){

            @Override
            public void validate(String p1, String p2) {
                // Length and equality are checked first, and the pattern second. For example,
                // "abc123" in both fields enables submit with "格式正确". "abc12!" in both fields
                // reaches the pattern check, fails it, and shows "格式错误". Lengths 5 and 6, or any
                // mismatch, fall to the neutral hint.
                if(p1.length() >= 6 && p2.length() >= 6 && p1.equals(p2)){
                    if(passwordPattern.matcher(p1).matches()) {
                        //格式正确，按钮可用，提示文字正确
                        submitButton.setEnabled(true);
                        submitButton.setTextColor(getResources().getColor(R.color.sg_btn_text_enabled));
                        hintView.setTextColor(getResources().getColor(R.color.sg_btn_text_disabled));
                        hintView.setText("格式正确");
                        hintView.setTextColor(getResources().getColor(R.color.sg_format_ok));
                    }
                    else{
                        //格式错误，按钮不可用，提示格式错误
                        submitButton.setEnabled(false);
                        submitButton.setTextColor(getResources().getColor(R.color.sg_btn_text_disabled));
                        hintView.setTextColor(getResources().getColor(R.color.sg_format_error));
                        hintView.setText("格式错误");
                    }
                }
                else {
                    // These are the neutral values from before a valid pair has been entered: the
                    // button is disabled and the grey hint describes the allowed format.
                    submitButton.setEnabled(false);
                    submitButton.setTextColor(getResources().getColor(R.color.sg_btn_text_disabled));
                    hintView.setTextColor(getResources().getColor(R.color.sg_btn_text_disabled));
                    hintView.setText("6-16位密码、数字或字母");
                }
                    
            }
        };
    }

    @Override
    public UpdatePwdPresenter getPresenter() {
        return new UpdatePwdPresenter();
    }
    
    private interface PasswordValidator{
        void validate(String p1, String p2);
    }

}
