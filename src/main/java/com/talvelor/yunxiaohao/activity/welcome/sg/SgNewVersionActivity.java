/*
 * Shows a new app version from the SgVersionBean passed as the "verBean" extra and carries its
 * update from download to installation. The update button first checks both storage permissions
 * and asks for them if needed. It then downloads the package as yxh.apk into the download
 * directory, while a progress view replaces the button. A successful download leads through a
 * dialog to installApk, which may need a trip to the unknown-sources settings screen.
 * onActivityResult matches each outside screen by request code: 101 for that settings screen, 102
 * for the installer and 0x3021 for the app details screen.
 */
package com.talvelor.yunxiaohao.activity.welcome.sg;

import app.download.DownloadPathUtils;
import app.download.FileDownloader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.sg.SgVersionBean;
import com.talvelor.yunxiaohao.view.MyProView;

import app.dialog.RichContentDialog;
import app.dialog.SimpleDialog;

import app.audio.AppUtils;

import java.io.File;
import java.math.BigDecimal;

import app.newversion.NewVersionView;
import app.newversion.NewVersionPresenter;

import me.jessyan.progressmanager.body.ProgressInfo;

public class SgNewVersionActivity extends BaseView<NewVersionPresenter, NewVersionView> {

    private TextView updateButton;
    private MyProView progressView;
    private TextView versionText;
    private TextView subtitleText;
    private TextView contentText;
    private SgVersionBean versionBean;
    /**
     * Path of the downloaded package, kept so that a return from the settings screen can retry
     * installing the same file.
     */
    private String filePath;
    /**
     * Package size in MB, computed on the first progress event and reused while it stays non-zero.
     */
    private float totalSizeMb = 0;
    private BigDecimal sizeDecimal;
    /**
     * Both storage permissions must be granted before a download starts.
     */
    private String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private void initView() {
        updateButton = findViewById(R.id.updateButton);
        progressView = findViewById(R.id.progressView);
        versionText = findViewById(R.id.versionText);
        subtitleText = findViewById(R.id.subtitleText);
        contentText = findViewById(R.id.contentText);
        versionText.setText(versionBean.getData().getVersion());
        contentText.setText(versionBean.getData().getContext());
    }

