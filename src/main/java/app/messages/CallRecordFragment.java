/*
 * Shows a list of call records and the state of an assistant feature, and drives both from
 * presenter callbacks. initView registers with EventBus, binds the views, parses embedded JSON
 * text, attaches the adapter and then wires the listeners. onResume starts a chain of requests: a
 * successful load-fox result with status "on" requests check-user, and a check-user result whose
 * aide state is "on" requests a page of records and the aide config. The paging fields pageNum and
 * lastPageNum are shared by refresh, load-more, delete and onQueryLoaded, and view tags set in
 * onCheckUserLoaded decide what later clicks do.
 */
package app.messages;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.phone.CallDialer;
import app.common.PreferenceStore;
import app.common.TimeUtils;
import app.util.holder.IntEvent;
import state.UserSession;
import state.UserSession2;
import statusbar.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.main.jx.ActivityTest;
import com.talvelor.yunxiaohao.activity.main.jx.DzkcActivity;
import com.talvelor.yunxiaohao.activity.main.jx.GddzActivity;
import com.talvelor.yunxiaohao.activity.main.jx.HjhfActivity;
import com.talvelor.yunxiaohao.activity.main.jx.JxSettingActivity;
import com.talvelor.yunxiaohao.activity.main.jx.ThxqActivity;
import com.talvelor.yunxiaohao.activity.main.jx.ZljsActivity;
import com.talvelor.yunxiaohao.base.BaseFragment;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CallQueryBean;
import com.talvelor.yunxiaohao.bean.CheckUserBean;
import com.talvelor.yunxiaohao.bean.JxTempRecordBean;
import com.talvelor.yunxiaohao.bean.LoadFoxBean;
import com.talvelor.yunxiaohao.bean.UserAideConfigBean;
import com.talvelor.yunxiaohao.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.adapter.CallRecordAdapter2;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.jx.useraide.AidePresenter;
import app.jx.useraide.EntityResultListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <P>创建描述：</P>通话记录页
 */
public class CallRecordFragment extends BaseFragment<AidePresenter, EntityResultListener>{

    /**
     * Taken from getContext() in initView and used afterwards for intents, the adapter, inflation
     * and dialogs.
     */
    private Context context;
    /**
     * initView casts the context to MainActivity, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    private MainActivity activity;

    /**
     * Page size sent as a string with every query request.
     */
    private int pageSize = 10;
    /**
     * Page number of the latest query request. onQueryLoaded applies a response only if its page
     * is 1 or equals this value, so every request path sets it just before calling requestQuery.
     */
    private int lastPageNum = 0;
    /**
     * Next page to request. It starts at 1 and is reset to 1 on pull-to-refresh and after a
     * successful delete. onQueryLoaded advances it when the server reports a next page. Example:
     * page 1 is requested, the response has nextPage 2, pageNum becomes 2, and the next load-more
     * click requests page 2.
     */
    private int pageNum = 1;
    private CallRecordAdapter2 adapter;
    /**
     * Backing list handed to the adapter. It is changed in place (clear, add, remove), and each
     * change is followed by notifyDataSetChanged. Positions from the adapter callbacks index
     * straight into it.
     */
    private List<JxTempRecordBean> records;
    /**
     * Static, so getAideConfig can be read without a fragment instance. It is set only by a
     * successful onUserAideConfigLoaded and reset to null in onDestroy.
     */
    private static UserAideConfigBean aideConfig;//请求助理配置信息返回bean

    private ScrollView scrollView;
    private RefreshLayout refreshLayout;//下拉刷新
    private NoScrollListView callList;
    private ImageView settingIcon;
    private TextView aideStatusText;
    private TextView loadMoreText;
    private RelativeLayout noAideLayout;
    private LinearLayout aideValidLayout;    //助理部分链接可用布局
    private LinearLayout aideInvalidLayout;   //助理部分链接不可用布局
    private TextView tipText;
    private Button activateButton;
    private Button renewButton;
    private LinearLayout zljsEntry;
    private LinearLayout hjhfEntry;
    private LinearLayout dzkcEntry;
    private LinearLayout gddzEntry;

    /**
     * Hidden in bindViews. onLoadFoxLoaded shows it in place of scrollView when the status is not
     * "on" or the request fails.
     */
    private ConstraintLayout openGuideLayout;

    /**
     * The left and right banners are always shown or hidden together, driven by the "jx_ts_isShow"
     * preference.
     */
    private RelativeLayout tipBannerLeft;
    private RelativeLayout tipBannerRight;
    private FrameLayout tipCloseLeft;
    private FrameLayout tipCloseRight;

