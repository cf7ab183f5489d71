/*
 * Runs the login gate before the main screen, offering one-tap phone-number verification or a
 * switch to the code-login screen. At setup, initVerifyHelper creates the verify helper with a
 * shared token listener. A one-tap click shows a spinner, builds the auth page in
 * configureAuthPage and asks for a login token. When the listener receives code "600000", the
 * token goes into authToken and requestToken trades it with the backend for a bearer token.
 * fetchUserInfo then loads basic info and, only after that succeeds, frequent data, fills
 * UserSession and opens MainActivity.
 */
package com.talvelor.yunxiaohao.activity.qy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.aide.AideRequester;
import app.audio.AppUtils;
import app.common.DensityUtils;
import app.common.PreferenceStore;
import app.common.TimeUtils;
import state.ApiConfig;
import state.UserSession;
import state.UserSession2;
import app.dialog.MessageDialog;
import presenter.BaseContract;
import presenter.BasePresenter;
import app.net.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.base.BaseView;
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

public class QyLoginBeforeActivity extends BaseView<BasePresenter<QyLoginBeforeActivity>, BaseContract> {

    /**
     * Created in initVerifyHelper with the activity context, then reassigned in startOneKeyLogin
     * with the application context; every auth-page call uses whichever instance is current.
     */
    private UMVerifyHelper verifyHelper;
    private TextView oneKeyLoginButton;
    private TextView codeLoginButton;
    /**
     * Null until the first one-tap click; each showProgress call overwrites it with a new HUD.
     */
    private KProgressHUD progressHud;
    /**
     * Holds the verify SDK token from a successful callback and stays null until then;
     * requestToken sends it to the backend.
     */
    private String authToken;

    /**
     * Rebuilt on every configureAuthPage call, so each auth page gets fresh view instances.
     */
    private TextView codeLoginNavView;
    private TextView switchAccountView;