    /**
     * Returns false at the first permission that is not granted; an empty array gives true.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestDownload() {
        if (hasPermissions(permissions)) {
            updateButton.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            downloadApk(versionBean.getData().getDownloadUrl());
        } else {
            boolean rationale1 = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            boolean rationale2 = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]);
            // The result comes back in onRequestPermissionsResult under the same request code.
            ActivityCompat.requestPermissions(this, permissions, 0x2710);
        }
    }


    private void installFromPath(String pathName) {
        // Stores the path in filePath so that installApk and later retries use it.
        filePath = pathName;
        installApk();
    }

    private void installApk() {
        File apkFile = null;
        if (!TextUtils.isEmpty(filePath)) {
            Uri uri = Uri.parse(filePath);
            String path = uri.getPath();
            apkFile = new File(path);
        }
        if (apkFile == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android 7.0 a file address cannot be handed to another app. The file is
            // therefore shared through a FileProvider whose authority is the package name plus
            // ".provider", and read access is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(SgNewVersionActivity.this, getPackageName() + ".provider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                //检查是否安装权限(适配8.0以上系统的)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                    // From Android 8.0 the app needs the unknown-sources permission. Without it,
                    // confirming this dialog opens that settings screen, and installing stops here
                    // until onActivityResult retries under code 101.
                    RichContentDialog deleteDialog = new RichContentDialog(SgNewVersionActivity.this, R.style.SgDialogTheme, "装应用需要打开安装未知来源应用权限，请去设置中开启权限", new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                openUnknownSourceSettings();
                            }
                            dialog.dismiss();
                        }
                    });
                    deleteDialog.setTitle("提示").setWidth(R.id.cancel).show();
                    return;
                }
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // The installer starts only when some activity can handle the intent; its result
            // returns under code 102.
            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                startActivityForResult(intent, 102);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings() {
        // Opens the unknown-sources settings page for this package; the result returns as code
        // 101.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 101);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code from the app details screen is ignored: requestDownload checks the
        // permissions again and either downloads or asks once more.
        if (requestCode == 0x3021) {
            requestDownload();
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                // After a RESULT_OK from the unknown-sources screen, installing is retried with
                // the stored filePath.
                switch (requestCode) {
                    case 101:
                        installFromPath(filePath);
                        break;
                }
                break;
            default:
                // A non-OK result from that screen still reruns the install when the permission is
                // now granted; otherwise it only shows a notice.
                if (requestCode == 101) {
                    //检查是否安装权限（适配8.0以上系统的）
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                        RichContentDialog deleteDialog = new RichContentDialog(SgNewVersionActivity.this, R.style.SgDialogTheme, "未打开位置来源安装权限", new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                            }
                        });
                        deleteDialog.setTitle("提示").setWidth(R.id.cancel).show();
                    } else {
                        installFromPath(filePath);
                    }
                } else if (requestCode == 102) {
                    RichContentDialog deleteDialog = new RichContentDialog(SgNewVersionActivity.this, R.style.SgDialogTheme, "拒绝安装，安装失败", new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    });
                    deleteDialog.setTitle("提示").setWidth(R.id.cancel).show();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x2710) {
            // isOk ends false as soon as any permission in the result is denied.
            boolean isOk = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isOk = false;
                    break;
                } else {
                    isOk = true;
                }
            }
            if (isOk) {
                updateButton.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                downloadApk(versionBean.getData().getDownloadUrl());
            } else {
                // When a permission is refused, this dialog offers the app details settings page.
                // It opens under code 0x3021, so the download check reruns on return.
                SimpleDialog simpleDialog = new SimpleDialog(this, R.style.SgDialogTheme, "用户您好 ，云小号需要先下载安装包到本地进行安装 ，请先授权文件读写权限。感谢您对我们的信任！", new SimpleDialog.SimpleListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(localIntent, 0x3021);
                        }
                        dialog.dismiss();
                    }
                });
                simpleDialog.setNegativeText("拒绝");
                simpleDialog.setPositiveText("设置");
                simpleDialog.show();
            }
        }
    }

    public void downloadApk(String url) {
        try {
            FileDownloader.getInstance().download(url, DownloadPathUtils.getDownloadDir(), "yxh.apk", new FileDownloader.DownloadCallback() {
                @Override
                public void onSuccess() {
                    AppUtils.showConfirmDialog(SgNewVersionActivity.this, "", "恭喜你下载成功，开始安装！", new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Built from the same directory and file name that were passed to
                            // download().
                            String path = DownloadPathUtils.getDownloadDir() + "yxh.apk";
                            installFromPath(path);
                        }
                    });
                }

                @Override
                public void onProgress(final ProgressInfo progressInfo) {
                    if (!progressInfo.isFinish()) {
                        // Sizes convert to MB by dividing by 1024 twice and are rounded to two
                        // places. For example, 20,971,520 total and 7,340,032 current bytes give
                        // 20.0 and 7.0 MB, so progress is 0.35.
                        float totalSize = progressInfo.getContentLength();
                        float currentSize = progressInfo.getCurrentbytes();
                        if (totalSizeMb == 0) {
                            totalSizeMb = totalSize / 1024f / 1024f;
                        }
                        float currentSizeMb = currentSize / 1024f / 1024f;

                        sizeDecimal = new BigDecimal(totalSizeMb);
                        totalSizeMb = sizeDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                        sizeDecimal = new BigDecimal(currentSizeMb);
                        currentSizeMb = sizeDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                        float progress = currentSizeMb / totalSizeMb;
                        // A ratio above 1 is skipped so the bar never overshoots; a finished event
                        // sets it to exactly 1.
                        if (progress <= 1) {
                            progressView.setCurPercentage(progress);
                        }
                    } else {
                        progressView.setCurPercentage(1.0f);
                    }
                }

                @Override
                public void onFailure2() {
                    // Failure resets the bar to empty and reports the error in a dialog.
                    progressView.setCurPercentage(0.0f);
                    AppUtils.showDialog(SgNewVersionActivity.this, "", "下载失败！");
                }
            });

        } catch (Exception e) {
            // An exception while starting the download also resets the bar.
            progressView.setCurPercentage(0.0f);
        }
    }

    @Override
    public NewVersionView getContract() {
        return null;
    }

    @Override
    public NewVersionPresenter getPresenter() {
        return new NewVersionPresenter();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_new_version);
        // The bean must be loaded before initView, which reads its version, text and later its
        // download address.
        versionBean = (SgVersionBean) getIntent().getSerializableExtra("verBean");
        initView();
        initListener();
    }

    private void initListener() {
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClick(View v) {
                requestDownload();
            }
        });
    }
}
