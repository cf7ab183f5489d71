/*
 * Creates or edits one contact. initViews fills the form from a User passed as the "info" extra,
 * or starts a new User with the number from the "tel" extra. The title bar's right button runs
 * saveContact, which checks the number and name, renames the avatar file if the number changed,
 * copies the fields into that User and saves it through the user DAO. The avatar comes from the
 * gallery or the camera, and both images are cropped to a square JPEG named after the phone
 * number; onActivityResult chains these steps by request code. The birthday is picked with the
 * picker built in initDatePicker, whose callback writes it as yyyy-MM-dd.
 */
package com.talvelor.yunxiaohao.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.c_2;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.config.AppConstants;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.data.db.DbManager;
import com.talvelor.yunxiaohao.entity.User;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import app.common.FileUtils;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import com.talvelor.yunxiaohao.view.ContactPopup;
import com.talvelor.yunxiaohao.view.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Desc:编辑联系人
 */
public class EditLxrActivity extends BaseActivity implements DatePicker.OnDateChangedListener, TitleBar.TitleBarListener {

    /**
     * These form views are bound by ButterKnife in initView; etWdxh, tvWdxh and hxWdxh are hidden
     * in initViews.
     */
    @BindView(R.id.editXm)
    EditText etXm;
    @BindView(R.id.editGs)
    EditText etGs;
    @BindView(R.id.editZw)
    EditText etZw;
    @BindView(R.id.editSjh)
    EditText etSjh;
    @BindView(R.id.editWdxh)
    EditText etWdxh;
    @BindView(R.id.editRq)
    TextView etRq;
    @BindView(R.id.editImg)
    CircleImageView imgTx;
    @BindView(R.id.editWdxhTv)
    TextView tvWdxh;
    @BindView(R.id.editWdxhHx)
    View hxWdxh;

    /**
     * dateBuffer and year/month/day back the AlertDialog date path: initDate fills them with
     * today, and onDateChanged overwrites them as the picker moves.
     */
    private StringBuffer dateBuffer;
    private int year, month, day;

    private ContactPopup photoPopup;

    /**
     * Request codes that onActivityResult tells apart. As final fields with constant initializers
     * they are compile-time constants, which the switch case labels require.
     */
    private final int requestPick = 0x25;
    private final int requestCrop = 0x23;
    private final int requestCamera = 0x22;

    /**
     * cameraUri is given to the camera as its output target. cropUri is where the cropper writes
     * and is read back on requestCrop. photoPath is the camera file's path.
     */
    private Uri cameraUri;
    private Uri cropUri;
    private String photoPath;

    private CustomDialog loadingDialog;
    private ViewPager viewPager;
    private List<View> pageViews;
    private ViewPagerAdapter pagerAdapter;

    private int selectedIndex = -1;

    /**
     * Four built-in avatar drawables; initViews wraps each one in an ImageView for pageViews.
     */
    private int[] avatarResIds = new int[]{R.mipmap.lxr_tx_girl1, R.mipmap.lxr_tx_girl2, R.mipmap.lxr_tx_girl3, R.mipmap.lxr_tx_man1};
    /**
     * Avatar location saved with the contact. It starts empty, is loaded from an edited user, and
     * is replaced in cropImage by the file the cropper writes to.
     */
    private String txPath = "";

    /**
     * The contact being edited, or a fresh User when there is no "info" extra; saveContact writes
     * into this same object before saving it.
     */
    private User user;

