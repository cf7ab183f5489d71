/*
 * Shows a screen where the user enters the SMS code sent to the session's check phone number
 * before moving on to set a password. Tapping the countdown view sends a sendCode request. The
 * timer starts only when the server accepts the request, and submit can be enabled only after
 * that. Submit sends the encrypted phone number and the typed code as a checkCode request. Results
 * for both requests arrive in one callback, which branches on entity.getApi(). Two flags, counting
 * and codeSent, together decide when a send and a submit are allowed.
 */
package com.talvelor.yunxiaohao.activity.main.wd.pwd;

import android.app.Dialog;
import android.content.Intent;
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
import com.talvelor.yunxiaohao.bean.UserBean;
import com.talvelor.yunxiaohao.view.CountdownTextView;

import common.SimpleTextWatcher;

import app.dialog.RichContentDialog;

import app.verify.EntityCallback;
import app.verify.VerifyCodeView;

import app.audio.AesUtil;
import app.audio.AppUtils;

import state.UserSession;

import statusbar.StatusBarUtils;

public class VerifyCodeInputActivity extends BaseView<VerifyCodeView, EntityCallback> {

    private TextView submitButton;

    private TextView tipView;

    private EditText codeInput;

    /**
     * This is set to true only after a successful sendCode response, and reset to false when a new
     * send starts. The code input's watcher requires it before enabling submit.
     */
    private boolean codeSent = false;

    private CountdownTextView countdownView;

    /**
     * This blocks repeated send taps while a request or countdown is in progress. It is cleared
     * when sendCode fails or when the countdown finishes.
     */
    private boolean counting = false;

    private RelativeLayout backLayout;
    
    /**
     * mobile stays null until setupInitialState finds a user. code is overwritten on each submit
     * and cleared when the countdown ends.
     */
    private String mobile, code = "";
    
    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pwd_verify_code);
        if (Build.VERSION.SDK_INT >= 23){
            RelativeLayout container = findViewById(R.id.container);
            container.setPadding(container.getPaddingLeft(), heightForDisplayCutout(), container.getPaddingRight(), container.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarStyle(true, this);
        // This registers the activity with ActivityManager2's stack, which a later finishAll call
        // can act on.
        activitystack.ActivityManager2.getInstance().addActivity(this);
        initView();
        initListener();
        setupInitialState();
    }

    @Override
    public EntityCallback getContract() {
        return new EntityCallback(){

            @Override
            public void onResult(BaseEntity entity, boolean flag) {
                // Success is dispatched by API name. A successful checkCode opens InitPwdActivity.
                // A successful sendCode marks the code as sent and starts the countdown.
                if(flag){
                    if(entity.getApi().equals("checkCode")){
                        startActivity(new Intent(VerifyCodeInputActivity.this, InitPwdActivity.class));
                    }
                    else if(entity.getApi().equals("sendCode")){
                        codeSent = true;
                        countdownView.startTimer(0);
                    }
                }
                else{
                    // Only a failed send resets counting, so the user can tap the countdown again.
                    // A failed checkCode leaves the send state as it was.
                    if("sendCode".equals(entity.getApi())){
                        counting = false;
                    }
                    AppUtils.showDialog(VerifyCodeInputActivity.this, "", entity.getMessage());
                }
            }

        };
    }

    @Override
    public VerifyCodeView getPresenter() {
        return new VerifyCodeView();
    }
    
    private void initView(){
        backLayout = findViewById(R.id.verifyCode_titleBackBtn);
        submitButton = findViewById(R.id.verifyCode_titleRightBtn);
        tipView = findViewById(R.id.tip_view);
        codeInput = findViewById(R.id.input_code);
        countdownView = findViewById(R.id.countdown);
    }
    
    private void initListener(){
        backLayout.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    finish();
                }
            });
        codeInput.addTextChangedListener(new SimpleTextWatcher(){
                @Override
                public void afterTextChanged(Editable s) {
                    String input = s.toString().trim();
                    // For example, "12" keeps submit disabled. "1234" enables it only if a send
                    // has already succeeded. The button state is recalculated only when the input
                    // text changes.
                    if(!TextUtils.isEmpty(input) && input.length() >= 4 && codeSent){
                        submitButton.setEnabled(true);
                        submitButton.setTextColor(getResources().getColor(R.color.sg_btn_text_enabled));
                    }
                    else{
                        submitButton.setEnabled(false);
                        submitButton.setTextColor(getResources().getColor(R.color.sg_btn_text_disabled));
                    }
                }
            });
        submitButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    code = codeInput.getText().toString().trim();
                    if(TextUtils.isEmpty(code)){
                        AppUtils.showDialog(VerifyCodeInputActivity.this, "", "请输入验证码");
                        return;
                    }
                    // The check request uses the encrypted check phone number read fresh from the
                    // session. The send request passes mobile unencrypted.
                    String mobElse = AesUtil.encrypt(UserSession.user.getData().getCheckCellnumber(), "YOUR_AES_KEY");
                    p.createCallback().onCheckCodeError(mobElse, code);
                }
        });
        countdownView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // When counting is already true, the tap does nothing. Otherwise, codeSent is
                    // cleared so submit stays unavailable until this new send succeeds.
                    if(!counting) {
                        counting = true;
                        codeSent = false;
                        p.createCallback().onSendCodeError(mobile);
                    }
                }
            });
        // When the countdown ends, sending is allowed again and the view's label is reset so it
        // can be tapped again.
        countdownView.setOnResultCallBackInterface(new CountdownTextView.CountdownFinishListener(){
                @Override
                public void onResult() {
                    counting = false;
                    code = "";
                    countdownView.setText("获取验证码");
                }
            });
    }

    private void setupInitialState(){
        submitButton.setEnabled(false);
        submitButton.setTextColor(getResources().getColor(R.color.sg_btn_text_disabled));
        UserBean user = UserSession.user;
        if (user != null) {
            mobile = user.getData().getCheckCellnumber();
            String txt = "短信验证码已发送至" + mobile + "，请填写验证码。";
            tipView.setText(txt);
            // This only configures the countdown view. Counting begins when startTimer is called
            // after a successful sendCode.
            countdownView.setCountdown("%s", 60L);
        } else {
            AppUtils.showConfirmDialog(VerifyCodeInputActivity.this, "", "账户出现异常，请重试", new RichContentDialog.RichListener() {
                @Override
                public void onClick(Dialog d, boolean cancel) {
                    finish();
                }
            });
            AppUtils.postEvent6();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownView is null-checked before stopping its timer, because setUpViewAndData may
        // not have assigned it.
        if (null != countdownView) {
            countdownView.stopTimer();
        }
    }
    
}
