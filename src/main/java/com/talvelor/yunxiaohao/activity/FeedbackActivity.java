/*
 * Collects a feedback report (a suggestion type from radio buttons, contact name and phone, a
 * description, and one to three photos) and submits it through ApiPresenter. init binds the views,
 * groups the three photo image views and their layouts into lists indexed 0 to 2, and attaches the
 * presenter. onClick handles picking, deleting and submitting, and onActivityResult places each
 * picked image into the first free slot. Three structures share the slot index: photoPaths marks
 * which slots are taken, photoFileMap holds the compressed file for each slot, and photoLayouts
 * shows or hides the slot. The server's reply arrives in onResponse and is told apart by its "api"
 * field.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.common.ApiConstants;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.view.ApiView;
import common.SimpleTextWatcher;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.widget.TitleBar;
import app.audio.ImageCompressor;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import app.audio.ImagePicker;
import app.common.TagLogger;
import app.audio.FilePathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反馈页面
 */

public class FeedbackActivity extends BaseActivity implements ApiView, TitleBar.TitleBarListener {


    @BindView(R.id.feedbackEt)
    EditText etDesc;//描述内容
    @BindView(R.id.feedbackEtLength)
    TextView etLength;//描述长度文字
    /**
     * Slot fields are numbered from 1 while their ids end in 2 to 4: photo1 is bound to
     * feedbackPhoto2Img, and both stand for index 0 in photoViews.
     */
    @BindView(R.id.feedbackPhoto2Img)
    ImageView photo1;//照片icon
    @BindView(R.id.feedbackPhoto3Img)
    ImageView photo2;
    @BindView(R.id.feedbackPhoto4Img)
    ImageView photo3;
    @BindView(R.id.feedbackPhoto2)
    RelativeLayout photo1Rl;//<照片icon>布局
    @BindView(R.id.feedbackPhoto3)
    RelativeLayout photo2Rl;
    @BindView(R.id.feedbackPhoto4)
    RelativeLayout photo3Rl;
    @BindView(R.id.feedbackRg)
    RadioGroup rg;//建议类型的RadioGroup
    @BindView(R.id.feedbackRbZh)
    RadioButton rbZh;
    @BindView(R.id.feedbackRbZf)
    RadioButton rbZf;
    @BindView(R.id.feedbackRbQt)
    RadioButton rbQt;
    @BindView(R.id.feedbackEtUsername)
    EditText etUsername;//用户名称
    @BindView(R.id.feedbackEtTel)
    EditText etTel;//联系电话

