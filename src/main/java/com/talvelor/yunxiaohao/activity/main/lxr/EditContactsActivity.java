/*
 * Creates a new contact or edits an existing one, including an avatar chosen from the gallery or
 * the camera. init reads the "status" extra: "old" prefills the form from the passed Contacts and
 * updates that object, while any other value starts empty with an optional "phone" extra. Gallery
 * and camera results both feed cropImage, which asks a system crop activity to write a square JPEG
 * to a fixed temp file; onActivityResult links these steps through the three request codes.
 * cropTempPath is the pending avatar shared by the crop, back and save handlers. Save renames that
 * file after the phone number, stores the contact through the DAO, and refreshes lists on success.
 */
package com.talvelor.yunxiaohao.activity.main.lxr;

import android.Manifest;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audio.AppUtils;
import app.common.BitmapLoader;
import app.common.FileUtils;
import app.common.PinyinHelper;
import app.common.TimeUtils;
import app.db.DaoProvider;
import app.dialog.RichContentDialog;
import state.ApiConfig;
import com.bigkoo.pickerview.TimePickerView;
import popup.PhotoPopup;
import statusbar.StatusBarUtils;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.entity.Contacts;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.contact.edit.ContactEntityBound;
import app.contact.edit.EditContactsController;

import permission.PermissionHelper;
import permission.PermissionRequest;

public class EditContactsActivity extends BaseView<EditContactsController, ContactEntityBound> implements PermissionHelper.PermissionCallback {

    private RelativeLayout backLayout;
    private RelativeLayout saveLayout;
    private TextView titleView;
    private CircleImageView avatarView;
    private EditText nameInput;
    private EditText companyInput;
    private EditText jobInput;
    private EditText phoneInput;
    private TextView birthdayView;
    private EditText remarkInput;

    /**
     * Request codes only need to differ from one another, so onActivityResult and
     * onPermissionsGranted can tell each flow apart.
     */
    private final int permissionRequestCode = 0x99;

    private final int pickImageRequestCode = 0x25;
    private final int cropRequestCode = 0x23;
    private final int cameraRequestCode = 0x22;
    /**
     * Only the camera permission is checked before taking a photo; the gallery path asks for none.
     */
    private String[] cameraPermissions = {Manifest.permission.CAMERA};

    private TimePickerView birthdayPicker;
    private PhotoPopup avatarPopup;
    private Uri cameraUri;
    /**
     * Path of the full-size camera image. It is kept in instance state because the activity may be
     * recreated while the camera app is in front.
     */
    private String tempPicturePath;
    /**
     * Overwritten from the intent in init(). A null or any value other than "old" is treated as a
     * new contact.
     */
    private String mode = "new";
    private String presetPhone;
    private Contacts contact;
    /**
     * An empty string means no new avatar is pending. Otherwise it holds the crop output location,
     * which save renames and stores as the avatar path.
     */
    private String cropTempPath = "";
    private Uri cropUri;

    @Override
    public ContactEntityBound getContract() {
        return null;
    }

