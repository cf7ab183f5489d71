/*
 * Collects a user's identity card details (name, ID number, gender, ethnicity, birthday, address
 * and validity range) and submits them through ApiPresenter. Fields can be prefilled from a server
 * lookup or from Baidu OCR run on camera photos of the card. initViews binds the views, builds the
 * spinners and three date pickers, creates the presenter (which immediately requests stored data)
 * and initializes the OCR SDK. A photo goes from onClick to CameraActivity, comes back through
 * onActivityResult into recognizeIdCard, and that callback fills and locks fields. Every server
 * reply arrives in onIdentityResponse, dispatched on its "api" field; isEditable, set there, later
 * decides whether submitInfo updates or adds.
 */
package com.talvelor.yunxiaohao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.b.ApiConstants;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.SelectIdentityBean;
import com.talvelor.yunxiaohao.d.ApiPresenter;
import com.talvelor.yunxiaohao.d.b.ApiView;
import com.talvelor.yunxiaohao.g.ConfirmDialog;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import app.common.FileUtils;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import net.NetworkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements ApiView so the presenter attached in initPresenter can deliver replies and failures,
 * and TitleBarListener so the title bar built in initViews can report to this activity.
 */
public class PerfectInfoActivity extends BaseActivity implements ApiView, TitleBar.TitleBarListener {


    /**
     * Both card sides use this one request code, so onActivityResult tells them apart by the
     * contentType extra, not by the code.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    @BindView(R.id.perfectName)
    EditText etName;
    @BindView(R.id.perfectIdNumber)
    EditText etIdNumber;
    @BindView(R.id.perfectXb)
    Spinner spXb;
    @BindView(R.id.perfectMz)
    Spinner spMz;
    /**
     * Clickable birthday text; submitInfo reads its text back and rejects it when empty or still
     * equal to the "请选择日期" prompt.
     */
    @BindView(R.id.perfectSr)
    TextView btnSr;
    /**
     * Validity start text, joined with the end text as "start-end" on submit.
     */
    @BindView(R.id.perfectYxrq)
    TextView btnYxrq;
    @BindView(R.id.perfectYxrq1)
    TextView btnYxrq1;
    @BindView(R.id.perfectDz)
    EditText etDz;
    /**
     * Holds the photo buttons; hidden once the server reports an existing record, so no new OCR
     * capture can overwrite locked fields.
     */
    @BindView(R.id.takePhotoParent)
    LinearLayout takePhotoParent;

    @BindView(R.id.perfectDesc)
    TextView tvDesc;

    /**
     * Shared by every showErrorDialog call; each call sets title and message again on this same
     * builder.
     */
    private AlertDialog.Builder dialogBuilder;

    private TitleBar titleBar;

    /**
     * 生日选择器
     */
    private TimePickerView birthdayPicker;

    /**
     * 开始日期选择器
     */
    private TimePickerView expiryStartPicker;
    /**
     * Third picker, which writes the validity end date into btnYxrq1.
     */
    private TimePickerView expiryEndPicker;

    /**
     * Attached to this activity in initPresenter; all requests go through it with
     * ApiConstants.API_KEY.
     */
    private ApiPresenter identityPresenter;
    /**
     * Stays false until a checkUserIdentity reply with type "on"; it then makes submitInfo call
     * update instead of add and switches the success and failure messages.
     */
    private boolean isEditable = false;

    /**
     * Filled by initSpinners and used as the spMz adapter's data, so an index found by scanning it
     * can be passed straight to spMz.setSelection.
     */
    private String[] nationList;

