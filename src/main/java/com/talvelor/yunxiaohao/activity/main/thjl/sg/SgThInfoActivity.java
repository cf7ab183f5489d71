/*
 * Shows one caller's details: name, number, city, operator, birthday, note, avatar and the call
 * records tied to a client id. setUpViewAndData reads the intent extras and binds views; onResume
 * then reloads the contact from the local database and calls init, which fills the views, loads
 * the avatar from `<phone>.jpg` in the app's external files directory, and refreshes the record
 * list. The avatar can be replaced from the camera or the gallery once permissions are granted;
 * onActivityResult compresses the picked or captured file and shows it. The buttons return the
 * number to the caller, open the new-message screen, open the contact editor, or soft-delete the
 * contact.
 */
package com.talvelor.yunxiaohao.activity.main.thjl.sg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.PopupWindowCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.RecordPlayAdapter;
import app.common.BitmapLoader;
import app.db.DaoProvider;
import app.dialog.ImageDialog;
import app.dialog.SimpleDialog;

import permission.PermissionRequester;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.dx.sg.SgXjDxActivity;
import com.talvelor.yunxiaohao.activity.main.lxr.sg.SgEditContactsActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.entity.LorvaLixRecord;
import com.talvelor.yunxiaohao.entity.SgContacts;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import de.hdodenhof.circleimageview.CircleImageView;

import toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.functions.Consumer;

import popupwindow.DualButtonPopup;

import app.dialog3.ActionSheetDialog;

import app.audio.AppUtils;
import app.audio.ImageCompressor;

import presenter.BaseContract;
import presenter.BasePresenter;

public class SgThInfoActivity extends BaseView<BasePresenter<SgThInfoActivity>, BaseContract> {

    private TextView nameText;
    private View confirmButton;
    private View callButton;
    private LinearLayout infoLayout;
    private TextView phoneText;
    private View extraView;
    private ListView recordList;
    private List<LorvaLixRecord> callRecords;
    private RecordPlayAdapter recordAdapter;
    /**
     * Comes from the "sgContacts" extra or, when that is null, from the first undeleted local
     * contact whose ipa_mobile equals phone. onResume replaces it by reloading it by id, so edits
     * made in the editor show up. Null means the number has no saved contact.
     */
    private SgContacts contacts;
    private CircleImageView avatarImage;
    private LinearLayout editLayout;
    private TextView birthdayText;
    private TextView birthdayLabel;
    private TextView noteText;
    private TextView cityText;
    private TextView operatorText;
    private LinearLayout emptyLayout;
    private SgBaseTitle titleBar;

