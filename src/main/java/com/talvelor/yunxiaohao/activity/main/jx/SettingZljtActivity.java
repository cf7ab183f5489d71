/*
 * Shows three switches, ZLJT, WYD and WFJT, whose on/off state lives in PreferenceStore under
 * zljtStatus, wydStatus and wfjtStatus. Tapping a switch opens a CallHintDialog that names the
 * code to dial. On confirm, once every requested permission is granted, the handler records the
 * switch in currentType and dials through CallDialer, handing over the shared CallStateMonitor.
 * When that monitor reports the call's end and the result is neither empty nor "no find", the
 * callback set in init flips the stored state and the image of the switch that currentType names.
 * setUpViewAndData sets servicePhone and binds the views before wiring the listeners and
 * registering the monitor.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PreferenceStore;

import app.phone.CallDialer;
import app.phone.CallStateMonitor;

import app.audio.AppUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.talvelor.yunxiaohao.base.BaseView;

import statusbar.StatusBarUtils;

import dialog.CallHintDialog;

import io.reactivex.functions.Consumer;

import settings.SettingContract;
import settings.SettingZljtPresenter;

/**
 * 呼叫转移设置类
 */
public class SettingZljtActivity extends BaseView<SettingZljtPresenter, SettingContract> {

    private RelativeLayout backLayout;
    private ImageView zljtSwitch, wydSwitch, wfjtSwitch;
    private TelephonyManager telephonyManager;
    /**
     * Created in init and handed to every dial so that its end-of-call callback can flip a switch.
     * onDestroy unregisters it.
     */
    private CallStateMonitor phoneStateListener;
    /**
     * Closes the "**" codes after the service number, giving zljtDisableCode + servicePhone + "#".
     */
    private String hashSuffix = "#";

    /**
     * These codes are dialled as they are, with no number, when the matching stored state is
     * exactly "on"; the hint text calls this closing the service.
     */
    private String zljtEnableCode = "##67#";
    private String wydEnableCode = "##61#";
    private String wfjtEnableCode = "##62#";

    /**
     * These codes are dialled when the stored state is anything other than "on", including unset.
     * The dialled string is the code, then servicePhone, then hashSuffix.
     */
    private String zljtDisableCode = "**67*";
    private String wydDisableCode = "**61*";
    private String wfjtDisableCode = "**62*";

    /**
     * Names the switch of the last confirmed dial: "ZLJT", "WYD" or "WFJT". The call-end callback
     * reads it to pick which state to flip, so a second confirm before the first call ends moves
     * the flip to the newer switch. While it is still empty, no case matches and nothing flips.
     */
    private String currentType = "";

    /**
     * Assigned in setUpViewAndData before any tap. Both the hint text and the "**" dial string
     * read it.
     */
    private String servicePhone = "";

