/*
 * Shows a paged list of numbers that the user can filter by rent period, region, carrier, number
 * type, level and keyword, and opens an order screen for a tapped entry. setUpViewAndData binds
 * the views, builds the two adapters and wires the listeners, then applies filters passed in the
 * Intent, which sends the first request. Each filter change stores a code in a string field,
 * clears records, resets pageNum to 1 and calls queryHmlbList with a mode string. The answer
 * returns through notifyHmlbResult, which fills records, stores totalPages and chooses which list,
 * empty and hint views show. When a "queryGsd" request finds nothing, an unfiltered "all" request
 * follows, and load-more then keeps paging in "all" mode.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.hy.SgDrateNoActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgCityBean;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;
import com.talvelor.yunxiaohao.entity.SgCity;
import com.talvelor.yunxiaohao.view.LoadListView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;
import com.lihang.ShadowLayout;

import lorrimex.SgResultCallback;
import lorrimex.SgController;

import statusbar.StatusBarUtils;

import app.adapter.NumberListAdapter;
import app.adapter.CityListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.dialog3.AuthorizationDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import state.UserSession;

import app.audio.AppUtils;

import manager.ActivityManager2;

/**
 * getPresenter returns an SgController and getContract returns an SgResultCallback, matching the
 * two type parameters given to BaseView.
 */
public class SgHmlbActivity extends BaseView<SgController, SgResultCallback> {

    private TextView periodText, regionText, carrierText, typeText, levelText, emptyHintText, smallTypeText, levelAllText;
    private LinearLayout periodHeader, carrierHeader, typeHeader, levelHeader, regionHeader, levelAllLayout,
            normalLayout, selectedLayout, dayLayout, weekLayout, monthLayout, quarterLayout, mobileLayout, unicomLayout,
            telecomLayout, carrierAllLayout, periodAllLayout, virtualLayout, physicalLayout, smallTypeLayout;
    private TextView dayText, normalText, weekText, monthText, quarterText, mobileText, unicomText, telecomText,
            virtualText, physicalText, selectedText, periodAllText, carrierAllText;
    /**
     * The tag on each arrow, "open" or "close", is the only record of whether its filter panel is
     * showing. The header clicks, collapsePanelsExcept and the scroll listener all read it.
     */
    private ImageView periodArrow, carrierArrow, typeArrow, levelArrow, regionArrow;
    private LoadListView listView;
    private ShadowLayout periodPanel, carrierPanel, typePanel, levelPanel, regionPanel;
    private RelativeLayout emptyLayout;
    /**
     * pageNum is the page last requested and starts at 1. totalPages comes from each successful
     * answer and limits load-more: with totalPages 3, the third load-more raises pageNum to 4 and
     * marks the list as on its last page without sending a request.
     */
    private int pageNum = 1, totalPages = 0;
    /**
     * Sent as a string on every request.
     */
    private int pageSize = 10;
    /**
     * These are the filter codes sent with each query, and an empty string means no filter for
     * that field. queryMode holds the mode of the last answered request, and each new answer's
     * mode is compared with it.
     */
    private String keyword = "", rentPeriod = "", region = "", carrier = "", numberType = "", numberLevel = "", queryMode = "";
    /**
     * The list is handed to recordAdapter in init. Later code clears and refills it in place and
     * then calls notifyDataSetChanged, so it is not reassigned after init.
     */
    private List<SgHmlbListBean.DataBean.RecordsBean> records;
    private NumberListAdapter recordAdapter;
    private EditText searchInput;
    private RefreshLayout refreshLayout;
    /**
     * Holds the position of the last tapped entry, which picks the record passed to the order
     * screen.
     */
    private int selectedIndex = -1;
    /**
     * These are the raw Intent extras read in loadIntentFilters. Each is null when its extra is
     * absent, and TextUtils.isEmpty treats null the same as an empty string.
     */
    private String initialPeriod = "", initialRegion = "", initialCarrier = "", initialNumberType = "", initialLevel = "";

    private RelativeLayout emptyResultLayout;
    private CityListAdapter regionAdapter;
    /**
     * From init onward, index 0 holds the fixed "全国" entry, and notifyCityResult replaces only the
     * entries after it.
     */
    private List<SgCity> cityList = new ArrayList<>();
    private GridView gridView;
    private FrameLayout gsdHintLayout, vipBannerLayout;
    private boolean userAction = false;
    /**
     * True while load-more should repeat the filtered query in queryMode. An empty answer sets it
     * false so that later pages come from the unfiltered "all" mode. Any non-empty answer to a
     * mode other than "all" sets it back to true.
     */
    private boolean useFilterQuery = true;
    /**
     * The scroll position at which the panels were last collapsed by scrolling. It is reset to 0
     * after each successful list answer.
     */
    private int scrollOffset = 0;

