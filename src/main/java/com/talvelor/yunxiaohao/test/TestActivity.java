/*
 * Starts the camera from a button tap after a permission check that goes through the b_2 helper.
 * camera leads to check_camera_permission, which either opens the camera at once or calls b_2.e
 * with a rationale text and request code 1. The system's permission answer comes back through
 * onRequestPermissionsResult and is passed on to b_2.d together with this activity. open_camera
 * stores the capture target in photoFile and photoUri before it launches the capture intent.
 */
package com.talvelor.yunxiaohao.test;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.talvelor.yunxiaohao.R;

import java.io.File;
import java.util.List;

import ta.b_2;

public class TestActivity extends AppCompatActivity implements b_2.b_3,
        b_2.a_2 {

    /**
     * Camera and external-storage write permissions, filled by the instance initializer below and
     * passed as one array to b_2.a and b_2.e.
     */
    private String[] permissions;
    {
        permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private void check_camera_permission() {
        //检查相册、相机权限
        if (b_2.a(this, permissions)) {
            Toast.makeText(TestActivity.this, "已经申请相关权限", Toast.LENGTH_SHORT).show();
            open_camera();
        } else {
            b_2.e(this, "需要获取您的相册、照相使用权限", 1, permissions);
        }
    }


    private File photoFile;
    private Uri photoUri;

    private void open_camera() {
        // The file name is the current time in milliseconds, so each capture gets a new file
        // directly in the external storage root.
        photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(this, "com.talvelor.yunxiaohao.fileprovider", photoFile);  //赋予临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 1 identifies this capture when its result returns to the activity.
        startActivityForResult(intent, 1);
    }

    @Override
    public void c(int i, @NonNull List<String> list) {
        // The dialog appears only when b_2.i returns true for the given list; otherwise the call
        // ends with no effect.
        if (!b_2.i(this, list)) return;

        new AlertDialog.Builder(this).setMessage("用户选择不再询问后的提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @Override
    public void d(int i, @NonNull List<String> list) {

    }

    @Override
    public void e(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        b_2.d(requestCode, permissions, grantResults, this);
    }

    @Override
    public void b(int requestCode) {

    }

    /**
     * Its single View parameter matches the signature an android:onClick handler needs.
     */
    public void camera(View view) {
        check_camera_permission();
    }
}