    @Override
    public EditContactsController getPresenter() {
        return new EditContactsController();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_contacts);
        if (savedInstanceState != null) {
            // This restores the camera file path saved in onSaveInstanceState, so a camera result
            // after recreation can still find the photo.
            tempPicturePath = savedInstanceState.getString("tempPicturePath");
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // The top padding is swapped for the cutout height on API 23 and up; the other
            // paddings stay as in the layout.
            RelativeLayout layout = findViewById(R.id.container);
            int left = layout.getPaddingLeft(),
                    top = heightForDisplayCutout(),
                    right = layout.getPaddingRight(),
                    bottom = layout.getPaddingBottom();
            layout.setPadding(left, top, right, bottom);
        }
        StatusBarUtils.setLightStatusBar(true, this);
        // initView also builds the birthday picker, so it must run before initListener attaches
        // the birthday click handler.
        initView();
        initListener();
        init();
    }

    private void showBirthdayPicker() {
        Date now = new Date(System.currentTimeMillis());
        // Each part of today's date is formatted with a trailing space and parsed back;
        // Double.parseDouble ignores surrounding whitespace. For example, "07 " gives 7, and
        // Calendar then needs 6 because its months start at zero.
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ")
                .format(now));
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ")
                .format(now));
        int day = (int) Double.parseDouble(new SimpleDateFormat("dd ")
                .format(now));


        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Birthdays are limited to 1900-01-01 through today, and only the year, month and day
        // columns are shown.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month - 1, day);
        birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written as yyyy-MM-dd and recolored as entered; save later
                // reads this text back as the birthday.
                birthdayView.setText(TimeUtils.formatDate(date, "yyyy-MM-dd"));
                birthdayView.setTextColor(getResources().getColor(R.color.sg_btn_text_enabled));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setCyclic(false)
                .setBgColor(getResources().getColor(R.color.sg_picker_bg))
                .setTextColorCenter(getResources().getColor(R.color.sg_btn_text_enabled))
                .setTextColorOut(getResources().getColor(R.color.sg_btn_text_disabled))
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The gallery result comes back under pickImageRequestCode with the chosen image URI in
        // the result data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, pickImageRequestCode);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the file where the photo should go
        File photoFile = null;
        try {
            // If the file cannot be created, photoFile stays null and the camera is never
            // launched.
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            ex.printStackTrace();
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            if (Build.VERSION.SDK_INT < 24) {
                cameraUri = Uri.fromFile(photoFile);
            } else {
                cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            }
            // The camera writes straight into photoFile. onActivityResult then finds it again
            // through tempPicturePath, not through the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, cameraRequestCode);
        }
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getStringExtra("status");
            // The edit title and the passed contact apply only when the status is exactly "old".
            // The preset phone is read only in the other case.
            if (!TextUtils.isEmpty(mode) && mode.equals("old")) {
                titleView.setText("编辑");
                contact = (Contacts) intent.getSerializableExtra("contacts");
            } else {
                presetPhone = intent.getStringExtra("phone");
            }
        }

        if (!TextUtils.isEmpty(presetPhone)) {
            phoneInput.setText(presetPhone);
        }

        // For an existing contact, the contact's own number replaces any preset phone set just
        // above.
        if (contact != null) {
            phoneInput.setText(contact.getPhoneNumber());
            nameInput.setText(contact.getName());
            companyInput.setText(contact.getCompany());
            jobInput.setText(contact.getJob());
            remarkInput.setText(contact.getRemark());
            birthdayView.setText(contact.getBirthday());

            Object icon = BitmapLoader.decodeBitmapFile(contact.getTxPath());
            Glide.with(this)
                    .load(icon == null ? Integer.valueOf(R.mipmap.default_tx) : icon)
                    .into(avatarView);
        }
    }

    /**
     * Besides the four click handlers, this method sets up the avatar popup's permission flow.
     */
    @PermissionRequest(permissionRequestCode)
    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving without saving deletes a pending cropped avatar so it is not left on
                // disk.
                if (!TextUtils.isEmpty(cropTempPath)) {
                    File imgFile = new File(cropTempPath);
                    if (imgFile.exists()) {
                        imgFile.delete();
                    }
                }
                finish();
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString().trim(),
                        company = companyInput.getText().toString().trim(),
                        job = jobInput.getText().toString().trim(),
                        phoneNumber = phoneInput.getText().toString().trim(),
                        remark = remarkInput.getText().toString().trim(),
                        birthday = birthdayView.getText().toString().trim();

                // Name and phone are required. Either one being empty shows a dialog and stops
                // before anything is changed.
                if (TextUtils.isEmpty(name)) {
                    AppUtils.showDialog(EditContactsActivity.this, "", "请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(phoneNumber)) {
                    AppUtils.showDialog(EditContactsActivity.this, "", "请输入手机号");
                    return;
                }

                // Whether the contact is new is decided before a new Contacts object is created,
                // so the follow flag below is set only for new records.
                final boolean isNewContact = contact == null;
                if (isNewContact) {
                    contact = new Contacts();
                }

                if (!TextUtils.isEmpty(cropTempPath)) {
                    // The temp crop file is renamed so its name carries the phone number. For
                    // example, ".../contacts_temp.jpg" with number 12345 becomes
                    // ".../contacts_12345.jpg".
                    String txNewPath = cropTempPath.replace("temp", phoneNumber);
                    FileUtils.renameFile(cropTempPath, txNewPath);
                    cropTempPath = txNewPath;
                }

                //更改了手机号码
                if (!TextUtils.isEmpty(contact.getTxPath()) && !TextUtils.isEmpty(contact.getPhoneNumber())
                        && !phoneNumber.equals(contact.getPhoneNumber())) {
                    // When the number of a contact that already has an avatar changes, the avatar
                    // path is rewritten too. With no new crop, the stored path is used as the
                    // starting point. For example, ".../contacts_111.jpg" with old number 111 and
                    // new 222 becomes ".../contacts_222.jpg". A crop renamed just above already
                    // contains the new number, so it is not renamed twice.
                    if (TextUtils.isEmpty(cropTempPath)) {
                        cropTempPath = contact.getTxPath();
                    }
                    if (!cropTempPath.contains(phoneNumber)) {
                        String txNewPath = cropTempPath.replace(contact.getPhoneNumber(), phoneNumber);
                        FileUtils.renameFile(cropTempPath, txNewPath);
                        cropTempPath = txNewPath;
                    }
                }

                contact.setName(name);
                contact.setPhoneNumber(phoneNumber);
                contact.setRemark(remark);

                //拼音 首字母
                String pinyin = PinyinHelper.toPinyin(name);
                // The index letter is the uppercased first letter of the pinyin. Pinyin "li" gives
                // "L", while an empty pinyin or one starting with a digit or symbol gives "#".
                String firstLetter = TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
                if (!firstLetter.matches("[A-Z]")) {
                    firstLetter = "#";
                }

                contact.setPinyin(pinyin);
                contact.setFirstLetter(firstLetter);
                // A new contact starts with the follow flag at 0. Edited contacts keep theirs.
                if (isNewContact) {
                    contact.setFollow(0);
                }
                contact.setCompany(company);
                contact.setJob(job);
                contact.setBirthday(birthday);
                // The avatar path is overwritten only when a new or renamed file exists, so an
                // edit without a photo change keeps the old path.
                if (!TextUtils.isEmpty(cropTempPath)) {
                    contact.setTxPath(cropTempPath);
                }

                final String status;
                // A save result above zero counts as success. The message text is also what the
                // dialog callback checks to decide whether to refresh.
                if (DaoProvider.getInstance().getContactsManager().save(contact) > 0L) {
                    status = "保存成功";
                } else {
                    status = "保存失败";
                }
                AppUtils.showConfirmDialog(EditContactsActivity.this, "", status, new RichContentDialog.RichListener() {
                    @Override
                    public void onClick(Dialog which, boolean isOk) {
                        // Call logs, favorites and contacts are refreshed only after a successful
                        // save. The screen closes in both cases.
                        if (status.equals("保存成功")) {
                            AppUtils.refreshCallLogs();
                            AppUtils.refreshFavorites();
                            AppUtils.refreshContacts();
                        }
                        finish();
                    }
                });
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarPopup = new PhotoPopup(EditContactsActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.btn_pick_photo) {
                            // Both photo options need a phone number first, because save builds
                            // the avatar file name from it.
                            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                                AppUtils.showDialog(EditContactsActivity.this, "", "请输入手机号码");
                                return;
                            }
                            pickImage();
                        } else if (id == R.id.btn_take_photo) {
                            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                                AppUtils.showDialog(EditContactsActivity.this, "", "请输入手机号码");
                                return;
                            }
                            // If the permission is missing, it is requested instead;
                            // onPermissionsGranted then calls takePhoto for this request code.
                            if (PermissionHelper.hasPermissions(EditContactsActivity.this, cameraPermissions)) {
                                takePhoto();
                            } else {
                                PermissionHelper.requestPermissions(EditContactsActivity.this,
                                        "获取相机权限", permissionRequestCode, cameraPermissions);
                            }
                        }
                    }
                });
                avatarPopup.showAtLocation(remarkInput, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayPicker.show();
            }
        });
    }

    private void initView() {
        backLayout = findViewById(R.id.back);
        saveLayout = findViewById(R.id.save);
        titleView = findViewById(R.id.title);
        avatarView = findViewById(R.id.avatar);
        nameInput = findViewById(R.id.name);
        companyInput = findViewById(R.id.company);
        jobInput = findViewById(R.id.job);
        phoneInput = findViewById(R.id.phone);

        birthdayView = findViewById(R.id.birthday);
        remarkInput = findViewById(R.id.remark);

        // The picker is built here once and reused by every tap on the birthday field.
        showBirthdayPicker();
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        // Photos go under the app's external Pictures directory in "OriPicture". createTempFile
        // adds a unique part after the "HomePic_" timestamp prefix.
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // The path is recorded before the camera opens so the camera result and a later crop
        // result can find and delete this file.
        tempPicturePath = image.getAbsolutePath();
        return image;
    }

    private void cropImage(Uri selectedUri) {
        // A null URI, for example when findImageUri could not map the photo, skips cropping
        // entirely.
        if (selectedUri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(selectedUri, "image/*");
        intent.putExtra("crop", "true");
        // The crop is requested at a 1:1 aspect ratio and a 320x320 output.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        FileUtils.createDirectory(MyApp.getAppContext(), "Yunxiaohao_new");
        FileUtils.createDirectory(MyApp.getAppContext(), "Yunxiaohao_new/tx");
        String path = "file:///" + ApiConfig.avatarPath + "/contacts_temp.jpg";
        cropTempPath = path;
        cropUri = Uri.parse(path);
        intent.putExtra("output", cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, cropRequestCode);
    }

    private Uri findImageUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // The media store is searched for a row whose data column equals this file's path. When
        // found, a content URI is built from its _ID.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no media row, an existing file is inserted into the media store to obtain a
            // URI. A missing file yields null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial only produces a dialog when some permission is permanently denied; an ordinary
        // denial does nothing.
        if (PermissionHelper.somePermissionPermanentlyDenied(this, perms)) {
            AppUtils.showDialog(this, "", "权限获取失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera and crop branches go on only when the capture or crop returned RESULT_OK.
        if (requestCode == cameraRequestCode) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // The camera photo is mapped to a media content URI and passed on to cropping.
            File tempFile = new File(tempPicturePath);
            Uri resultUri = findImageUri(tempFile);
            cropImage(resultUri);
        } else if (requestCode == cropRequestCode) {
            if (resultCode != RESULT_OK) {
                // A cancelled or failed crop clears the pending avatar, so save keeps the
                // contact's current path.
                cropTempPath = "";
                if (avatarPopup != null) {
                    avatarPopup.dismiss();
                }
                return;
            }
            cropTempPath = cropUri.getPath();
            Object icon = BitmapLoader.decodeBitmapFile(cropTempPath);
            Glide.with(this)
                    .load(icon == null ? Integer.valueOf(R.mipmap.default_tx) : icon)
                    .into(avatarView);

            // The full-size camera original is deleted once the crop succeeds; only the cropped
            // file is kept.
            if (!TextUtils.isEmpty(tempPicturePath)) {
                File tempFile = new File(tempPicturePath);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
            if (!TextUtils.isEmpty(cropTempPath)) {
                // After a new avatar is set, the parallax swipe-back is disabled for this
                // activity.
                ParallaxHelper.getInstance();
                ParallaxHelper.disableParallaxBack(this);
            }
            avatarPopup.dismiss();
        } else if (requestCode == pickImageRequestCode) {
            // A gallery pick goes straight to cropping. A cancelled pick with no data does
            // nothing.
            if (data != null && data.getData() != null) {
                cropImage(data.getData());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This pairs with the restore in setUpViewAndData; cropTempPath is not saved.
        outState.putString("tempPicturePath", tempPicturePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to PermissionHelper, which reports back through
        // onPermissionsGranted or onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only this activity's camera request code starts the camera.
        if (requestCode == permissionRequestCode) {
            takePhoto();
        }
    }
}
