/*
 * Decides where the app goes at startup. setUpViewAndData sends a first launch (empty "isFirst")
 * to QySplashZcActivity; otherwise checkPermissions starts the splash wait and then either
 * loadCityData (no network) or checkMaintenance through p.getViewContract(). The callbacks built
 * in getContract carry on from there: maintenance opens MaintainActivity, and a skip either shows
 * QyLoginBeforeActivity once or runs checkLoginState. Login checking chains two requests that fill
 * the static UserSession fields before MainActivity opens. Every failure funnels into goToLogin,
 * which wipes the stored credentials.
 */
package com.talvelor.yunxiaohao.activity.welcome.sg;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.PreferenceStore;
import app.common.TimeUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.qy.QyLoginActivity;
import com.talvelor.yunxiaohao.activity.qy.QyLoginBeforeActivity;
import com.talvelor.yunxiaohao.activity.qy.QySplashZcActivity;
import com.talvelor.yunxiaohao.activity.welcome.MaintainActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;

import app.audio.AppUtils;
import app.aide.AideRequester;
import app.dialog.MessageDialog;
import net.NetworkUtils;
import app.net.ResponseCallback;
import state.UserSession;
import state.UserSession2;
import statusbar.StatusBarUtils;
import splash.SplashPresenter;
import splash.SplashResultCallback;

public class SgSplashActivity extends BaseView<SplashPresenter, SplashResultCallback> {
    private ViewGroup adContainer;
    private TextView skipButton;
    private int splashDelay = 2000;
    private long startTime = 0;
    /**
     * Copy of the stored "isFirst" value; it is refreshed from PreferenceStore in setUpViewAndData
     * and after request 153 succeeds.
     */
    private String firstLaunchFlag = "";
    private boolean permissionsRequested = false;