    /**
     * Applies up to five filter values from the Intent. For each one it styles the matching
     * option, sets the header text and sets the code field, then it sends the first request. It
     * runs last in setUpViewAndData because it uses views from initView and regionAdapter from
     * init. A value that matches no case leaves its filter empty.
     */
    private void loadIntentFilters() {
        initialPeriod = getIntent().getStringExtra("yzq");
        initialRegion = getIntent().getStringExtra("gsd");
        initialCarrier = getIntent().getStringExtra("yys");
        initialNumberType = getIntent().getStringExtra("xhlx");
        initialLevel = getIntent().getStringExtra("hmjb");

        // The period extra carries the label text, which is mapped to the codes "1" to "4"; for
        // example, "月租" gives rentPeriod "3".
        if (!TextUtils.isEmpty(initialPeriod)) {
            switch (initialPeriod) {
                case "日租":
                    dayText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    dayLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    periodText.setText("日租");
                    rentPeriod = "1";
                    break;
                case "周租":
                    weekText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    weekLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    periodText.setText("周租");
                    rentPeriod = "2";
                    break;
                case "月租":
                    monthText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    monthLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    periodText.setText("月租");
                    rentPeriod = "3";
                    break;
                case "季租":
                    quarterText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    quarterLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    periodText.setText("季租");
                    rentPeriod = "4";
                    break;
                default:
                    break;
            }
        }

        // The region extra is always passed to selectCity. "全国" means no region filter, so region
        // stays empty and the header keeps its "归属地" label; any other value is sent as the region
        // unchanged.
        if (!TextUtils.isEmpty(initialRegion)) {
            regionAdapter.selectCity(initialRegion);
            if (initialRegion.equals("全国")) {
                region = "";
                regionText.setText("归属地");
            } else {
                region = initialRegion;
                regionText.setText(region);
            }
        }

        // Unlike the period extra, the carrier extra already holds the code, so case "2" styles
        // unicomLayout and stores "2" as it is.
        if (!TextUtils.isEmpty(initialCarrier)) {
            switch (initialCarrier) {
                case "3":
                    telecomText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    telecomLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    carrierText.setText("电信");
                    carrier = "3";
                    break;
                case "2":
                    unicomText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    unicomLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    carrierText.setText("联通");
                    carrier = "2";
                    break;
                case "1":
                    mobileText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    mobileLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    carrierText.setText("移动");
                    carrier = "1";
                    break;
                default:
                    break;
            }
        }

        // Only "1" and "2" are recognised; any other value leaves numberType empty.
        if (!TextUtils.isEmpty(initialNumberType)) {
            if (initialNumberType.equals("1")) {
                virtualText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                virtualLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                typeText.setText("虚拟号");
                numberType = "1";
            } else if (initialNumberType.equals("2")) {
                physicalText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                physicalLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                typeText.setText("实体号");
                numberType = "2";
            }
        }

        // Only "1" and "2" are recognised; any other value leaves numberLevel empty.
        if (!TextUtils.isEmpty(initialLevel)) {
            if (initialLevel.equals("1")) {
                normalText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                normalLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                levelText.setText("普通号");
                numberLevel = "1";
            } else if (initialLevel.equals("2")) {
                selectedText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                selectedLayout.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                levelText.setText("精选号");
                numberLevel = "2";
            }
        }

        // The first request uses mode "query" and page 1, so its answer follows the normal
        // filtered path in notifyHmlbResult.
        p.createContract().queryHmlbList("query", String.valueOf(pageNum), String.valueOf(pageSize),"1",
                keyword, rentPeriod, region, carrier, numberType, numberLevel);
    }

    /**
     * Closes each open panel except the one whose header is passed, by simulating a click on that
     * panel's header so its own listener flips the tag, icon and visibility. Passing null closes
     * all five, as notifyHmlbResult does. The simulated click calls this method again for the
     * other header, but the panel being toggled is still tagged "close" at that point, so the
     * nesting goes only one level deep. The tags must already be set, because getTag() returning
     * null would make equals throw.
     */
    private void collapsePanelsExcept(View exceptView) {
        if (exceptView == null || exceptView != carrierHeader) {
            if (carrierArrow.getTag().equals("open")) {
                carrierHeader.callOnClick();
            }
        }
        if (exceptView == null || exceptView != periodHeader) {
            if (periodArrow.getTag().equals("open")) {
                periodHeader.callOnClick();
            }
        }
        if (exceptView == null || exceptView != typeHeader) {
            if (typeArrow.getTag().equals("open")) {
                typeHeader.callOnClick();
            }
        }
        if (exceptView == null || exceptView != levelHeader) {
            if (levelArrow.getTag().equals("open")) {
                levelHeader.callOnClick();
            }
        }
        if (exceptView == null || exceptView != regionHeader) {
            if (regionArrow.getTag().equals("open")) {
                regionHeader.callOnClick();
            }
        }
    }