    /**
     * Requested together: RxPermissions' request emits a single true only when all four are
     * granted, and false if any is denied.
     */
    private String[] permissions = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG",
            "android.permission.WRITE_CALL_LOG", "android.permission.PROCESS_OUTGOING_CALLS"};

    /**
     * Wires the back button and the three switches. The switch handlers differ only in their
     * preference key, their two codes and the currentType value they set.
     */
    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A tap only opens the hint dialog; nothing is dialled until onConfirm runs and the
        // permissions are granted.
        zljtSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallHintDialog(new CallHintDialog.CallHintCallback() {
                    @Override
                    public void setHintText(TextView tv) {
                        // The hint names the code that the tap dials: the "##" code when the
                        // stored state is "on", else the "**" code with the service number.
                        tv.setText("on".equals(PreferenceStore.getString2("zljtStatus")) ? "拨打电话" + zljtEnableCode + "以关闭相关服务"
                                : "拨打电话" + zljtDisableCode + servicePhone + hashSuffix + "以开启相关服务");
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onConfirm() {
                        RxPermissions permissionRequester = new RxPermissions(SettingZljtActivity.this);
                        permissionRequester.request(permissions)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        // Nothing is dialled when permissions are denied.
                                        if (!aBoolean) {
                                            return;
                                        }
                                        // Must be set before dialling, because the call-end
                                        // callback uses it to know which switch to flip.
                                        currentType = "ZLJT";
                                        // Only the exact value "on" selects the "##" code; null,
                                        // empty or any other value dials the "**" code. For
                                        // example, an unset zljtStatus dials zljtDisableCode +
                                        // servicePhone + "#".
                                        if (!TextUtils.isEmpty(PreferenceStore.getString2("zljtStatus")) && PreferenceStore.getString2("zljtStatus").equals("on")) {
                                            CallDialer.dialNumber(SettingZljtActivity.this, 0, zljtEnableCode, phoneStateListener);
                                        } else {
                                            String dialNum = zljtDisableCode + servicePhone + hashSuffix;
                                            CallDialer.dialNumber(SettingZljtActivity.this, 0, dialNum, phoneStateListener);
                                        }
                                    }
                                });
                    }
                });
            }
        });

        // Same flow as the ZLJT switch, keyed on wydStatus with the wyd codes and currentType
        // "WYD".
        wydSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallHintDialog(new CallHintDialog.CallHintCallback() {
                    @Override
                    public void setHintText(TextView tv) {
                        tv.setText("on".equals(PreferenceStore.getString2("wydStatus")) ? "拨打电话" + wydEnableCode + "以关闭相关服务"
                                : "拨打电话" + wydDisableCode + servicePhone + hashSuffix + "以开启相关服务");
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onConfirm() {
                        RxPermissions permissionRequester = new RxPermissions(SettingZljtActivity.this);
                        permissionRequester.request(permissions)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (!aBoolean) {
                                            return;
                                        }
                                        currentType = "WYD";
                                        if (!TextUtils.isEmpty(PreferenceStore.getString2("wydStatus")) && PreferenceStore.getString2("wydStatus").equals("on")) {
                                            CallDialer.dialNumber(SettingZljtActivity.this, 0, wydEnableCode, phoneStateListener);
                                        } else {
                                            String dialNum = wydDisableCode + servicePhone + hashSuffix;
                                            CallDialer.dialNumber(SettingZljtActivity.this, 0, dialNum, phoneStateListener);
                                        }
                                    }
                                });
                    }
                });
            }
        });

        // Same flow again, keyed on wfjtStatus with the wfjt codes and currentType "WFJT".
        wfjtSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallHintDialog(new CallHintDialog.CallHintCallback() {
                    @Override
                    public void setHintText(TextView tv) {
                        tv.setText("on".equals(PreferenceStore.getString2("wfjtStatus")) ? "拨打电话" + wfjtEnableCode + "以关闭相关服务"
                                : "拨打电话" + wfjtDisableCode + servicePhone + hashSuffix + "以开启相关服务");
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onConfirm() {
                        RxPermissions permissionRequester = new RxPermissions(SettingZljtActivity.this);
                        permissionRequester.request(permissions)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (!aBoolean) {
                                            return;
                                        }
                                        currentType = "WFJT";
                                        if (!TextUtils.isEmpty(PreferenceStore.getString2("wfjtStatus")) && PreferenceStore.getString2("wfjtStatus").equals("on")) {
                                            CallDialer.dialNumber(SettingZljtActivity.this, 0, wfjtEnableCode, phoneStateListener);
                                        } else {
                                            String dialNum = wfjtDisableCode + servicePhone + hashSuffix;
                                            CallDialer.dialNumber(SettingZljtActivity.this, 0, dialNum, phoneStateListener);
                                        }
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * Binds the views and sets each switch image from its stored state. Only "on" shows switch_on,
     * so an unset state reads as off. The flip in init treats any non-empty value other than "off"
     * as on; because this class stores only "on" and "off", the two tests agree.
     */
    private void initView() {
        backLayout = this.findViewById(R.id.selectedcontacts_titleback);
        zljtSwitch = findViewById(R.id.zljt_switch);
        wydSwitch = findViewById(R.id.wyd_switch);
        wfjtSwitch = findViewById(R.id.wfjt_switch);

        if (!TextUtils.isEmpty(PreferenceStore.getString2("zljtStatus")) && PreferenceStore.getString2("zljtStatus").equals("on")) {
            zljtSwitch.setImageResource(R.drawable.switch_on);
        } else {
            zljtSwitch.setImageResource(R.drawable.switch_off);
        }

        if (!TextUtils.isEmpty(PreferenceStore.getString2("wydStatus")) && PreferenceStore.getString2("wydStatus").equals("on")) {
            wydSwitch.setImageResource(R.drawable.switch_on);
        } else {
            wydSwitch.setImageResource(R.drawable.switch_off);
        }

        if (!TextUtils.isEmpty(PreferenceStore.getString2("wfjtStatus")) && PreferenceStore.getString2("wfjtStatus").equals("on")) {
            wfjtSwitch.setImageResource(R.drawable.switch_on);
        } else {
            wfjtSwitch.setImageResource(R.drawable.switch_off);
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle view) {
        setContentView(R.layout.activity_setting_zljt);

        // On API 23 and above, only the top padding of the root is replaced, by
        // heightForDisplayCutout(); the other three sides are passed back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout mRlRootView = findViewById(R.id.container);
            mRlRootView.setPadding(mRlRootView.getPaddingLeft(), heightForDisplayCutout(), mRlRootView.getPaddingRight(), mRlRootView.getPaddingBottom());
        }

        StatusBarUtils.setLightStatusBar(false, this);

        // Set before the listeners can fire, since both the hint text and the "**" dial string
        // include it.
        servicePhone = "012345678900";
        initView();
        initListener();
        // Runs after initView, because the call-end callback it installs updates the switch views.
        init();
    }

    @Override
    protected void onDestroy() {
        // LISTEN_NONE stops call-state delivery to this finished activity. The call is skipped
        // when init obtained no TelephonyManager.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    /**
     * Registers for call-state changes; each reported end of the dialled call, as the call log
     * holds it, flips the stored state of the switch named by currentType.
     */
    private void init() {
        // When no telephony service is returned, the else branch shows an error dialog instead.
        // The monitor is then neither registered nor given a callback, so dialled calls never flip
        // a switch.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new CallStateMonitor(this);

        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            phoneStateListener.setCallback(new CallStateMonitor.CallEndCallback() {
                @Override
                public void onResult(String result) {
                    // A call that the call log does not hold (the dial failed, or the call was
                    // not the one dialled here) leaves the switches as they are.
                    if (TextUtils.isEmpty(result) || result.equals("no find")) {
                        return;
                    }

                    // 通话结束后切换当前项的开关状态
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (currentType) {
                                case "ZLJT":
                                    // Any non-empty value other than "off" counts as on and
                                    // becomes "off"; unset or "off" becomes "on". For example,
                                    // "on" is stored as "off" and switch_off is shown.
                                    if (!TextUtils.isEmpty(PreferenceStore.getString2("zljtStatus")) && !PreferenceStore.getString2("zljtStatus").equals("off")) {
                                        PreferenceStore.putValue("zljtStatus", "off");
                                        zljtSwitch.setImageResource(R.drawable.switch_off);
                                    } else {
                                        PreferenceStore.putValue("zljtStatus", "on");
                                        zljtSwitch.setImageResource(R.drawable.switch_on);
                                    }
                                    break;
                                case "WFJT":
                                    // Same flip rule as ZLJT, applied to wfjtStatus and its
                                    // switch.
                                    if (!TextUtils.isEmpty(PreferenceStore.getString2("wfjtStatus")) && !PreferenceStore.getString2("wfjtStatus").equals("off")) {
                                        PreferenceStore.putValue("wfjtStatus", "off");
                                        wfjtSwitch.setImageResource(R.drawable.switch_off);
                                    } else {
                                        PreferenceStore.putValue("wfjtStatus", "on");
                                        wfjtSwitch.setImageResource(R.drawable.switch_on);
                                    }
                                    break;
                                case "WYD":
                                    // Same flip rule, applied to wydStatus and its switch.
                                    if (!TextUtils.isEmpty(PreferenceStore.getString2("wydStatus")) && !PreferenceStore.getString2("wydStatus").equals("off")) {
                                        PreferenceStore.putValue("wydStatus", "off");
                                        wydSwitch.setImageResource(R.drawable.switch_off);
                                    } else {
                                        PreferenceStore.putValue("wydStatus", "on");
                                        wydSwitch.setImageResource(R.drawable.switch_on);
                                    }
                                    break;
                            }
                        }
                    });
                }
            });
        } else {
            AppUtils.showDialog(this, "提示", "非常抱歉，系统出现异常。请注明机型并反馈该状况，我们会尽快进行修复");
        }
    }

    @Override
    public SettingContract getContract() {
        return null;
    }

    @Override
    public SettingZljtPresenter getPresenter() {
        return new SettingZljtPresenter();
    }

    /**
     * Each tap creates a new dialog, and all three switches share the fragment tag JXZLJT. The
     * callback supplies both the hint text and the confirm action.
     */
    private void showCallHintDialog(CallHintDialog.CallHintCallback callback) {
        CallHintDialog dialog = new CallHintDialog();
        dialog.show(getSupportFragmentManager(), "JXZLJT");
        dialog.setCallback(callback);
    }
}
