/*
 * Settings screen that sends taps on its rows to account, real-name verification, notification
 * settings, cache clearing, about, feedback, version check and logout actions. The account and
 * verification rows read cached UserSession state and log the user out when that state or its data
 * is missing. Verification chooses the next step from the isCard, isLegal and isPledge flags,
 * checked in that order. The version check goes through the SettingPresenter, and its answer comes
 * back to the contract's onResult, which opens the new-version screen on success or reports the
 * result code. Notification settings open through a version-specific system intent, with a dialog
 * if starting it throws.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import setting.SettingContract;
import setting.SettingPresenter;

import permission.PermissionRequester;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.ZenteLinActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqOneActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqThreeActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqTwoActivity;
import com.talvelor.yunxiaohao.activity.welcome.sg.SgNewVersionActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import com.talvelor.yunxiaohao.bean.sg.SgVersionBean;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import app.dialog.ConfirmDialog;
import app.dialog.SimpleDialog;

import cache.CacheCleaner;
import cache.FileCacheCleaner;

import io.reactivex.functions.Consumer;

import state.UserSession;

import app.audio.AppUtils;
import app.audio.StorageUtils;

import toast.ToastUtils;

/**
 * 设置
 */
public class SgSettingActivity extends BaseView<SettingPresenter, SettingContract> {
    private RelativeLayout accountSafeLayout, realNameAuthLayout, notificationLayout, clearCacheLayout, aboutUsLayout, feedbackLayout, checkVersionLayout;
    private TextView logoutText;
    /**
     * 悬浮窗权限
     */
    private String[] permissions = {
            Manifest.permission.SYSTEM_ALERT_WINDOW
    };


    @Override
    public SettingPresenter getPresenter() {
        // A new presenter is created on every call.
        return new SettingPresenter();
    }

