/*
 * Settings screen that sends every row tap through one click handler: most rows open another
 * screen, one clears soft-deleted call records and messages plus caches and app files after
 * confirmation, one logs out, and one runs an update check. The update path is a chain: storage
 * permission, then UpdateChecker, then a confirm dialog, then DownloadManager writing yxh.apk
 * while downloadDialog shows progress, then the system installer. apkPath and downloadDialog are
 * the state shared along that chain. Request codes 1 (unknown-source settings) and 2 (installer)
 * tie onActivityResult back to it, and a return with code 1 retries installation with the stored
 * apkPath.
 */
package com.talvelor.yunxiaohao.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.config.AccountInfo;
import com.talvelor.yunxiaohao.config.AppConstants;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.GetverBean;
import com.talvelor.yunxiaohao.data.db.DbManager;
import com.talvelor.yunxiaohao.download.DownloadDialog;
import com.talvelor.yunxiaohao.download.DownloadManager;
import com.talvelor.yunxiaohao.download.DownloadPaths;
import com.talvelor.yunxiaohao.download.SizeFormatter;
import com.talvelor.yunxiaohao.download.UpdateChecker;
import com.talvelor.yunxiaohao.entity.CallRecord;
import com.talvelor.yunxiaohao.entity.Message;
import com.talvelor.yunxiaohao.entity.SIMStatus;
import com.talvelor.yunxiaohao.entity.SIMStatusDao;
import com.talvelor.yunxiaohao.widget.ConfirmDialog;
import com.talvelor.yunxiaohao.widget.ConfirmDialog2;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.utils.cache.DataCleaner;
import com.talvelor.yunxiaohao.utils.cache.FileCleaner;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import com.talvelor.yunxiaohao.utils.ShareUtil;

import java.io.File;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * 设置列表
 */
public class SettingActivity extends BaseActivity implements TitleBar.TitleBarListener {

    /**
     * btnHc, tvHc, btnOut and simInfo are set by ButterKnife.bind in initView and stay null before
     * it; the other clickable rows are bound only for clicks, not as fields.
     */
    @BindView(R.id.settingHc)
    RelativeLayout btnHc;
    @BindView(R.id.settingHcTv)
    TextView tvHc;
    @BindView(R.id.setting_out)
    RelativeLayout btnOut;
    @BindView(R.id.settingSim)
    RelativeLayout simInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Binding must come first so the annotated fields and the onClick handler are attached
        // before anything else uses them.
        ButterKnife.bind(this);
        // The TitleBar is not kept in a field; setting this as its listener is what routes the
        // back button to onBackClick.
        TitleBar titleBar = new TitleBar(this, R.mipmap.back, this.getString(R.string.back), this.getString(R.string.setting), "", 0);
        titleBar.setListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDataLoaded() {

    }

