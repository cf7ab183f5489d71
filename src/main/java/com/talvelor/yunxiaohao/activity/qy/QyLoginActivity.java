/*
 * Runs a login screen that offers one-key login through the Umeng verify SDK, with a code-login
 * dialog as the alternative. Setup binds the views, attaches click listeners and creates an SDK
 * helper whose token listener is built once. Pressing the login button shows a spinner, styles the
 * SDK auth page and asks for a token with a 5000 ms timeout. A token that comes back with code
 * 600000 goes to the presenter; the contract callbacks store the bearer token, refresh token and
 * expiry, request the user, and later use that user to save the username and open MainActivity.
 * Neither login path proceeds until the agreement toggle is on.
 */
package com.talvelor.yunxiaohao.activity.qy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.DensityUtils;
import app.common.PreferenceStore;
import app.common.TimeUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.web.SgWebActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgTokenBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import app.login.LoginDialog;

import app.dialog.RichContentDialog;

import app.audio.AppUtils;

import toast.ToastUtils;

import state.ApiConfig;
import state.UserSession2;
import state.UserSession;

import app.qy.login.LoginContract;
import app.qy.login.LoginPresenter;

public class QyLoginActivity extends BaseView<LoginPresenter, LoginContract> {
    private TextView backView;
    private FrameLayout loginButton;
    private FrameLayout codeLoginLayout;
    private TextView userAgreementView;
    private TextView privacyPolicyView;
    /**
     * Acts as the agreement checkbox; its tag holds the string "on" or "off" as the only record of
     * consent, and both login listeners read it.
     */
    private ImageView agreeCheckBox;
    private UMVerifyHelper verifyHelper;
    /**
     * Built once in initVerifyHelper and passed to getInstance again on each one-key attempt, so
     * every attempt reports to the same callbacks.
     */
    private UMTokenResultListener tokenListener;
    private String tempText = "";
    private String token;//一键登录token
    /**
     * Stays null until the first showProgress, which is why hideProgress checks it; each
     * showProgress replaces it with a new HUD.
     */
    private KProgressHUD progressHud;
    /**
     * Both labels are created in code by configAuthPage on every one-key attempt and registered
     * into the SDK auth page, not the activity layout.
     */
    private TextView codeLoginView;
    private TextView switchAccountView;

    private void init() {
        initSdk();
        initData();
    }