    @Override
    public SettingContract getContract() {
        return new SettingContract() {
            @Override
            public void onResult(BaseEntity entity, boolean code) {
                // True means a newer version exists. The entity is cast to SgVersionBean and
                // passed as the "verBean" extra, so on success the presenter must deliver that
                // type or the cast throws ClassCastException.
                if (code) {
                    startActivity(new Intent(SgSettingActivity.this, SgNewVersionActivity.class).putExtra("verBean", (SgVersionBean) entity));
                } else {
                    // On failure, code "00000" shows an "already the latest version" toast.
                    // CLIENT_ERROR shows only the message. Any other code is prefixed to the
                    // message, e.g. code E1 with message M shows "E1:M".
                    if (entity.getCode().equals("00000")) {
                        ToastUtils.show(SgSettingActivity.this, "已是最新版本");
                    } else if (entity.getCode().equals("CLIENT_ERROR")) {
                        AppUtils.showDialog(SgSettingActivity.this, "", entity.getMessage());
                    } else {
                        AppUtils.showDialog(SgSettingActivity.this, "", entity.getCode() + ":" + entity.getMessage());
                    }
                }
            }
        };
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_setting);
        SgBaseTitle title = findViewById(R.id.base_title);
        enabledTitle(title);
        initView();
        // initListener reads the fields that initView assigns, so it must run second or the
        // listener setup hits null views.
        initListener();
    }

    private void initView() {
        accountSafeLayout = findViewById(R.id.sg_account_and_safe_layout);
        realNameAuthLayout = findViewById(R.id.sg_real_name_apply_layout);
        notificationLayout = findViewById(R.id.sg_push_layout);
        clearCacheLayout = findViewById(R.id.sg_clear_cache_layout);
        aboutUsLayout = findViewById(R.id.sg_about_us_layout);
        feedbackLayout = findViewById(R.id.sg_suggestion_and_feedback_layout);
        checkVersionLayout = findViewById(R.id.sg_update_layout);
        logoutText = findViewById(R.id.sg_logout_text);
    }

    private void initListener() {

        //账户与安全
        accountSafeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing user, or a user without data, is treated as an ended session and
                // triggers logout instead of opening the account screen.
                SgUserBean userBean = UserSession.sgUser;
                if (userBean == null || userBean.getData() == null) {
                    AppUtils.logout(SgSettingActivity.this);
                } else {
                    Intent intent = new Intent(SgSettingActivity.this, SgAccountAndSafeActivity.class);
                    startActivity(intent);
                }
            }
        });

        //实名认证
        realNameAuthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SgUserActiveBean activeBean = UserSession.sgUserActive;
                if (activeBean == null || activeBean.getData() == null) {
                    AppUtils.logout(SgSettingActivity.this);
                } else {
                    // Card and legal flags both "1" mean verification is done. The dialog's
                    // confirm choice opens ZenteLinActivity, and either choice dismisses it.
                    if (UserSession.sgUserActive.getData().getIsCard().equals("1") && UserSession.sgUserActive.getData().getIsLegal().equals("1")) {
                        new SimpleDialog(SgSettingActivity.this, R.style.ActionSheetDialogStyle, "已完成实名认证", new SimpleDialog.SimpleListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean code) {
                                        if (code) {
                                            Intent intent = new Intent(SgSettingActivity.this, ZenteLinActivity.class);
                                            startActivity(intent);
                                        }
                                        dialog.dismiss();
                                    }
                                })
                                .setTitle("提示")
                                .show();
                    } else {
                        // Otherwise the first flag still at "0" picks the step: isCard, then
                        // isLegal, then isPledge. Step one receives isLegal and isPledge, step two
                        // only isPledge, and step three nothing. For example, isCard "1" and
                        // isLegal "0" opens SgRzsqTwoActivity.
                        if (UserSession.sgUserActive.getData().getIsCard().equals("0")) {
                            Intent intent = new Intent(SgSettingActivity.this, SgRzsqOneActivity.class);
                            intent.putExtra("isLegal", UserSession.sgUserActive.getData().getIsLegal());
                            intent.putExtra("isPledge", UserSession.sgUserActive.getData().getIsPledge());
                            startActivity(intent);
                        } else if (UserSession.sgUserActive.getData().getIsLegal().equals("0")) {
                            Intent intent = new Intent(SgSettingActivity.this, SgRzsqTwoActivity.class);
                            intent.putExtra("isPledge", UserSession.sgUserActive.getData().getIsPledge());
                            startActivity(intent);
                        } else if (UserSession.sgUserActive.getData().getIsPledge().equals("0")) {
                            Intent intent = new Intent(SgSettingActivity.this, SgRzsqThreeActivity.class);
                            startActivity(intent);
                        } else {
                            // Reached only when no earlier test matched, which means isCard or
                            // isLegal holds a value other than "0" and "1". For example, isCard
                            // "2" with isLegal "1" and isPledge "1" ends here.
                            ToastUtils.show(SgSettingActivity.this, "已通过认证授权");
                        }
                    }
                }
            }
        });

        //通知
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                // The Consumer ignores its Boolean, so the settings screen opens whether or not
                // the permission was granted.
                new PermissionRequester(SgSettingActivity.this)
                        .request(permissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean bool) throws Exception {
                                openNotificationSettings();
                            }
                        });
            }
        });

        //清除缓存
        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ConfirmDialog(SgSettingActivity.this, R.style.ActionSheetDialogStyle, "清除缓存会导致配置及下载内容删除，是否确认?", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean code) {
                                // Only the confirm choice clears anything. Four cleanup calls run
                                // in sequence, and the success dialog is shown once they return,
                                // without checking their results. Either choice then dismisses the
                                // dialog.
                                if (code) {
                                    CacheCleaner.clearCache(SgSettingActivity.this);
                                    CacheCleaner.clearFiles(SgSettingActivity.this);
                                    // The laopai directory is addressed by appending "/laopai/" to
                                    // the root path returned by StorageUtils.
                                    CacheCleaner.deleteDirectory(StorageUtils.getRootPath(MyApp.getContext()) + "/laopai/");
                                    FileCacheCleaner.clear(SgSettingActivity.this);
                                    AppUtils.showDialog(SgSettingActivity.this, "", "清除成功");
                                }
                                dialog.dismiss();
                            }
                        })
                        .setTitle("提示")
                        .show();
            }
        });

        //关于我们
        aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SgSettingActivity.this, SgGywmActivity.class);
                startActivity(intent);
            }
        });

        //意见反馈
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SgSettingActivity.this, SgFkjyActivity.class);
                startActivity(intent);
            }
        });

        //版本更新
        checkVersionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer is reported through the contract's onResult above, which handles both
                // the newer-version and the up-to-date cases.
                p.createCallback().requestVersion("", "", "");
            }
        });

        //退出登录
        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SimpleDialog(SgSettingActivity.this, R.style.ActionSheetDialogStyle, "是否确认退出", new SimpleDialog.SimpleListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean code) {
                                // Confirming logs out without dismissing the dialog here. Only the
                                // cancel choice dismisses it.
                                if (code) {
                                    AppUtils.logout(SgSettingActivity.this);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setTitle("提示")
                        .show();
            }
        });
    }

    /**
     * Chooses the intent by API level. Android 8.0 and later pass the package under
     * android.provider.extra.APP_PACKAGE. Android 5.0 up to 8.0 pass app_package plus the app's
     * uid. Older releases fall back to the app-details screen for this package.
     */
    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
            // Starts the system settings screen in its own task rather than on top of this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppUtils.showDialog(SgSettingActivity.this, "提示", "请修改系统设置中云小号推送权限");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showDialog(SgSettingActivity.this, "提示", "请修改系统设置中云小号推送权限");
        }
    }
}
