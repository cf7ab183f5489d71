/*
 * Avatar-change screen that shows the current avatar and uploads a new one picked from the gallery
 * or taken with the camera. The gallery path goes straight to cropping. The camera path first asks
 * for the camera permission under request 153, writes the photo to a temp file, and turns it into
 * a MediaStore content Uri before cropping. Cropping asks for a square 320×320 JPEG at a fixed
 * path. That file is uploaded through the presenter's `loadUserInfo` with field "headimg", and
 * `showUserInfo` displays it and then deletes it. `cameraFilePath` and `cropUri` carry state
 * between the launched activities and `onActivityResult`; `cameraFilePath` also survives
 * recreation through the saved instance state.
 */
package com.talvelor.yunxiaohao.activity.main.wd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.common.BitmapLoader;

import app.userinfo.UserInfoPresenter;
import app.userinfo.UserInfoView;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.UserBean;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.audio.AppUtils;

import popup.PhotoPopup;

import state.ApiConfig;
import state.UserSession;
import state.UserSession2;

import permission.PermissionRequest;
import permission.PermissionHelper;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

public class UpdateTxActivity extends BaseView<UserInfoPresenter, UserInfoView> implements PermissionHelper.PermissionCallback {

    private ImageView avatarImage;
    private RelativeLayout backLayout;
    private RelativeLayout changeAvatarLayout;

    private PhotoPopup pickerPopup;

    /**
     * Set by `cropImage` and read when the crop result arrives, to find the output file.
     */
    private Uri cropUri;
    private Uri cameraUri;
    /**
     * Set by `createImageFile`, and restored in `setUpViewAndData` after recreation, so the
     * capture result can still locate the photo.
     */
    private String cameraFilePath;

    /**
     * Distinct codes let `onActivityResult` and the permission callbacks tell the steps apart.
     */
    private final int requestCameraPermission = 153;
    private final int requestPickImage = 37;
    private final int requestCrop = 35;
    private final int requestCapture = 34;

    @PermissionRequest(requestCameraPermission)
    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changeAvatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerPopup = new PhotoPopup(UpdateTxActivity.this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    // The gallery option starts picking directly. The camera
                                    // option asks for the camera permission (request 153), then captures.
                                    case R.id.btn_pick_photo:
                                        pickFromGallery();
                                        break;
                                    case R.id.btn_take_photo:
                                        // The camera option closes the popup now, and the capture
                                        // starts from `onPermissionsGranted` once code 153 is
                                        // granted. The gallery option leaves the popup open until
                                        // the crop result dismisses it.
                                        PermissionHelper.requestPermissions(UpdateTxActivity.this, "", requestCameraPermission, cameraPermissions);
                                        pickerPopup.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                pickerPopup.showAtLocation(avatarImage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
    };

    /**
     * If the temp file cannot be created, no capture is started. Below API 24 the camera receives
     * a file Uri; from API 24 it receives a FileProvider content Uri under packageName +
     * ".provider".
     */
    private void captureFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        try {
            file = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                cameraUri = Uri.fromFile(file);
            } else {
                cameraUri = FileProvider.getUriForFile(UpdateTxActivity.this, getPackageName() + ".provider", file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, requestCapture);
        }
    }

