/*
 * Phone login screen that supports two modes, SMS code and password, and switches between them
 * from one toggle. The submit button is enabled only while the phone field holds exactly 11
 * characters and the usage rules have been accepted. Acceptance comes back through
 * onActivityResult from UsageRuleActivity. Submitting validates the number and then sends either a
 * code request or an AES-encrypted password login. The ResultCallback built in getContract handles
 * the replies. A sent code opens MatchCodeActivity with the number. A password login stores the
 * decrypted user key, marks the app logged in, posts several app events and closes the screen.
 */
package com.talvelor.yunxiaohao.activity.login;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PhoneNumberValidator;
import app.common.PreferenceStore;
import app.common.TimeUtils;

import app.audio.AesUtil;
import app.audio.AppUtils;

import org.greenrobot.eventbus.EventBus;
import app.util.holder.IntEvent;

import permission.PermissionRequester;

import io.reactivex.functions.Consumer;

import app.audio.DeviceInfo;
import state.UserSession2;

import common.SimpleTextWatcher;

import app.login2.LoginPresenterView;
import app.login2.ResultCallback;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.PwdLoginBean;
import com.talvelor.yunxiaohao.utils.oaid.DevicesUtil;
import com.talvelor.yunxiaohao.view.LoginPasswordView;

public class LoginActivity extends BaseView<LoginPresenterView, ResultCallback> {
    private TextView switchLoginMode;
    private TextView modeSwitchText;
    private EditText phoneInput;
    private LoginPasswordView passwordView;
    private TextView forgetPasswordText;
    private TextView submitButton;
    private TextView codeTipView;
    private TextView agreementText;
    private TextView privacyText;
    private ImageView agreementCheck;
    private LinearLayout agreementLayout;
    private TextView skipButton;