    /**
     * Returns each option in the level group to the unselected colour, and background resource 0
     * removes the selected background. The click handler then marks one option, so only that
     * option looks selected.
     */
    private void resetLevelStyle() {
        normalText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        normalLayout.setBackgroundResource(0);
        selectedText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        selectedLayout.setBackgroundResource(0);
        levelAllText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        levelAllLayout.setBackgroundResource(0);
    }

    /**
     * Same reset as resetLevelStyle, for the three number type options.
     */
    private void resetTypeStyle() {
        virtualText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        virtualLayout.setBackgroundResource(0);
        physicalText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        physicalLayout.setBackgroundResource(0);
        smallTypeText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        smallTypeLayout.setBackgroundResource(0);
    }

    /**
     * Same reset, for the four carrier options including carrierAllLayout.
     */
    private void resetCarrierStyle() {
        mobileText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        mobileLayout.setBackgroundResource(0);
        unicomText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        unicomLayout.setBackgroundResource(0);
        telecomText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        telecomLayout.setBackgroundResource(0);
        carrierAllText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        carrierAllLayout.setBackgroundResource(0);
    }

    /**
     * Same reset, for the five period options including periodAllLayout.
     */
    private void resetPeriodStyle() {
        dayText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        dayLayout.setBackgroundResource(0);
        weekText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        weekLayout.setBackgroundResource(0);
        monthText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        monthLayout.setBackgroundResource(0);
        quarterText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        quarterLayout.setBackgroundResource(0);
        periodAllText.setTextColor(getResources().getColor(R.color.sg_link_blue));
        periodAllLayout.setBackgroundResource(0);
    }

    /**
     * Builds the list and region adapters and then requests the cities, which arrive later in
     * notifyCityResult.
     */
    private void init() {
        records = new ArrayList<>();
        recordAdapter = new NumberListAdapter(this, records);
        listView.setAdapter(recordAdapter);

        // The fixed first entry lets the user drop the region filter, because picking it clears
        // region.
        cityList.add(new SgCity("全国", "1"));
        regionAdapter = new CityListAdapter(this, cityList);
        gridView.setAdapter(regionAdapter);

        p.createContract().queryCities();
    }

