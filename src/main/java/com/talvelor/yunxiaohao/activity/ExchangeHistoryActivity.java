/*
 * Shows the user's exchange history as a list that loads page by page, above a two-page banner
 * with a page counter. initView sets the title bar, then loadHistory creates the presenter and
 * requests page 1, and finally the banner and the list are set up. Scrolling to the end of the
 * list increments pageNum and asks for the next page until it passes totalPages, which comes from
 * the last successful reply. Replies append rows to historyList; a failed request moves pageNum
 * back so the same page is requested again next time.
 */
package com.talvelor.yunxiaohao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.CardPagerAdapter;
import com.talvelor.yunxiaohao.common.ApiConstants;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.ExchangeHistoryLvAdapter;
import com.talvelor.yunxiaohao.bean.LoadExchangeBean;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.view.ApiView;
import com.talvelor.yunxiaohao.ui.PageChangeListener;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.view.LoadListView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeHistoryActivity extends BaseActivity implements ApiView, TitleBar.TitleBarListener {

    /**
     * Page numbers start at 1. totalPages stays 0 until a reply arrives, and pageSize is sent to
     * the server as a string, five rows per request.
     */
    private int          pageNum   = 1;     //当前页
    private int          totalPages= 0;     //总页数
    private int          pageSize  = 5;     //每页条数

    @BindView(R.id.exchangeHistoryVp)
    ViewPager             vp;
    @BindView(R.id.exchangeHistoryLv)
    LoadListView           lv;
    @BindView(R.id.exchangeHistoryVpTv)
    TextView               vp_tv;
    @BindView(R.id.exchangeHistoryGoOn)
    TextView               goOn;
    @BindView(R.id.exchangeHistoryTrue)
    RelativeLayout         hasDataRl;
    @BindView(R.id.exchangeHistoryFalse)
    RelativeLayout         noHasDataRl;
    @BindView(R.id.exchangeHistoryNow)
    TextView               now;


    private List<LoadExchangeBean.ResultBean> historyList;
    private ExchangeHistoryLvAdapter          historyAdapter;
    private List<View>                        pageViews;
    private CardPagerAdapter                  pagerAdapter;
    private ApiPresenter presenter;


    /**
     * The go-on case has no break and falls through, so both buttons simply close this screen.
     */
    @OnClick({  R.id.exchangeHistoryGoOn, R.id.exchangeHistoryNow })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchangeHistoryGoOn:
                //继续兑换
            case R.id.exchangeHistoryNow:
                //立即兑换
                finish();
                break;
        }
    }
    /**
     * The title bar's back action goes through onExit, which finishes the activity.
     */
    @Override
    public void onBackClick() {
        onExit();
    }

    public void onExit() {
        finish();
    }


    @Override
    public void onRequestStart() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onSuccess(Object o) {
        JSONObject object = (JSONObject) o;
        switch (object.getString("api")) {
            case "loadExchange":
                // Called for every loadExchange reply, successful or not, before the reply is
                // examined.
                lv.loadComplete();
                if (object.getString("code").equals("S00000")) {
                    LoadExchangeBean bean = JSON.parseObject(object.toJSONString(), new TypeReference<LoadExchangeBean>() {});
                    if (bean!=null) {
                        // Each successful reply overwrites totalPages, and onLoadMore checks
                        // against that value.
                        totalPages= bean.getPages();
                        // An empty page hides the list and shows the no-data layout, even if
                        // earlier pages have already added rows.
                        if (bean.getResult() != null && bean.getResult().size()>0) {
                            hasDataRl.setVisibility(View.VISIBLE);
                            noHasDataRl.setVisibility(View.GONE);
                            // Rows are appended and never cleared, so pages pile up in the order
                            // their replies arrive.
                            historyList.addAll(bean.getResult());
                            historyAdapter.notifyDataSetChanged();
                        } else {
                            hasDataRl.setVisibility(View.GONE);
                            noHasDataRl.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // With totalPages at 0, the next load-more finds pageNum above it and
                        // stops requesting.
                        totalPages= 0;
                    }
                }else{
                    ToastUtil.show(ExchangeHistoryActivity.this, "请求失败,错误码:"+object.getString("code"), Toast.LENGTH_LONG,false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(ExchangeHistoryActivity.this, getResources().getString(R.string.connection_failed), Toast.LENGTH_LONG, false);
        lv.loadComplete();
        // This undoes the increment made in onLoadMore. If page 3 fails, pageNum drops back to 2
        // so the next scroll asks for 3 again. Page 1 is never decremented.
        if (pageNum > 1) {
            pageNum--;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_history;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        TitleBar titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back), getString(
                R.string.exchange_history), "", 0);
        titleBar.setListener(this);

        //加载兑换历史
        loadHistory();

        initViewPager();
        initListView();
    }

    //初始化listView
    private void initListView() {
        historyList = new ArrayList<LoadExchangeBean.ResultBean>();
        historyAdapter = new ExchangeHistoryLvAdapter(this, historyList);
        lv.setAdapter(historyAdapter);
        lv.setInterface(new LoadListView.LoadListener() {
            @Override
            public void onLoadMore() {
                // The increment happens before the check. With totalPages 3 and pageNum 3, pageNum
                // becomes 4, so the "已加载全部数据" toast appears and the list is marked as being on its
                // last page.
                pageNum++;
                if (pageNum > totalPages) {
                    ToastUtil.show(ExchangeHistoryActivity.this, "已加载全部数据",  Toast.LENGTH_LONG);
                    lv.loadComplete();
                    lv.setLastPage(true);
                } else {
                    // This uses the presenter created in loadHistory, which initView runs before
                    // this listener can fire.
                    presenter.loadExchange(ApiConstants.BASE_URL, String.valueOf(pageNum),String.valueOf(pageSize));
                }
            }
        });
    }


    //初始化ViewPager
    private void initViewPager() {
        // Two views share one background image; together they give the pager its two pages and the
        // counter its denominator.
        pageViews = new ArrayList<>();
        View v1 = new View(this);
        v1.setBackgroundResource(R.mipmap.wd_jfdh_lsbn);
        View v2 = new View(this);
        v2.setBackgroundResource(R.mipmap.wd_jfdh_lsbn);
        pageViews.add(v1);
        pageViews.add(v2);
        pagerAdapter = new CardPagerAdapter(pageViews);
        vp.setAdapter(pagerAdapter);
        //监听vp切换
        vp.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the first page shows "1/2".
                String tt = String.valueOf(position + 1) + "/" + String.valueOf(pageViews.size());
                vp_tv.setText(tt);
            }
        });

        // The counter is hidden when there are fewer than two pages. With the two pages added
        // above, the else branch runs and shows the current item, "1/2" at first display.
        if (pageViews.size() < 2) {
            vp_tv.setVisibility(View.INVISIBLE);
        } else {
            String tv = String.valueOf(vp.getCurrentItem() + 1) + "/" + String.valueOf(pageViews.size());
            vp_tv.setText(tv);
        }
    }

    //加载兑换历史
    private void loadHistory() {
        // The presenter is created and attached here, so this must run before anything else that
        // calls presenter.
        presenter = new ApiPresenter();
        presenter.attachView(this);
        presenter.loadExchange(ApiConstants.BASE_URL, String.valueOf(pageNum),String.valueOf(pageSize));
    }


}
