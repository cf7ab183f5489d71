/*
 * Drives the face-verification step of a real-name flow, starting from a name and ID number passed
 * in the launching intent or, if the name is empty, fetched with queryRealNameInfo. Once a name
 * and number are known, verifyIdCard is called, and a successful onFaceResult stores the returned
 * faceIdBean. Tapping the button or icon feeds that bean's fields into the face-verification SDK,
 * whose outcome is sent back with submitFace as "1" or "0" plus the order number. Failed attempts
 * share one counter: below three, the bean is dropped and a fresh one is requested; at three, the
 * screen closes. Once verification succeeds, the next screen depends on the isPledge extra.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.GetFaceIdBean;
import com.talvelor.yunxiaohao.view.SgBaseTitle;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import app.dialog.RichContentDialog;

import app.audio.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog3.ConfirmDialog;

import app.realname.RealNameResultCallback;
import app.realname.RealNamePresenter;

import state.UserSession;

import manager.ActivityManager2;

public class SgRzsqTwoActivity extends BaseView<RealNamePresenter, RealNameResultCallback> {

    private TextView verifyButton;
    private ImageView verifyIcon;
    /**
     * Head-image files gathered in onActivityResult and deleted again when a newer batch arrives
     * or the activity is destroyed.
     */
    private List<File> headImageFiles;
    /**
     * Folder on external storage where the head images are looked up by index and username.
     */
    public final String saveDir = Environment.getExternalStorageDirectory().getPath()+"/Yunxiaohao_new";
    private String userName = "";
    private String cardNumber = "";
    private String pledgeFlag = "";
    /**
     * Verification parameters from the last successful onFaceResult; it is set to null after each
     * failed attempt below the limit, so taps do nothing until a new one arrives.
     */
    private GetFaceIdBean faceIdBean;
    /**
     * True from the moment the SDK is initialised until onFinish or onLoginFailed runs, so
     * repeated taps cannot start a second session.
     */
    private boolean verifying;
    /**
     * Counts both SDK login failures and failed verifications for the life of the activity; it is
     * never reset here.
     */
    private int failCount = 0;
    /**
     * Last outcome passed to submitFace, "1" for a pass and "0" for a failure; onVerifyResult
     * reads it to decide whether to move on.
     */
    private String verifyResult = "0";

    /**
     * Must run after initView and initListener, because its network requests may complete and fill
     * faceIdBean at any point afterwards.
     */
    private void init(){
        userName = getIntent().getStringExtra("name");
        cardNumber = getIntent().getStringExtra("cardNum");
        // With no name in the intent, the card number is also taken from the stored record;
        // onInfoResult then fills both fields and calls verifyIdCard itself.
        if(TextUtils.isEmpty(userName)){
            p.createContract().queryRealNameInfo();
        }else{
            p.createContract().verifyIdCard(userName,cardNumber);
        }
        // The camera permission is requested up front so the SDK can open the camera when
        // verification starts.
        requestCameraPermission(99, Manifest.permission.CAMERA);
    }

    /**
     * Both the text button and the icon lead to the same action under the same guard.
     */
    private void initListener(){
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start only when verification data has arrived and no session is running;
                // otherwise the tap is ignored.
                if(faceIdBean != null && faceIdBean.getData() != null && !verifying) startFaceVerify();
            }
        });
        verifyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(faceIdBean != null && faceIdBean.getData() != null && !verifying) startFaceVerify();
            }
        });
    }

    private void initView(){
        verifyButton = findViewById(R.id.verify_button);
        verifyIcon = findViewById(R.id.verify_image);
    }

    /**
     * Callers must ensure faceIdBean and its data are non-null, as the click guards do, since
     * every SDK input is read from them.
     */
    public void startFaceVerify(){

        Bundle wbCloudFaceVerifyBundle = new Bundle();
        // The SDK session is built from the server-issued fields in faceIdBean, in grade mode,
        // with the licence taken from the same response.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(faceIdBean.getData().getFaceId(),
                faceIdBean.getData().getOrderNo(),
                faceIdBean.getData().getAppId(),
                faceIdBean.getData().getVersion(),
                faceIdBean.getData().getNonce(),
                faceIdBean.getData().getUserId(),
                faceIdBean.getData().getSign(),
                FaceVerifyStatus.Mode.GRADE, faceIdBean.getData().getLicence());

        wbCloudFaceVerifyBundle.putSerializable("inputData", inputData);
        wbCloudFaceVerifyBundle.putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn");
        // 是否显示成功页
        wbCloudFaceVerifyBundle.putBoolean("showSuccessPage", false);
        // 是否显示失败页
        wbCloudFaceVerifyBundle.putBoolean("showFailPage", false);
        // 配置UI白色mode
        wbCloudFaceVerifyBundle.putString("colorMode","white");
        // 不上传视频
        wbCloudFaceVerifyBundle.putBoolean("videoUpload",false);
        // 不播放语音提示
        wbCloudFaceVerifyBundle.putBoolean("playVoice", false);
        // 自定义提示语留空
        wbCloudFaceVerifyBundle.putString("customerTipsInLive", "");
        wbCloudFaceVerifyBundle.putString("customerTipsInUpload", "");
        wbCloudFaceVerifyBundle.putString("customerLongTip", "");
        // The live face is compared against the ID card rather than a supplied photo.
        wbCloudFaceVerifyBundle.putString("compareType", "idCard");

        // Set before initialisation, because login and the result both arrive asynchronously
        // through the listeners below.
        verifying = true;
        // The SDK must log in first; startWbFaceVerifySdk is called only after onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initAdvSdk(this, wbCloudFaceVerifyBundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                // 登录成功后调用开始方法，目的是开始刷脸
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(SgRzsqTwoActivity.this, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult wbFaceVerifyResult) {
                        // Clear the flag first so the user can retry once a new faceIdBean
                        // arrives, whatever the outcome.
                        verifying = false;
                        // A null result or a failure with a null error skips submission and
                        // counting; only the SDK is released.
                        if (wbFaceVerifyResult != null) {
                            if (wbFaceVerifyResult.isSuccess()) {

                                // The outcome is stored before submitFace so that onVerifyResult
                                // can read it when the server answers.
                                verifyResult = "1";
                                p.createContract().submitFace(verifyResult,faceIdBean.getData().getOrderNo());
                            } else {
                                WbFaceError error = wbFaceVerifyResult.getError();
                                if (error != null) {
                                    error.getDomain().equals("WBFaceErrorDomainCompareServer");
                                    verifyResult = "0";
                                    p.createContract().submitFace(verifyResult,faceIdBean.getData().getOrderNo());
                                    // Worked count: the first and second failures (count 1 and 2)
                                    // each fetch a new faceIdBean and show the error description;
                                    // the third (count 3) shows the final dialog, and confirming
                                    // it closes the activity.
                                    failCount++;
                                    if(failCount>=3){
                                        AppUtils.showConfirmDialog(SgRzsqTwoActivity.this, "温馨提示", "实名认证未通过", new RichContentDialog.RichListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean isConfirm) {
                                                SgRzsqTwoActivity.this.finish();
                                            }
                                        });
                                    }else {
                                        // Dropping the bean blocks taps until verifyIdCard yields
                                        // fresh parameters, since the old order cannot be reused.
                                        faceIdBean = null;
                                        p.createContract().verifyIdCard(userName,cardNumber);
                                        AppUtils.showDialog(SgRzsqTwoActivity.this, "温馨提示", "人脸识别失败," + error.getDesc());
                                    }
                                }
                            }
                        }
                        // The SDK is released after every finish, including null results, so the
                        // next attempt initialises it again.
                        WbCloudFaceVerifySdk.getInstance().release();
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // Login failures count toward the same three-attempt limit as failed
                // verifications, but nothing is sent with submitFace.
                verifying = false;
                failCount++;
                if(failCount>=3){
                    AppUtils.showConfirmDialog(SgRzsqTwoActivity.this, "温馨提示", "实名认证未通过", new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean isConfirm) {
                            SgRzsqTwoActivity.this.finish();
                        }
                    });
                }else {
                    // As after a failed verification, fresh parameters are requested; if the error
                    // is null, no message is shown and the retry stays silent.
                    faceIdBean = null;
                    p.createContract().verifyIdCard(userName,cardNumber);
                    if (error != null) {
                        // Both branches show nearly the same notice; only the error domain decides
                        // which one appears.
                        if(error.getDomain().equals("WBFaceErrorDomainParams")) {
                            AppUtils.showDialog(SgRzsqTwoActivity.this, "温馨提示", "人脸SDK失效，请联系管理员");
                        }else{
                            AppUtils.showDialog(SgRzsqTwoActivity.this, "温馨提示", "人脸SDK失效，请联系管理员！");
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests a permission only on API 23 and above when it has not been granted yet; earlier
     * versions grant at install. Any exception is printed and swallowed, so the activity keeps
     * running.
     */
    public void requestCameraPermission(int requestCode, String permission) {
        if (permission != null && permission.length() > 0) {
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(permission);
                        requestPermissions(new String[]{permission}, requestCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles request code 9898, whose result carries a "result" string and a "bmpSize" count of
     * head images saved under saveDir.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9898 && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("result");
            if(result.equals("success")){
                int bmpSize = data.getIntExtra("bmpSize", 0);
                // Worked example: with bmpSize 3 and username u, the gate is 3_head_Img_u.jpg; if
                // it exists, files 1 to 3 are collected, skipping any that are missing, and
                // uploaded.
                if(bmpSize != 0){
                    File headFile = new File(saveDir+"/"+bmpSize+"_head_Img_"+UserSession.sgUser.getData().getUsername()+".jpg");
                    if(headFile.exists()){
                        // Files from any earlier batch are deleted before the list is rebuilt, so
                        // only the newest set stays on disk.
                        if(headImageFiles!=null && headImageFiles.size()>0){
                            for(File f:headImageFiles){
                                if(f.exists()) f.delete();
                            }
                            headImageFiles=null;
                        }
                        headImageFiles = new ArrayList<>();
                        for(int i=1;i<=bmpSize;i++){
                            File f = new File(saveDir+"/"+i+"_head_Img_"+UserSession.sgUser.getData().getUsername()+".jpg");
                            if(f.exists()) headImageFiles.add(f);
                        }
                        // Uploads with the current name and card number; the reply arrives in
                        // onUploadResult.
                        p.createContract().uploadPhotos(userName,cardNumber, headImageFiles);
                    }else{
                        AppUtils.showDialog(this, "", "人脸检测失败");
                    }
                }else{
                    AppUtils.showDialog(this, "", "人脸检测失败");
                }
            }else{
                AppUtils.showDialog(this, "", "人脸检测失败");
            }
        }
    }

    /**
     * Deletes the collected head images before the superclass teardown, so captured face photos do
     * not stay on external storage.
     */
    @Override
    protected void onDestroy() {
        if(headImageFiles!=null && headImageFiles.size()>0){
            for(File f:headImageFiles){
                if(f.exists()) f.delete();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        // Registers the activity with the app-wide activity manager before the layout is set.
        ActivityManager2.getInstance().addActivity(this);
        setContentView(R.layout.activity_sgrzsq_two);
        SgBaseTitle sgTitle = findViewById(R.id.sg_title);
        enabledTitle(sgTitle);
        // Read before init so that the success callbacks can choose the next screen; "0" selects
        // the deposit prompt.
        pledgeFlag = getIntent().getStringExtra("isPledge");
        initView();
        initListener();
        // Runs last, after the views and listeners exist, because it starts the network requests.
        init();
    }

    /**
     * Builds a new anonymous callback each time it is called; every failure branch in it logs out
     * on code TO_SIGN_OUT and otherwise shows the server message.
     */
    @Override
    public RealNameResultCallback getContract() {
        return new RealNameResultCallback() {
            @Override
            public void onUploadResult(BaseEntity baseEntity, boolean isSuccess) {
                if(isSuccess){
                    // With pledge flag "0", a dialog is shown: its cancel callback opens
                    // SgRzsqThreeActivity, and its confirm callback only closes this screen. Any
                    // other flag goes straight to SgRzsqFourActivity.
                    if(pledgeFlag.equals("0")){
                        ConfirmDialog dialog = new ConfirmDialog(SgRzsqTwoActivity.this,R.style.CustomDialog,"","    用户您好，您的账号已完成实名认证。完成认证后即可购买号码和使用部分功能，如需开通拨号和短信发送功能，请缴纳押金。","继续授权","暂时离开");
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                Intent intent = new Intent(SgRzsqTwoActivity.this,SgRzsqThreeActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                        dialog.show();
                    }else{
                        Intent intent = new Intent(SgRzsqTwoActivity.this,SgRzsqFourActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }else{
                    if(baseEntity.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(SgRzsqTwoActivity.this);
                    }else{
                        AppUtils.showDialog(SgRzsqTwoActivity.this,"",baseEntity.getMessage());
                    }
                }
            }

            @Override
            public void onInfoResult(BaseEntity baseEntity, String user, String cardNum, boolean isSuccess) {
                if(isSuccess){
                    userName = user;
                    cardNumber = cardNum;
                    p.createContract().verifyIdCard(user,cardNum);
                }else{
                    if(baseEntity.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(SgRzsqTwoActivity.this);
                    }else{
                        AppUtils.showDialog(SgRzsqTwoActivity.this,"",baseEntity.getMessage());
                    }
                }
            }

            @Override
            public void onFaceResult(BaseEntity baseEntity, boolean isSuccess) {
                if(isSuccess){
                    // Storing the bean is what enables the click handlers; no verification starts
                    // by itself.
                    faceIdBean = (GetFaceIdBean) baseEntity;
                }else{
                    if(baseEntity.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(SgRzsqTwoActivity.this);
                    }else{
                        AppUtils.showDialog(SgRzsqTwoActivity.this,"",baseEntity.getMessage());
                    }
                }
            }



            // Acts only when verifyResult is "1"; a successful call after a "0" submission does
            // nothing, and the retry already started in onFinish continues.
            @Override
            public void onVerifyResult(BaseEntity baseEntity, boolean isSuccess) {
                if(isSuccess){
                    if(TextUtils.isEmpty(verifyResult))
                        return;
                    if(verifyResult.equals("1")){
                        // Other parts of the app are told that real-name status changed before the
                        // user is moved on.
                        AppUtils.notifyRealNameVerified();
                        if(pledgeFlag.equals("0")){
                            ConfirmDialog dialog = new ConfirmDialog(SgRzsqTwoActivity.this,R.style.CustomDialog,"","    用户您好，您的账号已完成实名认证。完成认证后即可购买号码和使用部分功能，如需开通拨号和短信发送功能，请缴纳押金。","继续授权","暂时离开");
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onCancel() {
                                    Intent intent = new Intent(SgRzsqTwoActivity.this,SgRzsqThreeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            });
                            dialog.show();
                        }else{
                            Intent intent = new Intent(SgRzsqTwoActivity.this,SgRzsqFourActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }else{
                    if(baseEntity.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(SgRzsqTwoActivity.this);
                    }else{
                        AppUtils.showDialog(SgRzsqTwoActivity.this,"",baseEntity.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Supplies a fresh presenter instance whenever the base class asks for one.
     */
    @Override
    public RealNamePresenter getPresenter() {
        return new RealNamePresenter();
    }
}
