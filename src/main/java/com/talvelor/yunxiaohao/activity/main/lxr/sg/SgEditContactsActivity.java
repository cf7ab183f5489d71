/*
 * Provides the screen for creating a contact or editing an existing one. setUpViewAndData finds
 * the views, wires the listeners and then fills the form, with init choosing between new and edit
 * mode from the launching intent. The avatar comes from the camera or the gallery after a runtime
 * permission check, and onActivityResult compresses it, shows it and records its file in
 * imagePath. Saving validates the name and phone, renames avatar files to follow the phone number,
 * derives the pinyin index letter and writes the contact through the DAO manager. photoPath is
 * kept across activity recreation so a camera result can still find its file, and onDestroy
 * deletes an avatar that was never attached to a saved contact.
 */
package com.talvelor.yunxiaohao.activity.main.lxr.sg;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.common.BitmapLoader;
import app.common.FileUtils;
import app.common.PinyinHelper;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.entity.SgContacts;
import com.talvelor.yunxiaohao.view.SgBaseTitle;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import app.db.DaoProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dialog.RichContentDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.functions.Consumer;

import presenter.BaseContract;
import presenter.BasePresenter;

import permission.PermissionRequester;

import permission.PermissionHelper;
import permission.PermissionRequest;

import popup.PhotoPopup;

import app.audio.AppUtils;
import app.audio.ImageCompressor;

import wheelpicker.YearMonthDayDialog;

public class SgEditContactsActivity extends BaseView<BasePresenter<SgEditContactsActivity>, BaseContract> implements PermissionHelper.PermissionCallback {

    /**
     * Null while a new contact is unsaved, and the edited contact in edit mode; the save handler
     * and onDestroy both branch on this null check.
     */
    private SgContacts contacts;
    private SgBaseTitle titleBar;
    private EditText nameEdit;
    private EditText companyEdit;
    private EditText jobEdit;
    private EditText phoneEdit;
    private EditText noteEdit;
    private TextView birthdayView;
    private CircleImageView avatarView;
    private TextView saveButton;
    /**
     * Overwritten in init by the intent's status extra, which may be null; only the value old
     * selects edit mode.
     */
    private String status = "new";
    /**
     * Absolute path of the avatar file picked or taken on this screen; empty means no new avatar,
     * and the cancel button and onDestroy delete the file it names.
     */
    private String imagePath = "";
    /**
     * Phone number passed in by the caller for a new contact, used only to prefill the phone
     * field.
     */
    private String phoneExtra;
    private PhotoPopup photoPopup;
    /**
     * Path of the file the camera writes into; set by createImageFile before the camera starts and
     * saved in onSaveInstanceState so a recreated activity can still read the result.
     */
    private String photoPath;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT, built from photoPath's file.
     */
    private Uri photoUri;
    /**
     * Read as the crop output when a REQUEST_CROP result arrives.
     */
    private Uri cropUri;

    // 请求码
    private final int REQUEST_PERMISSIONS = 0x99;
    /**
     * The request codes differ from one another, so onActivityResult and onPermissionsGranted can
     * tell which request a result belongs to.
     */
    private final int REQUEST_PICK_IMAGE = 0x25;
    private final int REQUEST_CROP = 0x23;
    private final int REQUEST_CAMERA = 0x22;
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        // initView must run before initListener and init, because both use the view fields it
        // assigns.
        setContentView(R.layout.activity_sg_edit_contacts);
        // Restores the camera file path when the activity was recreated, for example while the
        // camera app was in front.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }

        titleBar = findViewById(R.id.layout);

