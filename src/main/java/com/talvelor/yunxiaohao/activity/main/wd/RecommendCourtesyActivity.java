/*
 * Shows the referral screen: the reward threshold, a rules dialog opened by tapping the title, and
 * a share button. The share button opens a bottom popup whose two options share
 * ApiConfig.outerHtmlUrl through WeChatShare, with the current user's id in the description. Setup
 * inflates the layout, pads for display cutouts, sets a light status bar, binds the views, wires
 * the listeners and fills in the reward text. Any rules dialog is held in ruleDialog and closed
 * through LoadingDialog.dismissInstance when the screen stops or is destroyed.
 */
package com.talvelor.yunxiaohao.activity.main.wd;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.base.BaseView;

import statusbar.StatusBarUtils;

import app.dialog.LoadingDialog;
import app.dialog.BottomPopup;

import presenter.BaseContract;
import presenter.BasePresenter;

import state.ApiConfig;
import state.UserSession;

import wechat.WeChatShare;

/**
 * 推荐有礼 界面
 */
public class RecommendCourtesyActivity extends BaseView<BasePresenter<RecommendCourtesyActivity>, BaseContract> {

    private RelativeLayout btnBack;
    private TextView tvTitle;
    private TextView tvRewardCount;
    private TextView tvShare;
    /**
     * Non-null only between a title tap and the next dismissal in onStop or onDestroy. Its yes
     * button dismisses it but leaves the field set.
     */
    private LoadingDialog ruleDialog;

    /**
     * Handed to each BottomPopup and dispatched on the clicked view's id. The two options differ
     * only in the integer passed as the second argument.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.first_layout:
                    // The description is the literal prefix followed by the user id, so an id of
                    // 57 gives "推荐人：833057". Requires UserSession.sgUser and its data to be
                    // non-null.
                    WeChatShare.shareWebpage(RecommendCourtesyActivity.this, 0, ApiConfig.outerHtmlUrl, "云小号", "推荐人：8330" + UserSession.sgUser.getData().getId(), R.mipmap.yxh_zc_logo);
                    break;
                case R.id.second_layout:
                    WeChatShare.shareWebpage(RecommendCourtesyActivity.this, 1, ApiConfig.outerHtmlUrl, "云小号", "推荐人：8330" + UserSession.sgUser.getData().getId(), R.mipmap.yxh_zc_logo);
                    break;
                // Clicks on any other view in the popup are ignored.
                default:
                    break;
            }
        }
    };

    private void initListener() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LoadingDialog.Builder builder = new LoadingDialog.Builder(RecommendCourtesyActivity.this);
                // The dialog is built non-cancelable, 250 wide and 320 high, with three rule lines
                // filled in. Its yes button calls dismiss on the dialog stored in the field.
                ruleDialog = builder
                        .setCancelable(false)
                        .setView(R.layout.dialog_recommend_rule)
                        .setHeight(320)
                        .setWidth(250)
                        .setStyle(R.style.ShareDialogStyle)
                        .setOnClick(R.id.buyBindTel_btnYes, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ruleDialog.dismiss();
                            }
                        })
                        .setVisibility2(R.id.buyBindTel_dialog3, 0)
                        .setText2(R.id.dialog_zysx1, "活动期间凡分享好友，且好友下载并填写推荐码激活使用。")
                        .setText2(R.id.dialog_zysx2, "每达到3个人即可获赠一张月卡；可多次获得。")
                        .setText2(R.id.dialog_zysx3, "云小号会通过技术手段判断用户真实性，发现作弊废除奖励及全部服务和充值并永久封号。")
                        .build();
                // Each tap builds a new dialog and overwrites the field, which now refers only to
                // the most recent one.
                ruleDialog.show();
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new popup is created on every tap and shown anchored to the recommendBottom
                // view.
                BottomPopup bp = new BottomPopup(RecommendCourtesyActivity.this, shareClickListener);
                // 底部居中弹出
                bp.showAtLocation((View) findViewById(R.id.recommendBottom), 81, 0, 0);
            }
        });
    }

    private void initView() {

        btnBack = findViewById(R.id.recommend_title_backBtn);
        tvTitle = findViewById(R.id.recommendRule);
        tvRewardCount = findViewById(R.id.recommendPeopleTv);
        tvShare = findViewById(R.id.recommendRecommend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dismissInstance is static and is called only when a dialog was built since the last
        // onStop. After onStop has cleared the field, this does nothing.
        if (ruleDialog != null) {
            LoadingDialog.dismissInstance();
            ruleDialog = null;
        }
    }

    @Override
    protected void onStop() {

        super.onStop();

        // Leaving the screen closes any open rules dialog and clears the field, so the check in
        // onDestroy then skips the second dismissal.
        if (ruleDialog != null) {
            LoadingDialog.dismissInstance();
            ruleDialog = null;
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_recommend_courtesy);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout rlContainer = findViewById(R.id.container);
            rlContainer.setPadding(rlContainer.getPaddingLeft(),heightForDisplayCutout(),rlContainer.getPaddingRight(),rlContainer.getPaddingBottom());
        }

        StatusBarUtils.setLightStatusBar(true,this);

        initView();
        initListener();
        updateRewardText();
    }

    @Override
    public BasePresenter<RecommendCourtesyActivity> getPresenter() {
        return new BasePresenter<>();
    }

    private void updateRewardText() {
        // The count is a local constant, not fetched data: 3 + "位" gives "3位", matching the
        // "每达到3个人" rule in the dialog.
        int RECRUIT_LIMIT = 3;
        tvRewardCount.setText(RECRUIT_LIMIT + "位");
    }

    @Override
    public BaseContract getContract() {
        return null;
    }
}