    private void initView() {
        adContainer = findViewById(R.id.bid_splash_ad_container);
        // The skip button is only looked up and shown when the launching intent has
        // custom_skip_btn set to true, so skipButton stays null otherwise.
        if (this.getIntent().getBooleanExtra("custom_skip_btn", false)) {
            skipButton = findViewById(R.id.sky_skip_btn);
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reaches loadUserInfo only when token, refreshToken and expiresTime are all non-empty and the
     * time check passes; each other case clears the session through goToLogin.
     */
    private void checkLoginState() {
        String token = PreferenceStore.getString2("token");
        String refreshToken = PreferenceStore.getString2("refreshToken");
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(refreshToken)) {
            goToLogin();
        } else {
            String expiresTime = PreferenceStore.getString2("expiresTime");
            if (TextUtils.isEmpty(expiresTime)) {
                goToLogin();
            } else {
                int result = TimeUtils.compareTimes(TimeUtils.parseTime(""), expiresTime);
                // A compareTimes result of 1 or 0 counts as expired and forces login; any other
                // result keeps the stored token.
                if (result == 1 || result == 0) {
                    goToLogin();
                } else {
                    // The token is published in UserSession2 before the network check; goToLogin
                    // resets it to "" if validation later fails.
                    UserSession2.token = token;
                    loadUserInfo(token);
                }
            }
        }
    }

    /**
     * Runs two requests in sequence. getUserBasicInfo must return code "00000" with data before
     * getUserFrequentData is sent, and MainActivity opens only if that second call also returns
     * "00000" with data. Code "A0203" shows a suspension dialog and leaves the user on this
     * screen, while every other code and any transport failure goes to goToLogin.
     */
    private void loadUserInfo(String token) {
        AideRequester account = new AideRequester(this);
        account.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                String code = jsonObject.getString("code");
                jsonObject.getString("msg");
                if (code.equals("00000")) {
                    SgUserBean userBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgUserBean>() {
                    });
                    if (userBean != null && userBean.getData() != null) {
                        if (UserSession.sgUser != null) {
                            UserSession.sgUser = null;
                        }
                        // Stored before the second request, because the success path below reads
                        // the username from UserSession.sgUser.
                        UserSession.sgUser = userBean;
                        AideRequester account = new AideRequester(SgSplashActivity.this);
                        account.setListener(new ResponseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                String code = jsonObject.getString("code");
                                jsonObject.getString("msg");
                                if (code.equals("00000")) {
                                    // Any exception while parsing the second response or reading
                                    // the username, for example sgUser having no data, falls back
                                    // to login rather than crashing.
                                    try {
                                        SgUserActiveBean activeBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgUserActiveBean>() {
                                        });
                                        if (activeBean != null && activeBean.getData() != null) {
                                            if (UserSession.sgUserActive != null) {
                                                UserSession.sgUserActive = null;
                                            }
                                            UserSession.sgUserActive = activeBean;
                                            // The username is persisted only after both requests
                                            // succeed; goToLogin resets it to "".
                                            PreferenceStore.putValue("userName", UserSession.sgUser.getData().getUsername());
                                            // loggedIn becomes true only on this path and false in
                                            // goToLogin.
                                            MyApp.loggedIn = true;
                                            Intent intent = new Intent(SgSplashActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            goToLogin();
                                        }
                                    } catch (Exception e) {
                                        goToLogin();
                                    }
                                } else {
                                    goToLogin();
                                }
                            }

                            @Override
                            public void onFailure(String error, Throwable throwable) {
                                goToLogin();
                            }
                        });
                        account.getUserFrequentData(token, "1", "1");
                    } else {
                        goToLogin();
                    }
                } else if (code.equals("A1001")) {
                    goToLogin();
                } else if (code.equals("A0203")) {
                    // The text is 28 characters long, and the clickable span from 24 to 28 covers
                    // its last four characters. If the wording changes, these offsets must be
                    // moved to match, or setSpan can receive indices past the end.
                    SpannableStringBuilder spannable = new SpannableStringBuilder("您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服");
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setFakeBoldText(true);
                            ds.setColor(getResources().getColor(R.color.colorAccent));
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View widget) {
                            AppUtils.postEvent2();
                        }
                    }, 24, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The listener only dismisses the dialog and starts no further navigation, so
                    // a suspended account stays on the splash screen.
                    new MessageDialog(SgSplashActivity.this, R.style.MessageDialogStyle, spannable, new MessageDialog.MessageListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }).setTitle("封号通知").show();
                } else {
                    goToLogin();
                }
            }

            @Override
            public void onFailure(String error, Throwable throwable) {
                goToLogin();
            }
        });
        account.getUserBasicInfo(token, "1", "");
    }

    /**
     * Clears both the in-memory session and the persisted token, refreshToken, expiresTime and
     * userName. A later launch therefore also fails checkLoginState, until a fresh login stores
     * new values.
     */
    private void goToLogin() {
        UserSession2.token = "";
        UserSession.sgUser = null;
        UserSession.sgUserActive = null;
        MyApp.loggedIn = false;
        PreferenceStore.putValue("token", "");
        PreferenceStore.putValue("refreshToken", "");
        PreferenceStore.putValue("expiresTime", "");
        PreferenceStore.putValue("userName", "");
        startActivity(new Intent(this, QyLoginActivity.class));
        finish();
    }

    /**
     * It requests no permissions itself. It starts the splash wait first, then picks loadCityData
     * when no network is available or the maintenance check when it is.
     */
    private void checkPermissions() {
        p.getViewContract().waitSplash();
        if (!NetworkUtils.isNetworkAvailable(SgSplashActivity.this)) {
            p.getViewContract().loadCityData();
        } else {
            p.getViewContract().checkMaintenance();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 153, RESULT_OK records "isFirst" as "on" and resumes startup; any other
        // result closes the splash.
        if (requestCode == 153) {
            if (resultCode == RESULT_OK) {
                PreferenceStore.putValue("isFirst", "on");
                firstLaunchFlag = PreferenceStore.getString2("isFirst");
                checkPermissions();
            } else {
                finish();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Startup continues with loadCityData in every branch, whatever the request code or the
        // grant outcome.
        if (requestCode == 0x400) {
            if (allPermissionsGranted(grantResults)) {
                p.getViewContract().loadCityData();
            } else {
                p.getViewContract().loadCityData();
            }
        } else {
            p.getViewContract().loadCityData();
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        MyApp.launchState = 1;
        setContentView(R.layout.activity_sg_splash);
        StatusBarUtils.setLightStatusBar(true, this);
        initView();
        firstLaunchFlag = PreferenceStore.getString2("isFirst");
        // An empty flag means first launch, which hands off to QySplashZcActivity and ends this
        // screen.
        if (TextUtils.isEmpty(firstLaunchFlag)) {
            Intent intent = new Intent(this, QySplashZcActivity.class);
            startActivity(intent);
            finish();
        } else {
            checkPermissions();

        }
    }

    /**
     * Returns false at the first PERMISSION_DENIED entry; an empty array yields true.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public SplashResultCallback getContract() {
        return new SplashResultCallback() {
            @Override
            public void onMaintenance(String status, String message, boolean isEnable) {
                // Opens the maintenance page with the message when isEnable is false or status is
                // "1". For example, status "0" with isEnable true continues to loadCityData.
                if (!isEnable || status.equals("1")) {
                    Intent intent = new Intent(SgSplashActivity.this, MaintainActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("desc", message);
                    startActivity(intent);
                    finish();
                } else {
                    p.getViewContract().loadCityData();
                }
            }

            @Override
            public void onDelayDone(boolean isSkip) {
                // A false isSkip does nothing here. On the first skip, "ydPage" is empty, so
                // QyLoginBeforeActivity is shown and the flag is set to "on"; later launches go
                // straight to checkLoginState.
                if (isSkip) {
                    String page = PreferenceStore.getString2("ydPage");
                    if (TextUtils.isEmpty(page)) {
                        startActivity(new Intent(SgSplashActivity.this, QyLoginBeforeActivity.class));
                        PreferenceStore.putValue("ydPage", "on");
                        finish();
                    } else {
                        checkLoginState();
                    }
                }
            }
        };
    }

    @Override
    public SplashPresenter getPresenter() {
        // Builds a new SplashPresenter on every call.
        return new SplashPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true consumes the key event, so the back key cannot close the splash while the
     * startup chain is running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键和Home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