    private c_2 pickerView;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        new TitleBar(this, R.mipmap.back, getString(R.string.back), getString(R.string.text_lxr_bj),
                getString(R.string.text_completed),0).setListener(this);
        initViews();
    }

    @SuppressLint("ResourceType")
    private void initViews() {
        Intent intent = getIntent();
        // These three views are hidden and the phone field stays editable for both new and
        // existing contacts.
        etWdxh.setVisibility(View.GONE);
        tvWdxh.setVisibility(View.GONE);
        hxWdxh.setVisibility(View.GONE);
        etSjh.setEnabled(true);
        // An "info" extra means edit mode; each null or empty text is shown as "" rather than
        // passed to setText.
        if (intent.getSerializableExtra("info") != null) {
            user = (User) intent.getSerializableExtra("info");
            etXm.setText(TextUtils.isEmpty(user.getName()) ? "" : user.getName());
            etGs.setText(TextUtils.isEmpty(user.getCompany()) ? "" : user.getCompany());
            etZw.setText(TextUtils.isEmpty(user.getJob()) ? "" : user.getJob());
            etSjh.setText(TextUtils.isEmpty(user.getPhoneNumber()) ? "" : user.getPhoneNumber());
            // With no birthday the field shows a grey placeholder; saveContact reads this text
            // back and treats the placeholder as no birthday.
            etRq.setText(TextUtils.isEmpty(user.getBirthday()) ? "请选择日期" : user.getBirthday());
            etRq.setTextColor(TextUtils.isEmpty(user.getBirthday()) ? getResources().getColor(R.color.text_huise) : getResources().getColor(R.color.text_black));
            // lxr_tx_man1 is given to the loader as the default image for the stored avatar path.
            ImageLoader.display(this, imgTx, ImageLoader.getImageSource(this, user.getTxPath()), R.mipmap.lxr_tx_man1);
            // Carrying the stored path over keeps the current avatar when the contact is saved
            // without a new photo.
            txPath = user.getTxPath();
        } else {
            user = new User();
            // For a new contact only the phone number is prefilled, from the "tel" extra.
            String tel = intent.getStringExtra("tel");
            etSjh.setText(tel);
            imgTx.setImageResource(R.mipmap.lxr_tx_man1);
        }
        pageViews = new ArrayList<>();
        for (int i = 0; i < avatarResIds.length; i++) {
            ImageView imgView = new ImageView(this);
            imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imgView.setImageResource(avatarResIds[i]);
            pageViews.add(imgView);
        }
        pagerAdapter = new ViewPagerAdapter();

        // The picker must exist before the click listener below uses pickerView.
        initDatePicker();
        etRq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerView.f();
            }
        });
    }

    private void initDatePicker() {
        long timeStamp = System.currentTimeMillis();
        Date date = new Date(timeStamp);

        // Today's year, month and day are read by formatting the date with each pattern and
        // parsing the number. Double.parseDouble ignores the trailing space in patterns like "MM
        // ", so month text "03 " yields 3.
        SimpleDateFormat format = new SimpleDateFormat("yyyy ");
        int mYear = (int) Double.parseDouble(format.format(date));
        format = new SimpleDateFormat("MM ");
        int mMonth = (int) Double.parseDouble(format.format(date));
        format = new SimpleDateFormat("dd ");
        int mDay = (int) Double.parseDouble(format.format(date));

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Earliest selectable day; Calendar months count from 0, so 0 is the first month.
        startDate.set(1900, 0, 1);

        Calendar endDate = Calendar.getInstance();


        // The latest selectable day is today. The one-based month parsed above is lowered by one
        // for Calendar, so 3 becomes index 2.
        endDate.set(mYear, mMonth - 1, mDay);

        // The callback given here puts the chosen date into etRq through formatDate and turns the
        // text from the grey placeholder colour to black.
        pickerView = new c_2.a(this, new c_2.b() {
            @Override
            public void a(Date date, View v) {
                etRq.setText(formatDate(date));
                etRq.setTextColor(getResources().getColor(R.color.text_black));
            }
        })
                .a(new boolean[]{true, true, true, false, false, false})
                .a("年", "月", "日", "", "", "")
                .e(false)
                .j(Color.RED)
                .l(Color.RED)
                .m(Color.BLUE)
                .i(21)
                .a(selectedDate)
                .a(1.2f)
                .a(-10, 0, 10, 0, 0, 0)
                .a(startDate, endDate)
                .a((ViewGroup) null)
                .a();
    }

    /**
     * A new formatter is made on each call. Fields are zero-padded, so the fifth day of the third
     * month prints as yyyy-03-05.
     */
    private String formatDate(Date date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Seeds the dialog path with today's date, storing the month one-based as Calendar's month
     * plus one.
     */
    private void initDate() {
        dateBuffer = new StringBuffer();

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Builds an AlertDialog around the DatePicker from R.layout.dialog_date. OK writes year, month
     * and day into etRq as text joined by 年, 月 and 日; cancel only dismisses.
     */
    private void showDatePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The buffer is reused on each confirmation, so it is emptied first; otherwise a
                // second OK would append to the previous date.
                if (dateBuffer.length() > 0) {
                    dateBuffer.delete(0, dateBuffer.length());
                }

                etRq.setText(dateBuffer.append(String.valueOf(year)).append("年").append(String.valueOf(month))
                        .append("月").append(day).append("日"));
                etRq.setTextColor(getResources().getColor(R.color.text_black));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog datePickerDialog = builder.create();
        View dialogView = View.inflate(this, R.layout.dialog_date, null);
        DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker);

        datePickerDialog.setTitle("设置日期");
        datePickerDialog.setView(dialogView);
        datePickerDialog.show();

        // init takes a zero-based month, hence month - 1 on the one-based value from initDate. It
        // also registers this activity, so onDateChanged receives each change.
        datePicker.init(year, month - 1, day, this);
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code moves the avatar flow on. A camera result becomes a MediaStore URI and
        // goes to cropping, a gallery pick goes to cropping, and a finished crop is shown.
        switch (requestCode) {
            case requestCamera:
                // photoPath is set to an absolute path in createImageFile; it is used here as is,
                // and resultCode is not checked before cropping.
                File filePath = new File(photoPath);
                cropImage(getImageUri(filePath));
                break;
            case requestPick:
                // Gallery results without data, such as when the picker is left without choosing,
                // are ignored.
                if (data != null && data.getData() != null) {
                    cropImage(data.getData());
                }
                break;
            case requestCrop:
                txPath = cropUri.getPath();
                ImageLoader.display(this, imgTx, ImageLoader.getImageSource(this, txPath), R.mipmap.lxr_tx_man1);
                break;
        }
    }

    private Uri getImageUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @OnClick({R.id.editImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editImg:
                photoPopup = new ContactPopup(this, popupListener, "", "相册");
                photoPopup.showAtLocation(etRq, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    // 头像选择popupWindow的点击事件
    private View.OnClickListener popupListener = new View.OnClickListener() {

        // The popup is dismissed whatever was tapped. Taps are then told apart by the tapped
        // TextView's trimmed text, so the cases must match the popup's labels exactly.
        @Override
        public void onClick(View v) {
            photoPopup.dismiss();
            if (!(v instanceof TextView)) {
                return;
            }
            String label = ((TextView) v).getText().toString().trim();

            switch (label) {
                case "相册":
                    // A phone number is needed before picking because cropImage names the output
                    // file user_<phone>.jpg; either the stored number or the typed one is enough.
                    if (TextUtils.isEmpty(user.getPhoneNumber()) && TextUtils.isEmpty(etSjh.getText().toString().trim())) {
                        ToastUtil.show(EditLxrActivity.this, "请输入手机号码", Toast.LENGTH_LONG);
                        return;
                    }
                    pickImageFromGallery();
                    break;
                case "拍照":
                    // The camera needs the CAMERA permission; code 83 links the result to
                    // onPermissionGranted, which calls takePhoto, or to onPermissionDenied.
                    checkAndRequestPermissions(new String[]{android.Manifest.permission.CAMERA}, 83);
                    break;
            }
        }
    };

    private void pickImageFromGallery() {
        // ACTION_PICK on the external images collection; the chosen image's URI returns in data
        // under requestPick.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestPick);
    }

    /**
     * 剪裁图片
     */
    private void cropImage(Uri uri) {
        // getImageUri returns null when the file is missing; in that case nothing happens.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The aspect and output extras ask for a square image of 320 by 320.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        String phone = TextUtils.isEmpty(user.getPhoneNumber()) ? etSjh.getText().toString().trim() : user.getPhoneNumber();
        txPath = "file:///" + AppConstants.IMAGE_DIR + "/user_"+phone+".jpg";
        cropUri = Uri.parse(txPath);
        intent.putExtra("output", cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, requestCrop);
    }

    /**
     * 调用系统拍照界面
     */
    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // If createImageFile threw, photoFile stays null and no camera is launched.
        if (photoFile != null) {
            // Below API 24 a plain file URI is passed. From API 24 on, a file URI handed to
            // another app raises FileUriExposedException, so a FileProvider content URI with
            // authority <package>.provider is used instead.
            if (Build.VERSION.SDK_INT < 24) {
                cameraUri = Uri.fromFile(photoFile);
            } else {
                cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(takePictureIntent, requestCamera);
        }
    }

    /**
     * 创建存放图片的文件
     *
     * @throws IOException
     */
    private File createImageFile() throws IOException {
        // 创建图片的名称
        String timeStamp = "HomePic_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Photos go in OriPicture under the app's external Pictures directory, which is created if
        // missing. createTempFile adds a unique suffix to the HomePic_ prefix, so two shots in the
        // same second still get distinct files.
        File fileDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "OriPicture");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File photoFile = File.createTempFile(timeStamp, ".jpg", fileDir);
        photoPath = photoFile.getAbsolutePath();
        return photoFile;
    }

    /**
     * The base class handles the grant first; only code 83, the camera request from the popup,
     * goes on to takePhoto.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        switch (requestCode) {
            case 83:
                takePhoto();
                break;

        }
    }

    /**
     * A denied code-83 request only shows a failure toast, and no photo is taken.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        switch (requestCode) {
            case 83:
                ToastUtil.showResult(EditLxrActivity.this, "权限获取失败", Toast.LENGTH_LONG, false);
                break;
        }
    }

    /**
     * Adapter over the fixed pageViews list. instantiateItem adds the page view to the container
     * and returns that same view as its key, so isViewFromObject is an identity check and
     * destroyItem removes the view by position.
     */
    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @Override
    public void onDialogDismiss() {
        if (loadingDialog != null) {
            CustomDialog.dismissDialog();
            loadingDialog = null;
            pagerAdapter = null;
            viewPager = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_lxr;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * The title bar's right button saves, while back only finishes without saving.
     */
    @Override
    public void onRightClick() {
        saveContact();
    }

    /**
     * 保存联系人
     */
    private void saveContact() {
        String name = etXm.getText().toString().trim();
        String companyName = etGs.getText().toString().trim();
        String job = etZw.getText().toString().trim();
        String phoneNumber = etSjh.getText().toString().trim();
        String birthday = etRq.getText().toString().trim();
        if ("请选择日期".equals(birthday)) {
            birthday = "";
        }

        // The phone number is checked before the name; the first empty one shows a toast and
        // returns without saving or closing.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(this, "请填写手机号码", Toast.LENGTH_LONG);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请填写姓名", Toast.LENGTH_LONG);
            return;
        }

        // This applies only to a contact that already had a number and an avatar path and whose
        // number changed. Each occurrence of the old number in the path is replaced and the file
        // is renamed, so .../user_123.jpg with the number changed to 456 becomes .../user_456.jpg,
        // matching cropImage's naming.
        if (!TextUtils.isEmpty(user.getPhoneNumber()) && !TextUtils.isEmpty(txPath) && !user.getPhoneNumber().equals(phoneNumber)) {
            String txPathNew = txPath.replace(user.getPhoneNumber(), phoneNumber);
            FileUtils.renameFile(txPath, txPathNew);
            txPath = txPathNew;
        }

        // Fields are copied into the User from initViews, the passed-in one when editing, and that
        // object is saved through the DAO.
        user.setName(name);
        user.setCompany(companyName);
        user.setJob(job);
        user.setPhoneNumber(phoneNumber);
        user.setBirthday(birthday);
        user.setTxPath(txPath);

        DbManager.getInstance().getUserDao().save(user);

        ToastUtil.showResult(this, "保存成功", Toast.LENGTH_LONG, true);

        finish();
    }
}
