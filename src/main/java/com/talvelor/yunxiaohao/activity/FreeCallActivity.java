/*
 * Shows the new-user free-call offer and lets the user claim it. initView reads the cached user's
 * type: "O" shows the claimed icon, and any other non-empty value shows a claim button whose
 * listener asks ApiPresenter for the free time. The reply comes back in onResponse, which on
 * success refreshes user info and switches the view to claimed. A missing user or an empty type
 * stops before the claim button is set up.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.common.ApiConstants;
import com.talvelor.yunxiaohao.common.UserCache;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.ui.FreeCallBean;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.view.ApiView;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.utils.ImageLoader;

/**
 * 免费通话页面
 */

public class FreeCallActivity extends BaseActivity implements ApiView, TitleBar.TitleBarListener {


    @BindView(R.id.freeCall_item_minute)
    TextView minute;//获取的免费时长：10分钟
    @BindView(R.id.freeCall_item_tips)
    TextView tips;//获取免费时长提示
    @BindView(R.id.freeCall_item_statusImg)
    ImageView img;//已领取的状态图片
    @BindView(R.id.freecallitem_statusTv)
    TextView status;

    /**
     * Only ownedType is compared, so every other type value is treated as not yet claimed.
     */
    private String notOwnedType = "N";//还未领取的类型
    private String ownedType = "O";//已领取的类型

    private FreeCallBean freeCallBean;//类型：免费通话时长

    private String statusText;
    private ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_call;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        TitleBar titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back), getString(R.string.free_call), "", 0);
        titleBar.setListener(this);

        //请求对象实例化
        presenter = new ApiPresenter();
        presenter.attachView(this);

        initView();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        // These texts are set before the user checks, so they show even when the page then exits.
        minute.setText("10");//获取的免费时长：10分钟
        tips.setText("新用户首次领取");//显示免费时长获取条件
        // With no cached user, ImageLoader.handleMissingUser takes over and neither status view is
        // changed.
        if(null == UserCache.userInfo){
            ImageLoader.handleMissingUser(this);
            return;
        }
        // An empty type cannot be classified, so the page closes after the toast.
        if(TextUtils.isEmpty(UserCache.userInfo.getType())){
            ToastUtil.show(this, "您的信息有误，请更新后再试！", Toast.LENGTH_LONG);
            finish();
            return;
        }
        // For example, type "O" hides the text and shows the icon, while type "N" shows "立即领取" and
        // makes it clickable.
        if (UserCache.userInfo.getType().equals(ownedType)) {//已经领取的
            status.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.wd_yhj_yl);//显示已领取icon
        } else {//未领取
            status.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            status.setText("立即领取");
            // The listener is attached only in this branch, so a user who has already claimed
            // cannot send getFree from this page.
            status.setOnClickListener(new ClaimClickListener());//设置点击领取监听事件
        }

    }

    /**
     * 返回数据处理
     *
     * @param data
     */
    @Override
    public void onResponse(Object data) {
        JSONObject response = (JSONObject) data;
        String api = response.getString("api");
        switch (api) {
            case "getFree":
                // S00000 is success, E00000 is a plain failure, and any other code is shown as an
                // account problem.
                switch (response.getString("code")) {
                    case "S00000":
                        ToastUtil.showResult(this, "领取成功", Toast.LENGTH_LONG, true);
                        // After a success the cached user info is refreshed, and the view switches
                        // to claimed the same way initView does for type "O".
                        ImageLoader.refreshUserInfo();
                        status.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                        img.setImageResource(R.mipmap.wd_yhj_yl);
                        break;
                    case "E00000":
                        ToastUtil.showResult(this, "领取失败", Toast.LENGTH_LONG, false);
                        break;
                    default:
                        ToastUtil.showResult(this, "账号异常", Toast.LENGTH_LONG, false);
                        break;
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
        ToastUtil.showResult(this, this.getResources().getString(R.string.connection_failed), Toast.LENGTH_LONG, false);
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


    /**
     * 前往使用的事件
     *
     * @param view
     */
    @OnClick({R.id.freeCall_btnGo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.freeCall_btnGo://前往使用
                ImageLoader.startUse(null);
                finish();
                break;
        }
    }

    /**
     * 领取免费时长监听类
     */
    class ClaimClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            presenter.getFree(ApiConstants.APP_ID);
        }
    }

    /**
     * 跳入《使用说明书》页面
     */
    @Override
    public void openUsageRule() {
        // Opens the usage-rule page as a new activity on top of this one.
        startActivity(new Intent(this, UsageRuleActivity.class));
    }

}