    /**
     * Wires refresh, paging, scroll, panel toggles, item taps, region picks, keyword search and
     * the four option groups. It must run after init, because it attaches listeners to
     * recordAdapter and regionAdapter.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
//        下拉刷新
        refreshLayout.setEnableLoadMore(false);
        // The refresh starts again from page one, as a filter change does. The spinner is stopped
        // at once and does not wait for the answer.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                records.clear();
                pageNum = 1;
                // The city list is requested again along with the first page.
                p.createContract().queryCities();
                p.createContract().queryHmlbList("query",
                        String.valueOf(pageNum), String.valueOf(pageSize), "1",
                        keyword, rentPeriod, region, carrier, numberType, numberLevel);
                refreshLayout.finishRefresh();
            }
        });

//        列表加载更多
        listView.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                userAction = false;
                // pageNum is raised before the check, so the request below asks for the next page.
                // Once pageNum passes totalPages, the list is told it is on its last page and
                // nothing is sent.
                pageNum++;
                if (pageNum > totalPages) {
                    listView.stopLoading();
                    listView.setLastPage(true);
                } else {
                    // After an empty answer has switched to the unfiltered fallback, later pages
                    // are fetched in "all" mode with every filter blank, so they match the rows
                    // already shown.
                    if (!useFilterQuery) {
                        p.createContract().queryHmlbList("all",
                                String.valueOf(pageNum), String.valueOf(pageSize), "1",
                                "", "", "", "", "", "");
                    } else {
                        // queryMode is empty until the first answer arrives, and "query" is used
                        // in that case. Otherwise the last mode is reused, for example "queryGsd"
                        // after a region pick, so notifyHmlbResult sees the same mode and appends
                        // rows instead of clearing them.
                        if (TextUtils.isEmpty(queryMode)) {
                            queryMode = "query";
                        }
                        p.createContract().queryHmlbList(queryMode,
                                String.valueOf(pageNum), String.valueOf(pageSize), "1",
                                keyword, rentPeriod, region, carrier, numberType, numberLevel);
                    }
                }
            }
        });

        listView.setiScrollHeightListener(new LoadListView.ScrollHeightListener() {
            @Override
            public void onScrollYChanged(int scrollY) {
                // Panels and hints close only after the list moves more than 300 in either
                // direction from scrollOffset. For example, with scrollOffset 0, scrollY 320
                // collapses them and stores 320; a later scrollY of 500 differs by 180 and does
                // nothing.
                boolean shouldCollapse = (scrollY - scrollOffset) > 300 || (scrollOffset - scrollY) > 300;
                if (shouldCollapse) {
                    if (carrierArrow.getTag().equals("open")) {
                        carrierHeader.callOnClick();
                    }
                    if (periodArrow.getTag().equals("open")) {
                        periodHeader.callOnClick();
                    }
                    if (typeArrow.getTag().equals("open")) {
                        typeHeader.callOnClick();
                    }
                    if (levelArrow.getTag().equals("open")) {
                        levelHeader.callOnClick();
                    }
                    if (regionArrow.getTag().equals("open")) {
                        regionHeader.callOnClick();
                    }
                    // The region hint and the empty-result banner are hidden with the same hide
                    // animation.
                    if (gsdHintLayout.getVisibility() == View.VISIBLE) {
                        gsdHintLayout.setVisibility(View.GONE);
                        Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_hint_hide);
                        gsdHintLayout.setAnimation(slideInAnimation);
                    }
                    if (emptyResultLayout.getVisibility() == View.VISIBLE) {
                        emptyResultLayout.setVisibility(View.GONE);
                        Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_hint_hide);
                        emptyResultLayout.setAnimation(slideInAnimation);
                    }
                    // Moving the reference point means the next collapse needs another 300 of
                    // movement from here.
                    scrollOffset = scrollY;
                }
            }
        });

        // Each header toggles its own panel. The arrow tag decides whether to expand or collapse,
        // and the tag and icon flip together with the visibility. Any other open panel is closed
        // first, so at most one panel shows.
        periodHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAction = true;
                collapsePanelsExcept(periodHeader);
                if (periodArrow.getTag().equals("close")) {
                    periodPanel.setVisibility(View.VISIBLE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_panel_expand);
                    periodPanel.setAnimation(slideInAnimation);
                    periodArrow.setTag("open");
                    periodArrow.setImageResource(R.mipmap.sg_hmlb_up_icon);
                } else {
                    periodPanel.setVisibility(View.GONE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_panel_collapse);
                    periodPanel.setAnimation(slideInAnimation);
                    periodArrow.setTag("close");
                    periodArrow.setImageResource(R.mipmap.sg_hmlb_down_icon);
                }
            }
        });

        // Same toggle as the period header, for the carrier panel.
        carrierHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAction = true;
                collapsePanelsExcept(carrierHeader);
                if (carrierArrow.getTag().equals("close")) {
                    carrierPanel.setVisibility(View.VISIBLE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_panel_expand);
                    carrierPanel.setAnimation(slideInAnimation);
                    carrierArrow.setTag("open");
                    carrierArrow.setImageResource(R.mipmap.sg_hmlb_up_icon);
                } else {
                    carrierPanel.setVisibility(View.GONE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_panel_collapse);
                    carrierPanel.setAnimation(slideInAnimation);
                    carrierArrow.setTag("close");
                    carrierArrow.setImageResource(R.mipmap.sg_hmlb_down_icon);
                }
            }
        });

        // Same toggle, for the number type panel.
        typeHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAction = true;
                collapsePanelsExcept(typeHeader);
                if (typeArrow.getTag().equals("close")) {
                    typePanel.setVisibility(View.VISIBLE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_panel_expand);
                    typePanel.setAnimation(slideInAnimation);
                    typeArrow.setTag("open");
                    typeArrow.setImageResource(R.mipmap.sg_hmlb_up_icon);
                } else {
                    typePanel.setVisibility(View.GONE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_panel_collapse);
                    typePanel.setAnimation(slideInAnimation);
                    typeArrow.setTag("close");
                    typeArrow.setImageResource(R.mipmap.sg_hmlb_down_icon);
                }
            }
        });

        // Same toggle, for the level panel.
        levelHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAction = true;
                collapsePanelsExcept(levelHeader);
                if (levelArrow.getTag().equals("close")) {
                    levelPanel.setVisibility(View.VISIBLE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_panel_expand);
                    levelPanel.setAnimation(slideInAnimation);
                    levelArrow.setTag("open");
                    levelArrow.setImageResource(R.mipmap.sg_hmlb_up_icon);
                } else {
                    levelPanel.setVisibility(View.GONE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_panel_collapse);
                    levelPanel.setAnimation(slideInAnimation);
                    levelArrow.setTag("close");
                    levelArrow.setImageResource(R.mipmap.sg_hmlb_down_icon);
                }
            }
        });

        // Same toggle, for the region panel with the city grid.
        regionHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAction = true;
                collapsePanelsExcept(regionHeader);
                if (regionArrow.getTag().equals("close")) {
                    regionPanel.setVisibility(View.VISIBLE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_panel_expand);
                    regionPanel.setAnimation(slideInAnimation);
                    regionArrow.setTag("open");
                    regionArrow.setImageResource(R.mipmap.sg_hmlb_up_icon);
                } else {
                    regionPanel.setVisibility(View.GONE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(SgHmlbActivity.this, R.anim.sg_panel_collapse);
                    regionPanel.setAnimation(slideInAnimation);
                    regionArrow.setTag("close");
                    regionArrow.setImageResource(R.mipmap.sg_hmlb_down_icon);
                }
            }
        });

//        选择号码后进入确认订单
        recordAdapter.setCallListener(new NumberListAdapter.OnCallClickListener() {
            @Override
            public void onCallClick(int position) {
                selectedIndex = position;
                // If getIsAuth() returns "0", the authorization dialog is shown and the order
                // screen is not opened. This assumes UserSession.sgUserActive is set.
                if (UserSession.sgUserActive.getData().getIsAuth().equals("0")) {
                    new AuthorizationDialog(SgHmlbActivity.this,
                            R.style.SgDialogTheme).show();
                } else {
                    // With no rows loaded, a tap reloads the cities and page pageNum with the
                    // current filters instead of opening the order screen.
                    if (records == null || records.size() == 0) {
                        p.createContract().queryCities();
                        p.createContract().queryHmlbList("query",
                                String.valueOf(pageNum), String.valueOf(pageSize), "1",
                                keyword, rentPeriod, region, carrier, numberType, numberLevel);
                    } else {
                        Intent intent = new Intent(SgHmlbActivity.this, SgQrddActivity.class);
                        Bundle bundle = new Bundle();
                        // The record goes under the key "bean". The cast needs the record type to
                        // implement Serializable, otherwise it throws ClassCastException.
                        bundle.putSerializable("bean", (Serializable) records.get(selectedIndex));
                        intent.putExtras(bundle);
                        // The record's id is also sent on its own, as the string extra "mobileId".
                        intent.putExtra("mobileId", String.valueOf(records.get(position).getId()));
                        startActivity(intent);
                    }
                }
            }
        });

//        归属地切换
        regionAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(CityListAdapter adapter, int position, String clickCity, List<SgCity> cities, ViewGroup parent) {
//                选中城市状态
                adapter.clearSelection();
                // After clearSelection, only the tapped city is marked checked, and then the grid
                // is redrawn.
                cities.get(position).setIsCheck("true");
                adapter.notifyDataSetChanged();

                region = cities.get(position).getName();
                regionText.setText(region);
                // Picking "全国" clears the region filter and puts the default "归属地" header text
                // back.
                if (region.equals("全国")) {
                    region = "";
                    regionText.setText("归属地");
                }

                records.clear();
                pageNum = 1;
                // Region picks use mode "queryGsd". notifyHmlbResult treats that mode specially:
                // it shows the region hint when the answer fits on one page, and sends an "all"
                // request when nothing matches.
                p.createContract().queryHmlbList("queryGsd", String.valueOf(pageNum), String.valueOf(pageSize), "1", keyword,
                        rentPeriod, region, carrier, numberType, numberLevel);
            }
        });

//        关键字查询
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning true consumes that
                // action; other actions return false, so normal handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty search box clears the keyword, a non-empty keyword is trimmed, and
                    // either restarts from page one.
                    if (searchInput.getText().toString().isEmpty()) {
                        records.clear();
                        pageNum = 1;
                        keyword = "";
                        p.createContract().queryHmlbList("query",
                                String.valueOf(pageNum), String.valueOf(pageSize), "1",
                                keyword, rentPeriod, region, carrier, numberType, numberLevel);
                    } else {
                        records.clear();
                        pageNum = 1;
                        keyword = v.getText().toString().trim();
                        p.createContract().queryHmlbList("query",
                                String.valueOf(pageNum), String.valueOf(pageSize), "1",
                                keyword, rentPeriod, region, carrier, numberType, numberLevel);
                    }
                    return true;
                }
                return false;
            }
        });

        // The banner opens SgDrateNoActivity. Its visibility is set in onResume and in
        // notifyHmlbResult.
        vipBannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SgHmlbActivity.this, SgDrateNoActivity.class);
                startActivity(intent);
            }
        });

        // All options in a group share one listener, which tells them apart by view id.
        dayLayout.setOnClickListener(periodClickListener);
        weekLayout.setOnClickListener(periodClickListener);
        monthLayout.setOnClickListener(periodClickListener);
        quarterLayout.setOnClickListener(periodClickListener);
        periodAllLayout.setOnClickListener(periodClickListener);

        mobileLayout.setOnClickListener(carrierClickListener);
        unicomLayout.setOnClickListener(carrierClickListener);
        telecomLayout.setOnClickListener(carrierClickListener);
        carrierAllLayout.setOnClickListener(carrierClickListener);

        virtualLayout.setOnClickListener(typeClickListener);
        physicalLayout.setOnClickListener(typeClickListener);
        smallTypeLayout.setOnClickListener(typeClickListener);

        normalLayout.setOnClickListener(levelClickListener);
        selectedLayout.setOnClickListener(levelClickListener);
        levelAllLayout.setOnClickListener(levelClickListener);
    }

    /**
     * Looks up every view field. It must run first in setUpViewAndData, because all the other
     * methods use these fields.
     */
    private void initView() {
        gsdHintLayout = findViewById(R.id.gsd_hint_layout);
        vipBannerLayout = findViewById(R.id.vip_banner_layout);
        emptyResultLayout = findViewById(R.id.empty_result_layout);
        periodPanel = findViewById(R.id.sg_time_shadow_layout);
        carrierPanel = findViewById(R.id.sg_carrier_shadow_layout);
        typePanel = findViewById(R.id.sg_type_shadow_layout);
        levelPanel = findViewById(R.id.sg_level_shadow_layout);
        regionPanel = findViewById(R.id.sg_region_shadow_layout);
        periodHeader = findViewById(R.id.period_header_layout);
        periodArrow = findViewById(R.id.period_open_img);
        carrierHeader = findViewById(R.id.carrier_header_layout);
        carrierArrow = findViewById(R.id.carrier_open_img);
        typeHeader = findViewById(R.id.sg_type_header_layout);
        typeArrow = findViewById(R.id.type_open_img);
        levelHeader = findViewById(R.id.level_header_layout);
        levelArrow = findViewById(R.id.level_open_img);
        regionHeader = findViewById(R.id.region_header_layout);
        regionArrow = findViewById(R.id.region_open_img);
        // Every getTag().equals check in this class depends on these starting tags, so they must
        // be set before any listener or collapse runs.
        periodArrow.setTag("close");
        carrierArrow.setTag("close");
        typeArrow.setTag("close");
        levelArrow.setTag("close");
        regionArrow.setTag("close");
        searchInput = findViewById(R.id.search_sh_input);
        gridView = findViewById(R.id.city_grid);
        listView = findViewById(R.id.sg_hmlb_list);
        refreshLayout = findViewById(R.id.sg_hmlb_refresh_layout);
        dayLayout = findViewById(R.id.sg_rent_day_layout);
        weekLayout = findViewById(R.id.sg_rent_week_layout);
        monthLayout = findViewById(R.id.sg_rent_month_layout);
        quarterLayout = findViewById(R.id.sg_rent_quarter_layout);
        dayText = findViewById(R.id.sg_rent_day_text);
        weekText = findViewById(R.id.sg_rent_week_text);
        monthText = findViewById(R.id.sg_rent_month_text);
        quarterText = findViewById(R.id.sg_rent_quarter_text);
        mobileLayout = findViewById(R.id.sg_rent_carrier_mobile_layout);
        unicomLayout = findViewById(R.id.sg_rent_carrier_unicom_layout);
        telecomLayout = findViewById(R.id.sg_rent_carrier_telecom_layout);
        mobileText = findViewById(R.id.sg_rent_carrier_mobile_text);
        unicomText = findViewById(R.id.sg_rent_carrier_unicom_text);
        telecomText = findViewById(R.id.sg_rent_carrier_telecom_text);
        virtualLayout = findViewById(R.id.sg_rent_virtual_layout);
        physicalLayout = findViewById(R.id.sg_rent_physical_layout);
        virtualText = findViewById(R.id.sg_rent_virtual_text);
        physicalText = findViewById(R.id.sg_rent_physical_text);
        normalLayout = findViewById(R.id.sg_rent_normal_layout);
        selectedLayout = findViewById(R.id.sg_rent_selected_layout);
        normalText = findViewById(R.id.sg_rent_normal_text);
        selectedText = findViewById(R.id.sg_rent_selected_text);
        periodAllLayout = findViewById(R.id.sg_rent_period_all_layout);
        carrierAllLayout = findViewById(R.id.sg_rent_carrier_all_layout);
        smallTypeLayout = findViewById(R.id.sg_rent_small_type_layout);
        levelAllLayout = findViewById(R.id.sg_rent_level_all_layout);
        periodAllText = findViewById(R.id.sg_rent_period_all_text);
        carrierAllText = findViewById(R.id.sg_rent_carrier_all_text);
        smallTypeText = findViewById(R.id.sg_rent_small_type_text);
        levelAllText = findViewById(R.id.sg_rent_level_all_text);

        periodText = findViewById(R.id.sg_rent_time_header_text);
        regionText = findViewById(R.id.sg_rent_region_header_text);
        carrierText = findViewById(R.id.sg_rent_carrier_header_text);
        typeText = findViewById(R.id.sg_rent_type_header_text);
        levelText = findViewById(R.id.sg_rent_level_header_text);

        emptyHintText = findViewById(R.id.empty_text);
        emptyLayout = findViewById(R.id.empty_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.sgUserActive != null) {
            // The banner shows only when a session exists and getIsVip returns "0". With no
            // session, its visibility is left as it was.
            if (UserSession.sgUserActive.getData().getIsVip().equals("0")) {
                vipBannerLayout.setVisibility(View.VISIBLE);
            } else {
                vipBannerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The order matters: views, then adapters, then listeners, then the Intent filters that send
     * the first request.
     */
    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_hmlb);
        StatusBarUtils.setStatusBarMode(true, this);
        enabledTitle((SgBaseTitle) findViewById(R.id.sg_hmlb_base_Title));
        ActivityManager2.getInstance().addActivity(this);
        initView();
        init();
        initListener();
        loadIntentFilters();
    }

    /**
     * Each call builds a new callback whose two methods handle the list answers and the city
     * answers.
     */
    @Override
    public SgResultCallback getContract() {
        return new SgResultCallback() {

            @Override
            public void notifyHmlbResult(BaseEntity bs, String mode, boolean isSuc) {
                // The loading footer stops on both success and failure.
                listView.stopLoading();
                if (isSuc) {
                    // If the answer's mode differs from the last one, the old rows are dropped; if
                    // it is the same, as with load-more, rows are appended. For example, the "all"
                    // fallback answer arrives after a "queryGsd" answer, so its rows replace the
                    // earlier ones.
                    if (!queryMode.equals(mode)) {
                        records.clear();
                    }
                    SgHmlbListBean bean = (SgHmlbListBean) bs;
                    // totalPages is refreshed from every successful answer, so the load-more limit
                    // follows the latest filters.
                    totalPages = bean.getData().getPages();
                    if (bean.getData().getRecords().size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        // The region hint shows only for a "queryGsd" answer that fits on one
                        // page; every other case hides it.
                        if (mode.equals("queryGsd")) {
                            if (totalPages == 1) {
                                gsdHintLayout.setVisibility(View.VISIBLE);
                            } else {
                                gsdHintLayout.setVisibility(View.GONE);
                            }
                        } else {
                            gsdHintLayout.setVisibility(View.GONE);
                        }

                        // A one-page answer replaces the list outright, resets pageNum to 1 and
                        // marks the list as on its last page. With more pages, load-more stays
                        // enabled.
                        if (totalPages == 1) {
                            records.clear();
                            listView.setLastPage(true);
                            pageNum = 1;
                        } else {
                            listView.setLastPage(false);
                        }

                        // For "query" and "queryGsd" the list is shown and the empty-result banner
                        // hidden. An "all" answer leaves both as the fallback branch set them, so
                        // the banner stays above the unfiltered rows.
                        if (mode.equals("query") || mode.equals("queryGsd")) {
                            listView.setVisibility(View.VISIBLE);
                            emptyResultLayout.setVisibility(View.GONE);
                        }
                        records.addAll(bean.getData().getRecords());
                        // A non-empty answer to a filtered mode makes load-more use the filtered
                        // query again.
                        if (!mode.equals("all")) {
                            useFilterQuery = true;
                        }

                        // For non-VIP users the banner shows unless the level filter is "1". VIP
                        // users never see it here.
                        if (UserSession.sgUserActive != null) {
                            if (UserSession.sgUserActive.getData().getIsVip().equals("0")) {
                                if (!numberLevel.equals("1")) {
                                    vipBannerLayout.setVisibility(View.VISIBLE);
                                } else {
                                    vipBannerLayout.setVisibility(View.GONE);
                                }
                            } else {
                                vipBannerLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        records.clear();
                        gsdHintLayout.setVisibility(View.GONE);
                        // This condition is true for every mode except "queryGsd". In that case
                        // the list is hidden and the plain empty view is shown.
                        if (mode.equals("all") || !mode.equals("queryGsd")) {
                            listView.setVisibility(View.GONE);
                            emptyResultLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            // For a region query with no match, the list stays visible with the
                            // empty-result banner over it, and an unfiltered "all" request for
                            // page 1 is sent so that the list has rows.
                            listView.setVisibility(View.VISIBLE);
                            emptyResultLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            pageNum = 1;
                            listView.setLastPage(false);
                            p.createContract().queryHmlbList("all", String.valueOf(pageNum),
                                    String.valueOf(pageSize), "1", "",
                                    "", "", "", "", "");
                        }
                        // Set for both empty cases, so any load-more after an empty answer pages
                        // in "all" mode.
                        useFilterQuery = false;
                    }
                    // A single redraw covers all the branches above, including cleared lists.
                    recordAdapter.notifyDataSetChanged();
                    userAction = true;
                    scrollOffset = 0;
                } else {
                    // On failure, the code "TO_SIGN_OUT" logs the user out; any other code shows
                    // the server message in a dialog.
                    if (bs.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgHmlbActivity.this);
                    } else {
                        AppUtils.showDialog(SgHmlbActivity.this, "",
                                bs.getMessage());
                    }
                }
                // queryMode is updated even after a failure, so the next answer is compared with
                // this mode.
                queryMode = mode;
                // All filter panels close once any list answer arrives.
                collapsePanelsExcept(null);
            }

            @Override
            public void notifyCityResult(BaseEntity bs, boolean isSuc) {
                // Cities replace those of an earlier answer, after the fixed "全国" entry. An empty
                // answer leaves the grid unchanged.
                if (isSuc) {
                    SgCityBean bean = (SgCityBean) bs;
                    if (bean.getData().size() > 0) {
                        // Removes every entry after index 0. For example, [全国, A, B] with an
                        // answer of [C] becomes [全国, C].
                        cityList.subList(1, cityList.size()).clear();
                        for (SgCityBean.DataBean data : bean.getData()) {
                            // Each city is added with "1" as its second value, as is the fixed
                            // entry.
                            cityList.add(new SgCity(data.getCity(), "1"));
                        }
                        regionAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (bs.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgHmlbActivity.this);
                    } else {
                        AppUtils.showDialog(SgHmlbActivity.this, "",
                                bs.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Builds a new controller on each call.
     */
    @Override
    public SgController getPresenter() {
        return new SgController();
    }

    /**
     * Resets the group's styles, marks the tapped option, and stores its code and header text. The
     * "all" option stores an empty code and restores the "预租期" label. The list then restarts from
     * page 1 in mode "query".
     */
    private View.OnClickListener periodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetPeriodStyle();
            switch (v.getId()) {
                case R.id.sg_rent_day_layout:
                    dayText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    periodText.setText("日租");
                    rentPeriod = "1";
                    break;
                case R.id.sg_rent_week_layout:
                    weekText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    periodText.setText("周租");
                    rentPeriod = "2";
                    break;
                case R.id.sg_rent_month_layout:
                    monthText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    periodText.setText("月租");
                    rentPeriod = "3";
                    break;
                case R.id.sg_rent_quarter_layout:
                    quarterText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    periodText.setText("季租");
                    rentPeriod = "4";
                    break;
                case R.id.sg_rent_period_all_layout:
                    periodAllText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    periodText.setText("预租期");
                    rentPeriod = "";
                    break;
            }

            // Page and rows are reset before the request, so the answer is not appended to rows
            // from the old filter.
            pageNum = 1;
            records.clear();
            p.createContract().queryHmlbList("query",
                    String.valueOf(pageNum), String.valueOf(pageSize), "1",
                    keyword, rentPeriod, region, carrier, numberType, numberLevel);
        }
    };

    /**
     * Same pattern for the carrier codes "1" to "3"; the "all" option clears carrier and restores
     * "运营商".
     */
    private View.OnClickListener carrierClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetCarrierStyle();
            switch (v.getId()) {
                case R.id.sg_rent_carrier_mobile_layout:
                    mobileText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    carrierText.setText("移动");
                    carrier = "1";
                    break;
                case R.id.sg_rent_carrier_unicom_layout:
                    unicomText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    carrierText.setText("联通");
                    carrier = "2";
                    break;
                case R.id.sg_rent_carrier_telecom_layout:
                    telecomText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    carrierText.setText("电信");
                    carrier = "3";
                    break;
                case R.id.sg_rent_carrier_all_layout:
                    carrierAllText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    carrierText.setText("运营商");
                    carrier = "";
                    break;
            }

            pageNum = 1;
            records.clear();
            p.createContract().queryHmlbList("query",
                    String.valueOf(pageNum), String.valueOf(pageSize), "1",
                    keyword, rentPeriod, region, carrier, numberType, numberLevel);
        }
    };

    /**
     * Same pattern for the number type codes "1" and "2"; the "all" option clears numberType and
     * restores "小号类型".
     */
    private View.OnClickListener typeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetTypeStyle();
            switch (v.getId()) {
                case R.id.sg_rent_virtual_layout:
                    virtualText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    typeText.setText("虚拟号");
                    numberType = "1";
                    break;
                case R.id.sg_rent_physical_layout:
                    physicalText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    typeText.setText("实体号");
                    numberType = "2";
                    break;
                case R.id.sg_rent_small_type_layout:
                    smallTypeText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    typeText.setText("小号类型");
                    numberType = "";
                    break;
            }

            pageNum = 1;
            records.clear();
            p.createContract().queryHmlbList("query",
                    String.valueOf(pageNum), String.valueOf(pageSize), "1",
                    keyword, rentPeriod, region, carrier, numberType, numberLevel);
        }
    };

    /**
     * Same pattern for the level codes "1" and "2"; the "all" option clears numberLevel and
     * restores "号码级别". The level code also decides the VIP banner in notifyHmlbResult.
     */
    private View.OnClickListener levelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetLevelStyle();
            switch (v.getId()) {
                case R.id.sg_rent_normal_layout:
                    normalText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    levelText.setText("普通号");
                    numberLevel = "1";
                    break;
                case R.id.sg_rent_selected_layout:
                    selectedText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    levelText.setText("精选号");
                    numberLevel = "2";
                    break;
                case R.id.sg_rent_level_all_layout:
                    levelAllText.setTextColor(getResources().getColor(R.color.sg_auth_link));
                    v.setBackgroundResource(R.mipmap.sg_hmlb_yzq_selected_bg);
                    levelText.setText("号码级别");
                    numberLevel = "";
                    break;
            }

            // Resetting here, as in the other groups, makes the answer replace the rows instead of
            // adding to them.
            pageNum = 1;
            records.clear();
            p.createContract().queryHmlbList("query",
                    String.valueOf(pageNum), String.valueOf(pageSize), "1",
                    keyword, rentPeriod, region, carrier, numberType, numberLevel);
        }
    };
}