    @SuppressLint("ResourceType")
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // 初始化View
        ButterKnife.bind(this);
        // Left side shows the back icon and text, and the right text "完成" is cleared later when
        // the record gets locked.
        titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back), "完善信息", "完成", 0);
        titleBar.setListener(this);

        // Initialize data for spinners
        initSpinners();

        // Initialize View Pickers
        initBirthdayPicker();
        // The pickers attach click listeners to btnSr, btnYxrq and btnYxrq1, so they must run
        // after ButterKnife.bind has set those fields.
        initExpiryStartPicker();
        initExpiryEndPicker();
        // Runs after initSpinners, so nationList is already set when a selectIdentity reply scans
        // it for the stored nation.
        initPresenter();

        // Created once here and reused for every OCR error dialog.
        dialogBuilder = new AlertDialog.Builder(this);

        // Initialize Baidu OCR SDK
        OCR.getInstance(this)
                .initAccessToken(new OnResultListener<AccessToken>() {
                    @Override
                    public void onResult(AccessToken accessToken) {
                        accessToken.d();
                    }

                    // A token failure produces no message here; later recognition errors still
                    // reach the user through showErrorDialog.
                    @Override
                    public void onError(OCRError error) {
                    }
                }, getApplicationContext());
    }

    @OnClick({R.id.takePhotoF, R.id.takePhotoZ})
    public void onClick(View view) {
        // Both branches are identical apart from the contentType extra, which is what later picks
        // the card side.
        switch (view.getId()) {
            // Back photo capture
            case R.id.takePhotoF:
                // The camera only opens when a network is available; otherwise a toast is shown
                // and nothing starts.
                if (NetworkUtils.isNetworkAvailable(PerfectInfoActivity.this)) {
                    Intent intent = new Intent(PerfectInfoActivity.this, CameraActivity.class);
                    // onActivityResult later builds the image path with the same
                    // FileUtils.getImageFile call, so both calls must resolve to the file the
                    // camera wrote.
                    intent.putExtra("outputFilePath", FileUtils.getImageFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType", "IDCardBack");
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    Toast.makeText(PerfectInfoActivity.this, "当前无网络!", Toast.LENGTH_SHORT).show();
                }
                break;

            // Front photo capture
            case R.id.takePhotoZ:
                if (NetworkUtils.isNetworkAvailable(PerfectInfoActivity.this)) {
                    Intent intent = new Intent(PerfectInfoActivity.this, CameraActivity.class);
                    intent.putExtra("outputFilePath", FileUtils.getImageFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType", "IDCardFront");
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    Toast.makeText(PerfectInfoActivity.this, "当前无网络!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Codes for results whose intent carries an image Uri; onActivityResult turns that Uri into a
     * file path with getFilePath before recognition.
     */
    private static final int REQUEST_CODE_FRONT = 201;
    private static final int REQUEST_CODE_BACK = 202;

    /**
     * Sends the image to OCR recognition; side must be "front" or "back", because the callback
     * handles only those two strings and ignores any other result.
     */
    private void recognizeIdCard(final String side, String imagePath) {
        IDCardParams request = new IDCardParams();
        request.setImageFile(new File(imagePath));
        request.setIdCardSide(side);
        request.a(true);

        // The result arrives in a callback, so fields are filled after this method has returned.
        OCR.getInstance(PerfectInfoActivity.this).recognizeIDCard(request, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // The front side needs name, gender and ethnic all present; if any is missing
                    // the fields stay unlocked and a toast is shown instead.
                    if (side.equals("front")) {
                        if (result != null && result.getName() != null && result.getGender() != null
                                && result.getEthnic() != null) {
                            // Locking comes before filling; setText still works on disabled views,
                            // so the recognized values land in fields the user can no longer edit.
                            lockInputFields();
                            etName.setText(result.getName().toString());
                            // Set other fields
                            if (result.getGender().toString().equals("男")) {
                                // Only the exact text "男" selects index 0; any other gender text
                                // selects index 1.
                                spXb.setSelection(0);
                            } else {
                                spXb.setSelection(1);
                            }
                            // Linear scan for an exact match; when no nationList entry equals the
                            // recognized ethnic text, spMz keeps its previous selection.
                            for (int i = 0; i < nationList.length; i++) {
                                if (nationList[i].equals(result.getEthnic().toString())) {
                                    spMz.setSelection(i);
                                    break;
                                }
                            }
                            // Birthday, address and ID number are not required above like name,
                            // gender and ethnic; each is shown empty when missing.
                            btnSr.setText(result.getBirthday() == null ? "" : result.getBirthday().toString());
                            etDz.setText(result.getAddress() == null ? "" : result.getAddress().toString());
                            etIdNumber.setText(result.getIdNumber() == null ? "" : result.getIdNumber().toString());
                        } else {
                            ToastUtil.showToast(PerfectInfoActivity.this, "未识别身份证信息", Toast.LENGTH_SHORT, false);
                        }
                    } else if (side.equals("back")) {
                        // The back side needs both dates to be non-null and non-empty; either miss
                        // shows the same "not recognized" toast and leaves the fields editable.
                        if (result != null && result.getSignDate() != null && result.getExpiryDate() != null) {
                            if (TextUtils.isEmpty(result.getSignDate().toString())
                                    || TextUtils.isEmpty(result.getExpiryDate().toString())) {
                                ToastUtil.showToast(PerfectInfoActivity.this, "未识别身份证信息", Toast.LENGTH_SHORT, false);
                            } else {
                                // Locks only the two validity fields, so recognizing the back
                                // never disables the front-side inputs.
                                lockExpiryFields();
                                btnYxrq.setText(result.getSignDate().toString());
                                btnYxrq1.setText(result.getExpiryDate().toString());
                            }
                        } else {
                            ToastUtil.showToast(PerfectInfoActivity.this, "未识别身份证信息", Toast.LENGTH_SHORT, false);
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Shown with an empty title and the SDK's error message as the body.
                showErrorDialog("", error.getMessage());
            }
        });
    }

    /**
     * 处理 OCR 识别返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three checks are independent ifs, and only the block whose request code and
        // RESULT_OK both match runs.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FRONT && resultCode == Activity.RESULT_OK) {
            // Expects a Uri in data; getFilePath resolves it to a local path for IDCardParams.
            String filePath = getFilePath(data.getData());
            recognizeIdCard("front", filePath);
        }

        if (requestCode == REQUEST_CODE_BACK && resultCode == Activity.RESULT_OK) {
            String filePath = getFilePath(data.getData());
            recognizeIdCard("back", filePath);
        }

        // A capture that was cancelled or returned no data intent starts no recognition.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The image path is rebuilt here instead of being read from the result intent,
                // which matches the outputFilePath sent in onClick.
                String filePath = FileUtils.getImageFile(getApplicationContext())
                        .getAbsolutePath();

                // A missing or unknown contentType starts no recognition.
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recognizeIdCard("front", filePath); // 识别身份证正面
                    } else if ("IDCardBack".equals(contentType)) {
                        recognizeIdCard("back", filePath); // 识别身份证反面
                    }
                }
            }
        }
    }

    /**
     * The positive button has a null listener, so pressing it only dismisses the dialog.
     */
    private void showErrorDialog(String title, String message) {
        runOnUiThread(new Runnable() { // 确保操作在UI线程执行
            @Override
            public void run() {
                dialogBuilder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * Resolves an image Uri to a file path: with a cursor, reads the MediaStore DATA column of the
     * first row and closes the cursor; with no cursor, falls back to the Uri's own path.
     */
    private String getFilePath(Uri uri) {
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        String path;
        if (cursor == null) {
            path = uri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            path = cursor.getString(index);
            cursor.close();
        }
        return path;
    }

    /**
     * Both adapters use the string arrays directly, so spinner positions equal array indexes; the
     * gender mapping in this class relies on index 0 and index 1.
     */
    private void initSpinners() {
        // Initialize Spinner for gender
        String[] genders = getResources().getStringArray(R.array.xb);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, genders);
        spXb.setAdapter(adapter);

        // Initialize Spinner for nationality
        nationList = getResources().getStringArray(R.array.nation_list);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, nationList);
        spMz.setAdapter(spinnerAdapter);
    }

    /**
     * 初始化生日选择器
     */
    private void initBirthdayPicker() {
        Date current = new Date(System.currentTimeMillis());
        // Each pattern ends in a space, and Double.parseDouble ignores that surrounding
        // whitespace; for example, a month formatted as "07 " parses to 7.0 and casts to 7.
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(current));
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(current));
        int day = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(current));

        // The wheels start at the current date.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 7 becomes 6; ending the range today keeps
        // future birthdays from being picked.
        endDate.set(year, month - 1, day);

        // The chosen date becomes eight digits in yyyyMMdd form, and the text turns black so it no
        // longer looks like the prompt.
        birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 选中事件回调
                btnSr.setText(formatDate(date, "yyyyMMdd"));
                btnSr.setTextColor(getResources().getColor(R.color.text_black));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "",
                        "", "")
                .e(false)
                .j(0xFFFF0000).l(0xFFFF0000).m(0xFF0000FF)
                .i(21).setDate(selectedDate).setLineSpacingMultiplier(1.2f).setTextXOffset(-10, 0, 10, 0,
                        0, 0).setRangDate(startDate, endDate).setDecorView((ViewGroup) null).build();
        // lockInputFields disables btnSr, and a disabled view does not fire its click listener, so
        // the picker cannot reopen after locking.
        btnSr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayPicker.show();
            }
        });
    }


    /**
     * 初始化有效期选择器--开始日期
     */
    private void initExpiryStartPicker() {
        // Unlike the birthday picker, this range reaches far into the future, because the start of
        // validity is not capped at today.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 30);
        // Same wheel setup as the birthday picker, but the result goes to btnYxrq.
        expiryStartPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 选中事件回调
                btnYxrq.setText(formatDate(date, "yyyyMMdd"));
                btnYxrq.setTextColor(getResources().getColor(R.color.text_black));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "",
                        "", "")
                .e(false)
                .j(0xFFFF0000).l(0xFFFF0000).m(0xFF0000FF)
                .i(21).setDate(selectedDate).setLineSpacingMultiplier(1.2f).setTextXOffset(-10, 0, 10, 0,
                        0, 0).setRangDate(startDate, endDate).setDecorView((ViewGroup) null).build();
        // Clicks stop once lockExpiryFields disables btnYxrq.
        btnYxrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expiryStartPicker.show();
            }
        });
    }

    /**
     * 初始化有效期选择器--结束日期
     */
    private void initExpiryEndPicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 30);
        // Uses the same range as the start picker; nothing here forces the end date to be later
        // than the start.
        expiryEndPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 选中事件回调
                btnYxrq1.setText(formatDate(date, "yyyyMMdd"));
                btnYxrq1.setTextColor(getResources().getColor(R.color.text_black));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "",
                        "", "")
                .e(false)
                .j(0xFFFF0000).l(0xFFFF0000).m(0xFF0000FF)
                .i(21).setDate(selectedDate).setLineSpacingMultiplier(1.2f).setTextXOffset(-10, 0, 10, 0,
                        0, 0).setRangDate(startDate, endDate).setDecorView((ViewGroup) null).build();
        // Clicks stop once lockExpiryFields disables btnYxrq1.
        btnYxrq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expiryEndPicker.show();
            }
        });
    }

    /**
     * 格式化日期
     */
    private String formatDate(Date date, String format) {
        // A new formatter is built on each call with the default locale; the "yyyyMMdd" pattern
        // used here yields digits only, with no hyphen, so the "start-end" value built in
        // submitInfo splits cleanly at its first hyphen.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 设置说明文字并创建身份信息Presenter
     */
    private void initPresenter() {
        tvDesc.setText("请输入真实信息，保障不泄露个人隐私！");


        identityPresenter = new ApiPresenter();
        // Attaching comes before the request so the reply has a view to reach; the reply is
        // handled in the "selectIdentity" case of onIdentityResponse.
        identityPresenter.attachView(this);
        identityPresenter.selectIdentity(ApiConstants.API_KEY);
    }

    /**
     * 移除弹框
     */
    @Override
    public void releaseDialogBuilder() {
        // Only drops this activity's reference to the shared builder.
        if (dialogBuilder != null) {
            dialogBuilder = null;
        }
    }

    /**
     * 关闭页面
     */
    @Override
    public void closePage() {
        this.finish();
    }

    /**
     * 显示确认提示框
     */
    @Override
    public void showConfirmDialog() {
        // submitInfo runs only when the user confirms, and the dialog is dismissed either way.
        new ConfirmDialog(PerfectInfoActivity.this, R.style.dialog, "请确认身份信息输入正确！", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm) {
                if (confirm) {
                    submitInfo();
                }
                dialog.dismiss();
            }
        }).setTitle("提示").show();
    }

    /**
     * 提交用户信息
     */
    private void submitInfo() {
        // 检查姓名
        String name = etName.getText().toString().trim();
        // The checks run in order and the first failure shows its toast and returns, so the user
        // sees one message at a time and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检查身份证号
        String cardId = etIdNumber.getText().toString().trim();
        // The ID format check is delegated to ImageLoader.isValidIdCard.
        if (!ImageLoader.isValidIdCard(cardId)) {
            Toast.makeText(this, "身份证号输入错误！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检查性别
        String gender = spXb.getSelectedItem().toString().trim();
        if (TextUtils.isEmpty(gender)) {
            Toast.makeText(this, "请选择性别！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检查民族
        String nation = spMz.getSelectedItem().toString().trim();
        if (TextUtils.isEmpty(nation)) {
            Toast.makeText(this, "请选择民族！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检查生日
        String sr = btnSr.getText().toString().trim();
        // "请选择日期" is compared literally, so a field still showing that prompt counts as unset.
        if (TextUtils.isEmpty(sr) || sr.equals("请选择日期")) {
            Toast.makeText(this, "请选择生日", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检查有效期
        String validityStart = btnYxrq.getText().toString().trim();
        String validityEnd = btnYxrq1.getText().toString().trim();
        if (TextUtils.isEmpty(validityStart) || validityStart.equals("请选择日期")
                || TextUtils.isEmpty(validityEnd) || validityEnd.equals("请选择日期")) {
            Toast.makeText(this, "请选择身份证有效日期", Toast.LENGTH_SHORT).show();
            return;
        }

        // 地址可为空
        String address = etDz.getText().toString().trim();
        // An empty address is still sent, as "".
        if (TextUtils.isEmpty(address)) {
            address = "";
        }

        // 更新或添加身份信息
        if (isEditable) {
            // Both calls take the same arguments, with validity joined as start plus "-" plus end;
            // the selectIdentity case splits it back at the first hyphen.
            identityPresenter.updateUserIdentity(ApiConstants.API_KEY, name, cardId, gender, nation,
                    sr, address, validityStart + "-" + validityEnd);
        } else {
            identityPresenter.addUserIdentity(ApiConstants.API_KEY, name, cardId, gender, nation,
                    sr, address, validityStart + "-" + validityEnd);
        }
    }

    /**
     * 接口请求结果集
     */
    @Override
    public void onIdentityResponse(Object response) {
        // The reply must be a fastjson JSONObject, and its "api" field names the request it
        // answers.
        JSONObject jsonObject = (JSONObject) response;
        String apiType = jsonObject.getString("api");
        switch (apiType) {
            case "checkUserIdentity":
                // "S00000" is the code treated as success in every case of this method.
                if (jsonObject.getString("code").equals("S00000")) {
                    String type = jsonObject.getString("type");
                    // Type "on" switches the page to update mode and locks it: name and ID number,
                    // then all other inputs and both validity fields, plus the title bar controls
                    // and the photo buttons.
                    if (!TextUtils.isEmpty(type) && type.equals("on")) {
                        isEditable = true;

                        etName.setEnabled(false);
                        etIdNumber.setEnabled(false);

                        // After the record is found, the presenter is asked to lock it as well.
                        identityPresenter.lockIdentity(ApiConstants.API_KEY);

                        // Clearing the right text and disabling the left view leaves the title bar
                        // with nothing to act on.
                        titleBar.getRightTextView().setText("");
                        titleBar.getLeftView().setEnabled(false);

                        takePhotoParent.setVisibility(View.GONE);

                        lockInputFields();

                        lockExpiryFields();
                    }
                } else {
                    // Only E00201 gets its own message; every other failure code shows the generic
                    // lookup failure toast.
                    String code = jsonObject.getString("code");
                    switch (code) {
                        case "E00201":
                            Toast.makeText(this, "账号异常", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(this, "信息查询失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                break;
            case "selectIdentity": // 获取身份信息成功返回
                // Re-serializes the reply and parses it into SelectIdentityBean, so the typed
                // getters can be used.
                SelectIdentityBean selectIdentityBean = JSON.parseObject(jsonObject.toJSONString(),
                        new TypeReference<SelectIdentityBean>() {
                        });
                if (selectIdentityBean != null && !TextUtils.isEmpty(selectIdentityBean.getCode())
                        && selectIdentityBean.getCode().equals("S00000")) {
                    if (selectIdentityBean.getObj() != null) {
                        SelectIdentityBean.ObjBean objBean = selectIdentityBean.getObj();
                        etName.setText(TextUtils.isEmpty(objBean.getName()) ? "" : objBean.getName());
                        etIdNumber.setText(TextUtils.isEmpty(objBean.getCardid()) ? "" : objBean.getCardid());
                        btnSr.setText(TextUtils.isEmpty(objBean.getBirthday()) ? "" : objBean.getBirthday());
                        btnSr.setTextColor(getResources().getColor(R.color.text_black));

                        // A stored validity "S-E" gives start "S" and end "E"; with no hyphen, the
                        // whole string becomes the start and the end stays empty.
                        String validity = TextUtils.isEmpty(objBean.getValidity()) ? "" : objBean.getValidity();
                        String start = validity;
                        String end = "";
                        if (validity.contains("-")) {
                            start = validity.substring(0, validity.indexOf("-"));
                        }
                        if (validity.contains("-")) {
                            end = validity.substring(validity.indexOf("-") + 1, validity.length());
                        }
                        btnYxrq.setText(TextUtils.isEmpty(start) ? "" : start);
                        btnYxrq1.setText(TextUtils.isEmpty(end) ? "" : end);
                        btnYxrq.setTextColor(getResources().getColor(R.color.text_black));
                        btnYxrq1.setTextColor(getResources().getColor(R.color.text_black));

                        // 民族
                        if (!TextUtils.isEmpty(objBean.getNation())) {
                            for (int i = 0; i < nationList.length; i++) {
                                if (nationList[i].equals(objBean.getNation())) {
                                    spMz.setSelection(i);
                                    break;
                                }
                            }
                        }
                        // 地址
                        etDz.setText(TextUtils.isEmpty(objBean.getAddress()) ? "" : objBean.getAddress());
                        // 性别
                        if (!TextUtils.isEmpty(objBean.getGender())) {
                            if (objBean.getGender().equals("男")) {
                                spXb.setSelection(0);
                            } else {
                                spXb.setSelection(1);
                            }
                        }
                    }
                }
                break;
            case "addUserIdentity":
            // Add and update replies share this handling; isEditable only picks which message to
            // show.
            case "updateUserIdentity": // 新增|修改返回
                if (jsonObject.getString("code").equals("S00000")) {
                    if (isEditable) {
                        Toast.makeText(PerfectInfoActivity.this, "信息修改成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(PerfectInfoActivity.this, "信息完善成功", Toast.LENGTH_LONG).show();
                    }
                    // The page closes only on success, so after a failure the entered data stays
                    // for another try.
                    finish();
                } else {
                    // E00207, E00201 and E00208 get fixed messages; any other code gets a message
                    // that depends on isEditable.
                    String code = jsonObject.getString("code");
                    switch (code) {
                        case "E00207":
                            ImageLoader.showAlertDialog(this, "提示", "个人信息已存在完善数据");
                            break;
                        case "E00201":
                            ImageLoader.showAlertDialog(this, "提示", "账号异常");
                            break;
                        case "E00208":
                            ImageLoader.showAlertDialog(this, "提示", "身份证号已被注册");
                            break;
                        default:
                            if (isEditable) {
                                ImageLoader.showAlertDialog(this, "提示", "信息修改失败");
                            } else {
                                ImageLoader.showAlertDialog(this, "提示", "信息完善失败");
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * No work is needed here for this page.
     */
    @Override
    public void onDataReady() {
    }

    /**
     * 请求失败回调
     */
    @Override
    public void onRequestFailed(Throwable error) {
        // Any failed request shows the same connection failure toast, whichever API it was.
        ToastUtil.showToast(this,
                getResources().getString(R.string.connection_failed), Toast.LENGTH_LONG, false);
    }

    /**
     * 锁定姓名/身份证号/性别/民族/生日/地址
     */
    private void lockInputFields() {
        // Disables all six main inputs; the validity fields are left to lockExpiryFields.
        etName.setEnabled(false);
        etIdNumber.setEnabled(false);
        spXb.setEnabled(false);
        spMz.setEnabled(false);
        btnSr.setEnabled(false);
        etDz.setEnabled(false);
    }

    /**
     * 锁定身份有效期输入框
     */
    public void lockExpiryFields() {
        // Called after a back-side OCR and when the server reports an existing record.
        btnYxrq.setEnabled(false);
        btnYxrq1.setEnabled(false);

    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view ID bound with @BindView above, or ButterKnife.bind in
        // initViews cannot bind those fields.
        return R.layout.activity_perfect_info;
    }
}
