/*
 * Shows the user's avatar, name, phone and points, and lets them redeem prizes from two grids.
 * initView binds the views, creates the presenter, sets up the refresh listener, then calls
 * initData. initData fills the header from UserSession.telConfig, attaches one adapter to each
 * prize list and requests the prize list and the user's points. Every reply comes back through
 * onSuccess, which branches on the reply's "api" field: prizes are split by type into the two
 * lists, points are summed into the two score labels, and a successful exchange opens a dialog.
 * Tapping a prize compares the shown current score with its cost before an exchange is requested.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.PrizeGridAdapter;
import com.talvelor.yunxiaohao.common.ApiConstants;
import state.UserSession;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.LoadPrizeWareBean;
import com.talvelor.yunxiaohao.bean.LoadUserInteBean;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.view.ApiView;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import com.talvelor.yunxiaohao.view.NoScrollGridview;
import com.talvelor.yunxiaohao.view.CustomDialog;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity implements ApiView, TitleBar.TitleBarListener{

    @BindView(R.id.exchangeImg)
    CircleImageView imgTx;
    @BindView(R.id.exchangeName)
    TextView       tvName;
    @BindView(R.id.exchangeTel)
    TextView       tvTel;
    @BindView(R.id.exchangeTotalScore)
    TextView       tvTotalScore;
    @BindView(R.id.exchangeCurrScore)
    TextView       tvCurrScore;
    @BindView(R.id.exchangeRmdhGv)
    GridView       rmdhGv;
    @BindView(R.id.exchangeBlshGv)
    NoScrollGridview blshGv;
    @BindView(R.id.refreshLayout)
    j      refreshLayout;



    /**
     * onSuccess clears and refills this same instance rather than replacing it, then notifies the
     * adapter built on it in initData; convenienceList below is handled the same way.
     */
    private List<LoadPrizeWareBean.ResultBean> discountList;//折扣奖品
    private List<LoadPrizeWareBean.ResultBean> convenienceList;//便利奖品
    private PrizeGridAdapter                   discountAdapter;//折扣奖品adapter
    private PrizeGridAdapter                   convenienceAdapter;//便利奖品adapter
    private ApiPresenter presenter;

    /**
     * Set only when an exchange succeeds; onRequestStart releases it through the static
     * CustomDialog.release and sets it back to null before the next request.
     */
    private CustomDialog exchangeDialog;        //兑奖成功弹出的对话框



    /**
     * Only the history button is bound to this handler, so the default branch does nothing.
     */
    @OnClick({R.id.exchangeBtnDhls})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchangeBtnDhls:
                //兑换历史
                Intent intent=new Intent(ExchangeActivity.this,ExchangeHistoryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife.bind must run first because every later step uses the bound fields; the
     * presenter must exist before initRefresh and initData, since both issue requests through it.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        TitleBar titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back), getString(
                R.string.exchange), getString(R.string.rule_desc), 0);
        titleBar.setListener(this);

        presenter = new ApiPresenter();
        presenter.attachView(this);
        initRefresh();


        initData();
    }

    //刷新
    private void initRefresh() {
        refreshLayout.b(false);
        // The listener registered here re-issues the same two requests that initData makes, and
        // their replies arrive in onSuccess like the first ones.
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                presenter.loadPrizeWare(ApiConstants.BASE_URL, null);
                presenter.loadUserInte(ApiConstants.BASE_URL);
            }
        });
    }



    /**
     * Name and phone fall back to an empty string when the session value is empty. The lists and
     * adapters are created before the requests go out, so onSuccess has somewhere to put the
     * results.
     */
    private void initData() {
        //加载头像、姓名、手机号
        ImageLoader.load(ExchangeActivity.this, imgTx, ImageLoader.formatUrl(ExchangeActivity.this, UserSession.telConfig.getTxPath()), R.mipmap.yxh_zc_logo);
        tvName.setText(TextUtils.isEmpty(UserSession.telConfig.getName()) ? "" : UserSession.telConfig.getName());
        tvTel.setText(TextUtils.isEmpty(UserSession.telConfig.getPhoneNumber()) ? "" : UserSession.telConfig.getPhoneNumber());
        //加载奖品
        discountList = new ArrayList<LoadPrizeWareBean.ResultBean>();
        discountAdapter = new PrizeGridAdapter(this, discountList, "rmhd");
        rmdhGv.setAdapter(discountAdapter);
        convenienceList = new ArrayList<LoadPrizeWareBean.ResultBean>();
        convenienceAdapter = new PrizeGridAdapter(this, convenienceList, "blsh");
        blshGv.setAdapter(convenienceAdapter);
        //加载数据
        presenter.loadPrizeWare(ApiConstants.BASE_URL, null);
        presenter.loadUserInte(ApiConstants.BASE_URL);
        //接口回调
        discountAdapter.setOnItemClickListener(new PrizeGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //折扣奖品
                if (Integer.valueOf(tvCurrScore.getText().toString().trim()) >= discountList.get(position).getCost()) {
                    presenter.exchange(ApiConstants.BASE_URL, String.valueOf(discountList.get(position).getId()));
                }else{
                    ToastUtil.show(ExchangeActivity.this, "积分不足");
                }
            }
        });

        convenienceAdapter.setOnItemClickListener(new PrizeGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //便利奖品
                if (Integer.valueOf(tvCurrScore.getText().toString().trim()) >= convenienceList.get(position).getCost()) {
                    presenter.exchange(ApiConstants.BASE_URL, String.valueOf(convenienceList.get(position).getId()));
                }else{
                    ToastUtil.show(ExchangeActivity.this, "积分不足");
                }
            }
        });
    }

    /**
     * Runs before each request, so a success dialog left over from an earlier exchange is released
     * first.
     */
    @Override
    public void onRequestStart() {
        if (exchangeDialog != null) {
            CustomDialog.release();
            exchangeDialog = null;
        }
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onExit() {
        finish();
    }



    /**
     * The reply is cast to a fastjson JSONObject and routed by its "api" string; any api name not
     * listed here is ignored.
     */
    @Override
    public void onSuccess(Object o) {
        JSONObject obj = (JSONObject) o;
        switch (obj.getString("api")) {
            case "loadPrizeWare":
                // Only the code "S00000" counts as success; any other code shows a toast instead.
                if (obj.getString("code").equals("S00000")) {
                    LoadPrizeWareBean zpb = JSON.parseObject(obj.toJSONString(), new TypeReference<LoadPrizeWareBean>() {});
                    if (zpb != null) {
                        refreshLayout.c();
                        // When the result list is empty, both lists keep whatever they held
                        // before.
                        if (zpb.getResult().size() > 0) {
                            discountList.clear();
                            convenienceList.clear();
                            for (LoadPrizeWareBean.ResultBean bean : zpb.getResult()) {
                                // The type must match one of these two strings exactly; a prize of
                                // any other type goes into neither grid.
                                switch (bean.getPType()) {
                                    case "折扣劵":
                                        discountList.add(bean);
                                        break;
                                    case "便利生活":
                                        convenienceList.add(bean);
                                        break;
                                }
                            }
                            // Both grids are told of the change, so a list that became empty
                            // no longer shows its old items.
                            discountAdapter.notifyDataSetChanged();
                            convenienceAdapter.notifyDataSetChanged();
                        }
                    } else {
                        refreshLayout.u(false);
                    }
                } else {
                    ToastUtil.show(ExchangeActivity.this, "查询失败", false);
                    refreshLayout.u(false);
                }
                break;
            case "loadUserInte":
                //查询当前的积分情况
                refreshLayout.c();
                // Non-success codes for the points query are ignored without any message.
                switch (obj.getString("code")) {
                    case "S00000":
                        LoadUserInteBean bean = JSON.parseObject(obj.toJSONString(), new TypeReference<LoadUserInteBean>() {});
                        if (bean != null) {
                            if(bean.getUserInte()!=null){
                                // Labels change only when the status is "on"; otherwise they keep
                                // their previous text. With perpetualsign 50, temporarysign 20 and
                                // losesign 10, the total becomes 80 and the current score 70.
                                if (bean.getUserInte().getStatus().equals("on")) {
                                    tvTotalScore.setText(String.valueOf(bean.getUserInte().getPerpetualsign() + bean.getUserInte().getTemporarysign() + bean.getUserInte().getLosesign()));
                                    tvCurrScore.setText(String.valueOf(bean.getUserInte().getPerpetualsign() + bean.getUserInte().getTemporarysign()));
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case "exchange":
                //兑奖
                if (obj.getString("code").equals("S00000")) {
                    //兑奖成功弹出对话框
                    exchangeDialog = new CustomDialog.Builder(ExchangeActivity.this)
                            .setCancelable(false)
                            .setLayout(R.layout.dialog_exchange)
                            .setWidth(R.dimen.dp_155)
                            .setHeight(R.dimen.dp_250)
                            .setStyle(R.style.MyDialog)
                            .setOnClickListener(R.id.dialogExchangeBack, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    exchangeDialog.dismiss();
                                    ExchangeActivity.this.finish();
                                }
                            })
                            .setOnClickListener(R.id.dialogExchangeGoOn, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    exchangeDialog.dismiss();
                                }
                            })
                            .create();
                    exchangeDialog.show();
                } else {
                    ToastUtil.show(ExchangeActivity.this, "查询失败", false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used for failures of every request type, so it shows a generic connection message rather
     * than one for a particular api.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtil.show(ExchangeActivity.this, getResources().getString(R.string.connection_failed), Toast.LENGTH_LONG, false);
        refreshLayout.u(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange;
    }
}