    /**
     * Builds the name from "HomePic_" plus a yyyyMMdd_HHmmss timestamp. `createTempFile` then adds
     * a unique part and ".jpg" inside the app's external Pictures/OriPicture folder, creating the
     * folder if needed. It also records the path in `cameraFilePath` as a side effect.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/OriPicture");

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        cameraFilePath = image.getAbsolutePath();

        return image;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == requestCameraPermission) {
            captureFromCamera();
        }
    }

    private String cropPath = "";

    /**
     * A null Uri is ignored. Otherwise the intent asks for a 1:1 crop scaled to 320×320 JPEG,
     * written to contacts_temp.jpg under `ApiConfig.avatarPath`. `cropPath` and `cropUri` are
     * updated first, so the crop result reads the same location.
     */
    private void cropImage(Uri uri) {

        if (uri == null) {
            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        cropPath = "file:///" + ApiConfig.avatarPath + "/contacts_temp.jpg";
        cropUri = Uri.parse(cropPath);
        intent.putExtra("output", cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCrop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case requestPickImage:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        cropImage(uri);
                    }
                }
                break;
            case requestCrop:
                cropPath = cropUri.getPath();
                if (!TextUtils.isEmpty(cameraFilePath)) {
                    File file = new File(cameraFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                File file = new File(cropPath);
                if (file.exists()) {
                    List<File> avataUrls = new ArrayList<>();
                    avataUrls.add(file);
                    p.getUserInfoCallback().loadUserInfo("",
                            UserSession2.token,
                            "headimg",
                            "", avataUrls);
                }
                pickerPopup.dismiss();
                break;
            // The captured file is located through `cameraFilePath` and converted to a MediaStore
            // content Uri before cropping.
            case requestCapture:
                // A cancelled capture leaves an empty temp file, so nothing is cropped then.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                File file2 = new File(cameraFilePath);
                Uri uri = getImageUri(file2);
                cropImage(uri);
                break;
            default:
                break;
        }
    }

    private Uri getImageUri(File photoFile) {
        Uri imageUri = null;
        String photoUri = photoFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{photoUri}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            imageUri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (photoFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, photoUri);
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return imageUri;
    }

    /**
     * Relies on `UserSession.user` and its data being non-null, which `setUpViewAndData` checks
     * before calling this; an empty image URL shows the default avatar.
     */
    private void loadAvatar() {
        String imgUrl = UserSession.user.getData().getHeadimg();
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this)
                    .load(imgUrl)
                    .into(avatarImage);
        } else {
            Glide.with(this)
                    .load(R.mipmap.default_tx)
                    .into(avatarImage);
        }
    }

    private void findViews() {
        avatarImage = findViewById(R.id.avatar_image);
        backLayout = findViewById(R.id.back_btn);
        changeAvatarLayout = findViewById(R.id.change_profile_photo);
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestPickImage);
    }

    /**
     * Only a permanent denial produces a dialog; an ordinary denial leaves the screen unchanged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (PermissionHelper.isPermanentlyDenied(this, perms)) {
            AppUtils.showDialog(this, "", "权限获取失败");
        }
    }

    /**
     * Forwards the platform result to `PermissionHelper`, which calls `onPermissionsGranted` or
     * `onPermissionsDenied` here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handleRequestResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        // `cameraFilePath` is restored before anything else, so a capture result arriving after
        // recreation still finds the photo.
        if (savedInstanceState != null) {
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
        }
        setContentView(R.layout.activity_update_tx);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout containerLayout = findViewById(R.id.container);
            int left = containerLayout.getPaddingLeft();
            int top = heightForDisplayCutout();
            int right = containerLayout.getPaddingRight();
            int bottom = containerLayout.getPaddingBottom();
            containerLayout.setPadding(left, top, right, bottom);
        }
        StatusBarUtils.setLightMode(false, this);
        UserBean currentUser = UserSession.user;
        // Without user data the screen posts the refresh event, shows a toast and returns early,
        // so no listeners are bound and `loadAvatar` never reads a null user.
        if (currentUser == null || currentUser.getData() == null) {
            AppUtils.postEvent6();
            ToastUtils.show(UpdateTxActivity.this, "用户数据异常，请重试");
            finish();
            return;
        }
        findViews();
        initListener();
        loadAvatar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture path, because the activity may be recreated while the camera app is in
        // front.
        outState.putString("cameraFilePath", cameraFilePath);
    }

    @Override
    public UserInfoView getContract() {
        return new UserInfoView() {
            @Override
            public void showUserInfo(BaseEntity result, boolean status) {
                if (status) {
                    if (!TextUtils.isEmpty(cropPath)) {
                        Object uriPath = BitmapLoader.decodeBitmapFile(cropPath);
                        if (uriPath == null) {
                            uriPath = R.mipmap.default_tx;
                        }
                        Glide
                                .with(UpdateTxActivity.this)
                                .load(uriPath)
                                .into(avatarImage);
                    }
                    AppUtils.postEvent6();
                    AppUtils.showDialog(UpdateTxActivity.this, "", result.getMessage());
                } else {
                    AppUtils.showDialog(UpdateTxActivity.this, "", result.getMessage());
                }
                if (!TextUtils.isEmpty(cropPath)) {
                    File file = new File(cropPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        };
    }

    @Override
    public UserInfoPresenter getPresenter() {
        return new UserInfoPresenter();
    }
}