    private final TagLogger logger = new TagLogger(FeedbackActivity.class);
    private ApiPresenter presenter;//请求处理类
    private List<ImageView> photoViews;//照片ImageView列表
    private List<RelativeLayout> photoLayouts;//照片RL布局列表
    /**
     * Holds the trimmed label of the checked radio button. It stays empty until the user picks
     * one, and the submit check relies on that.
     */
    private String feedbackType = "";//建议类型
    /**
     * Its size is the count of attached photos, used both to cap adding at three and to require at
     * least one on submit.
     */
    private Map<Integer, File> photoFileMap;//照片文件<K,V>map，K 0，1，2 三个值对应三个位置
    /**
     * A null or empty entry marks a free slot. Deletion writes an empty string rather than null,
     * and both count as empty for TextUtils.isEmpty.
     */
    private String[] photoPaths = new String[3];//照片的PATH
    /**
     * Rebuilt from photoFileMap on each submit and passed to the presenter.
     */
    private List<File> photoFiles;//照片文件列表


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        //绑定ButterKnife
        ButterKnife.bind(this);
        TitleBar titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back), getString(R.string.feedback), "", 0);
        titleBar.setListener(this);//设置标题栏事件监听
        initListeners();//初始化一些监听事件

        // The add order fixes the slot index: position i in both lists is the same slot, and the
        // delete buttons and onActivityResult address views only through these indices.
        photoLayouts = new ArrayList<RelativeLayout>();
        photoLayouts.add(photo1Rl);
        photoLayouts.add(photo2Rl);
        photoLayouts.add(photo3Rl);
        photoViews = new ArrayList<>();
        photoViews.add(photo1);
        photoViews.add(photo2);
        photoViews.add(photo3);
        photoFileMap = new HashMap<>();
        photoFiles = new ArrayList<>();

        //请求处理类
        presenter = new ApiPresenter(this);
        //设置请求处理监听事件
        presenter.attachView(this);
    }



    /**
     * 初始化一些监听事件
     */
    private void initListeners() {
        //描述内容框的字数变化监听事件
        etDesc.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200; typing "abc" shows "3/200", and
                // an empty box shows "0/200".
                if (s.length() > 0) {
                    etLength.setText(s.length() + "/200");
                } else {
                    etLength.setText("0/200");
                }
            }
        });
        //建议类型的单选按钮组状态变化监听事件
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the checked button and stores its visible text, so the type sent to the
                // server is the button label itself, not a view id.
                RadioButton checkedItem = (RadioButton) findViewById(rg.getCheckedRadioButtonId());
                feedbackType = checkedItem.getText().toString().trim();
            }
        });
    }


    /**
     * 点击事件监听
     *
     * @param v
     */
    @OnClick({R.id.feedbackBtnCommit, R.id.feedbackEtBg, R.id.feedbackPhotoAdd,
            R.id.feedbackPhoto2Delete, R.id.feedbackPhoto3Delete, R.id.feedbackPhoto4Delete})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.feedbackEtBg://描述内容的背景
                ImageLoader.showKeyboard(etDesc);
                break;

            case R.id.feedbackPhotoAdd://添加图片事件，打开图片选择器
                logger.log("filesMap.size:" + photoFileMap.size());
                // Counts occupied slots. At three every slot is filled, so the picker is not
                // opened and onActivityResult never has to place a fourth image.
                if (photoFileMap.size() >= 3) {//判断已经添加的图片数量
                    ToastUtil.show(this, "最多上传三张照片", Toast.LENGTH_LONG);
                    return;
                }
                // The picked image comes back through onActivityResult.
                ImagePicker.pick(this);
                break;

            case R.id.feedbackPhoto2Delete://删除第一张图片以及对应的UI、路径变量、文件map
                // remove(0) autoboxes to the Integer key 0, so it removes the slot-0 entry.
                // Clearing the path frees the slot so the next pick reuses it first.
                photoFileMap.remove(0);
                photoViews.get(0).setImageResource(0);
                photoLayouts.get(0).setVisibility(View.GONE);
                photoPaths[0] = "";
                break;
            case R.id.feedbackPhoto3Delete://删除第二张图片以及对应的UI、路径变量、文件map
                photoFileMap.remove(1);
                photoViews.get(1).setImageResource(0);
                photoLayouts.get(1).setVisibility(View.GONE);
                photoPaths[1] = "";
                break;
            case R.id.feedbackPhoto4Delete://删除第三张图片以及对应的UI、路径变量、文件map
                photoFileMap.remove(2);
                photoViews.get(2).setImageResource(0);
                photoLayouts.get(2).setVisibility(View.GONE);
                photoPaths[2] = "";
                break;

            case R.id.feedbackBtnCommit://提交反馈
                // Checks run in this order and stop at the first failure with its own toast: type,
                // then name and phone, then description, then at least one photo.
                if (TextUtils.isEmpty(feedbackType)) {//建议类型还未选择
                    ToastUtil.show(this, "请选择建议类型", Toast.LENGTH_LONG);
                    return;
                }
                String username = etUsername.getText().toString().trim();//需要上传的联系人名称
                String tel = etTel.getText().toString().trim();//需要上传的联系人电话号码
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(tel)) {//联系人名称或电话号码为空
                    ToastUtil.show(this, "请填写联系人信息", Toast.LENGTH_LONG);
                    return;
                }

                String desc = etDesc.getText().toString().trim();//需要上传的描述内容
                if (TextUtils.isEmpty(desc)) {//描述内容为空
                    ToastUtil.show(this, "请填写问题描述", Toast.LENGTH_LONG);
                    return;
                }
                if (photoFileMap.size() == 0) {//没有添加照片
                    ToastUtil.show(this, "至少上传一张图片", Toast.LENGTH_LONG);
                    return;
                }
                //把照片文件放入List
                photoFiles.clear();
                // photoFiles is cleared first so a second submit does not send the earlier photos
                // twice. Slots emptied by delete are absent from the map and so are skipped.
                for (Integer key : photoFileMap.keySet()) {
                    photoFiles.add(photoFileMap.get(key));
                }
                //提交反馈意见
                presenter.submitSuggest(ApiConstants.APP_ID, feedbackType, username, tel, desc, photoFiles);
                break;
        }
    }

    /**
     * 图片选择之后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is only logged.
        if (resultCode == RESULT_OK) {
            // 37 must match the request code ImagePicker.pick uses, or picked images are ignored
            // here.
            if (requestCode == 37 && data != null && data.getData() != null) {//37：选择图片的请求码
                String path = FilePathUtils.getFilePath(this, data.getData());//照片的路径
                // A URI that cannot be resolved to a file path is dropped without changing any
                // slot.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // Fills the first free slot only. With slot 0 taken and slot 1 deleted, a new
                // image lands in slot 1, and each branch returns after that one slot.
                for (int i = 0; i < photoPaths.length; i++) {//循环遍历
                    if (TextUtils.isEmpty(photoPaths[i])) {
                        // The compressed copy, not the picked original, is shown and later
                        // uploaded.
                        String scaledPath = ImageCompressor.saveScaledImage(path);//压缩后
                        boolean res = ImageLoader.loadImage(this, photoViews.get(i),
                                ImageLoader.decodeImage(this, scaledPath), 0);
                        // On a failed load the slot is hidden and left free, since its path and
                        // map entry are never set.
                        if (!res) {//添加到View是否出错
                            photoLayouts.get(i).setVisibility(View.GONE);
                            return;
                        }
                        File file = new File(scaledPath);//压缩后的照片文件
                        // Path, visibility and map entry are set together only when the compressed
                        // file exists, which keeps the three slot structures in step.
                        if (file.exists()) {//文件存在
                            photoPaths[i] = scaledPath;//保存照片路径
                            photoLayouts.get(i).setVisibility(View.VISIBLE);//显示布局
                            photoFileMap.put(i, file);//添加照片到map中
                        }
                        return;
                    }
                }
            }
        } else {
            logger.log("onActivityResult-" + requestCode + "result:" + resultCode);
        }
    }


    @Override
    public void onBack() {
        finish();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void openUsageRule() {

    }

    /**
     * 返回数据处理
     *
     * @param data
     */
    @Override
    public void onResponse(Object data) {
        // Only the "subSuggest" reply is handled here; other api values fall through the switch
        // and are ignored.
        JSONObject response = (JSONObject) data;
        String api = response.getString("api");
        switch (api) {
            case "subSuggest":
                String code = response.getString("code");
                // S00000 counts as success. Any other code is shown after the failure text, for
                // example "反馈失败E00000".
                if (code.equals("S00000")) {
                    ToastUtil.showResult(this, "反馈成功", Toast.LENGTH_LONG, true);
                } else {
                    ToastUtil.showResult(this, "反馈失败" + response.getString("code"), Toast.LENGTH_LONG, false);
                }
                break;
        }
    }

    /**
     * 网络链接错误
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        // Any request error shows the same connection-failed message, whatever the throwable.
        ToastUtil.showResult(this, this.getResources().getString(R.string.connection_failed), Toast.LENGTH_LONG, false);
    }
}
