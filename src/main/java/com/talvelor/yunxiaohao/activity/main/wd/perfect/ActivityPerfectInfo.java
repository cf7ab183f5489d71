/*
 * Opens the form for completing the user's identity details, but only for a user who still needs
 * it. setUpViewAndData pads the layout and makes the status bar transparent, then checks the
 * cached UserSession user. With no user, it shows an error dialog that closes the screen. With
 * islegal equal to "on", it shows a dialog saying the details are already complete and closes on
 * click. Otherwise it binds the form views and runs the listener and data setup. Camera permission
 * is asked for again when a permission result grants nothing, and files listed in tempFiles are
 * deleted in onDestroy.
 */
package com.talvelor.yunxiaohao.activity.main.wd.perfect;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.UserBean;
import com.talvelor.yunxiaohao.view.PressImageView;

import statusbar.StatusBarUtils;

import app.dialog.RichContentDialog;

import java.io.File;
import java.util.List;

import state.UserSession;

import app.profile.perfect.PerfectEntityBound;
import app.profile.perfect.PerfectInfoController;

import app.audio.AppUtils;

public class ActivityPerfectInfo extends BaseView<PerfectInfoController, PerfectEntityBound> {
    private RelativeLayout rlBody;
    private RelativeLayout layoutTip;
    private ImageView ivAvatar;
    private EditText etIDCard;
    private EditText etName;
    private PressImageView ivIdFront;
    private PressImageView ivIdBack;
    private TextView tvTip;
    private Button btnCancel;
    private Button btnSubmit;

    /**
     * Every file listed here is deleted in onDestroy if it still exists. A null or empty list is
     * skipped.
     */
    private List<File> tempFiles;
    /**
     * Computed once, when the activity object is constructed, from the external storage root.
     */
    public final String storageDir = Environment.getExternalStorageDirectory().getPath() + "/Yunxiaohao_new";
    private String tempPath = "";
    private boolean uploading = false;
    private boolean pendingFlag = false;

    private void initView() {
        this.rlBody = findViewById(R.id.rl_body);
        this.ivAvatar = findViewById(R.id.iv_portrait);
        this.etName = findViewById(R.id.et_id_name);
        this.etIDCard = findViewById(R.id.et_id_card);
        this.btnCancel = findViewById(R.id.bt_cancel);
        this.btnSubmit = findViewById(R.id.bt_submit);
        this.ivIdFront = findViewById(R.id.iv_id_front);
        this.ivIdBack = findViewById(R.id.iv_id_back);
        this.tvTip = findViewById(R.id.tv_tip2);
        this.layoutTip = findViewById(R.id.layout_tip);
    }

    private void initListener() {
    }

    private void initData() {
    }

    /**
     * Does nothing for a null or empty permission, below API 23, or when checkSelfPermission
     * already returns 0 (granted). Any exception is printed, not thrown.
     */
    public void requestPermission(int requestCode, String permission) {
        if (permission != null && permission.length() > 0) {
            try {
                if (Build.VERSION.SDK_INT >= 23 &&
                        checkSelfPermission(permission) != 0) {
                    shouldShowRequestPermissionRationale(permission);
                    String[] permissions = {permission};
                    requestPermissions(permissions, requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (tempFiles != null && tempFiles.size() > 0) {
                for (File file : tempFiles) {
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This becomes true as soon as any single entry is granted. For example, results {granted,
        // denied} count as granted. Only when every entry is denied, or the arrays are empty, is
        // the camera asked for again.
        boolean hasAllPermissions = false;

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == 0) {
                hasAllPermissions = true;
            }
        }

        if (!hasAllPermissions) {
            // Always re-requests with code 99, whatever requestCode came in, and always for the
            // camera.
            requestPermission(99, "android.permission.CAMERA");
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_perfect_info);
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            int paddingStart = layout.getPaddingLeft();
            int paddingEnd = layout.getPaddingRight();
            layout.setPadding(paddingStart, heightForDisplayCutout(),
                    paddingEnd, layout.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarTransparent(true, this);
        UserBean user = UserSession.user;
        if (user == null) {
            AppUtils.showConfirmDialog(this, "", "\u7528\u6237\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5", new RichContentDialog.RichListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirmed) {
                    ActivityPerfectInfo.this.finish();
                }
            });
            // Runs right after the dialog is shown, not when it is clicked.
            AppUtils.postEvent6();
        } else if (!TextUtils.isEmpty(user.getData().getIslegal()) &&
                UserSession.user.getData().getIslegal().equals("on")) {
            AppUtils.showConfirmDialog(this, "", "\u5df2\u5b8c\u5584\u7528\u6237\u8ba4\u8bc1", new RichContentDialog.RichListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirmed) {
                    ActivityPerfectInfo.this.finish();
                }
            });
        } else {
            // Views are bound only in this branch, so every view field stays null while either
            // dialog is shown.
            initView();
            initListener();
            initData();
        }
    }

    @Override
    public PerfectEntityBound getContract() {
        return new PerfectEntityBound() {
        };
    }

    @Override
    public PerfectInfoController getPresenter() {
        return new PerfectInfoController();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
