/*
 * A login screen that offers three ways to sign in: an SMS code, a password, or one-tap
 * verification through the Umeng verify SDK. All three end in the presenter's onRequestToken, and
 * the contract returned by getContract saves the token, its refresh token and an expiry time
 * before opening MainActivity. The flags agreed and phoneValid together decide whether the login
 * button is enabled. The text of modeSwitchView is the only record of which form is showing.
 * setUpViewAndData runs initView, initListener and init in that order, and init builds
 * verifyHelper before any one-tap login can start.
 */
package com.talvelor.yunxiaohao.activity.login.sg;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.DensityUtils;
import app.common.PhoneNumberValidator;
import app.common.PreferenceStore;
import app.common.TimeUtils;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.web.SgWebActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgTokenBean;
import com.talvelor.yunxiaohao.view.CountdownTextView;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import app.audio.AppUtils;

import common.SimpleTextWatcher;
import toast.ToastUtils;

import app.meltevia.LoginContract;
import app.meltevia.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import state.ApiConfig;
import state.UserSession2;

import app.util.holder.MessageEvent;

public class MelteViaActivity extends BaseView<LoginPresenter, LoginContract> {
    private TextView modeSwitchView;
    private TextView otherModeView;
    private EditText phoneEdit;
    private EditText credentialEdit;
    private CountdownTextView countdownView;
    private FrameLayout agreeLayout;
    private ImageView agreeCheck;
    private TextView userAgreementLink;
    private TextView privacyLink;
    private TextView loginButton;
    private TextView secondaryText;
    private LinearLayout oneKeyLayout;
    /**
     * Receives the one-tap results; it is built once in initVerifyHelper and passed to each
     * UMVerifyHelper.getInstance call.
     */
    private UMTokenResultListener tokenListener;
    private UMVerifyHelper verifyHelper;
    private TextView switchLoginText;
    private TextView otherLoginText;
    /**
     * The one-tap token from the last successful verification, forwarded as the seventh argument
     * of onRequestToken.
     */
    private String authToken;
    private ProgressDialog progressDialog;
    /**
     * The login button is enabled only through these two flags, from the phone watcher, the
     * agreement toggle and onActivityResult.
     */
    private boolean agreed = false;
    private boolean phoneValid = false;