    /**
     * These codes pick the branch in onActivityResult, so they must stay distinct. Because they
     * are final ints with constant initializers, they count as compile-time constants and can
     * serve as switch case labels.
     */
    private final int pickRequestCode = 37;
    private final int cropRequestCode = 35;
    private final int captureRequestCode = 34;
    /**
     * Absolute path of the avatar file last shown, whether it was compressed from the gallery or
     * captured by the camera.
     */
    private String imagePath = "";
    private Uri captureUri;
    /**
     * Set by createImageFile just before the camera starts, and read back when the capture result
     * arrives.
     */
    private String capturePath;
    private Uri cropUri;
    /**
     * The "" defaults are replaced in setUpViewAndData by getStringExtra, which yields null for a
     * missing extra; TextUtils.isEmpty covers both cases.
     */
    private String phone = "";
    private String city = "";
    private String operator = "";
    private String clientId = "";

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceStates) {
        setContentView(R.layout.activity_sg_th_info);
        titleBar = findViewById(R.id.title);
        enabledTitle(titleBar);
        titleBar.getTitleTv().setText(getIntent().getStringExtra("title"));
        contacts = (SgContacts) getIntent().getSerializableExtra("sgContacts");
        phone = getIntent().getStringExtra("phone");
        city = getIntent().getStringExtra("city");
        operator = getIntent().getStringExtra("yys");
        clientId = getIntent().getStringExtra("clientId");
        // The screen needs either a phone number or a contact. The early return skips initView, so
        // recordList stays null, and onResume checks for that and finishes instead of touching
        // unbound views.
        if (TextUtils.isEmpty(phone) && contacts == null) {
            ToastUtils.show(this, "数据异常");
            finish();
            return;
        }
        // Views are bound here, but their contents are filled only by init from onResume, which
        // runs after this setup.
        initView();
        initListener();
    }

    /**
     * Called on every resume, so each run creates a new record list and adapter instead of
     * appending to the old ones. Visibility here is only ever set to GONE, apart from the birthday
     * rows, the note, the info block, emptyLayout and phoneText, which are set both ways.
     */
    private void init() {
        callRecords = new ArrayList<>();
        recordAdapter = new RecordPlayAdapter(this, callRecords);
        recordList.setAdapter(recordAdapter);
        // A known contact shows its own name and mobile. The birthday and note rows are shown only
        // when they have text, and the whole info block is hidden when both are empty.
        if (contacts != null) {
            emptyLayout.setVisibility(View.GONE);
            nameText.setText(contacts.getIpaName());
            phoneText.setText(contacts.getIpaMobile());
            if (!TextUtils.isEmpty(contacts.getBirthday()) || !TextUtils.isEmpty(contacts.getIpaNote())) {
                if (TextUtils.isEmpty(contacts.getBirthday())) {
                    birthdayText.setVisibility(View.GONE);
                    birthdayLabel.setVisibility(View.GONE);
                } else {
                    birthdayText.setVisibility(View.VISIBLE);
                    birthdayLabel.setVisibility(View.VISIBLE);
                    birthdayText.setText(contacts.getBirthday());
                }
                if (TextUtils.isEmpty(contacts.getIpaNote())) {
                    noteText.setVisibility(View.GONE);
                } else {
                    noteText.setVisibility(View.VISIBLE);
                    noteText.setText(contacts.getIpaNote());
                }
                infoLayout.setVisibility(View.VISIBLE);
            } else {
                infoLayout.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            //查询本地是否有该联系人
            List<SgContacts> sgContacts = DaoProvider.getInstance().getSgContactsManager()
                    .query("where (is_del is null or is_del = 'null' or is_del = '') and ipa_mobile = ?", phone);
            // Only the first match is used. Assigning contacts here means later resumes take the
            // reload-by-id path.
            if (sgContacts != null && sgContacts.size() != 0) {
                contacts = sgContacts.get(0);
                nameText.setText(contacts.getIpaName());
                phoneText.setText(contacts.getIpaMobile());
                phoneText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(city)) {
                    cityText.setText(city);
                } else {
                    cityText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(operator)) {
                    operatorText.setText(operator);
                } else {
                    operatorText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(contacts.getBirthday()) || !TextUtils.isEmpty(contacts.getIpaNote())) {
                    if (TextUtils.isEmpty(contacts.getBirthday())) {
                        birthdayText.setVisibility(View.GONE);
                        birthdayLabel.setVisibility(View.GONE);
                    } else {
                        birthdayText.setVisibility(View.VISIBLE);
                        birthdayLabel.setVisibility(View.VISIBLE);
                        birthdayText.setText(contacts.getBirthday());
                    }
                    if (TextUtils.isEmpty(contacts.getIpaNote())) {
                        noteText.setVisibility(View.GONE);
                    } else {
                        noteText.setVisibility(View.VISIBLE);
                        noteText.setText(contacts.getIpaNote());
                    }
                    infoLayout.setVisibility(View.VISIBLE);
                } else {
                    infoLayout.setVisibility(View.GONE);
                }
            } else {
                // An unknown number has no name, so the formatted number takes the name slot and
                // the separate phone line is hidden to avoid showing it twice.
                infoLayout.setVisibility(View.GONE);
                phoneText.setVisibility(View.GONE);
                nameText.setText(AppUtils.formatPhone(phone));
                if (!TextUtils.isEmpty(city)) {
                    cityText.setText(city);
                } else {
                    cityText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(operator)) {
                    operatorText.setText(operator);
                } else {
                    operatorText.setVisibility(View.GONE);
                }
            }
        }

        // Fills phone from the contact when the screen was opened with only a contact. The avatar
        // path below and the edit and confirm actions then use it.
        if (TextUtils.isEmpty(phone) && contacts != null && !TextUtils.isEmpty(contacts.getIpaMobile())) {
            phone = contacts.getIpaMobile();
        }
        // For phone 13800000000 this resolves to `<external files dir>/13800000000.jpg`, the same
        // file that createImageFile and handleSelectedImage write.
        String path = getExternalFilesDir(null) + "/" + phone + ".jpg";
        Object image = BitmapLoader.decodeBitmapFile(path);
        // When no avatar file exists or it cannot be decoded, the default head drawable is loaded
        // instead.
        Glide.with(SgThInfoActivity.this).load(image == null ? Integer.valueOf(R.mipmap.sg_th_head_photo_def) : image)
                .into(avatarImage);
        loadCallRecords();
    }


    private void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result code 1 with "phoneStr". It prefers the phone extra, then the
                // contact's mobile, then "". For example, phone null with contact mobile 139…
                // sends 139….
                Intent intent = new Intent();
                String p = phone;
                if (TextUtils.isEmpty(p)) {
                    if (contacts != null && !TextUtils.isEmpty(contacts.getIpaMobile())) {
                        p = contacts.getIpaMobile();
                    } else {
                        p = "";
                    }
                }
                intent.putExtra("phoneStr", p);
                setResult(1, intent);
                finish();
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SgThInfoActivity.this, SgXjDxActivity.class);
                // Unlike the confirm button, this prefers the contact's mobile and falls back to
                // the phone extra only when that is empty.
                String p = "";
                if (contacts != null && !TextUtils.isEmpty(contacts.getIpaMobile())) {
                    p = contacts.getIpaMobile();
                }
                if (TextUtils.isEmpty(p)) {
                    p = phone;
                }
                intent.putExtra("phoneStr", p);
                startActivity(intent);
            }
        });

        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SgThInfoActivity.this, SgEditContactsActivity.class);
                // An existing contact goes to the editor as "old" with the serialized object.
                // Otherwise it goes as "new" with just the number. Either way, onResume refreshes
                // the screen on return.
                if (contacts != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contacts", contacts);
                    intent.putExtra("status", "old");
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("status", "new");
                    intent.putExtra("phone", phone);
                }
                startActivity(intent);
            }
        });

        titleBar.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DualButtonPopup popup = new DualButtonPopup(SgThInfoActivity.this);
                popup.setListener(new DualButtonPopup.DualButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        // Deletion is soft: isDel and isUpload are set to "on" and the row is
                        // updated, never removed. With no contact, confirming just closes the
                        // screen.
                        new SimpleDialog(SgThInfoActivity.this, R.style.SgDialogTheme, "是否确定删除？", new SimpleDialog.SimpleListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean ok) {
                                if (ok) {
                                    if (contacts != null) {
                                        contacts.setIsDel("on");
                                        contacts.setIsUpload("on");
                                        DaoProvider.getInstance().getSgContactsManager().update(contacts);
                                    }
                                    dialog.dismiss();
                                    finish();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示").show();
                    }

                    // The second popup button has no action.
                    @Override
                    public void onNegativeClick() {

                    }
                });
                // showAsDropDown would place the popup below the anchor. The negative y offset of
                // one button height lifts it to the button's top edge.
                PopupWindowCompat.showAsDropDown(popup, titleBar.getRightBtn(), 0, -titleBar.getRightBtn().getHeight(), Gravity.START);
            }
        });

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageChooser();
            }
        });
    }

    private void initView() {
        nameText = findViewById(R.id.sg_table_three_info_name_txt);
        confirmButton = findViewById(R.id.sg_table_three_info_confirm);
        callButton = findViewById(R.id.sg_table_three_info_call_btn);
        infoLayout = findViewById(R.id.sg_table_three_info_note_layout);
        phoneText = findViewById(R.id.sg_table_three_info_phone_txt);
        extraView = findViewById(R.id.sg_table_three_info_line3);
        recordList = findViewById(R.id.sg_table_three_info_play_lv);
        avatarImage = findViewById(R.id.sg_table_three_info_avatar);
        editLayout = findViewById(R.id.sg_table_three_info_edit_layout);
        birthdayText = findViewById(R.id.sg_table_three_info_birthday_txt);
        birthdayLabel = findViewById(R.id.sg_table_three_info_birthday);
        noteText = findViewById(R.id.sg_table_three_info_note);
        cityText = findViewById(R.id.sg_table_three_info_city_txt);
        operatorText = findViewById(R.id.sg_table_three_info_yys_txt);
        emptyLayout = findViewById(R.id.sg_table_three_info_empty_layout);
    }

    /**
     * Always targets `<phone>.jpg`. An existing file is deleted and an empty one created, so the
     * camera writes over the current avatar. An IOException from createNewFile is only logged, and
     * the file object is still returned.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = new File(getExternalFilesDir(null), phone + ".jpg");
        capturePath = imageFile.getAbsolutePath();
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    private void handleSelectedImage(android.net.Uri uri) {
        String pathStr = "";
        // A URI with an authority is a content URI, so the real path is read from the MediaStore
        // DATA column. A URI without one is treated as a plain file path.
        if (!TextUtils.isEmpty(uri.getAuthority())) {
            Cursor cursor = getContentResolver().query(uri, new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null);
            if (null == cursor) {
                android.widget.Toast.makeText(this, "图片没找到", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            cursor.moveToFirst();
            pathStr = cursor.getString(cursor.getColumnIndex("_data"));
            cursor.close();
        } else {
            pathStr = uri.getPath();
        }
        // A missing path or a nonexistent file ends the method quietly and leaves the current
        // avatar shown.
        if (TextUtils.isEmpty(pathStr)) {
            return;
        }
        File file = new File(pathStr);
        if (!file.exists()) {
            return;
        }
        // Compresses into the avatar file for this phone. If the compressor returns an empty path,
        // the original file is used as is.
        String compressedPath = ImageCompressor.compressImageTo(pathStr, getExternalFilesDir(null) + "/" + phone + ".jpg");
        if (TextUtils.isEmpty(compressedPath)) {
            compressedPath = pathStr;
        }
        file = new File(compressedPath);
        imagePath = file.getAbsolutePath();
        if (file.exists()) {
            List<File> files = new ArrayList<>();
            files.add(file);
            Object image = BitmapLoader.decodeBitmapFile(imagePath);
            Glide.with(SgThInfoActivity.this).load(image == null ? Integer.valueOf(R.mipmap.sg_th_head_photo_def) : image)
                    .into(avatarImage);
        }
    }

    /**
     * The result comes back under pickRequestCode with the chosen image's URI in the intent data.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, pickRequestCode);
    }

    private void takePhoto() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (photoFile != null) {
            // Below Android N a file URI is passed. From N on, a FileProvider content URI is used,
            // whose authority packageName + ".provider" must match a provider declared in the
            // manifest.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                captureUri = android.net.Uri.fromFile(photoFile);
            } else {
                captureUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            }
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, captureUri);
            // The camera starts only when the target file was created, because otherwise
            // capturePath would not point at a file to read back.
            startActivityForResult(intent, captureRequestCode);
        }
    }

    /**
     * Records are looked up only by clientId. With no client id the list stays empty and the
     * adapter set in init shows nothing.
     */
    private void loadCallRecords() {
        callRecords.clear();
        if (!TextUtils.isEmpty(clientId)) {
            List<LorvaLixRecord> callRecords = DaoProvider.getInstance().getLorvaLixRecordManager().query("where client_id = ?", clientId);
            // Adds into the same list instance that init passed to the adapter's constructor, then
            // notifies, instead of swapping in the query result.
            for (LorvaLixRecord callRecord : callRecords) {
                this.callRecords.add(callRecord);
            }
            recordAdapter.notifyDataSetChanged();
        }
    }

    private void showImageChooser() {
        Dialog dialog = new ActionSheetDialog(this, R.style.SgDialogTheme).setActionListener(new ActionSheetDialog.ActionSheetListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onFirstOption() {
                // The camera path shows an explanation dialog while permissions are requested, and
                // dismisses it when the answer arrives. A denial is silent here, whereas the
                // gallery path shows a toast.
                ImageDialog myDialog = new ImageDialog(SgThInfoActivity.this);
                myDialog.setTitle("相机权限使用说明").setContent("用于修改用户头像图片").show();
                String[] perms = null;
                // Below API 33 (TIRAMISU) storage read and write are requested. From 33 on,
                // READ_MEDIA_IMAGES replaces them.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                } else {
                    perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                }
                new PermissionRequester(SgThInfoActivity.this)
                        .request(perms)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean permission) throws Exception {
                                myDialog.dismiss();
                                if (permission) {
                                    takePhoto();
                                }
                            }
                        });
            }

            @Override
            @SuppressLint("CheckResult")
            public void onSecondOption() {
                String[] perms = null;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                } else {
                    perms = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                }
                new PermissionRequester(SgThInfoActivity.this)
                        .request(perms)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean permission) throws Exception {
                                if (permission) {
                                    pickImage();
                                } else {
                                    ToastUtils.show(SgThInfoActivity.this, "请开启权限后再试");
                                }
                            }
                        });


            }
        });
        // Gravity and the animation are set on the window before show so the sheet slides up from
        // the bottom.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.SgBottomDialogAnim);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The gallery result is handled whenever it carries a URI; resultCode is not checked,
            // and a cancel normally returns no data.
            case pickRequestCode:
                if (data != null && data.getData() != null) {
                    handleSelectedImage(data.getData());
                }
                break;
            case captureRequestCode:
                // The camera returns no data because it writes straight to capturePath. The file
                // exists even before capture since createImageFile made it, so the scaled copy is
                // tried only on RESULT_OK.
                if (resultCode == RESULT_OK) {
                    File file = new File(capturePath);
                    if (file.exists()) {
                        // If scaling gives an empty path, the capture itself is shown.
                        String compressedPath = ImageCompressor.saveScaledImage(capturePath);
                        if (TextUtils.isEmpty(compressedPath)) {
                            compressedPath = capturePath;
                        }
                        file = new File(compressedPath);
                        imagePath = file.getAbsolutePath();
                        if (file.exists()) {
                            List<File> files = new ArrayList<>();
                            files.add(file);
                            //预览图片
                            Object image = BitmapLoader.decodeBitmapFile(imagePath);
                            Glide.with(SgThInfoActivity.this).load(image == null ? Integer.valueOf(R.mipmap.sg_th_head_photo_def) : image)
                                    .into(avatarImage);
                        }
                    }
                }
                break;
            case cropRequestCode:
                if (resultCode == RESULT_OK) {
                    // The cropped image path becomes the avatar, and the intermediate capture file
                    // is deleted.
                    imagePath = cropUri.getPath();
                    if (!TextUtils.isEmpty(capturePath)) {
                        File captureFile = new File(capturePath);
                        if (captureFile.exists()) {
                            captureFile.delete();
                        }
                    }
                    File file = new File(imagePath);
                    if (file.exists()) {
                        List<File> files = new ArrayList<>();
                        files.add(file);
                        Object image = BitmapLoader.decodeBitmapFile(imagePath);
                        Glide.with(SgThInfoActivity.this).load(image == null ? Integer.valueOf(R.mipmap.sg_th_head_photo_def) : image)
                                .into(avatarImage);
                    }
                }
                break;
            // On Android R and later this re-checks all-files access. If granted, the image
            // chooser opens again; otherwise a toast asks the user to enable it. Below R nothing
            // happens.
            case 153:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        ToastUtils.show(this, "请勾选文件访问权限后再试");
                    } else {
                        showImageChooser();
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // recordAdapter is null when setUpViewAndData finished early, hence the check. It is
        // released before super.onDestroy.
        if (recordAdapter != null) {
            recordAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Reloading by id picks up changes saved in the edit screen before init redraws
        // everything.
        if (contacts != null && contacts.getId() != null) {
            contacts = DaoProvider.getInstance().getSgContactsManager().load(contacts.getId());
            init();
        } else {
            // A null recordList means setup ended before initView, so the screen closes instead of
            // running init on unbound views.
            if (recordList == null) {
                finish();
            } else {
                init();
            }
        }
        super.onResume();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

    @Override
    public BasePresenter<SgThInfoActivity> getPresenter() {
        // Each call builds a new presenter; no instance is cached here.
        return new BasePresenter<>();

    }
}