    /**
     * Its top padding is replaced with the status bar height in bindViews.
     */
    private LinearLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_record;
    }

    /**
     * Left empty. Setup happens in initView, and the data load starts in onResume.
     */
    @Override
    public void lazyLoad(View v, Bundle savedInstanceState) {

    }

    /**
     * The call order matters: bindViews must run before loadSampleRecords, which uses callList.
     * loadSampleRecords must run before initListener, because initListener calls
     * adapter.setListener and the adapter is created in loadSampleRecords.
     */
    @Override
    public void initView(View v, Bundle savedInstanceState) {
        context = getContext();
        activity =(MainActivity) context;
        //注册事件
        EventBus.getDefault().register(this);

        // The isAdded check keeps getActivity() non-null when the status bar mode is changed.
        if (isAdded()) {
            //修改状态栏
            StatusBarUtils.setStatusBarMode(false, getActivity());
        }
        //绑定视图
        bindViews(v);
        //加载测试数据
        loadSampleRecords();
        //初始化监听器
        initListener();
    }

    /**
     * Parses an embedded JSON string with fastjson into CallQueryBean and maps each list entry
     * into a JxTempRecordBean, then creates the adapter over records, adds a header view to
     * callList and sets the adapter. The adapter is created whether or not parsing succeeds.
     */
    private void loadSampleRecords() {

        // The list is created here. Every later handler assumes it is non-null once initView has
        // run.
        records = new ArrayList<>();

        // Embedded text in the same shape as a query response: a code, a data object holding a
        // list of calls (each with a nested recordList of timed sentences) plus paging fields, and
        // an api name.
        String json = "{\n" +
                "    \"code\":\"S0000\",\n" +
                "    \"data\":{\n" +
                "        \"total\":1,\n" +
                "        \"list\":[\n" +
                "            {\n" +
                "                \"id\":1,\n" +
                "                \"sessionid\":\"3200932b78cbfc1-1764-9d2f-85cb-b49\",\n" +
                "                \"uid\":6,\n" +
                "                \"clientuserid\":\"13000000001\",\n" +
                "                \"callednum\":\"13000000002\",\n" +
                "                \"callernum\":\"01000000003\",\n" +
                "                \"callercertification\":\"\u2f24\u6b66\u673a\u573a\u5ba2\u670d\u7535\u8bdd\",\n" +
                "                \"callermark\":\"骚扰\",\n" +
                "                \"callerscene\":\"快递电话\",\n" +
                "                \"callercity\":\"\u2f2d\u2ec4-\u5415\u6881\",\n" +
                "                \"transfernum\":\"01011111111\",\n" +
                "                \"collectabstract\":\"\u6536\u5230\u2f00\u901a\u5feb\u9012\u7535\u8bdd\uff0c\u9884\u8ba1\u660e\u5929\u9001\u8fbe\",\n" +
                "                \"begintime\":\"2019-04-19 11:31:20\",\n" +
                "                \"endtime\":\"2019-04-19 11:31:43\",\n" +
                "                \"delstatus\":\"off\",\n" +
                "                \"audiourl\":\"https://bicc-crm.baidu.com/callait/dev/rest/api/get/ait/audio?audioId=MV9fMTM4MDI4ODEwNTNfMDk3MTc3NjU3NTBfMjAxOTExMTMxMzQwMjVfMTU3MzYyMzYyNTA5Ni5tcDM=\",\n" +
                "                \"recordList\":[\n" +
                "                    {\n" +
                "                        \"id\":1,\n" +
                "                        \"sessionid\":\"3200932b78cbfc1-1764-9d2f-85cb-b49\",\n" +
                "                        \"rolecategory\":\"AGENT\",\n" +
                "                        \"snstarttime\":\"00:00\",\n" +
                "                        \"snstoptime\":\"00:10\",\n" +
                "                        \"duration\":10,\n" +
                "                        \"sn\":\"052f75e1-8db1-48ac-860b-a5dd692cb2e9\",\n" +
                "                        \"sentence\":\"\u60a8\u597d\uff01\u6211\u662f\u987a\u4e30\u5173\u52a1\u5ba2\u670d\uff0c\u60a8\u662f\u5f20\u5148\u2f63\u672c\u2f08\u5417\uff1f\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\":2,\n" +
                "                        \"sessionid\":\"3200932b78cbfc1-1764-9d2f-85cb-b49\",\n" +
                "                        \"rolecategory\":\"CLIENT\",\n" +
                "                        \"snstarttime\":\"00:11\",\n" +
                "                        \"snstoptime\":\"00:16\",\n" +
                "                        \"duration\":5,\n" +
                "                        \"sn\":\"024d68a0-25fb-4273-91b2-74f3640da019\",\n" +
                "                        \"sentence\":\"是的，你有什么事情吗？\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\":3,\n" +
                "                        \"sessionid\":\"3200932b78cbfc1-1764-9d2f-85cb-b49\",\n" +
                "                        \"rolecategory\":\"AGENT\",\n" +
                "                        \"snstarttime\":\"00:18\",\n" +
                "                        \"snstoptime\":\"00:26\",\n" +
                "                        \"duration\":8,\n" +
                "                        \"sn\":\"024d68a0-25fb-4273-91b2-74f3640da019\",\n" +
                "                        \"sentence\":\"\u6211\u4eec\u8fd9\u2fa5\u6709\u2f00\u4e2a\u4f60\u7684\u5feb\u9012\uff0c\u5c06\u4e8e\u660e\u2f47\u9001\u8fbe\uff0c\u8bf7\u95ee\u662f\u5426\u53ef\u4ee5\u5462\uff1f\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\":4,\n" +
                "                        \"sessionid\":\"3200932b78cbfc1-1764-9d2f-85cb-b49\",\n" +
                "                        \"rolecategory\":\"CLIENT\",\n" +
                "                        \"snstarttime\":\"00:26\",\n" +
                "                        \"snstoptime\":\"00:27\",\n" +
                "                        \"duration\":1,\n" +
                "                        \"sn\":\"7d3a9134-e006-439a-8dd2-06e02b7212f6\",\n" +
                "                        \"sentence\":\"好的\"\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\":1,\n" +
                "                \"sessionid\":\"3200932b78cbfc1-1764-9d2f-85cb-b49\",\n" +
                "                \"uid\":6,\n" +
                "                \"clientuserid\":\"13000000001\",\n" +
                "                \"callednum\":\"13000000002\",\n" +
                "                \"callernum\":\"123456\",\n" +
                "                \"callercertification\":\"\u2f24\u6b66\u673a\u573a\u5ba2\u670d\u7535\u8bdd\",\n" +
                "                \"callermark\":\"骚扰\",\n" +
                "                \"callerscene\":\"快递电话\",\n" +
                "                \"callercity\":\"\u2f2d\u2ec4-\u5415\u6881\",\n" +
                "                \"transfernum\":\"01011111111\",\n" +
                "                \"collectabstract\":\"\u6536\u5230\u2f00\u901a\u5feb\u9012\u7535\u8bdd\uff0c\u9884\u8ba1\u660e\u5929\u9001\u8fbe\",\n" +
                "                \"begintime\":\"2019-04-19 11:31:20\",\n" +
                "                \"endtime\":\"2019-04-19 11:31:43\",\n" +
                "                \"delstatus\":\"off\",\n" +
                "                \"audiourl\":\"https://bicc-crm.baidu.com/callait/dev/rest/api/get/ait/audio?audioId=MV9fMTM4MDI4ODEwNTNfMDk3MTc3NjU3NTBfMjAxOTExMTMxMzQwMjVfMTU3MzYyMzYyNTA5Ni5tcDM=\",\n" +
                "                \"recordList\":[\n" +
                "                    {\n" +
                "                        \"id\":1,\n" +
                "                        \"sessionid\":\"3200932b78cbfc1-1764-9d2f-85cb-b49\",\n" +
                "                        \"rolecategory\":\"AGENT\",\n" +
                "                        \"snstarttime\":\"00:00\",\n" +
                "                        \"snstoptime\":\"00:10\",\n" +
                "                        \"duration\":10,\n" +
                "                        \"sn\":\"052f75e1-8db1-48ac-860b-a5dd692cb2e9\",\n" +
                "                        \"sentence\":\"\u60a8\u597d\uff01\u6211\u662f\u987a\u4e30\u5173\u52a1\u5ba2\u670d\uff0c\u60a8\u662f\u5f20\u5148\u2f63\u672c\u2f08\u5417\uff1f\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\":2,\n" +
                "                        \"sessionid\":\"3200932b78cbfc1-1764-9d2f-85cb-b49\",\n" +
                "                        \"rolecategory\":\"CLIENT\",\n" +
                "                        \"snstarttime\":\"00:11\",\n" +
                "                        \"snstoptime\":\"00:16\",\n" +
                "                        \"duration\":5,\n" +
                "                        \"sn\":\"024d68a0-25fb-4273-91b2-74f3640da019\",\n" +
                "                        \"sentence\":\"是的，你有什么事情吗？\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\":3,\n" +
                "                        \"sessionid\":\"3200932b78cbfc1-1764-9d2f-85cb-b49\",\n" +
                "                        \"rolecategory\":\"AGENT\",\n" +
                "                        \"snstarttime\":\"00:18\",\n" +
                "                        \"snstoptime\":\"00:26\",\n" +
                "                        \"duration\":8,\n" +
                "                        \"sn\":\"024d68a0-25fb-4273-91b2-74f3640da019\",\n" +
                "                        \"sentence\":\"\u6211\u4eec\u8fd9\u2fa5\u6709\u2f00\u4e2a\u4f60\u7684\u5feb\u9012\uff0c\u5c06\u4e8e\u660e\u2f47\u9001\u8fbe\uff0c\u8bf7\u95ee\u662f\u5426\u53ef\u4ee5\u5462\uff1f\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"id\":4,\n" +
                "                        \"sessionid\":\"3200932b78cbfc1-1764-9d2f-85cb-b49\",\n" +
                "                        \"rolecategory\":\"CLIENT\",\n" +
                "                        \"snstarttime\":\"00:26\",\n" +
                "                        \"snstoptime\":\"00:27\",\n" +
                "                        \"duration\":1,\n" +
                "                        \"sn\":\"7d3a9134-e006-439a-8dd2-06e02b7212f6\",\n" +
                "                        \"sentence\":\"好的\"\n" +
                "                    }\n" +
                "                ]\n" +
                "            }\n" +
                "        ],\n" +
                "        \"pageNum\":1,\n" +
                "        \"pageSize\":20,\n" +
                "        \"size\":1,\n" +
                "        \"startRow\":1,\n" +
                "        \"endRow\":1,\n" +
                "        \"pages\":1,\n" +
                "        \"prePage\":0,\n" +
                "        \"nextPage\":0,\n" +
                "        \"isFirstPage\":true,\n" +
                "        \"isLastPage\":true,\n" +
                "        \"hasPreviousPage\":false,\n" +
                "        \"hasNextPage\":false,\n" +
                "        \"navigatePages\":8,\n" +
                "        \"navigatepageNums\":[\n" +
                "            1\n" +
                "        ],\n" +
                "        \"navigateFirstPage\":1,\n" +
                "        \"navigateLastPage\":1\n" +
                "    },\n" +
                "    \"api\":\"call-select\"\n" +
                "}";

        // Any parse or mapping exception is caught and printed, so the adapter setup below still
        // runs.
        try {
            // The anonymous TypeReference subclass carries the generic target type for fastjson.
            CallQueryBean bean = JSON.parseObject(json,new TypeReference<CallQueryBean>(){});
            if(bean != null){
                // getData() and getList() are not null-checked here. A null throws
                // NullPointerException, which ends up in the catch below.
                for (CallQueryBean.DataBean.ListBean itemBean: bean.getData().getList()) {
                    JxTempRecordBean record = new JxTempRecordBean();
                    // The numeric id is stored as a string.
                    record.setId(String.valueOf(itemBean.getId()));
                    record.setSessionid(itemBean.getSessionid());
                    // The caller number becomes phoneStr, which onCallClicked later dials.
                    record.setPhoneStr(itemBean.getCallernum());
                    record.setCityStr(itemBean.getCallercity());
                    record.setCollectabstract(itemBean.getCollectabstract());
                    record.setCallermark(itemBean.getCallermark());
                    //时间
                    if(!TextUtils.isEmpty(itemBean.getBegintime())){
                        // begintime in the pattern "yyyy-MM-dd HH:mm:ss" is reformatted. topDate
                        // is the date label plus "HH:mm", so a time part of 11:31:20 gives 11:31,
                        // and bottomDate keeps only "yyyy-MM-dd". When begintime is empty, the
                        // date and duration fields stay unset.
                        record.setTopDate(TimeUtils.getDateLabel(itemBean.getBegintime())+" "+TimeUtils.formatTime(itemBean.getBegintime(), "yyyy-MM-dd HH:mm:ss","HH:mm"));
                        record.setBottomDate(TimeUtils.formatTime(itemBean.getBegintime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
                        // The duration text is "通话" followed by whatever TimeUtils.getDuration
                        // returns for begintime and endtime.
                        record.setDurationStr("通话"+ TimeUtils.getDuration(itemBean.getBegintime(), itemBean.getEndtime()));
                    }
                    //录音地址
                    record.setAudiourl(itemBean.getAudiourl());
                    //录音文字
                    record.setRecords(itemBean.getRecordList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化适配器
        adapter = new CallRecordAdapter2(context, records);
        // The header is inflated with a null parent, so layout params on its XML root are not
        // resolved against a parent.
        View headerView =  LayoutInflater.from(context).inflate(R.layout.view_listview_header2, null);
        // 添加头部
        callList.addHeaderView(headerView);
        // 设置适配器
        callList.setAdapter(adapter);

    }

    /**
     * 绑定视图
     */
    private void bindViews(View v) {

        // Looks up every view used by the fragment and sets the initial state that does not depend
        // on the network: load-more off on the refresh layout, guide hidden, banners set from the
        // preference, and status bar padding on the container.
        scrollView = v.findViewById(R.id.scroll_view);
        refreshLayout = v.findViewById(R.id.refresh_layout);
        // The refresh layout's own load-more is turned off. Paging goes through clicks on
        // loadMoreText instead.
        refreshLayout.setEnableLoadMore(false);
        callList = v.findViewById(R.id.list_view);
        settingIcon = v.findViewById(R.id.setting_icon);

        noAideLayout = v.findViewById(R.id.not_have_aide_layout);
        aideStatusText = v.findViewById(R.id.aide_status);
        loadMoreText = v.findViewById(R.id.load_more);
        aideValidLayout = v.findViewById(R.id.aide_valid_layout);
        aideInvalidLayout = v.findViewById(R.id.aide_invalid_layout);
        tipText = v.findViewById(R.id.tip_text);
        activateButton = v.findViewById(R.id.activate);
        renewButton = v.findViewById(R.id.renew);

        zljsEntry = v.findViewById(R.id.zljs_entry);
        hjhfEntry = v.findViewById(R.id.hjhf_entry);
        dzkcEntry = v.findViewById(R.id.dzkc_entry);
        gddzEntry = v.findViewById(R.id.gddz_entry);

        openGuideLayout = v.findViewById(R.id.open_guide_layout);
        openGuideLayout.setVisibility(View.GONE);


        //提示横幅，关闭后不再显示
        tipBannerLeft = v.findViewById(R.id.tip_banner_left);
        tipBannerRight = v.findViewById(R.id.tip_banner_right);
        tipCloseLeft = v.findViewById(R.id.tip_close_left);
        tipCloseRight = v.findViewById(R.id.tip_close_right);
        // The banners are shown unless the stored value is exactly "close". An empty value or any
        // other value shows them. The close listener in initListener writes "close".
        if(TextUtils.isEmpty(PreferenceStore.getString2("jx_ts_isShow")) || !PreferenceStore.getString2("jx_ts_isShow").equals("close")){
            tipBannerLeft.setVisibility(View.VISIBLE);
            tipBannerRight.setVisibility(View.VISIBLE);
        }else {
            tipBannerLeft.setVisibility(View.GONE);
            tipBannerRight.setVisibility(View.GONE);
        }

        // The id comes from the design support library's R class. Only the top padding changes: it
        // becomes the status bar height, and the other paddings are kept.
        container = v.findViewById(android.support.design.R.id.container);
        container.setPadding(container.getPaddingLeft(), getStatusBarHeight(),
                container.getPaddingRight(), container.getPaddingBottom());
    }

    /**
     * 初始化监听器
     */
    private void initListener() {

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and sets lastPageNum to match, then fires three
                // independent requests: aide config, load-fox and query page 1. Only onQueryLoaded
                // calls finishRefresh, so the refresh indicator waits for the query response.
                pageNum = 1;
                lastPageNum = pageNum;
                presenter.createCallbacks().requestUserAideConfig("", UserSession2.token);
                presenter.createCallbacks().requestLoadFox("android", "P4", "a401", "", "");
                presenter.createCallbacks().requestQuery("",UserSession2.token, String.valueOf(pageSize), String.valueOf(pageNum));
            }
        });

        //设置图标点击事件
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, JxSettingActivity.class));
            }
        });

        // The four entry layouts each open their own activity and pass no extras.
        zljsEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ZljsActivity.class));
            }
        });

        hjhfEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, HjhfActivity.class));
            }
        });

        dzkcEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, DzkcActivity.class));
            }
        });

        gddzEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, GddzActivity.class));
            }
        });

        //助理状态点击事件
        aideStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //初始化可能为null还有userbean为null的处理
                if(MyApp.loggedIn){
                    if(UserSession.sgUser != null && UserSession.sgUser.getData() != null){

                    }else {
                        activity.onVersionChecked();
                        return;
                    }

                }else {
                    activity.onVersionChecked();
                    return;
                }

                // The "off" tag is set by onCheckUserLoaded when the aide is not open, and in that
                // case ActivityTest is opened. A null tag or any other tag triggers a new
                // check-user request.
                if(aideStatusText.getTag() != null && aideStatusText.getTag().equals("off")){
                    startActivity(new Intent(context, ActivityTest.class));
                }else {
                    presenter.createCallbacks().requestCheckUser("",UserSession2.token);
                }

            }
        });
        //加载更多
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text itself serves as the end-of-list flag, so the string "没有更多电话了"
                // must match every place that sets it. The request uses pageNum, which
                // onQueryLoaded has already advanced to the next page.
                if(!loadMoreText.getText().toString().trim().equals("没有更多电话了")){
                    // Recording the requested page lets onQueryLoaded accept the matching
                    // response.
                    lastPageNum = pageNum;
                    presenter.createCallbacks().requestQuery("",UserSession2.token, String.valueOf(pageSize), String.valueOf(pageNum));
                }

            }
        });
        // 适配器事件监听
        adapter.setListener(new CallRecordAdapter2.OnCallRecordActionListener() {
            @Override
            public void onShareClicked(int position) {
                // A record without a session id exists only locally, so it is removed from the
                // list directly. Otherwise the server deletes it, and onActionResult reloads the
                // list from page 1 after success.
                if(TextUtils.isEmpty(records.get(position).getSessionid())){
                    records.remove(position);
                    adapter.notifyDataSetChanged();
                }else {
                    presenter.createCallbacks().requestDelete("", UserSession2.token,records.get(position).getSessionid());
                }
            }

            // 进入电话详情
            @Override
            public void onItemClicked(int position) {
                Intent intent = new Intent(context, ThxqActivity.class);
                Bundle bundle = new Bundle();
                // The cast requires JxTempRecordBean to be Serializable, otherwise it throws
                // ClassCastException. ThxqActivity receives it under the key "thxqList".
                bundle.putSerializable("thxqList", (Serializable) records.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            // 拨打电话
            @Override
            public void onCallClicked(int position) {
                // The CALL_PHONE permission is requested through RxPermissions. The number is
                // dialed only when it is granted, and a denial does nothing.
                new RxPermissions(CallRecordFragment.this)
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // The record is read from records at the moment the permission
                                    // result arrives, not at the moment of the click.
                                    CallDialer.dialNumber(context, 0, records.get(position).getPhoneStr(), null);
                                }

                            }
                        });

            }
        });

        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "aideType" extra is set to "on" when the status tag is null or "on". An
                // "off" tag opens ActivityTest with no extra.
                Intent intent = new Intent(context, ActivityTest.class);
                if(aideStatusText.getTag() == null || aideStatusText.getTag().equals("on")){
                    intent.putExtra("aideType","on");
                }
                startActivity(intent);
            }
        });

        renewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "xq" tag (expired trial) makes this click do nothing. A null tag, "yz" or
                // any other tag requests CALL_PHONE and dials the check number from the session
                // user.
                if(renewButton.getTag() == null || !renewButton.getTag().equals("xq")){
                    new RxPermissions(CallRecordFragment.this)
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    // Depends on UserSession.sgUser and its data being non-null when
                                    // the permission result arrives.
                                    if (granted) {
                                        CallDialer.dialNumber(context, 0,  UserSession.sgUser.getData().getCheckCellnumber(), null);
                                    }
                                }
                            });
                }

            }
        });

        // One listener serves both close buttons. It persists "close" so bindViews hides the
        // banners on later launches, and it hides both banners now.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceStore.putValue("jx_ts_isShow","close");
                tipBannerLeft.setVisibility(View.GONE);
                tipBannerRight.setVisibility(View.GONE);
            }
        };

        tipCloseLeft.setOnClickListener(listener);
        tipCloseRight.setOnClickListener(listener);

    }

    /**
     * 回到列表顶部
     */
    public void scrollToTop() {
        // callList is made unfocusable so it does not take focus and pull the ScrollView down to
        // itself. The ScrollView then takes focus and scrolls to the top both through fullScroll
        // and through scrollTo(0, 0). The null checks let this run before the views are bound.
        if (callList != null) {
            callList.setFocusable(false);
        }
        if (scrollView != null) {
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            scrollView.requestFocus();
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            scrollView.scrollTo(0, 0);
        }
    }


    //收到通知后刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntEvent event) {
        if(event.getType()== 16){
            if(MyApp.loggedIn){
                if(UserSession.sgUser != null && UserSession.sgUser.getData() != null){
                    presenter.createCallbacks().requestCheckUser("",UserSession2.token);
                    return;
                }
            }
            noAideLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible again, it resets the status bar mode and scrolls back to the top.
        if (!hidden) {
            StatusBarUtils.setStatusBarMode(false, getActivity());
            scrollToTop();
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onDestroy() {
        // Clearing the static config keeps it from outliving this fragment. Unregistering pairs
        // with the register call in initView.
        setAideConfig(null);
        //取消事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // stopPlayback stops any audio the adapter is playing when the fragment pauses. The null
        // check covers an adapter that was never created.
        if (adapter != null) {
            adapter.stopPlayback();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Each resume restarts the request chain: a logged-in user with session data gets a
        // load-fox request, whose result decides whether the list or the open guide is shown.
        // Everyone else sees the no-aide layout.
        super.onResume();
        //已登录则加载助理功能状态，否则显示未开通助理布局
        if(MyApp.loggedIn){
            if(UserSession.sgUser != null && UserSession.sgUser.getData() != null){
                presenter.createCallbacks().requestLoadFox("android", "P4", "a401", "", "");
                return;
            }
        }
        noAideLayout.setVisibility(View.VISIBLE);
    }


    public static UserAideConfigBean getAideConfig() {
        return aideConfig;
    }

    public static void setAideConfig(UserAideConfigBean aideConfig) {
        CallRecordFragment.aideConfig = aideConfig;
    }

    /**
     * Returns the listener whose callbacks receive the presenter's results. Each callback casts
     * the BaseEntity to the bean type it expects and updates views and paging state.
     */
    public EntityResultListener createCallback() {
        return new EntityResultListener() {
            @Override
            public void onUserAideConfigLoaded(BaseEntity bean, boolean success) {
                // Only a successful result replaces the stored config. A failure keeps the
                // previous value.
                if(success){
                    setAideConfig((UserAideConfigBean)bean);
                }
            }

            @Override
            public void onCheckUserLoaded(BaseEntity bean, boolean success) {
                if(success){
                    // The cast assumes the presenter delivers a CheckUserBean for this callback.
                    CheckUserBean userBean = (CheckUserBean)bean;
                    //助理是否开启
                    if(userBean.getData().getAideOpenState().equals("on")){
                        noAideLayout.setVisibility(View.GONE);
                        //请求通话记录列表
                        lastPageNum = pageNum;
                        presenter.createCallbacks().requestQuery("",UserSession2.token, String.valueOf(pageSize), String.valueOf(pageNum));
                        presenter.createCallbacks().requestUserAideConfig("", UserSession2.token);
                        //判断链接是否可用
                        if(userBean.getData().getAideValidStatus().equals("off")){
                            //链接不可用展示提示框
                            aideValidLayout.setVisibility(View.GONE);
                            // An invalid link swaps the valid layout for the invalid one. The
                            // texts, the visibility of the activate button and the renew tag then
                            // depend on validStatus.
                            aideInvalidLayout.setVisibility(View.VISIBLE);
                            //判断到期日期
                            if(userBean.getData().getValidStatus() != null && userBean.getData().getValidStatus().equals("on")){//到期的
                                tipText.setText("试用期已结束，请开通助手续期服务");
                                activateButton.setVisibility(View.GONE);
                                renewButton.setText("续期");
                                renewButton.setTag("xq");
                            }else {
                                tipText.setText("助理可能已失效，请验证或重设");
                                activateButton.setVisibility(View.VISIBLE);
                                renewButton.setText("验证助理");
                                renewButton.setTag("yz");
                            }


                        }else {//显示链接可用布局，加载页面
                            aideValidLayout.setVisibility(View.VISIBLE);
                            aideInvalidLayout.setVisibility(View.GONE);
                        }
                    }else {
                        //不可用就加载原始页面
                        noAideLayout.setVisibility(View.VISIBLE);
                        aideStatusText.setTag("off");
                    }


                }else {
                    // On failure, the no-aide layout is shown and the server message appears in a
                    // tip dialog.
                    noAideLayout.setVisibility(View.VISIBLE);
                    app.audio.AppUtils.showTipDialog(context,"",bean.getMessage());

                }

            }

            @Override
            public void onDeleteDone(BaseEntity bean, boolean success) {
                // Both outcomes show the server message. Only success resets paging to page 1 and
                // requests the list again, and that page-1 response then clears records.
                if(success){
                    app.audio.AppUtils.showTipDialog(context,"温馨提示",bean.getMessage());
                    // After a successful action, the list is reloaded from page 1.
                    pageNum = 1;
                    lastPageNum = pageNum;
                    presenter.createCallbacks().requestQuery("",UserSession2.token, String.valueOf(pageSize), String.valueOf(pageNum));
                }else {
                    app.audio.AppUtils.showTipDialog(context,"温馨提示",bean.getMessage());
                }

            }

            @Override
            public void onQueryLoaded(BaseEntity bean, boolean success) {
                // Example: lastPageNum is 2 and the response is page 2 with nextPage 3. pageNum
                // goes from 2 to 3, the label reads "加载更多", and the entries are appended. A page-1
                // response clears records first. A page-3 response while lastPageNum is 2 only
                // sets the end label.
                if(success){
                    try {
                        CallQueryBean queryBean = (CallQueryBean)bean;
                        // The label is shown on any successful response and hidden again on the
                        // failure paths below.
                        loadMoreText.setVisibility(View.VISIBLE);
                        // A response is applied when it is page 1 or its page number matches
                        // lastPageNum. Any other page only sets the end label and returns, leaving
                        // the list and pageNum unchanged.
                        if(queryBean.getData().getPageNum() == 1 || queryBean.getData().getPageNum() == lastPageNum ){
                            if(queryBean.getData().getPageNum() == 1){
                                records.clear();
                            }
                            // A positive nextPage means there are more pages. Zero means this is
                            // the last page, and the end label disables further load-more clicks.
                            if(queryBean.getData().getNextPage() > 0){
                                pageNum ++;
                                loadMoreText.setText("加载更多");
                            }else {
                                loadMoreText.setText("没有更多电话了");
                            }
                            for (CallQueryBean.DataBean.ListBean itemBean: queryBean.getData().getList()) {
                                JxTempRecordBean record = new JxTempRecordBean();
                                record.setId(String.valueOf(itemBean.getId()));
                                record.setSessionid(itemBean.getSessionid());
                                record.setPhoneStr(itemBean.getCallernum());
                                record.setCityStr(itemBean.getCallercity());
                                record.setCollectabstract(itemBean.getCollectabstract());
                                record.setCallermark(itemBean.getCallermark());
                                //时间
                                if(!TextUtils.isEmpty(itemBean.getBegintime())){
                                    record.setTopDate(TimeUtils.getDateLabel(itemBean.getBegintime())+" "+TimeUtils.formatTime(itemBean.getBegintime(), "yyyy-MM-dd HH:mm:ss","HH:mm"));
                                    record.setBottomDate(TimeUtils.formatTime(itemBean.getBegintime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
                                    record.setDurationStr("通话"+ TimeUtils.getDuration(itemBean.getBegintime(), itemBean.getEndtime()));
                                }
                                //录音地址
                                record.setAudiourl(itemBean.getAudiourl());
                                //录音文字
                                record.setRecords(itemBean.getRecordList());
                                records.add(record);
                            }
                            // Ends the pull-to-refresh indicator. This also runs when the query
                            // came from load-more or check-user.
                            refreshLayout.finishRefresh();
                        }else {
                            loadMoreText.setText("没有更多电话了");
                            // Returning here skips notifyDataSetChanged, since records was not
                            // touched.
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a mapping or cast exception, the label is hidden, marked as the end
                        // of the list, and the refresh is finished as failed.
                        loadMoreText.setVisibility(View.GONE);
                        loadMoreText.setText("没有更多电话了");
                        refreshLayout.finishRefresh(false); // 关闭
                    }
                }else {
                    loadMoreText.setVisibility(View.GONE);
                    loadMoreText.setText("没有更多电话了");
                    refreshLayout.finishRefresh();
                }

                // Reached after every applied, failed or exception path, but not after the early
                // return above.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onLoadFoxLoaded(BaseEntity bean, boolean success) {
                if(success){
                    LoadFoxBean foxBean = (LoadFoxBean)bean;

                    // Only the first element of data is read. Status "on" re-checks the user,
                    // shows the list and sets status bar mode false. Any other status, or a failed
                    // request, shows the open guide and sets mode true.
                    if(foxBean.getData().get(0).getStatus().equals("on")){
                        presenter.createCallbacks().requestCheckUser("",UserSession2.token);
                        openGuideLayout.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        StatusBarUtils.setStatusBarMode(false, getActivity());
                    }else {
                        scrollView.setVisibility(View.GONE);
                        openGuideLayout.setVisibility(View.VISIBLE);
                        StatusBarUtils.setStatusBarMode(true, getActivity());
                    }

                }else {
                    scrollView.setVisibility(View.GONE);
                    openGuideLayout.setVisibility(View.VISIBLE);
                    StatusBarUtils.setStatusBarMode(true, getActivity());
                }

            }
        };
    }

    @Override
    public AidePresenter createPresenter() {
        // The presenter whose createCallbacks() issues every request made by this fragment.
        return new AidePresenter();
    }

}