    /**
     * One handler for every listed row id, each with its own case below; intent is only assigned
     * in the SIM-init case.
     */
    @OnClick({R.id.settingPerfectInfo, R.id.settingPhoneNotify, R.id.settingMsgNotify, R.id.settingSafe,
            R.id.settingHc, R.id.settingAboutUs, R.id.settingFk, R.id.settingEncourage, R.id.settingVer, R.id.settingInitSim, R.id.setting_out, R.id.settingSim})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.settingPerfectInfo:
                startActivity(new Intent(this, PerfectInfoParentActivity.class));
                break;
            case R.id.settingPhoneNotify:
                ToastUtil.show(this, "功能暂未完善", 0);
                break;
            case R.id.settingMsgNotify:
                openNotificationSettings();
                break;
            case R.id.settingSafe:
                startActivity(new Intent(this, SettingAccountSafeActivity.class));
                break;
            case R.id.settingHc:
                // Nothing is deleted until the user confirms; the dialog is dismissed on either
                // answer.
                new ConfirmDialog(this, R.style.dialog, "清除缓存会导致配置及下载内容删除，是否确认?", new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onResult(Dialog dialog, boolean ok) {
                        if (ok) {
                            //清理垃圾信息
                            List<CallRecord> mCallRecords = DbManager.getInstance().getCallRecordDao().queryRaw("where is_delete = 1", new String[0]);
                            if (mCallRecords != null && mCallRecords.size() > 0) {
                                DbManager.getInstance().getCallRecordDao().deleteInTx(mCallRecords);
                            }
                            List<Message> mMessages = DbManager.getInstance().getMessageDao().queryRaw("where is_delete = 1", new String[0]);
                            if (mMessages != null && mMessages.size() > 0) {
                                DbManager.getInstance().getMessageDao().deleteInTx(mMessages);
                            }
                            // After the database cleanup, the context's cache and files areas, the
                            // APP_DIR directory and then the app data are cleared through the
                            // cleaner helpers, in that order, before the success toast.
                            FileCleaner.clearCache(SettingActivity.this);
                            FileCleaner.clearFiles(SettingActivity.this);
                            FileCleaner.clearDirectory(AppConstants.APP_DIR);
                            DataCleaner.clearData(SettingActivity.this);
                            ToastUtil.show(SettingActivity.this, "清除成功", true);
                        }
                        dialog.dismiss();
                    }
                }).withTitle("提示").show();
                break;
            case R.id.settingAboutUs:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.settingFk:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.settingEncourage:
                ShareUtil.share(this);
                break;
            case R.id.settingVer:
                requestStoragePermission();
                break;
            case R.id.settingInitSim:
                // With no current account the SIM row cannot be looked up, so the user is told to
                // log in again and ImageLoader.logout is called.
                if(TextUtils.isEmpty(AccountInfo.account)){
                    ToastUtil.show(this,"程序出现未知情况，请重新登陆",false);
                    ImageLoader.logout(this);
                } else {
                    // Looks up the single SIMStatus row for the current account; when none exists
                    // the tap does nothing.
                    SIMStatus account = DbManager.getInstance().getSimStatusDao().queryBuilder().where(SIMStatusDao.Properties.account.eq(AccountInfo.account)).unique();
                    if (account != null) {
                        intent = new Intent(this, InitSIMActivity.class);
                        // lastPage tells InitSIMActivity which screen opened it, and the SIMStatus
                        // row travels as a Serializable extra under the key simInfo.
                        intent.putExtra("lastPage", "SettingActivity");
                        Bundle bd = new Bundle();
                        bd.putSerializable("simInfo", account);
                        intent.putExtras(bd);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.setting_out:
                // Logout only runs on confirmation; either way the dialog closes.
                new ConfirmDialog(this, R.style.dialog, "是否确定退出当前用户", new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onResult(Dialog dialog, boolean ok) {
                        if (ok) {
                            ImageLoader.logout(SettingActivity.this);
                        }
                        dialog.dismiss();
                    }
                }).withTitle("提示").show();
                break;
            case R.id.settingSim:
                startActivity(new Intent(this,SettingSimInfoAct.class));
                break;
        }
    }

    /**
     * Tags the storage request so the permission callbacks below act only on their own request.
     */
    static final int PERMISSION_REQUEST_CODE = 8;

    private void requestStoragePermission() {
        // Write and read external storage are requested together before the update check; the
        // check itself starts in onPermissionGranted when this code comes back, and a denial only
        // shows a toast.
        requestPermissionsIfNeeded(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Super runs first and then only PERMISSION_REQUEST_CODE is handled, so other requests
        // made through the base class pass through untouched.
        super.onPermissionGranted(requestCode);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            UpdateChecker mChecker = new UpdateChecker(this);
            mChecker.setCallback(new UpdateChecker.UpdateCallback() {
                @Override
                public void onResult(boolean hasNew, final GetverBean verBean) {
                    if (hasNew) {
                        // An empty release note falls back to a fixed prompt; verBean and its
                        // getVerObj() are expected to be non-null whenever hasNew is true.
                        String desc = TextUtils.isEmpty(verBean.getVerObj().getNdesc()) ? "发现新版本，是否立即更新" : verBean.getVerObj().getNdesc();
                        new ConfirmDialog(SettingActivity.this, R.style.dialog, desc, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onResult(Dialog dialog, boolean ok) {
                                if (ok) {
                                    // downloadDialog must be created before downloadApk, which
                                    // shows it immediately and updates it from every download
                                    // callback.
                                    downloadDialog = new DownloadDialog(SettingActivity.this);
                                    downloadApk(SettingActivity.this, verBean.getVerObj().getDownloadUrl());
                                }
                                dialog.dismiss();
                            }
                        }).withTitle("新版本提醒").show();
                    } else {
                        ToastUtil.show(SettingActivity.this, "已是最新版本");
                    }
                }
            });
            mChecker.check();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            ToastUtil.show(this, "获取权限失败", false);
        }
    }

    /**
     * Progress dialog shared by downloadApk's callbacks and hideLoading; hideLoading dismisses it
     * and sets it to null.
     */
    private DownloadDialog downloadDialog;

    /**
     * 下载Apk
     *
     * @param url 下载地址
     */
    public void downloadApk(final Activity activity, String url) {
        // Requires downloadDialog to be non-null. The file is saved under the fixed name yxh.apk
        // in DownloadPaths.getDownloadDir(), and success, progress and failure all report through
        // the same dialog.
        downloadDialog.show();
        DownloadManager.getInstance().download(url, DownloadPaths.getDownloadDir(), "yxh.apk", new DownloadManager.DownloadListener() {
            @Override
            public void onSuccess() {
                downloadDialog.dismiss();
                ToastUtil.show(SettingActivity.this, "恭喜你下载成功，开始安装！");
                // The install path is rebuilt by plain concatenation, so it names the downloaded
                // file only when getDownloadDir() ends with a path separator; for example a
                // directory of /x/dl/ gives /x/dl/yxh.apk.
                String path = DownloadPaths.getDownloadDir() + "yxh.apk";
                installApk(path);
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // The percentage goes to the dialog on every callback, including the final one.
                downloadDialog.updateProgress(progressInfo.getPercent());
                if (!progressInfo.isFinish()) {
                    long speedByte = progressInfo.getSpeed();
                    // Positive speeds are formatted by SizeFormatter; a speed of 0 or less is
                    // printed as the raw number, so a stalled transfer reads (0/s)正在下载....
                    downloadDialog.updateStatus("(" + (speedByte > 0 ? SizeFormatter.formatSize(activity, speedByte) : speedByte) + "/s)正在下载...");
                } else {
                    downloadDialog.updateStatus("下载完成！");
                }
            }

            @Override
            public void onFailure() {
                downloadDialog.dismiss();
                ToastUtil.show(SettingActivity.this, "下载失败！");
            }
        });
    }

    /**
     * Path of the downloaded APK, kept across the trip to the unknown-sources settings screen so
     * onActivityResult can retry installation with it.
     */
    private String apkPath;

    /**
     * 安装apk
     */
    private void installApk(String path) {
        // Storing the path before opening the installer lets a retry from onActivityResult reuse
        // it.
        apkPath = path;
        openApkInstaller();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestUnknownSourcePermission() {
        // Request code 1 marks the return from the per-app unknown-sources settings screen; the
        // package: URI opens that screen for this app.
        startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + getPackageName())), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; an OK return from the settings screen (code 1) retries
        // installation.
        if (resultCode == -1) {
            if (requestCode == 1) {
                installApk(apkPath);
            }
        } else if (requestCode == 1) {
            // A non-OK return from the settings screen is checked again on API 26+: if the install
            // permission is still missing, an information dialog appears with its cancel button
            // hidden. Otherwise installation is retried, so a permission granted there still leads
            // to installing.
            if (Build.VERSION.SDK_INT >= 26 &&
                    !getPackageManager().canRequestPackageInstalls()) {
                new ConfirmDialog2(this, R.style.dialog, "未打开位置来源安装权限", new ConfirmDialog2.ConfirmDialogListener() {

                    @Override
                    public void onResult(Dialog dialog, boolean confirmed) {
                        dialog.dismiss();
                    }
                }).withTitle("提示").hideView(R.id.cancel).show();
            } else {
                installApk(apkPath);
            }
        } else if (requestCode == 2) {//拒绝安装
            new ConfirmDialog2(this, R.style.dialog, "拒绝安装，安装失败", new ConfirmDialog2.ConfirmDialogListener() {

                @Override
                public void onResult(Dialog dialog, boolean confirmed) {
                    dialog.dismiss();
                }
            }).withTitle("提示").hideView(R.id.cancel).show();
        }
    }

    private void openApkInstaller() {
        File apkFile = null;
        if (!TextUtils.isEmpty(apkPath)) {
            String realPath = Uri.parse(apkPath).getPath();
            apkFile = new File(realPath);
        }

        if (apkFile == null)
            return;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // From API 24 the file is exposed through FileProvider, whose authority is the package
            // name plus .provider and must match a provider declared for this app; older versions
            // pass a file URI directly.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(
                        this, getPackageName() + ".provider", apkFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // On API 26+ without permission to install packages, nothing is launched: the
                // dialog offers the settings screen, and the return to onActivityResult with code
                // 1 resumes installation.
                if (Build.VERSION.SDK_INT >= 26 && !getPackageManager().canRequestPackageInstalls()) {
                    new ConfirmDialog2(this, R.style.dialog, "装应用需要打开安装未知来源应用权限，请去设置中开启权限", new ConfirmDialog2.ConfirmDialogListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean ok) {
                            if (ok) {
                                requestUnknownSourcePermission();
                            }
                            dialog.dismiss();
                        }
                    }).withTitle("提示").hideView(R.id.cancel).show();
                    return;
                }
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
            }

            // The intent is started only when some activity resolves it, which avoids
            // ActivityNotFoundException; the result comes back under request code 2.
            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                this.startActivityForResult(intent, 2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        // The null check lets this run whether or not a download was ever started; after it, the
        // next update flow must create a new dialog, as onPermissionGranted does.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

    @Override
    public void onBackClick() {

        finish();
    }

    /**
     * 系统通知设置，判断应用是否开启通知
     */
    private boolean isNotificationEnabled(Context context) {
        // Starts false, so any exception from the notification manager is reported as
        // notifications disabled.
        boolean enabled = false;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            enabled = manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;

    }

    /**
     * 打开系统通知设置，跳转到APP的通知设置
     */
    private void openNotificationSettings() {
        Intent intent = new Intent();
        // Three routes by API level: 26+ uses the app notification settings action with the
        // standard package extra. 21 to 25 use the same action with the package and uid under the
        // names app_package and app_uid. Anything older opens the app details page, addressed by a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }
}