    /**
     * Trimmed phone text captured on each submit click; the sendCode reply later forwards this
     * value as the "tel" extra to MatchCodeActivity.
     */
    private String phoneNumber;
    /**
     * agreed and phoneValid together gate the submit button: each code path that sets one of them
     * to true re-enables the button only if the other is already true.
     */
    private boolean agreed = false;
    private boolean phoneValid = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 153 is the one used when the agreement checkbox opens UsageRuleActivity,
        // and 152 is the result that screen sets on its agree button, so backing out of that
        // screen leaves agreed unchanged.
        if (requestCode == 153 && resultCode == 152) {
            agreed = true;
            if (phoneValid) {
                submitButton.setAlpha(ALPHA_ENABLE);
                submitButton.setEnabled(true);
            }
            agreementCheck.setImageResource(R.mipmap.login_selected);
        }
    }

    /**
     * Submit button opacity: fully opaque when it can be pressed, 0.67 while disabled.
     */
    private static final float ALPHA_ENABLE  = 1.0f;
    private static final float ALPHA_DISABLE = 0.67f;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);

        // On API 23 and above only the top padding of the root container is replaced with
        // heightForDisplayCutout(); left, right and bottom padding are kept as inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout container = findViewById(R.id.container);
            container.setPadding(
                    container.getPaddingLeft(),
                    heightForDisplayCutout(),
                    container.getPaddingRight(),
                    container.getPaddingBottom()
            );
        }

        // initView must run first because initListener and the rest of the setup dereference the
        // view fields it assigns.
        initView();
        initListener();
        init();
    }

    /**
     * Loads the cached device id; only when it is empty is READ_PHONE_STATE requested and a new id
     * computed and saved, so later launches skip the permission prompt.
     */
    private void init() {
        DeviceInfo.deviceId = PreferenceStore.getString2("device_onlyId");
        if (TextUtils.isEmpty(DeviceInfo.deviceId)) {
            new PermissionRequester(LoginActivity.this)
                    .requestPermissions(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            DeviceInfo.deviceId = DevicesUtil.getIdfa(LoginActivity.this);
                            PreferenceStore.putValue("device_onlyId", DeviceInfo.deviceId);
                        }
                    });
        }
    }

    private void initListener() {
        // 监听输入框的输入变化
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked here: exactly 11 characters sets phoneValid, and any
                // other length, such as 10 or 12, clears it and disables the button even if the
                // rules were accepted; the actual format check happens on submit.
                if (editable.length() == 11) {
                    phoneValid = true;
                    if (agreed) {
                        submitButton.setAlpha(ALPHA_ENABLE);
                        submitButton.setEnabled(true);
                    }
                } else {
                    phoneValid = false;
                    submitButton.setAlpha(ALPHA_DISABLE);
                    submitButton.setEnabled(false);
                }
            }
        });

        // 设置切换密码登录还是手机号登录的事件
        switchLoginMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag records which mode a click switches to; a missing tag becomes the string
                // "null" through String.valueOf and falls into the else branch, so the first click
                // without a layout tag selects code mode.
                if (String.valueOf(switchLoginMode.getTag()).equals("密码登录")) {
                    switchMode(true);
                } else {
                    switchMode(false);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//提交
                phoneNumber = phoneInput.getText().toString().trim();

                // The validator runs again even though the button is enabled only at 11
                // characters, because length alone does not guarantee a valid number.
                if (!PhoneNumberValidator.isValidPhoneNumber(phoneNumber)) {//手机号判断
                    AppUtils.showDialog(LoginActivity.this, "", "手机号格式错误");
                    return;
                }
                // The current mode is read from the button text that switchMode sets: "获取验证码"
                // means code mode, and any other text means password login.
                if (submitButton.getText().toString().trim().equals("获取验证码")) {//发送短信验证
                    p.createCallback().onSendCode(phoneNumber);
                } else {//密码登录
                    // Only the password is encrypted before it is sent; the phone number goes to
                    // onPwdLogin as plain text, with "android" as the first argument.
                    String passwordStr = AesUtil.encrypt(passwordView.getText(), "YOUR_AES_KEY_16B");
                    p.createCallback().onPwdLogin("android", phoneNumber, passwordStr);
                }
            }
        });

        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPasswordText.getText().toString().trim().equals("忘记密码");
            }
        });
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        agreementCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 勾选使用规则
                if (agreed) {//cancel check
                    agreed = false;
                    submitButton.setAlpha(ALPHA_DISABLE);
                    submitButton.setEnabled(false);
                    agreementCheck.setImageResource(R.mipmap.login_no_select);
                } else {//go usage ui
                    Intent intent1 = new Intent(LoginActivity.this, UsageRuleActivity.class);
                    startActivityForResult(intent1, 153);
                }
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Posts an IntEvent of type 21 with empty data on the default EventBus, then closes
               // the login screen without logging in.
               IntEvent event = new IntEvent<>();
               event.setType(21);
               event.setData("");
               EventBus.getDefault().post(event);
               finish();
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        switchLoginMode = findViewById(R.id.login_way_mix);
        submitButton = findViewById(R.id.phone_login_btn);
        phoneInput = findViewById(R.id.phone_Et);
        agreementText = findViewById(R.id.agreement_text);
        privacyText = findViewById(R.id.privacy_text);
        agreementCheck = findViewById(R.id.agreement_check);
        agreementLayout = findViewById(R.id.agreement_check_layout);
        skipButton = findViewById(R.id.jump_tv);
        modeSwitchText = findViewById(R.id.change_way_tv);
        codeTipView = findViewById(R.id.code_tip_tv);
        forgetPasswordText = findViewById(R.id.forget_psw_tv);
        passwordView = findViewById(R.id.password_et);

        //按钮在填写合法手机号并勾选规则后才放开,所以一开始先置为不可用
        submitButton.setAlpha(ALPHA_DISABLE);
        submitButton.setEnabled(false);
        forgetPasswordText.setEnabled(false);
        agreementLayout.setEnabled(false);

    }

    /**
     * 是否切换登录模式
     *
     * @param change
     */
    private void switchMode(boolean change) {
        // true selects password mode: the password field and the forget-password text appear, the
        // code tip hides, and the tag is set to "手机号登录" so that the next toggle click takes the
        // else branch; false restores code mode and sets the tag back to "密码登录".
        if (change) {
            switchLoginMode.setTag("手机号登录");
            modeSwitchText.setText("密码登录");
            codeTipView.setVisibility(View.GONE);
            forgetPasswordText.setText("忘记密码");
            forgetPasswordText.setTextColor(getResources().getColor(R.color.color_4e39fe));
            passwordView.setVisibility(View.VISIBLE);
            submitButton.setText("登录");
        } else {
            switchLoginMode.setTag("密码登录");
            modeSwitchText.setText("手机号登录");
            codeTipView.setVisibility(View.VISIBLE);
            forgetPasswordText.setText("未注册手机验证后自动登录");
            forgetPasswordText.setTextColor(getResources().getColor(R.color.color_000000));
            passwordView.setVisibility(View.GONE);
            submitButton.setText("获取验证码");
        }
    }

    @Override
    public ResultCallback getContract() {
        // Builds the presenter's result handler: a null entity shows the server-error string,
        // request == false shows the entity's own message, and request == true is dispatched on
        // entity.getApi().
        return new ResultCallback() {
            @Override
            public void onResult(BaseEntity entity, boolean request) {
                if (entity == null) {
                    AppUtils.showDialog(LoginActivity.this, "", getResources().getString(R.string.server_error));
                    return;
                }
                if (request) {
                    switch (entity.getApi()) {
                        case "sendCode"://短信验证页面
                            //发送验证码成功，跳转页面
                            Intent intent = new Intent(LoginActivity.this, MatchCodeActivity.class);
                            // The number is sent under "tel", which MatchCodeActivity reads back,
                            // together with this activity's class under "login".
                            intent.putExtra("tel", phoneNumber);
                            intent.putExtra("login", LoginActivity.class);
                            startActivity(intent);
                            break;
                        case "pwdLogin"://密码登录
                            // The cast relies on the "pwdLogin" reply being delivered as a
                            // PwdLoginBean; any other type would throw ClassCastException here.
                            PwdLoginBean pwdLoginBean = (PwdLoginBean) entity;
                            PreferenceStore.putValue("userkey", AesUtil.decrypt(pwdLoginBean.getUserkey(), "YOUR_AES_KEY_16B"));
                            // The key is read back from the store rather than used directly, so
                            // login succeeds only if a non-empty decrypted key was actually saved.
                            String userKey2 = PreferenceStore.getString2("userkey");
                            if (!TextUtils.isEmpty(userKey2)){
                                // Records the login time, copies the key into UserSession2, sets
                                // MyApp.loggedIn and posts the same six AppUtils events as the
                                // code-login path, then finishes.
                                PreferenceStore.putValue("loginTime", TimeUtils.formatNow(""));
                                UserSession2.userKey = PreferenceStore.getString2("userkey");
                                MyApp.loggedIn = true;
                                AppUtils.postEvent6();
                                AppUtils.postEvent10();
                                AppUtils.postEvent9();
                                AppUtils.postEvent11();
                                AppUtils.postEvent16();
                                AppUtils.postEvent18();
                                finish();
                            }else {
                                AppUtils.showDialog(LoginActivity.this, "", "登录异常");
                            }
                                break;
                        default:
                            break;
                    }
                } else {
                    AppUtils.showDialog(LoginActivity.this, "", entity.getMessage());
                }
            }
        };
    }

    @Override
    public LoginPresenterView getPresenter() {
        // A new presenter instance is returned on each call.
        return new LoginPresenterView();
    }
}