    /**
     * The same listener is passed to both getInstance calls, so token results reach one handler
     * whichever helper made the request.
     */
    private UMTokenResultListener tokenListener;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_qy_login_before);

        // On API 23 and above, the container's top padding is replaced by the cutout height so the
        // layout clears a notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout container = findViewById(R.id.container);
            container.setPadding(container.getPaddingLeft(), heightForDisplayCutout(), container.getPaddingRight(), container.getPaddingBottom());
        }

        initView();

        initListener();

        init();
    }

    private void initView() {
        oneKeyLoginButton = findViewById(com.talvelor.yunxiaohao.R.id.yd_yjdl_tv);
        codeLoginButton = findViewById(com.talvelor.yunxiaohao.R.id.yd_yzmd_tv);
    }

    private void initListener() {

        oneKeyLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first-launch hook runs only while "isFirst" is empty; storing "on" right
                // after keeps it from running again, and both buttons share this check.
                if (TextUtils.isEmpty(PreferenceStore.getString2("isFirst"))) {
                    ((MyApp) getApplication()).onFirstLaunch();
                    PreferenceStore.putValue("isFirst", "on");
                }
                // The spinner must be up before the token request; the token callbacks and the
                // custom nav view are what dismiss it.
                showProgress();
                startOneKeyLogin();
            }
        });

        codeLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(PreferenceStore.getString2("isFirst"))) {
                    ((MyApp) getApplication()).onFirstLaunch();
                    PreferenceStore.putValue("isFirst", "on");
                }
                // Finishing here keeps the back button from returning to this gate.
                startActivity(new Intent(QyLoginBeforeActivity.this, QyLoginActivity.class));
                finish();
            }
        });

    }

    @Override
    public BasePresenter<QyLoginBeforeActivity> getPresenter() {
        // Each call returns a new presenter; this screen does its network work through
        // AideRequester listeners rather than through the presenter.
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

    /**
     * Setup only prepares the helper; the auth page UI is configured later, on each one-tap click.
     */
    private void init() {
        prepareOneKeyLogin();
    }

    private void prepareOneKeyLogin() {
        initVerifyHelper();
    }

    /**
     * Clears previously registered custom views before adding new ones, so repeated one-tap
     * attempts do not stack duplicate views on the auth page.
     */
    private void configureAuthPage() {

        createCodeLoginNav();
        createSwitchAccountView();

        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();

        // Registered under the "nav" key in the title bar; tapping it closes the auth page and the
        // spinner, returning the user to this screen.
        verifyHelper.addAuthRegistViewConfig("nav", new UMAuthRegisterViewConfig.Builder().setView(codeLoginNavView)
                .setRootViewId(UMAuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_TITLE_BAR).setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        verifyHelper.quitLoginPage();
                        dismissProgress();
                    }
                }).build());

        // Registered in the body with no click handler; createSwitchAccountView disables it, so it
        // serves only as a label.
        verifyHelper.addAuthRegistViewConfig("switch_acc_tv", new UMAuthRegisterViewConfig.Builder().setView(switchAccountView).setRootViewId(UMAuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY).build());

        int screenOrientation;
        // On API 26 exactly the page uses SCREEN_ORIENTATION_BEHIND; every other level gets sensor
        // portrait.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        // The privacy checkbox starts unchecked, the built-in switch-account link and slogan are
        // hidden, and the back icon is a drawable looked up by name at 25 by 25.
        UMAuthUIConfig mAuthUIConfigBuilder = new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "https://api.service.example/userAgreement/")
                .setAppPrivacyTwo("《隐私政策》", "https://api.service.example/privacyPolicy/")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setPrivacyState(false)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(0)
                .setLightColor(true)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnText("一键登录")
                .setSwitchAccHidden(true)
                .setSwitchAccText("")
                .setSloganHidden(true)
                .setScreenOrientation(screenOrientation)
                .setWebNavColor(getResources().getColor(R.color.sg_nav_color))
                .setNavText("")
                .setNavColor(Color.WHITE)
                .setNavReturnImgPath("main_wd_back_black")
                .setNavReturnImgWidth(25)
                .setNavReturnImgHeight(25)
                .create();

        verifyHelper.setAuthUIConfig(mAuthUIConfigBuilder);

    }

    public void initVerifyHelper() {
        // Both callbacks dismiss the spinner before parsing, so it closes whatever the result code
        // is.
        tokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                dismissProgress();
                try {
                    UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
                    if ("600001".equals(umTokenRet.getCode())) {
                    }

                    // Only this code moves the login forward: the token is saved, the page is
                    // closed, and the backend exchange starts. Other codes end here silently.
                    if ("600000".equals(umTokenRet.getCode())) {

                        authToken = umTokenRet.getToken();

                        verifyHelper.quitLoginPage();

                        requestToken();

                    }
                } catch (Exception e) {
                    // A parse failure is only printed to the log; the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                dismissProgress();
                // The auth page is closed on every failure; a dialog pointing to other login
                // methods appears for any code except "700000".
                verifyHelper.quitLoginPage();
                try {
                    UMTokenRet umTokenRet = UMTokenRet.fromJson(s);

                    if ("700000".equals(umTokenRet.getCode())) {
                    } else {
                        AppUtils.showDialog(QyLoginBeforeActivity.this, "", "一键登录失败切换到其他登录方式");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        verifyHelper = UMVerifyHelper.getInstance(QyLoginBeforeActivity.this, tokenListener);
        // The SDK key from ApiConfig.presetValue is set once here, before any token request.
        verifyHelper.setAuthSDKInfo(ApiConfig.presetValue);
    }

    public void startOneKeyLogin() {
        // The UI config is applied to the helper held from initVerifyHelper. The helper is then
        // fetched again with the application context and the same listener, and that instance
        // issues the request.
        configureAuthPage();
        verifyHelper = UMVerifyHelper.getInstance(getApplicationContext(), tokenListener);
        // 5000 is the timeout in milliseconds; the result comes back through tokenListener.
        verifyHelper.getLoginToken(QyLoginBeforeActivity.this, 5000);
    }

    private void dismissProgress() {
        // The null check allows callbacks to run before any spinner has been created.
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    /**
     * Builds a grey 16sp text view, 50dp tall and right-aligned with 15dp top and right margins,
     * for the auth page title bar.
     */
    private void createCodeLoginNav() {
        codeLoginNavView = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp(50.0F));
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mLayoutParams.setMargins(0, DensityUtils.dp(15.0F), DensityUtils.dp(15.0F), 0);
        codeLoginNavView.setText("验证码登录");
        codeLoginNavView.setTextColor(0xff999999);
        codeLoginNavView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        codeLoginNavView.setLayoutParams(mLayoutParams);
    }

    private void createSwitchAccountView() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getHeight();

        switchAccountView = new TextView(getApplicationContext());
        // Builds a 100dp-tall view centred in its parent with text gravity at the bottom, so the
        // text sits at the lower edge of that box.
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp(100.0F));
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        switchAccountView.setText("友盟 + 提供认证服务");
        switchAccountView.setTextColor(0xff999999);
        switchAccountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        switchAccountView.setGravity(Gravity.BOTTOM);
        switchAccountView.setLayoutParams(mLayoutParams);
        // Disabled so it cannot take clicks on the auth page.
        switchAccountView.setEnabled(false);
    }


    /**
     * Exchanges authToken with the backend for an access token and a refresh token, then chains
     * into fetchUserInfo.
     */
    private void requestToken() {
        AideRequester aideRequester = new AideRequester(QyLoginBeforeActivity.this);
        aideRequester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = (JSONObject) data;

                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");

                // Only "00000" counts as success; any other code shows the server's msg in a
                // dialog.
                if (code.equals("00000")) {

                    SgTokenBean sgTokenBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgTokenBean>() {
                    });
                    if (sgTokenBean != null) {
                        // The "Bearer " prefix is stored with the token, so the in-memory value,
                        // the "token" preference and the argument to fetchUserInfo all carry it.
                        UserSession2.token = "Bearer " + sgTokenBean.getData().getToken();

                        PreferenceStore.putValue("token", UserSession2.token);
                        PreferenceStore.putValue("refreshToken", sgTokenBean.getData().getRefreshToken());
                        // expiresIn is taken as seconds and scaled to milliseconds; for example,
                        // 7200 becomes 7,200,000, which is added to the current time and stored as
                        // a formatted expiry time.
                        long tk = sgTokenBean.getData().getExpiresIn() * 1000;
                        PreferenceStore.putValue("expiresTime", TimeUtils.formatTime(System.currentTimeMillis() + tk, ""));

                        fetchUserInfo(UserSession2.token);
                    }
                } else {
                    AppUtils.showDialog(QyLoginBeforeActivity.this, "", msg);
                }
            }

            @Override
            public void onFailure(String error, Throwable throwable) {

            }
        });
        // authToken is passed in among fixed arguments; the reply arrives in the listener set
        // above.
        aideRequester.authorizeToken("CLIENT_ID", "CLIENT_SECRET", "way", "", "", "", authToken, "1", "way");
    }

    /**
     * 获取用户基本信息
     */
    private void fetchUserInfo(String token) {
        // The user-info request must succeed before the frequent-data request is sent, because the
        // nested success path reads UserSession.sgUser.
        AideRequester aideRequester = new AideRequester(QyLoginBeforeActivity.this);
        // The outer callback branches on the response code: "00000" continues the login,
        // "TO_SIGN_OUT" and unknown codes show msg, and "A0203" shows a suspension dialog.
        aideRequester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = (JSONObject) data;

                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");

                if (code.equals("00000")) {

                    SgUserBean sgUserBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgUserBean>() {
                    });
                    if (sgUserBean != null && sgUserBean.getData() != null) {
                        // Any user left over from an earlier session is replaced by the newly
                        // parsed bean.
                        if (UserSession.sgUser != null) {
                            UserSession.sgUser = null;
                        }
                        UserSession.sgUser = sgUserBean;

                        // The second request reuses the same bearer token. Login completes only
                        // when both requests succeed.
                        AideRequester aideRequester = new AideRequester(QyLoginBeforeActivity.this);
                        aideRequester.setListener(new ResponseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                JSONObject jsonObject = (JSONObject) data;

                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");

                                if (code.equals("00000")) {
                                    try {
                                        SgUserActiveBean sgUserActiveBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgUserActiveBean>() {
                                        });
                                        if (sgUserActiveBean != null && sgUserActiveBean.getData() != null) {
                                            if (UserSession.sgUserActive != null) {
                                                UserSession.sgUserActive = null;
                                            }
                                            UserSession.sgUserActive = sgUserActiveBean;
                                            // The username comes from the sgUser set by the outer
                                            // callback, so this only works in the nested order.
                                            PreferenceStore.putValue("userName", UserSession.sgUser.getData().getUsername());
                                            // The logged-in flag is set before MainActivity
                                            // starts, so it is already true when the next screen
                                            // reads it.
                                            MyApp.loggedIn = true;
                                            Intent intent = new Intent(QyLoginBeforeActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            // A null bean and a parse exception both lead to the
                                            // same retry prompt.
                                            AppUtils.showDialog(QyLoginBeforeActivity.this, "", "数据解析异常，请重试");
                                        }
                                    } catch (Exception e) {
                                        AppUtils.showDialog(QyLoginBeforeActivity.this, "", "数据解析异常，请重试");
                                    }
                                } else {
                                    AppUtils.showDialog(QyLoginBeforeActivity.this, "", msg);
                                }
                            }

                            @Override
                            public void onFailure(String error, Throwable throwable) {
                                // A transport failure shows a generic error instead of the server
                                // message.
                                AppUtils.showDialog(QyLoginBeforeActivity.this, "", "数据出现异常");
                            }
                        });
                        aideRequester.getUserFrequentData(token, "1", "1");
                    } else {
                        AppUtils.showDialog(QyLoginBeforeActivity.this, "", "数据解析异常，请重试");
                    }
                } else if (code.equals("TO_SIGN_OUT")) {
                    // The server message is shown, and the user stays on this screen.
                    AppUtils.showDialog(QyLoginBeforeActivity.this, "", msg);
                } else if (code.equals("A0203")) {
                    SpannableStringBuilder stsnBuilder = new SpannableStringBuilder("您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服");
                    // The link covers indices 24 to 27, the last four characters of this
                    // 28-character message, so any change to the text means these bounds must
                    // move.
                    stsnBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setFakeBoldText(true);
                            ds.setColor(getResources().getColor(R.color.sg_link_blue));
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View widget) {
                            // A tap on the link only calls AppUtils.postEvent2.
                            AppUtils.postEvent2();
                        }
                    }, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    MessageDialog messageDialog = new MessageDialog(QyLoginBeforeActivity.this, R.style.SgDialogTheme, stsnBuilder, new MessageDialog.MessageListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean isConfirm) {
                            // Either button just closes the dialog; the user stays on this screen.
                            dialog.dismiss();
                        }
                    }).setTitle("封号通知");
                    messageDialog.show();
                } else {
                    AppUtils.showDialog(QyLoginBeforeActivity.this, "", msg);
                }
            }

            @Override
            public void onFailure(String error, Throwable throwable) {
                AppUtils.showDialog(QyLoginBeforeActivity.this, "", "数据出现异常");
            }
        });
        aideRequester.getUserBasicInfo(token, "1", "");
    }

    private void showProgress() {
        // The HUD can be cancelled by the user, dims the background to half and shows an
        // indeterminate spinner.
        progressHud = KProgressHUD.create(QyLoginBeforeActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("加载中...").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
    }
}