    /**
     * Must run after initView, since every listener uses fields it assigns and reads the tag it
     * sets to "off"; a null tag would make the equals checks throw.
     */
    private void initListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the tag and the drawable together, so the image always matches the state
                // the other listeners test.
                if (agreeCheckBox.getTag().equals("off")) {
                    agreeCheckBox.setTag("on");
                    agreeCheckBox.setImageResource(R.drawable.radio_button_on);
                } else {
                    agreeCheckBox.setTag("off");
                    agreeCheckBox.setImageResource(R.drawable.radio_button_off);
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                // With consent off, a toast is shown and nothing else happens; otherwise the
                // spinner goes up before the SDK call, and the token listener dismisses it.
                if (agreeCheckBox.getTag().equals("off")) {
                    ToastUtils.show(QyLoginActivity.this, "请同意并阅读服务条款与隐私协议");
                    return;
                }
                showProgress();
                startOneKeyLogin();
            }
        });

        codeLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeCheckBox.getTag().equals("off")) {
                    ToastUtils.show(QyLoginActivity.this, "请同意并阅读服务条款与隐私协议");
                    return;
                }
                // Code login uses a fresh LoginDialog fragment rather than the SDK page.
                LoginDialog loginDialog = new LoginDialog();
                loginDialog.show(getSupportFragmentManager(), "LoginDialog");
            }
        });

        userAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both legal links open the same in-app web activity and differ only in the url
                // and titleStr extras; the same two URLs are given to the SDK auth page as its
                // privacy links.
                Intent intent = new Intent(QyLoginActivity.this, SgWebActivity.class);
                intent.putExtra("url", "https://api.service.example/userAgreement/");
                intent.putExtra("titleStr", "用户协议");
                startActivity(intent);
            }
        });

        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QyLoginActivity.this, SgWebActivity.class);
                intent.putExtra("url", "https://api.service.example/privacyPolicy/");
                intent.putExtra("titleStr", "隐私政策");
                startActivity(intent);
            }
        });
    }

    private void initView() {
        backView = findViewById(R.id.backView);
        loginButton = findViewById(R.id.login_button);
        codeLoginLayout = findViewById(R.id.code_login_layout);
        userAgreementView = findViewById(R.id.userAgreementView);
        privacyPolicyView = findViewById(R.id.privacyPolicyView);
        agreeCheckBox = findViewById(R.id.agree_checkBox);
        // Starting at "off" means the user must tap the toggle before either login path proceeds.
        agreeCheckBox.setTag("off");
    }

    /**
     * Rebuilds the SDK page customization on each attempt. It creates the two labels, clears
     * previously registered XML and view configs so repeated attempts do not stack them, registers
     * the labels under "nav" and "switch_acc_tv", then sets the UI config. It uses verifyHelper,
     * so initVerifyHelper must already have run.
     */
    private void configAuthPage() {
        createNavView();
        createSwitchAccountView();
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();
        verifyHelper.addAuthRegistViewConfig("nav", new UMAuthRegisterViewConfig.Builder()
                .setView(codeLoginView).setRootViewId(1)
                .setCustomInterface(new UMCustomInterface() {
                    // Tapping the code-login label on the auth page closes that page and drops the
                    // spinner, returning the user to this screen.
                    @Override
                    public void onClick(Context context) {
                        verifyHelper.quitLoginPage();
                        hideProgress();
                    }
                }).build());
        verifyHelper.addAuthRegistViewConfig("switch_acc_tv", new UMAuthRegisterViewConfig.Builder()
                .setView(switchAccountView)
                .setRootViewId(0).build());
        int orientation;
        // Orientation is chosen by exact SDK level: only on API 26 does the page follow the
        // activity behind it; on every other level it is locked to sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // Privacy state starts false, so the SDK page has its own unchecked agreement box,
        // separate from this screen's toggle; the switch-account link and the slogan are hidden.
        verifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder().setAppPrivacyOne("《用户协议》", "https://api.service.example/userAgreement/").setAppPrivacyTwo("《隐私政策》", "https://api.service.example/privacyPolicy/").setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00")).setPrivacyState(false).setStatusBarColor(Color.TRANSPARENT).setStatusBarUIFlag(0).setLightColor(true).setAuthPageActIn("in_activity", "out_activity").setAuthPageActOut("in_activity", "out_activity").setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》").setLogBtnText("一键登录").setSwitchAccHidden(true).setSwitchAccText("").setSloganHidden(true).setScreenOrientation(orientation).setWebNavColor(getResources().getColor(R.color.title)).setNavText("").setNavColor(Color.WHITE).setNavReturnImgPath("main_wd_back_black").setNavReturnImgWidth(25).setNavReturnImgHeight(25).create());
    }

    /**
     * 隐藏loading
     */
    private void hideProgress() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }
    private void createNavView() {
        codeLoginView = new TextView(getApplicationContext());
        // The label is 50 dp tall, aligned to the parent's right with 15 dp top and right margins;
        // the -1 passed to addRule is the value RelativeLayout uses to switch a verb rule on.
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(50));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        lp.setMargins(0, DensityUtils.dp2px(15), DensityUtils.dp2px(15), 0);
        codeLoginView.setText("验证码登录");
        codeLoginView.setTextColor(0xff999999);
        codeLoginView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        codeLoginView.setLayoutParams(lp);
    }

    private void createSwitchAccountView() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int height = display.getHeight();
        switchAccountView = new TextView(getApplicationContext());
        // The provider line sits centred in its parent inside a 100 dp box, with its text pinned
        // to the bottom.
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(100));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        switchAccountView.setText("友盟 + 提供认证服务");
        switchAccountView.setTextColor(0xff999999);
        switchAccountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        switchAccountView.setGravity(Gravity.BOTTOM);
        switchAccountView.setLayoutParams(lp);
        // Disabled, so this line is display text only.
        switchAccountView.setEnabled(false);
    }

    /**
     * 显示loading
     */
    private void showProgress() {
        // Cancellable, so a back press can hide the spinner while the SDK request is still
        // running; setDimAmount(0.5f) dims the background by half.
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        progressHud.show();
    }

    /**
     * configAuthPage runs against the helper made in initVerifyHelper, then getInstance is called
     * again with the same listener; the 5000 passed to getLoginToken is the timeout, and results
     * arrive in tokenListener.
     */
    public void startOneKeyLogin() {
        configAuthPage();
        verifyHelper = UMVerifyHelper.getInstance(getApplicationContext(), tokenListener);
        //设置超时时间
        verifyHelper.getLoginToken(this, 5000);
    }

    private UMTokenResultListener tokenCallback = new UMTokenResultListener() {
        @Override
        public void onTokenFailed(final String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Parses the failure JSON and shows the fallback dialog only for code 600015;
                    // every other code is ignored.
                    JSONObject tokenWrap = JSON.parseObject(result);
                    String code = tokenWrap.getString("code");
                    if (code.equals("600015")) {
                        AppUtils.showDialog(QyLoginActivity.this, "", "一键登录失败，请选择其他方式");
                    }
                }
            });
        }

        @Override
        public void onTokenSuccess(final String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UMTokenRet tokenRet;
                    try {
                        tokenRet = JSON.parseObject(result, UMTokenRet.class);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        tokenRet = null;
                    }
                    // The token is kept only when parsing succeeded and the code is not 600001.
                    if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
                        token = tokenRet.getToken();
                    }
                }
            });
        }
    };

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_qy_login);
        // On API 23 and above the container's top padding becomes heightForDisplayCutout, pushing
        // content down while the other sides keep their padding.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            RelativeLayout layout = findViewById(R.id.container);
            int statusBarHeight = heightForDisplayCutout();
            layout.setPadding(layout.getPaddingLeft(), statusBarHeight, layout.getPaddingRight(), layout.getPaddingBottom());
        }
        // Order matters: views are bound first, then listeners attached, then the SDK helper
        // created.
        initView();
        initListener();
        init();
    }

    private void initData() {
    }

    private void initSdk() {
        initVerifyHelper();
    }

    /**
     * 初始化一键登录
     */
    public void initVerifyHelper() {
        // 初始化监听器
        tokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String token) {
                // Every success callback hides the spinner first, including 600001, which is only
                // logged and leaves the auth page open.
                hideProgress();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(token);
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + token);
                    }
                    // Only code 600000 yields a token here: the auth page closes and the token
                    // goes to the presenter's fetchToken, whose answer returns in onTokenResult.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功：" + token);
                        QyLoginActivity.this.token = tokenRet.getToken();
                        verifyHelper.quitLoginPage();

                        Log.e(">>>>>>", "----token:" + QyLoginActivity.this.token);
                        QyLoginActivity.this.token = tokenRet.getToken();
                        p.resultView().fetchToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "way", "", "", "", QyLoginActivity.this.token, "1", "way");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String token) {
                // Any failure hides the spinner and closes the auth page; parse errors are caught
                // and printed, so the callback does not throw.
                hideProgress();
                verifyHelper.quitLoginPage();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(token);
                    if ("700000".equals(tokenRet.getCode())) {

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // Created with the activity context during setup and given the SDK key from
        // ApiConfig.presetValue before any getLoginToken call.
        verifyHelper = UMVerifyHelper.getInstance(this, tokenListener);
        verifyHelper.setAuthSDKInfo(ApiConfig.presetValue);
    }

    @Override
    public LoginContract getContract() {
        // Returns a new contract object on each call; onTokenResult requests the user,
        // onUserResult stores it, and onActivateResult reads it.
        return new LoginContract() {
            @Override
            public void onTokenResult(BaseEntity baseEntity, boolean flag) {
                // A false flag is dropped here, with no message shown to the user.
                if (flag) {
                    SgTokenBean sgTokenBean = (SgTokenBean) baseEntity;
                    if (sgTokenBean != null) {
                        // The stored token already carries the "Bearer " prefix, so readers of
                        // UserSession2.token or the "token" preference use it as-is.
                        UserSession2.token = "Bearer " + sgTokenBean.getData().getToken();
                        PreferenceStore.putValue("token", UserSession2.token);
                        PreferenceStore.putValue("refreshToken", sgTokenBean.getData().getRefreshToken());//刷新
                        // expiresIn is multiplied by 1000 before being added to currentTimeMillis,
                        // so 7200 becomes 7,200,000 ms and the stored expiry, formatted by
                        // TimeUtils, is two hours from now.
                        long expiresTime = sgTokenBean.getData().getExpiresIn() * 1000;
                        PreferenceStore.putValue("expiresTime", TimeUtils.format(System.currentTimeMillis() + expiresTime, ""));

                        // Chains into the user request, whose answer arrives in onUserResult.
                        p.resultView().fetchUser("1", "");
                    }
                }

            }

            @Override
            public void onActivateResult(BaseEntity baseEntity, boolean flag) {
                // On success the username is read from UserSession.sgUser, so this callback
                // requires onUserResult to have stored the user first.
                if (flag) {
                    if (UserSession.sgUserActive != null) {
                        UserSession.sgUserActive = null;
                    }
                    UserSession.sgUserActive = (SgUserActiveBean) baseEntity;
                    PreferenceStore.putValue("userName", UserSession.sgUser.getData().getUsername());
                    // The flag is set before MainActivity starts, and finish removes this screen
                    // so it is not left behind MainActivity.
                    MyApp.loggedIn = true;
                    Intent intent = new Intent(QyLoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // A TO_SIGN_OUT code logs out; any other failure shows the server message in a
                    // dialog.
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(QyLoginActivity.this);
                    } else {
                        AppUtils.showDialog(QyLoginActivity.this, "", baseEntity.getMessage());
                    }
                }
            }

            @Override
            public void onUserResult(BaseEntity baseEntity, boolean flag) {
                if (flag) {
                    if (UserSession.sgUser != null) {
                        UserSession.sgUser = null;
                    }
                    UserSession.sgUser = (SgUserBean) baseEntity;
                } else {
                    // On failure, TO_SIGN_OUT logs out, A0203 shows the suspension notice, and any
                    // other code shows the server message.
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(QyLoginActivity.this);
                    } else if (baseEntity.getCode().equals("A0203")) {
                        // The span covers indexes 24 to 28 of this 28-character message, its last
                        // four characters 联系客服, so only that phrase is bold, blue, underlined and
                        // clickable.
                        SpannableStringBuilder content = new SpannableStringBuilder("您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服");
                        // "联系客服" is clickable
                        content.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setFakeBoldText(true);
                                ds.setColor(getResources()
                                        .getColor(R.color.my_blue));
                                ds.setUnderlineText(true);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                                AppUtils.contactCustomerService();
                            }
                        }, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The notice's button both dismisses it and logs out, so closing it always
                        // ends the session.
                        RichContentDialog richContentDialog = new RichContentDialog(QyLoginActivity.this, R.style.CustomDialog, content, new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialogInterface, boolean flag) {
                                dialogInterface.dismiss();
                                AppUtils.logout(QyLoginActivity.this);
                            }
                        }).setTitle("封号通知");
                        richContentDialog.show();
                    } else {
                        AppUtils.showDialog(QyLoginActivity.this, "", baseEntity.getMessage());
                    }
                }
            }
        };
    }

    @Override
    public LoginPresenter getPresenter() {
        // Returns a new presenter on each call.
        return new LoginPresenter();
    }
}
