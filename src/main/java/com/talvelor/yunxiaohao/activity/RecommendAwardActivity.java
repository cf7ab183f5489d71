/*
 * Shows the referral reward list and lets the user claim rewards. init builds the list from the
 * cached user's referral count, hands it to an adapter on the ListView, and attaches an
 * ApiPresenter. Tapping a row sends a redeem request with the session token. A successful reply
 * stores the new count in the cached user and rebuilds the same list in place before notifying the
 * adapter. The right action-bar button opens a rules dialog held in the dialog field.
 */
package com.talvelor.yunxiaohao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.RecommendAwardAdapter;
import com.talvelor.yunxiaohao.common.UserCache;
import state.UserSession2;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.ui.RecommendCourtesyBean;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.contract.ApiView;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.helper.ActionBarHelper;
import com.talvelor.yunxiaohao.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class RecommendAwardActivity extends BaseActivity implements ApiView, ActionBarHelper.ActionBarListener {
    private ApiPresenter presenter;
    private CustomDialog dialog;
    @BindView(R.id.recommendCourtesyLv)
    ListView lv;
    private RecommendAwardAdapter adapter;
    private List<RecommendCourtesyBean> rewardList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_award;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        new ActionBarHelper(this, R.mipmap.back, getString(R.string.back), getString(R.string.recommended_award), getString(R.string.warning_matter), 0).setListener(this);
        rewardList = new ArrayList<>();
        // rewardList must exist before initRewardList appends to it and before initAdapter hands
        // that same list reference to the adapter.
        initRewardList();
        initAdapter();
        presenter = new ApiPresenter();
        presenter.attachView(this);
    }

    // 初始化奖励列表
    private void initRewardList(){
        // Every 3 referrals earn one claim. Tracing it: a count of 3 gives awardCount 1, a count
        // of 7 gives 7 / 3 = 2, and counts 0 to 2 give 0.
        int allCount = UserCache.user.getCount(); //获取推荐总人数
        int awardCount = 0; //可领奖次数
        int tipCount = 0;
        if (allCount <= 3){
            if (allCount == 3){awardCount = 1;}
            tipCount = 3 - allCount;
        }else {
            awardCount = allCount / 3;
            tipCount = allCount % 3;
        }
        // For counts up to 3 the two subtractions cancel and leave tipCount equal to the referral
        // count. For example, 2 becomes 3 - 2 = 1 and then 3 - 1 = 2.
        tipCount = 3 - tipCount;
        // At most one row is added: a claimable row with status on when a claim is available,
        // otherwise a row with status off that shows progress.
        if (awardCount > 0){ //可领取
            RecommendCourtesyBean bean = new RecommendCourtesyBean();
            bean.setName("月卡");
            bean.setMoney("250");
            bean.setTipL("可领取次数:" + awardCount +"次");
            bean.setTipR("待兑奖(已推荐3人)");
            bean.setStatus("on");
            rewardList.add(bean);
        }else { //未领取
            // For counts 0 to 2, tipCount equals the count, so this test passes and the off row
            // reports how many people have been referred so far.
            if (tipCount != 3){
                RecommendCourtesyBean bean = new RecommendCourtesyBean();
                bean.setName("月卡");
                bean.setMoney("250");
                bean.setTipL("推荐3人得此卡");
                bean.setTipR("待兑奖(已推荐" + tipCount + "人)");
                bean.setStatus("off");
                rewardList.add(bean);
            }
        }
    }
    // 初始化adapter
    private void initAdapter(){
        adapter = new RecommendAwardAdapter(this, rewardList);
        lv.setAdapter(adapter);
        // 设置监听
        adapter.setOnItemClickListener(adapterListener);
    }
    private RecommendAwardAdapter.OnItemClickListener adapterListener = new RecommendAwardAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Every row tap sends the same redeem request; the position is not consulted.
            presenter.redeem(UserSession2.token);
        }
    };

    @Override
    public void dismissDialog() {
        // Acts only when this activity built the rules dialog. It calls the static
        // CustomDialog.dismissAll and resets the field, so a later call does nothing.
        if (dialog != null){
            CustomDialog.dismissAll();
            dialog = null;
        }
    }
    @Override
    public void close() {
        finish();
    }
    @Override
    public void onRightClick() {
        // A new dialog is built on every right-button tap and replaces the field. It is created
        // with setCancelable(false), and its yes button dismisses it.
        dialog = new CustomDialog.Builder(this)
                .setCancelable(false)
                .setLayout(R.layout.dialog_buy_bind_tel)
                .setWidth(R.dimen.dp_320)
                .setHeight(R.dimen.dp_250)
                .setStyle(R.style.MyDialog)
                .setOnClickListener(R.id.buyBindTel_btnYes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing here leaves the dialog field set, so a later dismissDialog
                        // still calls dismissAll.
                        dialog.dismiss();
                    }
                })
                .setVisibility(R.id.buyBindTel_dialog3, View.VISIBLE)
                .setVisibility(R.id.buyBindTel_dialog4, View.VISIBLE)
                .setText(R.id.dialog_zysx1,"活动期间凡分享好友，且好友下载并填写推荐码激活使用。")
                .setText(R.id.dialog_zysx2,"每达到3个人即可获赠一张月卡；可多次获得。")
                .setText(R.id.dialog_zysx3,"云小号会通过技术手段判断用户真实性，发现作弊废除奖励及全部服务和充值并永久封号。")
                .setText(R.id.dialog_zysx4,"获得奖励请在有效期内使用。")
                .create();

        dialog.show();
    }

    @Override
    public void onResponse(Object o) {
        JSONObject json = (JSONObject) o;
        switch (json.getString("api")) {
            case "redeem": //领取奖励
                // On success the server's count replaces the cached count. count must be present,
                // because unboxing a null Integer into int throws.
                if (json.getString("code").equals("S00000")) {
                    int count = json.getInteger("count"); // 获取最新推荐总人数
                    UserCache.user.setCount(count); //更新数据
                    // The list is cleared first because initRewardList only appends. The adapter
                    // still holds this same list, so notifyDataSetChanged is enough to redraw it.
                    rewardList.clear(); //清除列表数据
                    initRewardList(); //重新设置奖励数据
                    adapter.notifyDataSetChanged(); //更新adapter
                    ToastUtil.show(this, "领取成功", true);
                } else {
                    // Only these three codes produce a message; any other failure code shows
                    // nothing.
                    switch (json.getString("code")){
                        case "E00001":
                            ToastUtil.show(this, "参数异常", false);
                            break;
                        case "E00201":
                            ToastUtil.show(this, "账号异常", false);
                            break;
                        case "E00000":
                            ToastUtil.show(this, "获取失败", false);
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onFailure(Throwable t) {
        ToastUtil.show(this, getResources().getString(R.string.connection_failed), Toast.LENGTH_LONG, false);
    }
    @Override
    public void showLoading() {
    }
}