        initView();
        initListener();
        init();
    }

    /**
     * Looks up the form views; the avatar view is disabled here, so the click listener set in
     * initListener does not open the photo popup until the view is enabled again.
     */
    private void initView() {
        saveButton = findViewById(R.id.btn_save);
        avatarView = findViewById(R.id.lxr_edit_civ);
        nameEdit = findViewById(R.id.et_name);
        companyEdit = findViewById(R.id.ipa_company);
        jobEdit = findViewById(R.id.ipa_job);
        phoneEdit = findViewById(R.id.ipa_phone);
        birthdayView = findViewById(R.id.tb_input);
        noteEdit = findViewById(R.id.sg_note_et);
        // 图像不可点击
        avatarView.setEnabled(false);
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            status = intent.getStringExtra("status");
            // A missing status and any value other than old both select new-contact mode, so only
            // an explicit old loads the serialized contact.
            if (TextUtils.isEmpty(status) || !status.equals("old")) {
                titleBar.getTitleTv().setText("新建联系人");
                phoneExtra = intent.getStringExtra("phone");
            } else {
                titleBar.getTitleTv().setText("编辑");
                contacts = (SgContacts) intent.getSerializableExtra("contacts");
            }
        }

        // In edit mode phoneExtra stays null, so the prefill is skipped and the contact's own
        // mobile fills the field below.
        if (!TextUtils.isEmpty(phoneExtra)) {
            phoneEdit.setText(phoneExtra);
        }
        if (contacts != null) {
            phoneEdit.setText(contacts.getIpaMobile());
            nameEdit.setText(contacts.getIpaName());
            companyEdit.setText(contacts.getCompany());
            jobEdit.setText(contacts.getIpaJob());
            noteEdit.setText(contacts.getIpaNote());
            birthdayView.setText(contacts.getBirthday());

            // 头像
            Bitmap bitmap = BitmapLoader.decodeBitmapFile(getExternalFilesDir(null) + "/" + contacts.getIpaMobile() + ".jpg");
            // The avatar is read from the external files directory as the mobile number plus .jpg,
            // not from the stored photo path, and the small_sign placeholder is shown when the
            // decode gives null.
            Glide.with(this).load(bitmap != null ? bitmap : R.mipmap.small_sign).into(avatarView);
        }
    }

    @PermissionRequest(0x99)
    private void initListener() {
        // Cancel discards any avatar chosen on this visit, in both modes, before closing the
        // screen.
        titleBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除头像
                if (!TextUtils.isEmpty(imagePath)) {
                    // Only the file in imagePath is removed; the contact's earlier photo file is
                    // left in place.
                    File file = new File(imagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                finish();
            }
        });

        // Validates, renames avatar files to match the phone number, copies the form into the
        // contact and saves it.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存
                String name = nameEdit.getText().toString().trim();
                String company = companyEdit.getText().toString().trim();
                String ipaJob = jobEdit.getText().toString().trim();
                String mobile = phoneEdit.getText().toString().trim();
                String note = noteEdit.getText().toString().trim();
                String birthday = birthdayView.getText().toString().trim();

                // Name and mobile are required; each failing check shows a dialog and returns
                // before anything is renamed or saved.
                if (TextUtils.isEmpty(name)) {
                    AppUtils.showDialog(SgEditContactsActivity.this, "", "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    AppUtils.showDialog(SgEditContactsActivity.this, "", "请输入手机号");
                    return;
                }
                // 新建
                if (contacts == null) {
                    // Creating the contact here also makes onDestroy keep imagePath, because it
                    // deletes the avatar only while contacts is null.
                    contacts = new SgContacts();
                }
                // 重命名图像
                if (!TextUtils.isEmpty(imagePath)) {
                    // Replaces every occurrence of temp in the path, so a picked file named
                    // temp.jpg with mobile 13800000000 becomes 13800000000.jpg in the same
                    // directory.
                    String replace = imagePath.replace("temp", mobile);
                    FileUtils.renameFile(imagePath, replace);

                    imagePath = replace;
                }
                // 重命名原头像文件名
                if (!TextUtils.isEmpty(contacts.getIpaPhoto()) &&
                        !TextUtils.isEmpty(contacts.getIpaMobile()) &&
                        !mobile.equals(contacts.getIpaMobile())) {
                    // When an existing contact changes number, its photo file follows the new
                    // number; with no new avatar the stored photo path is the one renamed.
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = contacts.getIpaPhoto();
                    }
                    // Swaps the old number for the new one wherever it appears in the path, so
                    // photo 111.jpg with old mobile 111 and new mobile 222 becomes 222.jpg; a path
                    // already holding the new number is left as it is.
                    if (!imagePath.contains(mobile)) {
                        String replace = imagePath.replace(contacts.getIpaMobile(), mobile);
                        FileUtils.renameFile(imagePath, replace);

                        imagePath = replace;
                    }
                }

                // 赋值
                contacts.setIpaName(name);
                // Company, job and birthday are written after the index letter is worked out, and
                // empty strings are stored for blank fields.
                contacts.setIpaMobile(mobile);
                contacts.setIpaNote(note);

                // The pinyin of the name supplies the index key used for sorting and grouping.
                String pinyin = PinyinHelper.toPinyin(name);
                // Takes the first character of the pinyin and upper-cases it, so pinyin zhangsan
                // gives Z; an empty pinyin gives an empty letter.
                String letter = TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
                // Anything other than a single letter A to Z, including the empty letter or a
                // leading digit, is filed under #.
                if (!letter.matches("[A-Z]")) {
                    letter = "#";
                }
                contacts.setPinyin(pinyin);
                contacts.setFirstLetter(letter);
                contacts.setCompany(company);
                contacts.setIpaJob(ipaJob);
                contacts.setBirthday(birthday);
                // Without a new avatar the stored photo path is left unchanged, so editing other
                // fields keeps the old photo.
                if (!TextUtils.isEmpty(imagePath)) {
                    contacts.setIpaPhoto(imagePath);
                }

                // save (insert or replace) serves new and edited contacts. A return value above 0 counts
                // as success, and the screen closes either way after the dialog.
                long insert = DaoProvider.getInstance().getSgContactsManager().save(contacts);
                String result = insert > 0 ? "保存成功" : "保存失败";
                // The result text doubles as the success flag tested inside the listener, and
                // confirming closes the screen whether or not the save worked.
                AppUtils.showConfirmDialog(SgEditContactsActivity.this, "",
                        result, new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean checkBoxIsChecked) {
                                if (result.equals("保存成功")) {
                                }
                                dialog.dismiss();
                                finish();
                            }
                        });
            }
        });

        // 选择图像
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup offers camera or gallery; both options need a phone number first.
                photoPopup = new PhotoPopup(SgEditContactsActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (v.getId()) {
                            //拍照
                            case R.id.btn_take_photo:
                                // 未填写手机号
                                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                                    AppUtils.showDialog(SgEditContactsActivity.this, "", "请输入手机号码");
                                } else {
                                    // From API 33 (TIRAMISU) storage access is requested as
                                    // READ_MEDIA_IMAGES; older versions ask for the read and write
                                    // storage permissions.
                                    String[] requestPermissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                                            new String[]{
                                                    Manifest.permission.CAMERA,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            } :
                                            new String[]{
                                                    Manifest.permission.CAMERA,
                                                    Manifest.permission.READ_MEDIA_IMAGES
                                            };
                                    PermissionRequester permissionRequester = new PermissionRequester(SgEditContactsActivity.this);
                                    // The subscriber receives one Boolean for the whole set; only
                                    // true starts the camera, and false does nothing here.
                                    permissionRequester.request(requestPermissions).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                // 拍照
                                                takePhoto();
                                            }
                                        }
                                    });
                                }
                                break;
                            //从相册选择
                            case R.id.btn_pick_photo:
                                // 未填写手机号
                                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                                    AppUtils.showDialog(SgEditContactsActivity.this, "", "请输入手机号码");
                                } else {
                                    String[] permission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE} :
                                            new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                                    PermissionRequester permissionRequester = new PermissionRequester(SgEditContactsActivity.this);
                                    permissionRequester.request(permission).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                // 选择头像
                                                pickImageFromGallery();
                                            }
                                        }
                                    });
                                }
                                break;
                        }
                    }
                });
                // Anchored to the note field and shown at the bottom of the window, centred
                // horizontally.
                photoPopup.showAtLocation(noteEdit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // 选择出生日期
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date; Calendar.MONTH counts from 0, hence the +1 for
                // a 1-based month.
                Calendar cal = Calendar.getInstance();
                String[] dateTimes = new String[10];
                YearMonthDayDialog dialog = new YearMonthDayDialog(SgEditContactsActivity.this, R.style.NoTitleDialogStyle, true);
                dialog.setDate(String.valueOf(cal.get(Calendar.YEAR)), String.valueOf(cal.get(Calendar.MONTH) + 1), String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                dialog.setSelectListener(new YearMonthDayDialog.OnDateSelectedListener() {
                    @Override
                    public void onSelected(String year, String month, String day) {
                        dateTimes[0] = year + month + day;

                        StringBuilder builder = new StringBuilder();
                        // The picker's strings each carry one trailing character that is dropped
                        // here, and one-digit month and day values are padded, so a month of 3 and
                        // a day of 7 become 03 and 07.
                        String replace = year.substring(0, year.length() - 1);
                        String m = month.substring(0, month.length() - 1);
                        if (m.length() == 1) {
                            m = "0" + m;
                        }
                        String d = day.substring(0, day.length() - 1);
                        if (d.length() == 1) {
                            d = "0" + d;
                        }
                        // The shown birthday has the form yyyy-MM-dd, and the save handler stores
                        // this text as it is.
                        dateTimes[1] = builder.append(replace).append("-").append(m).append("-").append(d).toString();
                        birthdayView.setText(dateTimes[1]);
                        birthdayView.setTextColor(getResources().getColor(R.color.black1));
                    }
                });
                // The dialog window is placed at the bottom of the screen with the bottom-dialog
                // animation.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.BottomDialog_Animation);
                dialog.show();
            }
        });
    }

    /**
     * 创建图像文件
     */
    private File createImageFile() throws IOException {
        // The file name comes from the current second, so two shots in the same second reuse one
        // name and the older file is deleted first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String imageFileName = "HomePic_" + sdf.format(new Date());
        File storageDir = getExternalFilesDir(null);
        File imageFile = new File(storageDir, imageFileName + ".jpg");
        // photoPath is set before the file exists so the camera result and onSaveInstanceState can
        // use it even if creation fails.
        photoPath = imageFile.getAbsolutePath();
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
            // Failures are printed and swallowed, and the File is still returned, so takePhoto
            // goes on to start the camera.
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * 处理图像Uri
     */
    private void handleImageUri(Uri uri) {
        // Turns a picked image Uri into a file path, compresses that file and shows the compressed
        // copy as the avatar.
        String path;
        // A Uri with an authority, such as a content Uri from the media store, is resolved through
        // the DATA column; a Uri without one is read as a plain file path.
        if (!TextUtils.isEmpty(uri.getAuthority())) {
            Cursor query = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (query == null) {
                Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty cursor means the picked image has no row, so nothing is loaded.
            if (!query.moveToFirst()) {
                query.close();
                Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reads the DATA column of the first row as the image's file path.
            path = query.getString(query.getColumnIndex(MediaStore.Images.Media.DATA));
            query.close();
        } else {
            path = uri.getPath();
        }
        // A Uri with no path or an empty DATA value stops here without changing the avatar.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A path that no longer points to a file is ignored, and the current avatar stays.
        if (new File(path).exists()) {
            // 压缩图像
            String imageCompress = ImageCompressor.saveScaledImage(path);
            // The picked original is never used as the avatar, since cancel and onDestroy delete
            // imagePath. Nothing is loaded when compression returns an empty path.
            if (TextUtils.isEmpty(imageCompress)) {
                return;
            }
            String image = TextUtils.isEmpty(imageCompress) ? path : imageCompress;

            File file = new File(image);
            // imagePath now names the compressed copy, which the save handler renames and the
            // cancel button or onDestroy may delete.
            imagePath = file.getAbsolutePath();

            if (file.exists()) {
                List<File> list = new ArrayList<>();
                list.add(file);

                Bitmap bitmap = BitmapLoader.decodeBitmapFile(imagePath);
                Glide.with(this).load(bitmap != null ? bitmap : R.mipmap.small_sign).into(avatarView);

                // 非空取消视差返回
                if (!TextUtils.isEmpty(imagePath)) {
                    // Once an avatar file is set, parallax swipe-back is switched off for this
                    // activity.
                    ParallaxHelper.getInstance();
                    ParallaxHelper.disableParallaxBack(this);
                }
            }
        }
    }

    /**
     * 从本地选取图像
     */
    private void pickImageFromGallery() {
        // The result arrives in onActivityResult as REQUEST_PICK_IMAGE with the chosen image Uri
        // in the intent data.
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Starts the camera with output going to a new file in the app's external files directory;
        // if no file object is obtained, nothing is launched.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (photoFile != null) {
            // 7.0
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoUri = Uri.fromFile(photoFile);
            } else {
                photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            }
            // With EXTRA_OUTPUT the camera writes the full image to photoFile rather than
            // returning it in the result intent.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(captureIntent, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to PermissionHelper with this activity as the callback, so they can
        // reach onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /*
         * 将结果转发给权限回调
         */
        PermissionHelper.dispatchResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code leads to setting imagePath, showing the avatar and dismissing the
        // photo popup.
        switch (requestCode) {
            case REQUEST_CROP:
                // 裁剪图像
                if (resultCode == RESULT_OK) {
                    // The cropped file becomes the avatar, and the uncropped camera file at
                    // photoPath is deleted after it is shown.
                    imagePath = cropUri.getPath();
                    Bitmap bitmap = BitmapLoader.decodeBitmapFile(imagePath);
                    Glide.with(this).load(bitmap != null ? bitmap : R.mipmap.small_sign).into(avatarView);
                    // 删除原图像
                    if (!TextUtils.isEmpty(photoPath)) {
                        File imageFile = new File(photoPath);
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                    }
                    // 非空取消视差返回
                    if (!TextUtils.isEmpty(imagePath)) {
                        ParallaxHelper.getInstance();
                        ParallaxHelper.disableParallaxBack(this);
                    }
                    photoPopup.dismiss();
                }
                break;
            case REQUEST_PICK_IMAGE:
                // 选择图像
                if (null != data && null != data.getData()) {
                    // The result code is not checked; a cancelled pick reaches this point only if
                    // it still carries a data Uri.
                    handleImageUri(data.getData());

                    if (photoPopup != null) {
                        photoPopup.dismiss();
                    }
                }
                break;
            case REQUEST_CAMERA:
                // 拍照
                if (resultCode == RESULT_OK) {
                    // photoPath comes from the field, which onSaveInstanceState and
                    // setUpViewAndData keep across recreation.
                    File imageFile = new File(photoPath);
                    if (imageFile.exists()) {
                        // 压缩图像
                        String imageCompress = ImageCompressor.saveScaledImage(photoPath);
                        // Unlike the gallery path, an empty compression result falls back to the
                        // raw camera file as the avatar.
                        String path = TextUtils.isEmpty(imageCompress) ? photoPath : imageCompress;

                        File file = new File(path);
                        imagePath = file.getAbsolutePath();

                        if (file.exists()) {
                            List<File> list = new ArrayList<>();
                            list.add(file);

                            Bitmap bitmap = BitmapLoader.decodeBitmapFile(imagePath);
                            Glide.with(this).load(bitmap != null ? bitmap : R.mipmap.small_sign).into(avatarView);

                            // 非空取消视差返回
                            if (!TextUtils.isEmpty(imagePath)) {
                                ParallaxHelper.getInstance();
                                ParallaxHelper.disableParallaxBack(this);
                            }
                        }
                    }

                    // On a cancelled capture the popup stays open, because it is dismissed only on
                    // RESULT_OK.
                    if (photoPopup != null) {
                        photoPopup.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path, so a REQUEST_CAMERA result handled after recreation still
        // finds its file.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public BasePresenter<SgEditContactsActivity> getPresenter() {
        // A plain presenter is returned, and the save handler calls the DAO manager directly.
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        // No contract is supplied for this screen.
        return null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only REQUEST_PERMISSIONS starts the camera; other codes are ignored.
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // 拍照
                takePhoto();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A dialog appears only when a permission is permanently denied; any other denial is
        // silent.
        if (PermissionHelper.hasPermanentlyDenied(this, perms)) {
            // 从未询问/从不允许
            AppUtils.showDialog(this, "", "权限获取失败");
        }
    }

    @Override
    protected void onDestroy() {
        // A new contact that was never saved leaves contacts null, so its avatar file is removed;
        // once saved, or in edit mode, the file is kept.
        if (!TextUtils.isEmpty(imagePath) && contacts == null) {
            // 删除头像
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
        }
        super.onDestroy();
    }
}
