/*
 * A feedback form: the user picks one of three problem types, writes a description, gives a
 * contact name and phone, and attaches one to three photos before submitting through FeedbackHost.
 * onActivityResult resolves a picked image's path, may swap in a scaled copy, shows it in the
 * first empty slot and records it in photoPaths and selectedPhotos under that slot's index. The
 * delete buttons clear one slot in both structures. Submitting validates the input, copies
 * selectedPhotos into uploadFiles and calls submitFeedback. The contract closes the screen on
 * success, and onDestroy deletes uploaded scaled copies.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import permission.PermissionRequester;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import common.SimpleTextWatcher;
import toast.ToastUtils;

import app.dialog.ImageDialog;
import app.dialog3.SingleButtonDialog;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.audio.AppUtils;
import app.audio.ImageCompressor;
import app.audio.ImagePicker;

import feedback.FeedbackContract;
import feedback.FeedbackHost;

public class SgFkjyActivity extends BaseView<FeedbackHost, FeedbackContract> {

    private EditText descriptionEdit;
    private TextView wordCountText;
    private TextView typeText1;
    private TextView typeText2;
    private TextView typeText3;
    private ImageView addPhotoButton;
    private ImageView photoImage1;
    private ImageView photoImage2;
    private ImageView photoImage3;
    private ImageView deletePhotoButton1;
    private ImageView deletePhotoButton2;
    private ImageView deletePhotoButton3;
    private EditText contactNameEdit;
    private EditText contactPhoneEdit;
    private TextView submitButton;
    private RelativeLayout photoLayout1;
    private RelativeLayout photoLayout2;
    private RelativeLayout photoLayout3;
    /**
     * Starts as "1" and changes only through the three tab listeners, which set "1", "2" or "3".
     */
    private String problemType = "1";
    private String description = "";
    private String contactName = "";
    private String contactPhone = "";
    /**
     * One entry per slot. A null or empty entry marks the slot as free, and onActivityResult fills
     * the first free one.
     */
    private String[] photoPaths = new String[3];
    private List<RelativeLayout> photoLayouts;
    private List<ImageView> photoImages;
    /**
     * Maps a slot index (0 to 2) to the file shown in that slot. Its size is the photo count used
     * for both the three-photo limit and the at-least-one check on submit.
     */
    private Map<Integer, File> selectedPhotos;
    /**
     * Rebuilt from selectedPhotos on each submit. onDestroy reads it to decide which files to
     * delete.
     */
    private List<File> uploadFiles;
    /**
     * Holds the scaled copies made by ImageCompressor. onDestroy deletes only files that appear in
     * this list.
     */
    private List<File> compressedFiles = new ArrayList<>();

    /**
     * Must run after initView because it collects the bound views. For any i, index i of
     * photoLayouts, photoImages and photoPaths and key i of selectedPhotos all refer to the same
     * slot.
     */
    private void init() {
        photoLayouts = new ArrayList<>();
        photoLayouts.add(photoLayout1);
        photoLayouts.add(photoLayout2);
        photoLayouts.add(photoLayout3);
        photoImages = new ArrayList<>();
        photoImages.add(photoImage1);
        photoImages.add(photoImage2);
        photoImages.add(photoImage3);
        selectedPhotos = new HashMap<>();
        uploadFiles = new ArrayList<>();
    }

    private void initListener() {
        //上传照片
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                //已有三张图片时进行提示，否则申请权限后选择图片
                if (selectedPhotos.size() >= 3) {
                    AppUtils.showDialog(SgFkjyActivity.this, "", "最多上传三张照片");
                    return;
                }
                String[] strings;//按安卓版本选择所需权限
                // From API 33, reading images needs READ_MEDIA_IMAGES instead of the storage read
                // and write permissions.
                if (Build.VERSION.SDK_INT < 33) {
                    strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                } else {
                    strings = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                }
                // The explanation dialog stays open while the permission request is pending.
                // handlePermissionResult dismisses it whether the request is granted or refused.
                final ImageDialog dialog = new ImageDialog(SgFkjyActivity.this);
                dialog.setTitle("相机权限使用说明")
                        .setContent("用于上传问题页面照片").show();
                new PermissionRequester(SgFkjyActivity.this).withPermissions(strings)
                        .request(granted -> handlePermissionResult(dialog, granted));
            }

            private void handlePermissionResult(ImageDialog dialog, Boolean granted) throws Exception {
                dialog.dismiss();
                if (granted) {
                    ImagePicker.pick(SgFkjyActivity.this);
                } else {
                    ToastUtils.showToast(SgFkjyActivity.this, "请开启权限后再试");
                }
            }
        });

        deletePhotoButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the boxed key 0 frees slot 0 in the map. Clearing photoPaths[0] lets
                // the next picked image land here again. Slots are independent, so deleting slot 0
                // leaves slots 1 and 2 where they are.
                selectedPhotos.remove(0);
                photoImages.get(0).setImageResource(0);
                photoLayouts.get(0).setVisibility(View.GONE);
                photoPaths[0] = "";
            }
        });
        deletePhotoButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPhotos.remove(1);
                photoImages.get(1).setImageResource(0);
                photoLayouts.get(1).setVisibility(View.GONE);
                photoPaths[1] = "";
            }
        });
        deletePhotoButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPhotos.remove(2);
                photoImages.get(2).setImageResource(0);
                photoLayouts.get(2).setVisibility(View.GONE);
                photoPaths[2] = "";
            }
        });

        descriptionEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200. For example, 12 characters displays "12/200".
                // This listener only displays the count and does not limit the input.
                if (s.length() > 0) {
                    wordCountText.setText(s.length() + "/200");
                } else {
                    wordCountText.setText("0/200");
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: description, then contact fields, then photos. The
                // first failure shows a dialog and stops the submit.
                description = descriptionEdit.getText().toString().trim();
                if (TextUtils.isEmpty(description)) {
                    AppUtils.showDialog(SgFkjyActivity.this, "", "请填写问题描述");
                    return;
                }
                contactName = contactNameEdit.getText().toString().trim();
                contactPhone = contactPhoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactPhone)) {
                    AppUtils.showDialog(SgFkjyActivity.this, "", "请填写联系人信息");
                    return;
                }
                if (selectedPhotos.size() == 0) {
                    AppUtils.showDialog(SgFkjyActivity.this, "", "至少上传一张图片");
                    return;
                }
                // Cleared first so a repeated submit does not send files twice. The file order
                // follows the HashMap's key iteration.
                uploadFiles.clear();
                for (Integer key : selectedPhotos.keySet()) {
                    uploadFiles.add(selectedPhotos.get(key));
                }
                // Sends the type code, the trimmed description and contact fields, and the list of
                // files.
                p.createCallback().submitFeedback(problemType, description, contactName, contactPhone, uploadFiles);
            }
        });


        typeText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab gives itself the selected background and white text, resets the other
                // two to the plain background and black text, and then stores its own code.
                typeText1.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg_select);
                typeText2.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
                typeText3.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
                typeText1.setTextColor(Color.WHITE);
                typeText2.setTextColor(Color.BLACK);
                typeText3.setTextColor(Color.BLACK);
                problemType = "1";
            }
        });

        typeText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeText2.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg_select);
                typeText1.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
                typeText3.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
                typeText2.setTextColor(Color.WHITE);
                typeText1.setTextColor(Color.BLACK);
                typeText3.setTextColor(Color.BLACK);
                problemType = "2";
            }
        });

        typeText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeText3.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg_select);
                typeText2.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
                typeText1.setBackgroundResource(R.mipmap.sg_fkjy_tab_bg);
                typeText3.setTextColor(Color.WHITE);
                typeText2.setTextColor(Color.BLACK);
                typeText1.setTextColor(Color.BLACK);
                problemType = "3";
            }
        });
    }

    private void initView() {
        descriptionEdit = findViewById(R.id.et_description);
        wordCountText = findViewById(R.id.tv_word_count);
        typeText1 = findViewById(R.id.tv_problem_type1);
        typeText2 = findViewById(R.id.tv_problem_type2);
        typeText3 = findViewById(R.id.tv_problem_type3);
        addPhotoButton = findViewById(R.id.iv_add_photo);
        photoImage1 = findViewById(R.id.iv_photo1);
        photoImage2 = findViewById(R.id.iv_photo2);
        photoImage3 = findViewById(R.id.iv_photo3);
        deletePhotoButton1 = findViewById(R.id.iv_delete_photo1);
        deletePhotoButton2 = findViewById(R.id.iv_delete_photo2);
        deletePhotoButton3 = findViewById(R.id.iv_delete_photo3);
        contactNameEdit = findViewById(R.id.et_contact_person);
        contactPhoneEdit = findViewById(R.id.et_contact_phone);

        photoLayout1 = findViewById(R.id.rl_photo1);
        photoLayout2 = findViewById(R.id.rl_photo2);
        photoLayout3 = findViewById(R.id.rl_photo3);

        // All slots start hidden. A slot becomes visible only after a picked image has been placed
        // into it.
        photoLayout1.setVisibility(View.GONE);
        photoLayout2.setVisibility(View.GONE);
        photoLayout3.setVisibility(View.GONE);

        submitButton = findViewById(R.id.tv_submit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled pick, or a result with any other request code, is
        // ignored.
        if (resultCode == -1 && requestCode == 37) {
            try {
                if (data == null) {
                    return;
                }
                Uri uri;
                if (data.getData() != null) {
                    uri = data.getData();
                    String path;
                    // A Uri that has an authority is resolved to a file path through the
                    // MediaStore DATA column. A Uri without an authority is read as a plain file
                    // path.
                    if (!TextUtils.isEmpty(uri.getAuthority())) {//有authority的Uri通过查询获取文件路径
                        Cursor cursor = SgFkjyActivity.this.getContentResolver().query(uri, new String[]
                                {MediaStore.Images.Media.DATA}, null, null, null);
                        if (null == cursor) {
                            Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the DATA value from the first row is used.
                        cursor.moveToFirst();
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                    } else {
                        path = uri.getPath();
                    }
                    //由于在前面已经做过限制图片张数，所以这里只需要遍历三个photoPaths即可
                    if (!TextUtils.isEmpty(path)) {
                        // Uses the first slot whose path is empty. For example, with slots 0 and 2
                        // filled, the image goes into slot 1. If all three are full, nothing
                        // matches and the pick is dropped; the add button refuses a fourth pick
                        // before it starts.
                        for (int i = 0; i < photoPaths.length; i++) {
                            if (TextUtils.isEmpty(photoPaths[i])) {
                                if (new File(path).exists()) {
                                    // If a scaled copy is produced, it replaces path and is
                                    // recorded in compressedFiles so it can be cleaned up.
                                    // Otherwise the original file is used.
                                    String small_path = ImageCompressor.saveScaledImage(path);
                                    if (!TextUtils.isEmpty(small_path)) {
                                        path = small_path;
                                        compressedFiles.add(new File(small_path));
                                    }
                                    Bitmap bitmap = AppUtils.loadBitmap(this, path);
                                    // If the bitmap cannot be shown, the slot stays hidden and
                                    // nothing is recorded for it.
                                    if (!AppUtils.showBitmap(SgFkjyActivity.this, photoImages.get(i), bitmap, 0)) {
                                        //显示图片失败，隐藏布局
                                        photoLayouts.get(i).setVisibility(View.GONE);
                                        return;
                                    }
                                    File file = new File(path);
                                    // The file is recorded only if it exists. photoPaths, the
                                    // slot's visibility and selectedPhotos are then updated
                                    // together for slot i.
                                    if (file.exists()) {
                                        photoPaths[i] = path;
                                        photoLayouts.get(i).setVisibility(View.VISIBLE);
                                        selectedPhotos.put(i, file);
                                    }
                                    // Returning here means one pick fills exactly one slot.
                                    return;
                                } else {
                                    Toast.makeText(this, "文件不存在" + path, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while resolving, scaling or showing the image is printed, and its
                // full stack trace is shown in a long toast.
                e.printStackTrace();
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw, true);
                e.printStackTrace(pw);
                Toast.makeText(this, "" + sw.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A file is deleted only if it was in the last submitted upload list and was also created
        // by scaling. Picked originals stay on disk. A scaled copy that was never submitted is not
        // in uploadFiles, so it is also left in place.
        if (uploadFiles != null && uploadFiles.size() > 0) {
            for (File file : uploadFiles) {
                if (file.exists() && compressedFiles.contains(file)) {
                    file.delete();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.sg_activity_fkjy);
        SgBaseTitle title = findViewById(R.id.sg_base_title);
        enabledTitle(title);
        // initView must run before init, which collects the bound views into lists. Listeners are
        // attached last.
        initView();
        init();
        initListener();
    }

    @Override
    public FeedbackContract getContract() {
        return new FeedbackContract() {
            @Override
            public void onSubmitResult(BaseEntity entity, boolean result) {
                // On success, a single-button dialog is shown, and its listener finishes this
                // screen through cls.
                if (result) {
                    final SingleButtonDialog d = new SingleButtonDialog(SgFkjyActivity.this, R.style.dialog);
                    d.setListener(dialog -> cls(dialog));
                    d.show();
                } else {
                    // A failure with code TO_SIGN_OUT logs the user out. Any other failure shows
                    // the server's message. entity and its code are dereferenced here, so both
                    // must be non-null.
                    if (entity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgFkjyActivity.this);
                    } else
                        AppUtils.showDialog(SgFkjyActivity.this, "", entity.getMessage());
                }

            }

            private void cls(Dialog d) {
                //关闭当前页面
                SgFkjyActivity.this.finish();
            }

        };
    }

    @Override
    public FeedbackHost getPresenter() {
        // Returns a new FeedbackHost on each call.
        return new FeedbackHost();
    }
}
