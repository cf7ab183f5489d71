/*
 * A settings menu screen that shows the username held in UserSession.sgUser and either opens other
 * screens or places a call. setUpViewAndData inflates the layout, finds the views and wires the
 * clicks. It then registers a CallStateMonitor with the TelephonyManager for call-state changes,
 * and onDestroy unregisters it. The call row first asks for CALL_PHONE through PermissionRequester
 * and dials only when the grant comes back true. The same username serves as both the label text
 * and the dialed number.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;

import presenter.BaseContract;
import presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import app.phone.CallDialer;
import app.phone.CallStateMonitor;

import permission.PermissionRequester;

import statusbar.StatusBarUtils;

import state.UserSession;

import app.audio.AppUtils;

public class JxSettingActivity extends BaseView<BasePresenter<JxSettingActivity>, BaseContract> {

    private RelativeLayout fwkgLayout;
    private RelativeLayout gnjsLayout;
    private RelativeLayout backLayout;
    private TextView usernameText;
    private RelativeLayout callLayout;
    private RelativeLayout emptyLayout;
    private TelephonyManager telephonyManager;
    private CallStateMonitor phoneStateListener;
    /**
     * Permissions requested before dialing; CALL_PHONE is the only one.
     */
    private String[] permissions = new String[]{Manifest.permission.CALL_PHONE};

    private void init() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new CallStateMonitor(this);
        // getSystemService can return null. In that case no monitor is registered, and a dialog
        // explains that dialing is unavailable.
        if(telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            phoneStateListener.setCallback(new CallStateMonitor.CallEndCallback() {
                @Override
                public void onResult(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        result.equals("no find");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        }else{
            AppUtils.showDialog(JxSettingActivity.this, "提示", "非常抱歉，系统出现异常无法拨号。请注明机型并反馈该状况，我们会尽快进行修复");
        }
    }

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JxSettingActivity.this.finish();
            }
        });
        fwkgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startActivity(new Intent(JxSettingActivity.this, FwkgActivity.class));
            }
        });
        gnjsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(JxSettingActivity.this, GnjsActivity.class));
            }
        });
        callLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                // Permission is requested again on every tap. Dialing happens only when the
                // emitted value is true, so a refusal does nothing.
                new PermissionRequester(JxSettingActivity.this)
                        .request(permissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // Dials the username stored in UserSession.sgUser, which must
                                    // be set by this point.
                                    CallDialer.dialNumber(JxSettingActivity.this, 0, UserSession.sgUser.getData().getUsername(), null);
                                }
                            }
                        });
            }
        });
        // An empty click listener makes the view clickable, so taps on it are consumed and do
        // nothing.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
    }

    private void initView() {
        backLayout = findViewById(R.id.back_layout);
        gnjsLayout = findViewById(R.id.gnjs_layout);
        fwkgLayout = findViewById(R.id.fwkg_layout);
        callLayout = findViewById(R.id.call_layout);
        emptyLayout = findViewById(R.id.empty_layout);
        usernameText = findViewById(R.id.username_text);
        // Requires UserSession.sgUser and its data to be set before this screen opens.
        usernameText.setText(UserSession.sgUser.getData().getUsername());
    }

    @Override
    protected void onDestroy() {
        // Unregisters with LISTEN_NONE before dropping the references, so the system stops
        // delivering call-state events to this screen.
        if(telephonyManager != null){
            telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
        }
        if(phoneStateListener != null){
            phoneStateListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_for_jx);
        // As on the other screens, only the container's top padding is replaced with
        // heightForDisplayCutout() on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            RelativeLayout relativeLayout = findViewById(R.id.container);
            relativeLayout.setPadding(relativeLayout.getPaddingLeft(), heightForDisplayCutout(), relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());
        }
        StatusBarUtils.setDarkMode(false, JxSettingActivity.this);
        // Views are found and listeners attached before init starts call-state monitoring.
        initView();
        initListener();
        init();
    }

    @Override
    public BasePresenter<JxSettingActivity> getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }
}
