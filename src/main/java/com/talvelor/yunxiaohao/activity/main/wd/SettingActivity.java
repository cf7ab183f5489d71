/*
 * Settings screen that routes each row to a sub-screen or system settings, and runs the logout and
 * app-update flows through the presenter's contract callbacks. Rows that need an account check
 * both `MyApp.loggedIn` and `UserSession.sgUser`. Without an account they post a type-21
 * `IntEvent` and close the screen. Logout is confirmed in a dialog, sent to the model, and
 * finished in `onLogoutResult`, which clears the session. An update runs in order:
 * `onVersionResult` offers it, `downloadUpdate` fetches the APK, and `installFromPath` checks its
 * signatures and starts the installer. Request codes 1 and 2 come back through `onActivityResult`,
 * sharing the `path` field.
 */
package com.talvelor.yunxiaohao.activity.main.wd;

import app.download.DownloadDialog;
import app.download.DownloadPathUtils;
import app.download.FileDownloader;
import app.download.FileSizeFormatter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.R;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.activity.main.wd.perfect.ActivityPerfectInfo;
import com.talvelor.yunxiaohao.activity.main.wd.yjfk.FeedbackActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.GetverBean;

import app.dialog.RichContentDialog;
import app.dialog.SimpleDialog;
import app.dialog.UpdateDialog;

import app.audio.AppUtils;
import app.audio.DeviceInfo;
import app.audio.PermissionManager;

import org.greenrobot.eventbus.EventBus;
import app.util.holder.IntEvent;

import permission.PermissionHelper;

import state.UserSession;
import state.UserSession2;

import app.setting.ActivityContract;
import app.setting.ActivityPresenter;

import statusbar.StatusBarUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * Implements both permission callback interfaces so that `PermissionHelper.handleRequestResult`
 * can report grants and denials for request codes 161 and 162 back to this activity.
 */
public class SettingActivity extends BaseView<ActivityPresenter, ActivityContract> implements PermissionHelper.PermissionCallbacks2, PermissionHelper.PermissionCallback {

    private RelativeLayout accountLayout, profileLayout, notificationLayout, currencyLayout, aboutLayout, feedbackLayout, logLayout, logoutLayout, backLayout, spareLayout;
    private View dividerView;
    private TextView loginTextView;

    /**
     * Holds the logout confirmation dialog while the logout request is pending, so
     * `onLogoutResult` can dismiss it once the model answers.
     */
    private Dialog pendingDialog;
    /**
     * Created in the update dialog's confirm handler just before `downloadUpdate`, which shows and
     * updates it without a null check.
     */
    private DownloadDialog downloadDialog;

    private final String logTag = SettingActivity.class.getSimpleName();


