/*
 * Fields are filled in from UserSession.sgUser, and the avatar loads from ApiConfig.headImageUrl
 * plus the user id. Picking an image copies it into the cache as avatar.jpg and shows a preview.
 * Saving requires a nickname and sends the profile through p.getCallback().send, attaching the
 * copied file only when one exists. The reply arrives in deliver: success posts event 1, shows a
 * toast and closes; TO_SIGN_OUT logs out; any other failure shows the message.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.audio.AppUtils;
import app.myinfo.MyInfoSendController;
import app.myinfo.SendResultContract;
import state.ApiConfig;
import state.UserSession;
import toast.ToastUtils;

/**
 * 编辑资料: 头像 (相册选图, 以 imgFile 上传)、昵称、生日, 保存到 ums/user/update, 成功后刷新用户信息
 */
public class SgMyInfoActivity extends BaseView<MyInfoSendController, SendResultContract> {

    /**
     * Request code that onActivityResult matches to recognise the gallery result.
     */
    private static final int PICK_IMAGE = 201;

    private ImageView avatarImage;
    private EditText nicknameEdit;
    private EditText birthdayEdit;
    private File avatarFile;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_my_info);
        enabledTitle((SgBaseTitle) findViewById(R.id.sg_base_title));
        avatarImage = findViewById(R.id.civ_my_avatar);
        nicknameEdit = findViewById(R.id.et_my_nickname);
        birthdayEdit = findViewById(R.id.et_my_birthday);
        // With no cached user or no data, all fields stay blank and no avatar is loaded.
        if (UserSession.sgUser != null && UserSession.sgUser.getData() != null) {
            nicknameEdit.setText(UserSession.sgUser.getData().getNickname());
            birthdayEdit.setText(UserSession.sgUser.getData().getBirthday());
            Glide.with(this).load(ApiConfig.headImageUrl + UserSession.sgUser.getData().getId()).into(avatarImage);
        }
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        findViewById(R.id.tv_my_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = nicknameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    AppUtils.showDialog(SgMyInfoActivity.this, "", "请输入昵称");
                    return;
                }
                List<File> files = new ArrayList<>();
                // An empty list is sent when no picked image was copied.
                if (avatarFile != null) {
                    files.add(avatarFile);
                }
                // send 的参数依次为 昵称, 性别, 生日, 简介, 验证码, 原密码, 新密码
                p.getCallback().send("info", nickname, "", birthdayEdit.getText().toString().trim(), "", "", "", "", files);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without a Uri leaves avatarFile as
        // it was.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A failed copy returns null, which replaces any earlier pick; the save then sends no
            // file and the preview is not changed.
            avatarFile = copyToCache(data.getData());
            if (avatarFile != null) {
                Glide.with(this).load(avatarFile).into(avatarImage);
            }
        }
    }

    private File copyToCache(Uri uri) {
        // Uses a fixed name, so each pick overwrites the previous copy in the cache directory.
        File file = new File(getCacheDir(), "avatar.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read reports end of stream; try-with-resources
            // closes both streams on every path.
            while (in != null && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public MyInfoSendController getPresenter() {
        return new MyInfoSendController();
    }

    @Override
    public SendResultContract getContract() {
        return new SendResultContract() {
            @Override
            public void deliver(String requestCode, BaseEntity entity, boolean isSuccess) {
                // Success is checked before the sign-out code, so TO_SIGN_OUT matters only on
                // failure; requestCode is not read.
                if (isSuccess) {
                    // 主页重新加载用户信息, "我的"页随之刷新
                    AppUtils.postEvent1();
                    ToastUtils.show(SgMyInfoActivity.this, "保存成功");
                    finish();
                } else if ("TO_SIGN_OUT".equals(entity.getCode())) {
                    AppUtils.logout(SgMyInfoActivity.this);
                } else {
                    AppUtils.showDialog(SgMyInfoActivity.this, "", entity.getMessage());
                }
            }
        };
    }
}