    /**
     * Builds the two custom views and registers them on the SDK's authorization page. Earlier
     * registrations are removed first, so calling this before every one-tap attempt does not stack
     * duplicate views. It needs verifyHelper to exist already, which init guarantees through
     * initVerifyHelper.
     */
    private void setUpAuthPage() {
        createSwitchLoginView();
        createOtherLoginView();
        this.verifyHelper.removeAuthRegisterXmlConfig();
        this.verifyHelper.removeAuthRegisterViewConfig();
        // Tapping the registered switchLoginText closes the SDK page and hides the spinner, which
        // returns the user to this activity's own forms.
        this.verifyHelper.addAuthRegistViewConfig("nav", new UMAuthRegisterViewConfig.Builder().setView(this.switchLoginText).setRootViewId(1).setCustomInterface(new UMCustomInterface() {
            public void onClick(Context context) {
                MelteViaActivity.this.verifyHelper.quitLoginPage();
                MelteViaActivity.this.dismissProgressDialog();
            }
        }).build());
        this.verifyHelper.addAuthRegistViewConfig("switch_acc_tv", new UMAuthRegisterViewConfig.Builder().setView(this.otherLoginText).setRootViewId(0).build());
        int screenOrientation = 7;
        // Only API level 26 gets a different orientation value; every other level uses 7.
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = 3;
        }
        this.verifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder().setAppPrivacyOne("《用户协议》", "https://api.app.example/userAgreement/").setAppPrivacyTwo("《隐私政策》", "https://api.app.example/privacyPolicy/").setAppPrivacyColor(-7829368, Color.parseColor("#002E00")).setPrivacyState(false).setStatusBarColor(0).setStatusBarUIFlag(0).setLightColor(true).setAuthPageActIn("in_activity", "out_activity").setAuthPageActOut("in_activity", "out_activity").setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》").setLogBtnText("一键登录").setSwitchAccHidden(true).setSwitchAccText("").setSloganHidden(true).setLogoImgPath("sg_kpy_bottom").setLogoHeight(30).setLogoOffsetY(150).setScreenOrientation(screenOrientation).setWebNavColor(getResources().getColor(R.color.sg_nav_color)).setNavText("").setNavColor(-1).setNavReturnImgPath("main_wd_back_black").setNavReturnImgWidth(25).setNavReturnImgHeight(25).create());
    }

    /**
     * Null-safe, so it can run before the dialog has ever been shown.
     */
    private void dismissProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    private void createSwitchLoginView() {
        this.switchLoginText = new TextView(getApplicationContext());
        // The -2 width is WRAP_CONTENT, and the -1 passed to addRule means true for
        // ALIGN_PARENT_RIGHT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, DensityUtils.dp2px(50.0f));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.setMargins(0, DensityUtils.dp2px(15.0f), DensityUtils.dp2px(15.0f), 0);
        this.switchLoginText.setText("验证码登录");
        this.switchLoginText.setTextColor(-6710887);
        this.switchLoginText.setTextSize(2, 16.0f);
        this.switchLoginText.setLayoutParams(params);
    }

    private void createOtherLoginView() {
        // The display height is read but never stored; the layout below uses only fixed dp values.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getHeight();
        this.otherLoginText = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, DensityUtils.dp2px(100.0f));
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        this.otherLoginText.setText("友盟 + 提供认证服务");
        this.otherLoginText.setTextColor(-6710887);
        this.otherLoginText.setTextSize(2, 16.0f);
        // 80 is Gravity.BOTTOM, so the label sits at the foot of its 100dp box, which is centred
        // in the parent.
        this.otherLoginText.setGravity(80);
        this.otherLoginText.setLayoutParams(params);
        // The view is disabled, so on the authorization page it acts as a label and not as a
        // button.
        this.otherLoginText.setEnabled(false);
    }

    /**
     * The switch view is labelled with the mode it would switch to, so it reads "密码登录" while this
     * SMS form is shown. The click handler and the login button both rely on that.
     */
    private void showSmsLogin() {
        modeSwitchView.setText("密码登录");
        otherModeView.setText("验证码登录");
        credentialEdit.setHint("请输入验证码");
        // Input type 2 is TYPE_CLASS_NUMBER; together with the six-character limit it suits a
        // numeric code.
        credentialEdit.setInputType(2);
        credentialEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        countdownView.setVisibility(View.VISIBLE);
    }

    private void showPasswordLogin() {
        modeSwitchView.setText("验证码登录");
        otherModeView.setText("密码登录");
        credentialEdit.setHint("请输入密码");
        // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, so the input is
        // masked. Clearing the field drops any SMS code it held before.
        credentialEdit.setInputType(129);
        credentialEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        credentialEdit.setText("");
        countdownView.setVisibility(View.GONE);
    }

    /**
     * The dialog is created once, lazily, and reused on every later call; only its message
     * changes.
     */
    private void showProgressDialog(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setProgressStyle(0);
        }
        this.progressDialog.setMessage(message);
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
    }

    /**
     * Starts the button dimmed and disabled, and sets the countdown to 60 seconds. It then checks
     * for a saved session and skips the login screen if one is found.
     */
    private void init() {
        prepareOneKeyVerify();
        loginButton.setAlpha(0.67f);
        loginButton.setEnabled(false);
        countdownView.setEnabled(true);
        countdownView.setCountdown("%s", 60L);
        String token = PreferenceStore.getString2("token");
        String refreshToken = PreferenceStore.getString2("refreshToken");
        // The saved token is restored only when the token, the refresh token and the expiry string
        // are all non-empty. It also requires compareTime of the current time against the expiry
        // to return neither 1 nor 0.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(refreshToken)) {
            String expiresTime = PreferenceStore.getString2("expiresTime");
            if (!TextUtils.isEmpty(expiresTime)) {
                int result = TimeUtils.compareTime(TimeUtils.currentTime(""), expiresTime);
                if (result != 1 && result != 0) {
                    // The stored token already carries its "Bearer " prefix from onTokenResult, so
                    // it is put back into UserSession2 as it is.
                    UserSession2.token = token;
                    MyApp.loggedIn = true;
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }
        }
    }

    private void initListener() {
        userAgreementLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MelteViaActivity.this, SgWebActivity.class);
                intent.putExtra("url", "https://api.app.example/userAgreement/");
                intent.putExtra("titleStr", "用户协议");
                MelteViaActivity.this.startActivity(intent);
            }
        });
        this.privacyLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MelteViaActivity.this, SgWebActivity.class);
                intent.putExtra("url", "https://api.app.example/privacyPolicy/");
                intent.putExtra("titleStr", "隐私政策");
                MelteViaActivity.this.startActivity(intent);
            }
        });
        // Only the length is tested here. For example, 11 characters set phoneValid, and the
        // button is enabled only if the user has already agreed. Any other length clears
        // phoneValid and disables the button at once.
        this.phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    MelteViaActivity.this.phoneValid = true;
                    if (MelteViaActivity.this.agreed) {
                        MelteViaActivity.this.loginButton.setAlpha(1.0f);
                        MelteViaActivity.this.loginButton.setEnabled(true);
                        return;
                    }
                    return;
                }
                MelteViaActivity.this.phoneValid = false;
                MelteViaActivity.this.loginButton.setAlpha(0.67f);
                MelteViaActivity.this.loginButton.setEnabled(false);
            }
        });
        this.modeSwitchView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The label reading "密码登录" means the SMS form is showing, so the tap switches to
                // the password form, and the other way round.
                if (MelteViaActivity.this.modeSwitchView.getText().toString().trim().equals("密码登录")) {
                    MelteViaActivity.this.showPasswordLogin();
                } else {
                    MelteViaActivity.this.showSmsLogin();
                }
            }
        });
        // Toggles agreement and shows or hides the checkmark, enabling or disabling the login
        // button to match.
        this.agreeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MelteViaActivity.this.agreed) {
                    MelteViaActivity.this.agreed = false;
                    MelteViaActivity.this.loginButton.setAlpha(0.67f);
                    MelteViaActivity.this.loginButton.setEnabled(false);
                    MelteViaActivity.this.agreeCheck.setVisibility(View.GONE);
                    return;
                }
                MelteViaActivity.this.agreeCheck.setVisibility(View.VISIBLE);
                MelteViaActivity.this.agreed = true;
                MelteViaActivity.this.loginButton.setAlpha(1.0f);
                MelteViaActivity.this.loginButton.setEnabled(true);
            }
        });
        this.countdownView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String phoneStr = MelteViaActivity.this.phoneEdit.getText().toString().trim();
                // Unlike the 11-character watcher, sending a code runs the full
                // PhoneNumberValidator check. An invalid number shows a dialog and sends nothing.
                if (!PhoneNumberValidator.isValidPhoneNumber(phoneStr)) {
                    AppUtils.showDialog(MelteViaActivity.this, "", "手机号格式错误");
                } else {
                    ((LoginPresenter) MelteViaActivity.this.p).getCallback().onRequestCode("1", phoneStr, "1", "");
                }
            }
        });
        this.countdownView.setOnResultCallBackInterface(new CountdownTextView.CountdownFinishListener() {
            @Override
            public void onResult() {
                // Runs when the countdown ends. It restores the prompt text, reloads the 60
                // seconds and lets the user request a new code.
                MelteViaActivity.this.countdownView.setText("获取验证码");
                MelteViaActivity.this.countdownView.setmSeconds(60L);
                MelteViaActivity.this.countdownView.setEnabled(true);
            }
        });
        this.oneKeyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MelteViaActivity.this.showProgressDialog("正在打开一键登录...");
                MelteViaActivity.this.startOneKeyLogin();
            }
        });
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The switch button reads "密码登录" while the SMS code form is shown
                int logingType = MelteViaActivity.this.modeSwitchView.getText().toString().trim().equals("密码登录") ? 1 : 0;
                // The same field holds the password or the SMS code, depending on the mode; it is
                // trimmed before the empty check.
                String inputCode = MelteViaActivity.this.credentialEdit.getText().toString().trim();
                String phone = MelteViaActivity.this.phoneEdit.getText().toString().trim();
                // The password grant "pwd" passes the input as the fifth argument; the "sms" grant
                // below passes it as the sixth. An empty input shows a toast and sends no request.
                if (logingType == 0) {
                    if (TextUtils.isEmpty(inputCode)) {
                        ToastUtils.show(MelteViaActivity.this, "请输入密码");
                        return;
                    } else {
                        ((LoginPresenter) MelteViaActivity.this.p).getCallback().onRequestToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "pwd", phone, inputCode, "", "", "1", "udid");
                        return;
                    }
                } else if (TextUtils.isEmpty(inputCode)) {
                    ToastUtils.show(MelteViaActivity.this, "请输入验证码");
                    return;
                } else {
                    ((LoginPresenter) MelteViaActivity.this.p).getCallback().onRequestToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "sms", phone, "", inputCode, "", "1", "sms");
                    return;
                }
            }
        });
    }


    private void initView() {
        this.modeSwitchView = findViewById(R.id.melteViaTypeTv);
        this.otherModeView = findViewById(R.id.melteViaDescTv);
        this.phoneEdit = findViewById(R.id.melteViaPhoneEt);
        this.credentialEdit = findViewById(R.id.melteViaPwdEt);
        this.countdownView = findViewById(R.id.melteViaCodeTv);
        this.agreeLayout = findViewById(R.id.melteViaYtyBtn);
        this.agreeCheck = findViewById(R.id.melteViaYtyIcon);
        this.userAgreementLink = findViewById(R.id.melteViaXyTv);
        this.privacyLink = findViewById(R.id.melteViaXyTv1);
        this.loginButton = findViewById(R.id.melteViaLoginBtn);
        this.secondaryText = findViewById(R.id.melteViaOtherBtn);
        this.oneKeyLayout = findViewById(R.id.melteViaYjdlBtn);
    }

    /**
     * setUpAuthPage runs against the helper created in initVerifyHelper. The helper is then
     * fetched again with the application context and the same listener. The result of
     * getLoginToken, called with a timeout of 5000, arrives in tokenListener.
     */
    public void startOneKeyLogin() {
        setUpAuthPage();
        this.verifyHelper = UMVerifyHelper.getInstance(getApplicationContext(), this.tokenListener);
        this.verifyHelper.getLoginToken(this, 5000);
    }

    public void initVerifyHelper() {
        this.tokenListener = new UMTokenResultListener() {
            // The spinner is hidden whatever the code is. Only "600000" keeps the token, closes
            // the SDK page and exchanges the token with the "way" grant; other codes do nothing
            // further. A parse failure is printed and swallowed.
            public void onTokenSuccess(String s) {
                MelteViaActivity.this.dismissProgressDialog();
                UMTokenRet tokenRet = null;
                try {
                    tokenRet = UMTokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        MelteViaActivity.this.authToken = tokenRet.getToken();
                        MelteViaActivity.this.verifyHelper.quitLoginPage();
                        ((LoginPresenter) MelteViaActivity.this.p).getCallback().onRequestToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "way", "", "", "", MelteViaActivity.this.authToken, "1", "way");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure, the SDK page is closed and a fallback dialog is shown for every code
            // except "700000". If the JSON cannot be parsed, no dialog appears.
            public void onTokenFailed(String s) {
                MelteViaActivity.this.dismissProgressDialog();
                MelteViaActivity.this.verifyHelper.quitLoginPage();
                try {
                    if (!"700000".equals(UMTokenRet.fromJson(s).getCode())) {
                        AppUtils.showDialog(MelteViaActivity.this, "", "一键登录失败切换到其他登录方式");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.verifyHelper = UMVerifyHelper.getInstance(this, this.tokenListener);
        // The SDK key comes from ApiConfig.presetValue and must be set before getLoginToken is
        // called.
        this.verifyHelper.setAuthSDKInfo(ApiConfig.presetValue);
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code 153 paired with the result code 152 counts as agreement. Unlike the
        // toggle, the button is enabled here only if the phone number is already 11 characters.
        if (requestCode == 153 && resultCode == 152) {
            this.agreed = true;
            if (this.phoneValid) {
                this.loginButton.setAlpha(1.0f);
                this.loginButton.setEnabled(true);
            }
            this.agreeCheck.setVisibility(View.VISIBLE);
        }
    }

    protected void onDestroy() {
        // Matches the register call in setUpViewAndData. Any exception from stopTimer is swallowed
        // so that super.onDestroy still runs.
        EventBus.getDefault().unregister(this);
        try {
            this.countdownView.stopTimer();
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent<String> event) {
        // Fills the credential field from an event of type 3, but only while the SMS form is
        // showing, so a password is never overwritten.
        if (event.getType() == 3 && this.modeSwitchView.getText().toString().trim().equals("密码登录")) {
            this.credentialEdit.setText(event.getData());
        }
    }


    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_melte_via);
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout topLayout = findViewById(R.id.container);
            // From API 23 on, the root container's top padding is replaced with the height that
            // heightForDisplayCutout returns, keeping its other paddings.
            topLayout.setPadding(topLayout.getPaddingLeft(), heightForDisplayCutout(), topLayout.getPaddingRight(), topLayout.getPaddingBottom());
        }
        // Registration happens before init, because init may call finish() at once when a saved
        // session is still valid.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        init();
    }

    private void prepareOneKeyVerify() {
        initVerifyHelper();
    }


    public LoginContract getContract() {
        return new LoginContract() {
            @Override
            public void onTokenResult(BaseEntity bean, boolean result) {
                if (result) {

                    // The result flag is trusted to mean the bean is an SgTokenBean; otherwise the
                    // server message is shown.
                    SgTokenBean tokenBese = (SgTokenBean) bean;
                    PreferenceStore.putValue("userName", MelteViaActivity.this.phoneEdit.getText().toString().trim());
                    PreferenceStore.putValue("token", UserSession2.token = "Bearer " + tokenBese.getData().getToken());
                    PreferenceStore.putValue("refreshToken", tokenBese.getData().getRefreshToken());
                    // The expiry is the time now plus expiresIn converted to milliseconds. For
                    // example, an expiresIn of 3600 adds 3,600,000 ms, so the saved session
                    // expires one hour after login. init reads this value back on the next launch.
                    PreferenceStore.putValue("expiresTime", TimeUtils.formatTime(System.currentTimeMillis() + tokenBese.getData().getExpiresIn() * 1000, ""));
                    MyApp.loggedIn = true;
                    Intent intent = new Intent(MelteViaActivity.this, MainActivity.class);
                    MelteViaActivity.this.startActivity(intent);
                    MelteViaActivity.this.finish();
                    return;
                }
                AppUtils.showDialog(MelteViaActivity.this, "", bean.getMessage());
            }

            @Override
            public void onCodeResult(BaseEntity bean, boolean result) {
                // The countdown is locked and started only after the server accepts the send.
                // onResult resets it to 60 seconds and re-enables it.
                if (result) {
                    MelteViaActivity.this.countdownView.setEnabled(false);
                    MelteViaActivity.this.countdownView.startTimer(0);
                    return;
                }
                AppUtils.showDialog(MelteViaActivity.this, "", bean.getMessage());
            }
        };
    }


    /**
     * A new presenter is created on each call.
     */
    public LoginPresenter getPresenter() {
        return new LoginPresenter();
    }
}