    /**
     * Dereferences every layout field, so it must run after `initView`, as `setUpViewAndData`
     * does.
     */
    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the login flag and a non-null user object are required; if either is
                // missing the screen posts the type-21 event and finishes instead of opening the
                // sub-screen.
                if (MyApp.loggedIn && UserSession.sgUser != null) {
                    startActivity(new Intent(SettingActivity.this, AccountAndSafeActivity.class));
                } else {
                    IntEvent event = new IntEvent<>();
                    event.setType(21);
                    event.setData("");
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApp.loggedIn && UserSession.sgUser != null) {
                    startActivity(new Intent(SettingActivity.this, ActivityPerfectInfo.class));
                } else {
                    IntEvent event = new IntEvent<>();
                    event.setType(21);
                    event.setData("");
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the overlay permission under code 162 when it is missing, but opens the
                // notification settings straight away without waiting; `onPermissionsGranted`
                // takes no action for code 162.
                if (!PermissionHelper.hasPermissions(SettingActivity.this, overlayPermissions)) {
                    PermissionHelper.requestPermissions(SettingActivity.this, "需要获取权限", 162, overlayPermissions);
                }
                openNotificationSettings();
            }
        });
        currencyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, CurrencyActivity.class));
            }
        });
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
            }
        });
        logLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With storage permissions already held the channel is reported at once; otherwise
                // they are requested under code 161, and `onPermissionsGranted` reports the
                // channel once they are granted.
                if (PermissionHelper.hasPermissions(SettingActivity.this, storagePermissions)) {
                    sendChannelInfo();
                } else {
                    PermissionHelper.requestPermissions(SettingActivity.this, "需要获取权限", 161, storagePermissions);
                }
            }
        });
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, a confirm posts a type-12 event, sends the current token to the
                // model's logout, and keeps the dialog open until `onLogoutResult` dismisses it; a
                // cancel just closes the dialog.
                if (MyApp.loggedIn) {
                    new SimpleDialog(SettingActivity.this, 2131821072, "是否确认退出", new SimpleDialog.SimpleListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                IntEvent event = new IntEvent<>();
                                event.setType(12);
                                event.setData("");
                                EventBus.getDefault().post(event);
                                presenter.getModel().logout(UserSession2.token);
                                pendingDialog = dialog;
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("提示").show();
                } else {
                    IntEvent event = new IntEvent<>();
                    event.setType(21);
                    event.setData("");
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
        spareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Binds each field to its view by raw resource id; it must run after `setContentView` in
     * `setUpViewAndData`.
     */
    private void initView() {
        accountLayout = findViewById(2131297333);
        profileLayout = findViewById(2131297334);
        notificationLayout = findViewById(2131297637);
        currencyLayout = findViewById(2131297639);
        aboutLayout = findViewById(2131297636);
        feedbackLayout = findViewById(2131297640);
        logLayout = findViewById(2131297635);
        logoutLayout = findViewById(2131297340);
        backLayout = findViewById(2131297644);
        loginTextView = findViewById(2131297638);
        spareLayout = findViewById(2131297642);
        dividerView = findViewById(2131298955);
    }

    /**
     * Chooses the settings intent by API level. API 26 and up open the app's notification page
     * with `EXTRA_APP_PACKAGE`. API 21 to 25 use the same action with the "app_package" and
     * "app_uid" extras. Older versions open the app details page. Any failure shows a dialog
     * asking the user to change the permission by hand.
     */
    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }

            // The settings screen is started as a new task, since it belongs to the system
            // settings app rather than this back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppUtils.showDialog(SettingActivity.this, "提示", "请修改系统设置中云小号推送权限");
        } catch (final Exception e) {
            e.printStackTrace();
            AppUtils.showDialog(SettingActivity.this, "提示", "请修改系统设置中云小号推送权限");
        }
    }

    /**
     * Called once from `setUpViewAndData`; the row text is not refreshed later while the screen
     * stays open.
     */
    private void refreshLoginText() {
        if (MyApp.loggedIn) {
            loginTextView.setText("登出账户");
        } else {
            loginTextView.setText("登录账户");
        }
    }

    /**
     * Last APK location handed to `installFromPath`. It is kept so that `onActivityResult` can
     * retry the install after the user comes back from the unknown-sources settings under request
     * 1.
     */
    private String path;

    /**
     * Stores the path before installing, so a later retry from `onActivityResult` finds the same
     * file.
     */
    private void installFromPath(String path) {
        this.path = path;
        installApk();
    }

    private void installApk() {
        File apkFile = null;//apk 文件地址
        if (!TextUtils.isEmpty(path)) {
            apkFile = new File(Uri.parse(path).getPath());
        }
        if (apkFile == null) {
            return;
        }
        // The installer is reached only when the downloaded package matches this app's package
        // name and signing certificates; otherwise a failure dialog is shown.
        if (!matchesInstalledSignatures(apkFile)) {
            AppUtils.showDialog(SettingActivity.this, "", "安装包校验失败！");
            return;
        }
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24 the APK is shared as a content Uri from the FileProvider with authority
            // packageName + ".provider", which must match the manifest declaration; older versions
            // pass a plain file Uri.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                //7.0及以上
                // 参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                // 参数1 上下文 参数2 包名+".provider" 参数3  共享的文件  在7.0以上 得到的是一个封装的 uri
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apkFile);//在AndroidManifest中的android:authorities值
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // From API 26 the install is aborted until the user allows installs from
                    // unknown sources. The settings screen is opened with request 1, and returning
                    // from it with the permission granted retries the install.
                    if (!getPackageManager().canRequestPackageInstalls()) {
                        new RichContentDialog(SettingActivity.this, 2131821072, "装应用需要打开安装未知来源应用权限，请去设置中开启权限", new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    openUnknownSourcesSettings();
                                }
                                dialog.dismiss();
                            }
                        }).setTitle("提示").setWidth(2131296376).show();
                        return;
                    }
                }

            } else {
                install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }

            // The installer starts only if some activity can handle the intent; otherwise nothing
            // happens. Its result returns under request code 2.
            if (getPackageManager().queryIntentActivities(install, 0).size() > 0) {
                //这里通过startActivityForResult()来启动安装
                startActivityForResult(install, 2);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns true only when all of these hold: the archive parses with signatures, its package
     * name equals this app's, the installed app has signatures, and both signature arrays form
     * equal sets. Order and duplicates are ignored, so installed {A} against archive {A} passes,
     * while archive {A, B} fails. Any exception yields false.
     */
    private boolean matchesInstalledSignatures(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Called only inside the API 26 branch of `installApk`. The result returns under request code
     * 1, where `onActivityResult` retries the install from `path`.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        //这里通过startActivityForResult()来启动安装来源未知应用
        startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), 1);
    }

    /**
     * Reads the channel, then sends it to the model's `reportChannel` with fixed platform and app
     * strings; any reply is handled by the presenter, not by this screen.
     */
    private void sendChannelInfo() {
        String channel = PermissionManager.getChannel(this);
        TextUtils.isEmpty(DeviceInfo.getBrand());
        presenter.getModel().reportChannel("android",
                "yunxiaohao", channel);
    }

    /**
     * Request 1 returning OK retries the install from the stored path. For request 1 with any
     * other result, the permission itself is checked again on API 26 and up, so a grant made in
     * settings is still honoured. If the permission is still missing, a notice is shown and the
     * install stops. Request 2 with a non-OK result means the installer did not complete, and the
     * user is told so. Request 2 returning OK needs no action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理从设置中返回到当前应用中
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://这里接收到了从未知来源应用设置界面返回到该APP
                    if (!TextUtils.isEmpty(path)) {
                        installFromPath(path);
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case 1:

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        if (!getPackageManager().canRequestPackageInstalls()) {
                            new RichContentDialog(SettingActivity.this, 2131821072, "未打开位置来源安装权限", new RichContentDialog.RichListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                }
                            }).setTitle("提示").setWidth(2131296376).show();
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(path)) {
                        installFromPath(path);
                    }
                    break;
                case 2:
                    new RichContentDialog(SettingActivity.this, 2131821072, "拒绝安装，安装失败", new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }).setTitle("提示").setWidth(2131296376).show();
                    break;
            }
        }

    }

    /**
     * Needed by the log row, requested under code 161.
     */
    private String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Requested by the notification row under code 162.
     */
    private String[] overlayPermissions = new String[]{
            Manifest.permission.SYSTEM_ALERT_WINDOW
    };

    /**
     * Forwards the platform result to `PermissionHelper`, which dispatches it to
     * `onPermissionsGranted` or `onPermissionsDenied` on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handleRequestResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onRationaleShown(int requestCode) {

    }

    @Override
    public void onRationaleDismissed(int requestCode) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Only code 161 resumes work, by sending the channel report that the log row deferred.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 161) {
            sendChannelInfo();
        }
    }

    /**
     * Requires `downloadDialog` to be created first. The file is saved as "yxh.apk" in the
     * download directory while progress updates the dialog. On success the same location is
     * rebuilt by plain string concatenation, which names the saved file only when the directory
     * string ends with a separator.
     */
    public void downloadUpdate(final Activity context, String downloadUrl) {
        downloadDialog.show();
        FileDownloader.getInstance().download(downloadUrl,
                DownloadPathUtils.getDownloadDir(),
                "yxh.apk",
                new FileDownloader.DownloadCallback() {
                    @Override
                    public void onFailure2() {
                        downloadDialog.dismiss();
                        AppUtils.showDialog(SettingActivity.this, "", "下载失败！");
                    }

                    @Override
                    public void onProgress(ProgressInfo progressInfo) {
                        downloadDialog.updateProgress(progressInfo.getPercent());
                        if (!progressInfo.isFinish()) {
                            long speed = progressInfo.getSpeed();
                            // A positive speed is formatted as a file size, while zero or a
                            // negative value is printed raw, giving for example "(0/s)正在下载...".
                            String speedStr = speed > 0 ? FileSizeFormatter.formatFileSize(context, speed) : String.valueOf(speed);
                            downloadDialog.setMessage("(" + speedStr + "/s)正在下载...");
                        } else {
                            downloadDialog.setMessage("下载完成！");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        downloadDialog.dismiss();
                        AppUtils.showConfirmDialog(SettingActivity.this, "", "恭喜你下载成功，开始安装！", new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // The `confirm` flag is not checked here, so any click the dialog
                                // reports starts the install.
                                String path = DownloadPathUtils.getDownloadDir() + "yxh.apk";
                                installFromPath(path);
                            }
                        });
                    }
                });
    }

    /**
     * From API 23 the container's top padding is replaced by the display-cutout height, and the
     * other three paddings are kept. Views are bound before listeners and the login text, because
     * both use the bound fields.
     */
    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(2131492943);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout containerLayout = findViewById(R.id.container);
            int left = containerLayout.getPaddingLeft();
            int top = heightForDisplayCutout();
            int right = containerLayout.getPaddingRight();
            int bottom = containerLayout.getPaddingBottom();
            containerLayout.setPadding(left, top, right, bottom);
        }
        StatusBarUtils.setLightMode(true, this);
        initView();
        initListener();
        refreshLoginText();
    }


    /**
     * Callbacks the presenter invokes with model results; they read and write this activity's
     * fields.
     */
    @Override
    public ActivityContract getContract() {
        return new ActivityContract() {

            @Override
            public void onVersionResult(BaseEntity result, boolean status) {
                // On success the result is cast to `GetverBean`. An empty version becomes "", and
                // an empty description falls back to a default prompt. Each "$" becomes a line
                // break, so "修复$优化" shows on two lines.
                if (status) {
                    GetverBean bean = (GetverBean) result;
                    String versionId = "";
                    if (!TextUtils.isEmpty(bean.getData().getVersion())) {
                        versionId = bean.getData().getVersion();
                    }
                    String versionMess = "发现新版本，是否立即更新";
                    if (!TextUtils.isEmpty(bean.getData().getContext())) {
                        versionMess = bean.getData().getContext();
                    }
                    if (versionMess.contains("$")) {
                        versionMess = versionMess.replace("$", "\n");
                    }

                    final String downloadUrl = bean.getData().getDownloadUrl();

                    new UpdateDialog(SettingActivity.this, 2131821072, versionId, versionMess,
                            new UpdateDialog.UpdateListener() {
                                @Override
                                public void onButtonClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        // A fresh download dialog is created on every confirm,
                                        // because `downloadUpdate` shows it immediately.
                                        downloadDialog = new DownloadDialog(SettingActivity.this);
                                        downloadUpdate(SettingActivity.this, downloadUrl);
                                    }
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    AppUtils.showDialog(SettingActivity.this, "", result.getMessage());
                }
            }

            // Runs the same way whether or not the server reports success. It dismisses the
            // pending confirm dialog and clears the stored user key, token, login flag and user
            // object. It then posts the app-wide events and closes the screen.
            @Override
            public void onLogoutResult(BaseEntity result, boolean status) {
                if (pendingDialog != null) {
                    pendingDialog.dismiss();
                }

                PreferenceStore.putValue("userkey", "");
                UserSession2.token = "";
                MyApp.loggedIn = false;
                UserSession.sgUser = null;
                AppUtils.postEvent6();
                AppUtils.postEvent9();
                AppUtils.postEvent11();
                AppUtils.postEvent10();
                AppUtils.postEvent16();

                finish();
            }
        };
    }

    @Override
    public ActivityPresenter getPresenter() {
        return new ActivityPresenter();
    }
}
