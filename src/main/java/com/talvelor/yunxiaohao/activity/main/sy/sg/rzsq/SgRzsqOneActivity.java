/*
 * Captures both sides of an ID card through the WbCloudOcrSDK, checks the holder's age, and hands
 * the name and number to the callback from p.getCallback(). At start, init asks for signing data,
 * and onSignComplete stores it in melreZaBean. A tap on either image then opens the SDK scan with
 * values from that bean. onFinish fills both images, blocks holders under 18, and calls
 * submitIdentityData. onSignData reads a JSON status and, on "200", calls submitIdentity with the
 * bean's order number. onSignResult then enables the next button and clicks it, and the intent
 * flags decide the next screen.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.audio.AppUtils;
import app.dialog.RichContentDialog;
import app.melreza.SignResultCallback;
import app.melreza.SignView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.GetMelreZaBean;
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK;
import com.tencent.cloud.huiyansdkocr.net.EXIDCardResult;
import com.tencent.cloud.huiyansdkocr.tools.WbCloudOcrConfig;

import permission.PermissionRequester;

import manager.ActivityManager2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.functions.Consumer;

public class SgRzsqOneActivity extends BaseView<SignView, SignResultCallback> {

    /**
     * Stays disabled at 0.3 alpha from init until onSignResult succeeds. The route it takes
     * depends on legalFlag and pledgeFlag.
     */
    private TextView nextButton;

    private ImageView frontImageView, backImageView;

    /**
     * Holds the most recent SDK result, overwritten by each scan in onFinish or onActivityResult.
     */
    private EXIDCardResult cardResult;
    /**
     * Set only by a successful onSignComplete. It supplies the six SDK login values and the order
     * number for submitIdentity, and both image taps do nothing while it is null.
     */
    private GetMelreZaBean melreZaBean;
    public final String cacheDirPath = Environment.getExternalStorageDirectory().getPath() + "/Yunxiaohao_new";

    private int requestState = -1;
    private boolean isScanning = false, isUploading = false;

    /**
     * Any file still present in this list is deleted in onDestroy.
     */
    private List<File> tempFiles = new ArrayList<>();

    /**
     * Copied from the scan result and passed unchanged to submitIdentityData.
     */
    private String userName, cardNumber;

    /**
     * Never null after setup, because missing or empty extras become "". This keeps the
     * equals("0") calls in the next-button handler free of null checks.
     */
    private String legalFlag = "", pledgeFlag = "";

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        ActivityManager2.getInstance().addActivity(this);
        setContentView(R.layout.activity_sg_rzsq_one);
        enabledTitle(findViewById(R.id.base_title_user));
        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so it is replaced
        // with "".
        legalFlag = getIntent().getStringExtra("isLegal");
        if (TextUtils.isEmpty(legalFlag)){
            legalFlag = "";
        }
        pledgeFlag = getIntent().getStringExtra("isPledge");
        if (TextUtils.isEmpty(pledgeFlag)){
            pledgeFlag = "";
        }
        initView();
        initListener();
        init();
    }

    /**
     * Closes the screen on either dialog button. It is used where the flow cannot continue, such
     * as an underage card or a failed status.
     */
    private RichContentDialog.RichListener dismissListener = new RichContentDialog.RichListener() {
        @Override
        public void onClick(Dialog dialog, boolean isCancel) {
            finish();
        }
    };

    private void init(){
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.3f);
        // The signature bean must arrive before a scan can start; both image taps do nothing while
        // melreZaBean or its data is null.
        p.getCallback().fetchSignInfo();
        // Asks for the camera once at start with request code 99. Each image tap asks again
        // through PermissionRequester before scanning.
        requestPermission(99, Manifest.permission.CAMERA);
        initData();
    }

    private void initData(){

    }

    private void initListener() {
        // Both image taps start the same continuous-mode scan, and onFinish fills the front and
        // back images from that one result.
        frontImageView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                PermissionRequester requester = new PermissionRequester(SgRzsqOneActivity.this);
                requester.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                // The scan needs melreZaBean's data to build its input, so without
                                // it the tap does nothing.
                                if (melreZaBean != null && melreZaBean.getData() != null){
                                    startIdCardScan(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeContinus);
                                }
                            }
                        });
            }
        });
        backImageView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                PermissionRequester requester = new PermissionRequester(SgRzsqOneActivity.this);
                requester.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (melreZaBean != null && melreZaBean.getData() != null){
                                    startIdCardScan(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeContinus);
                                }
                            }
                        });
            }
        });
        // legalFlag "0" goes to SgRzsqTwoActivity and passes pledgeFlag on. Otherwise, pledgeFlag
        // "0" goes to SgRzsqThreeActivity. For example, legalFlag "1" with pledgeFlag "1" starts
        // nothing and leaves this screen open.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (legalFlag.equals("0")){
                    Intent intent = new Intent(SgRzsqOneActivity.this, SgRzsqTwoActivity.class);
                    intent.putExtra("isPledge", pledgeFlag);
                    startActivity(intent);
                    finish();
                }else {
                    if (pledgeFlag.equals("0")) {
                        Intent intent = new Intent(SgRzsqOneActivity.this, SgRzsqThreeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

    }

    private void initView() {
        nextButton = findViewById(R.id.rzsq_one_btn);

        frontImageView = findViewById(R.id.rzsq_one_img_z);
        backImageView = findViewById(R.id.rzsq_one_img_f);
    }

    /**
     * Does nothing for a null or empty permission, below API 23, or when the permission is already
     * granted. Otherwise it asks the system with the given request code, and any exception is only
     * printed.
     */
    public void requestPermission(int requestCode, String permission) {
        if (permission != null && permission.length() > 0) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        checkSelfPermission(permission) !=
                                PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(permission);
                    requestPermissions((new String[]{permission}), requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with RESULT_OK. Result type 1 fills the front image, type 2
        // the back, and type 0 both sides plus the name and number.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                cardResult = WbCloudOcrSDK.getInstance().getResultReturn();
                if (cardResult.type == 1) {
                    try {
                        // The full image from its file path is shown first. If the file is
                        // missing, the crop below is still tried.
                        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(cardResult.frontFullImageSrc));
                        frontImageView.setImageBitmap(bitmap);
                    } catch (FileNotFoundException fileNotFoundException) {
                        fileNotFoundException.printStackTrace();
                    }
                    try {
                        // The decoded base64 crop replaces the full image. If decoding fails, the
                        // full image stays.
                        byte[] decodedCutFaceBitMap = Base64.decode(cardResult.frontCrop, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedCutFaceBitMap, 0, decodedCutFaceBitMap.length);
                        frontImageView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (cardResult.type == 2) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(cardResult.backFullImageSrc));
                        backImageView.setImageBitmap(bitmap);
                    } catch (FileNotFoundException fileNotFoundException) {
                        fileNotFoundException.printStackTrace();
                    }
                    try {
                        byte[] decodedCutFaceBitMap = Base64.decode(cardResult.backCrop, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedCutFaceBitMap, 0, decodedCutFaceBitMap.length);
                        backImageView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (cardResult.type == 0) {
                    /**id card*/
                    userName = cardResult.name;
                    cardNumber = cardResult.cardNum;
                    // Only the type 0 branch checks the image paths for null, so either side may
                    // be absent there.
                    if (cardResult.frontFullImageSrc != null) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(cardResult.frontFullImageSrc));
                            frontImageView.setImageBitmap(bitmap);
                        } catch (FileNotFoundException fileNotFoundException) {
                            fileNotFoundException.printStackTrace();
                        }
                    }
                    if (cardResult.backFullImageSrc != null) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(cardResult.backFullImageSrc));
                            backImageView.setImageBitmap(bitmap);
                        } catch (FileNotFoundException fileNotFoundException) {
                            fileNotFoundException.printStackTrace();
                        }
                    }
                    try {
                        byte[] decodedCutFaceBitMap = Base64.decode(cardResult.frontCrop, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedCutFaceBitMap, 0, decodedCutFaceBitMap.length);
                        frontImageView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        byte[] decodedCutFaceBitMap = Base64.decode(cardResult.backCrop, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedCutFaceBitMap, 0, decodedCutFaceBitMap.length);
                        backImageView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Submits only for type 0, the result that carries name and number. Types 1
                    // and 2 only update images.
                    p.getCallback().submitIdentityData(userName, cardNumber);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. Files that no longer exist are skipped, and any error is
        // printed without stopping teardown.
        try {
            if (tempFiles != null) {
                if (tempFiles.size() > 0) {
                    for (File temp : tempFiles) {
                        if (temp.exists()) {
                            temp.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SignView getPresenter() {
        return new SignView();
    }

    @Override
    public SignResultCallback getContract() {
        // Each failure branch below reads data.getCode(), so a failing call must pass a non-null
        // entity with a non-null code. "TO_SIGN_OUT" logs the user out, and any other code shows
        // the server message.
        return new SignResultCallback() {
            @Override
            public void onSignComplete(BaseEntity data, boolean isSuccess) {
                if (isSuccess){
                    // This cast assumes the success entity is a GetMelreZaBean. Anything else
                    // throws ClassCastException.
                    melreZaBean = (GetMelreZaBean) data;
                }else {
                    if (data.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(SgRzsqOneActivity.this);
                    }else {
                        AppUtils.showDialog(SgRzsqOneActivity.this, "", data.getMessage());
                    }
                }
            }

            @Override
            public void onSignResult(BaseEntity data, boolean isSuccess) {
                if (isSuccess) {
                    // Enables the button and clicks it from code, so routing happens at once
                    // without a user tap.
                    AppUtils.postEvent1();
                    nextButton.setEnabled(true);
                    nextButton.setAlpha(1f);
                    nextButton.callOnClick();
                } else {
                    if (data.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgRzsqOneActivity.this);
                    } else {
                        AppUtils.showDialog(SgRzsqOneActivity.this, "", data.getMessage());
                    }
                }
            }

            @Override
            public void onSignData(BaseEntity data, String resultData, boolean isSuccess) {
                // code and msg both start empty. If resultData is empty, or parsing fails, code
                // stays "" and the success branch still shows the dialog with the fixed message.
                String code = "";
                String msg = "";
                if (!TextUtils.isEmpty(resultData)){
                    try {
                        // For example, {"status":"200","msg":"ok"} with isSuccess calls
                        // submitIdentity("1", orderNo). {"status":"500","msg":"x"} shows "x" and
                        // closes on dismiss. A missing "status" gives null, which isEmpty also
                        // routes to the dialog.
                        JSONObject obj = JSON.parseObject(resultData);
                        code = obj.getString("status");
                        msg = obj.getString("msg");
                    }catch (Exception e){
                        msg = "信息处理异常";
                    }
                }else {
                    msg = "验证失败，请重试";
                }
                if (isSuccess) {
                    if (!TextUtils.isEmpty(code) && code.equals("200")){
                        // Relies on melreZaBean having been set by onSignComplete; if it is null
                        // this throws.
                        p.getCallback().submitIdentity("1", melreZaBean.getData().getOrderNo());
                    }else {
                        AppUtils.showConfirmDialog(SgRzsqOneActivity.this, "", msg, dismissListener);
                    }
                } else {
                    // A failure with code "B0001" is ignored silently. Any other failure shows the
                    // server message and closes the screen on dismiss.
                    if (!data.getCode().equals("B0001")){
                        AppUtils.showConfirmDialog(SgRzsqOneActivity.this, "", data.getMessage(), dismissListener);
                    }
                }
            }
        };
    }

    /**
     * Returns {month, day} or null. "1990-05-17" splits on non-digit runs into three parts, giving
     * {5, 17}. The compact form "19900517" has one part, so it falls back to fixed positions and
     * also gives {5, 17}. Non-numeric pieces hit NumberFormatException and return null.
     */
    private int[] birthMonthDay(String birth) {
        try {
            String[] parts = birth.split("\\D+");
            if (parts.length >= 3) {
                return new int[]{Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
            }
            if (birth.length() >= 8) {
                return new int[]{Integer.parseInt(birth.substring(4, 6)), Integer.parseInt(birth.substring(6, 8))};
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requires melreZaBean and its data to be non-null; callers check this first.
     */
    public void startIdCardScan(final WbCloudOcrSDK.WBOCRTYPEMODE type) {
        Bundle bundle = new Bundle();
        // The six constructor values come from the bean in order: order number, app id, version,
        // nonce, user id and sign.
        WbCloudOcrSDK.InputData inputData = new WbCloudOcrSDK.InputData(melreZaBean.getData().getOrderNo(),
                melreZaBean.getData().getAppId(),
                melreZaBean.getData().getVersion(),
                melreZaBean.getData().getNonce(),
                melreZaBean.getData().getUserId(),
                melreZaBean.getData().getSign());
        bundle.putSerializable("inputData", inputData); //传入的参数
        bundle.putString("ocr_flag", "1");
        bundle.putString("title_bar_color", "#ffffff");
        bundle.putString("title_bar_content", "身份证识别"); //标题头部文字
        bundle.putString("water_mask_text", "仅供本次业务使用");
        // 20 * 1000L is 20000 milliseconds, a twenty-second scan limit.
        long setLimitTime = 20 * 1000L;   //设置超时时间
        bundle.putLong("scan_time", setLimitTime);

        // These settings go on the shared config singleton before init, so they apply to the
        // session that init opens.
        WbCloudOcrConfig.getInstance().setEnableLog(true);
        WbCloudOcrConfig.getInstance().setCheckWarnings(false);
        WbCloudOcrConfig.getInstance().setRetCrop(true);
        // Login is asynchronous. The scan screen opens only from onLoginSuccess, and a failure
        // with code "-20000" gets its own dialog, separate from every other failure code.
        WbCloudOcrSDK.getInstance().init(this, bundle, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginFailed(String s, String s1) {
                if (s.equals("-20000")){
                    AppUtils.showDialog(SgRzsqOneActivity.this, "", "传入参数有误！");
                }else {
                    AppUtils.showDialog(SgRzsqOneActivity.this, "", "身份识别调用失败！");
                }
            }

            @Override
            public void onLoginSuccess() {
                WbCloudOcrSDK.getInstance().startActivityForOcr(SgRzsqOneActivity.this, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String s, String s1) {
                        // Only continuous mode with result code "0" is handled. Any other code
                        // ends the scan with no message and no submission.
                        if (WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeContinus) && "0".equals(s)) {
                            cardResult = WbCloudOcrSDK.getInstance().getResultReturn();
                            userName = cardResult.name;
                            cardNumber = cardResult.cardNum;
                            if (cardResult.frontFullImageSrc != null) {
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(cardResult.frontFullImageSrc));
                                    frontImageView.setImageBitmap(bitmap);
                                } catch (FileNotFoundException fileNotFoundException) {
                                    fileNotFoundException.printStackTrace();
                                }
                            }
                            if (cardResult.backFullImageSrc != null) {
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(cardResult.backFullImageSrc));
                                    backImageView.setImageBitmap(bitmap);
                                } catch (FileNotFoundException fileNotFoundException) {
                                    fileNotFoundException.printStackTrace();
                                }
                            }
                            // If birth is empty or has four characters or fewer, the age check is
                            // skipped and submission goes ahead.
                            String birth = cardResult.birth;
                            // Age uses the first four characters as the year and subtracts one
                            // while this year's birthday is still ahead. A non-numeric prefix makes
                            // parseInt throw.
                            if (!TextUtils.isEmpty(birth) && birth.length() > 4){
                                String year = birth.substring(0, 4);
                                Calendar calendar = Calendar.getInstance();
                                int currentYear = calendar.get(Calendar.YEAR);
                                int age = currentYear - Integer.parseInt(year);
                                int[] monthDay = birthMonthDay(birth);
                                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                                // birthMonthDay returning null skips the adjustment, so the year
                                // difference is used as is. For example, a year difference of 18
                                // with the birth month still ahead drops to 17 and blocks.
                                if (monthDay != null && (currentMonth < monthDay[0]
                                        || (currentMonth == monthDay[0] && calendar.get(Calendar.DAY_OF_MONTH) < monthDay[1]))) {
                                    age--;
                                }
                                if (age < 18) {
                                    AppUtils.showConfirmDialog(SgRzsqOneActivity.this, "", "上传证件未满18周岁无法认证使用", dismissListener);
                                    // Returning here means submitIdentityData is never called for
                                    // an underage card, and the dialog closes the screen.
                                    return;
                                }
                            }

                            p.getCallback().submitIdentityData(userName, cardNumber);
                        }
                    }
                }, type);
            }
        });
    }
}
