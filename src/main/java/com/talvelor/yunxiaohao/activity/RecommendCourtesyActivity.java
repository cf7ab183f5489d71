/*
 * Referral landing screen. It shows how many more referrals the user needs for the next reward and
 * offers a rules dialog and a share popup. The share popup calls back shareListener, which passes
 * the share address and a text holding the user's referrer id to ShareUtil on one of two channels.
 * The right action-bar button opens RecommendAwardActivity, and both dismissDialog and onStop
 * close the rules dialog.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.common.UserCache;
import com.talvelor.yunxiaohao.common.AppConfig;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.helper.ActionBarHelper;
import com.talvelor.yunxiaohao.utils.share.ShareUtil;
import com.talvelor.yunxiaohao.view.CustomDialog;
import com.talvelor.yunxiaohao.view.SharePopupWindow;

public class RecommendCourtesyActivity extends BaseActivity implements ActionBarHelper.ActionBarListener{
    private CustomDialog shareDialog, ruleDialog;
    @BindView(R.id.recommendRule)
    TextView tvRule;
    @BindView(R.id.recommendPeopleTv)
    TextView peopleCount;
    @BindView(R.id.recommendRecommend)
    TextView tvRecommend;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_courtesy;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        new ActionBarHelper(this, R.mipmap.back,getString(R.string.back), getString(R.string.recommend_courtesy), getString(R.string.recommended_award), 0).setListener(this);
        // The figure is computed here from the cached count; nothing else in this class refreshes
        // it.
        refreshPeopleCount();
    }

    // 刷新推荐人数
    private void refreshPeopleCount() {
        int count = UserCache.user.getCount();
        // Examples: 0 → 3, 2 → 1, 3 → 0. Above 3 the count still needed is shown, so 4 → 2, 5 → 1, 6 → 0.
        if (count <= 3) {
            count = 3 - count;
        }else {
            // The outer % 3 maps an exact multiple of 3 to 0 rather than 3. For example, 7 gives 7
            // % 3 = 1, then (3 - 1) % 3 = 2.
            count = (3 - count % 3) % 3;
        }
        peopleCount.setText(count + "位");
    }

    @OnClick({R.id.recommendRule, R.id.recommendRecommend})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recommendRule:
                // A fresh rules dialog is built on each tap and stored in ruleDialog so that
                // dismissDialog and onStop can close it. Only the third rule row is made visible
                // here.
                ruleDialog = new CustomDialog.Builder(this)
                        .setCancelable(false)
                        .setLayout(R.layout.dialog_buy_bind_tel)
                        .setWidth(R.dimen.dp_320)
                        .setHeight(R.dimen.dp_250)
                        .setStyle(R.style.MyDialog)
                        .setOnClickListener(R.id.buyBindTel_btnYes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ruleDialog.dismiss();
                            }
                        })
                        .setVisibility(R.id.buyBindTel_dialog3, View.VISIBLE)
                        .setText(R.id.dialog_zysx1,"活动期间凡分享好友，且好友下载并填写推荐码激活使用。")
                        .setText(R.id.dialog_zysx2,"每达到3个人即可获赠一张月卡；可多次获得。")
                        .setText(R.id.dialog_zysx3,"云小号会通过技术手段判断用户真实性，发现作弊废除奖励及全部服务和充值并永久封号。")
                        .create();

                ruleDialog.show();
                break;
            case R.id.recommendRecommend:
                // 显示分享
                new SharePopupWindow(RecommendCourtesyActivity.this, shareListener).showAtLocation(findViewById(R.id.recommendBottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    // 分享dialog监听
    private View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shareDialogPyq: // 微信朋友圈
                    // Both cases use the same address, title, text and icon, and differ only in
                    // the channel argument passed to ShareUtil: 1 here and 0 below.
                    ShareUtil.share(RecommendCourtesyActivity.this, 1, AppConfig.SHARE_URL, "云小号", "推荐人：8330" + UserCache.user.getReferrerId(), R.mipmap.yxh_zc_logo);
                    break;
                case R.id.shareDialogWx: // 微信好友
                    ShareUtil.share(RecommendCourtesyActivity.this, 0, AppConfig.SHARE_URL, "云小号", "推荐人：8330" + UserCache.user.getReferrerId(), R.mipmap.yxh_zc_logo);
                    break;
            }
        }
    };
    @Override
    public void dismissDialog() {
        // Closes the rules dialog through the static dismissAll. Resetting the field to null makes
        // a repeated call do nothing.
        if (ruleDialog != null) {
            CustomDialog.dismissAll();
            ruleDialog = null;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Closing the rules dialog on stop means it is not left open when the screen is no longer
        // visible.
        if (ruleDialog != null) {
            CustomDialog.dismissAll();
            ruleDialog = null;
        }
    }
    @Override
    public void close() {
        finish();
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(this, RecommendAwardActivity.class));
    }

    @Override
    public void showLoading() {

    }
}
