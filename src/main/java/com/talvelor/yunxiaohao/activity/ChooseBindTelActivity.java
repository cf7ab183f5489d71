/*
 * Lets the user pick a phone number from pages of numbers sent by the server, then starts binding
 * it. Startup chains three requests through ApiPresenter: groups, then areas, then the first page
 * of numbers. Each one is sent from the handler of the previous response in onResponse. City
 * clicks, the group radio buttons, the search box and the 'other' button all send the number query
 * again with the current area, group and page. Binding takes two steps: a bind-status check, then
 * a status update to "on" whose success opens BuyBindTelActivity; onResume later sets a
 * still-selected number back to "off" and reloads the list.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.CityAdapter;
import com.talvelor.yunxiaohao.adapter.PhoneNumberAdapter;
import com.talvelor.yunxiaohao.config.ApiConstants;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.SelectGroupBean;
import com.talvelor.yunxiaohao.bean.SelectSmallNumberBean;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.view.ApiView;
import manager.ActivityManager2;
import common.SimpleTextWatcher;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: every presenter result arrives in onResponse or onError, and the
 * title bar's back and right buttons call onBackClick and onRightClick.
 */
public class ChooseBindTelActivity extends BaseActivity implements ApiView, TitleBar.TitleBarListener {
    @BindView(R.id.bindTel_gvTel_selectBtn)
    RadioGroup selectRg;
    @BindView(R.id.bindTel_gvTel_selectBtnPt)
    RadioButton selectPt;
    @BindView(R.id.bindTel_gvTel_selectBtnSr)
    RadioButton selectSr;
    @BindView(R.id.bindTel_gvTel)
    GridView gvTel;
    @BindView(R.id.bindTel_lvCity)
    ListView lvCity;
    @BindView(R.id.bindTel_etQuery)
    EditText etQuery;
    @BindView(R.id.bindTel_btnOther)
    LinearLayout other;

    private ApiPresenter presenter;
    /**
     * Group id sent with every number query; it is empty until the groups response sets it to the
     * first group's id, and the radio buttons switch it after that.
     */
    private String groupId = "";
    /**
     * Holds exactly two group ids once a groups response with two entries arrives; index 0 backs
     * selectPt and index 1 backs selectSr. It is null before that, which the radio listener
     * checks.
     */
    private int[] groupIds;
    /**
     * City list shown in lvCity, with a fixed placeholder at index 0 that is sent as an empty
     * area; list positions index straight into this array.
     */
    private String[] cityNames;
    private String selectedArea, lastArea;
    /**
     * Number and city selected in the grid; an empty bindTel means nothing is selected, and
     * bindNumber rejects that. refreshNumbers clears both on every list reload.
     */
    private String bindTel = "";
    private String bindCity = "";
    /**
     * Page number, starting at 1, that the 'other' button requests; pages is the page count from
     * the last non-empty number response and stays 0 until one arrives.
     */
    private int page = 1;
    private int pages = 0;
    private int pageSize = 18;
    /**
     * One list shared with every PhoneNumberAdapter; number responses clear and refill it in
     * place.
     */
    private List<SelectSmallNumberBean.ResultBean> numbers;
    /**
     * Last status sent with updateBindStatus; the updateSNBindStatus response reads it to choose
     * between opening BuyBindTelActivity ("on") and reloading numbers ("off").
     */
    private String bindStatus = "";
    private PhoneNumberAdapter gridAdapter;
    private CityAdapter cityAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_tel;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Must run before any of the bound view fields below are used.
        ButterKnife.bind(this);
        TitleBar titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back),
                getString(R.string.bind_bindTel), getString(R.string.go_bind), 0);
        titleBar.setListener(this);
        ActivityManager2.getInstance().addActivity(this);
        presenter = new ApiPresenter();
        presenter.attachView(this);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetChanged();
                // Resets paging so the 'other' button counts from the first page of the newly
                // chosen area.
                page = 1;
                selectedArea = cityNames[position];
                // The placeholder at index 0, or an empty name, is sent as an empty area string;
                // the keyword here is always empty, so any text in the search box is ignored.
                presenter.loadNumbers(ApiConstants.key, TextUtils.isEmpty(selectedArea)
                                || selectedArea.equals("全国") ? "" : selectedArea, "",
                        String.valueOf(page), String.valueOf(pageSize), groupId);
            }
        });
        initListeners();
        // Starts the startup chain; areas and numbers are requested only after this response
        // succeeds.
        presenter.loadGroups(ApiConstants.key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, when bindTel is still empty. If a number
        // is still selected, for example after returning from BuyBindTelActivity, its status is
        // set to "off", and the success response then reloads page 1.
        if (presenter != null && !TextUtils.isEmpty(bindTel)) {
            bindStatus = "off";
            presenter.updateBindStatus(ApiConstants.key, bindTel, bindStatus);
        }
    }

    private void initListeners() {
        // numbers has to exist before the adapter wraps it and before any response fills it; init
        // calls this method before loadGroups.
        numbers = new ArrayList<>();
        gridAdapter = new PhoneNumberAdapter(this, numbers);
        gvTel.setAdapter(gridAdapter);
        gridAdapter.setSelectListener(gridListener);
        etQuery.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Reloads page 1 only when the box is emptied, so clearing the search brings back
                // the list with no keyword; typing alone sends nothing.
                if (editable.length() == 0) {
                    presenter.loadNumbers(ApiConstants.key, TextUtils.isEmpty(selectedArea)
                                    || selectedArea.equals("全国") ? "" : selectedArea, "",
                            "1", String.valueOf(pageSize), groupId);
                }
            }
        });
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search key sends the trimmed text as the keyword, always asking for page 1.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.loadNumbers(ApiConstants.key, TextUtils.isEmpty(selectedArea)
                                    || selectedArea.equals("全国") ? "" : selectedArea,
                            etQuery.getText().toString().trim(),
                            "1", String.valueOf(pageSize), groupId);
                    return true;
                }
                return false;
            }
        });
        selectRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int resId) {
                // Ignores checks made before the groups response has filled groupIds.
                if (groupIds == null) return;
                // Any other id leaves groupId unchanged, but the list is still reloaded.
                switch (resId) {
                    case R.id.bindTel_gvTel_selectBtnPt:
                        groupId = String.valueOf(groupIds[0]);
                        break;
                    case R.id.bindTel_gvTel_selectBtnSr:
                        groupId = String.valueOf(groupIds[1]);
                        break;
                }
                presenter.loadNumbers(ApiConstants.key, TextUtils.isEmpty(selectedArea)
                                || selectedArea.equals("全国") ? "" : selectedArea, "",
                        "1", String.valueOf(pageSize), groupId);
            }
        });
    }

    @OnClick(R.id.bindTel_btnOther)
    public void onClick(View view) {
        // Cycles through the pages: with pages = 3, clicks request 2, then 3, then 4 > 3 wraps
        // back to 1; while pages is 0, every click requests page 1. Unlike the city click, this
        // request carries the current search text.
        page++;
        if (pages == 0 || page > pages) page = 1;
        presenter.loadNumbers(ApiConstants.key, TextUtils.isEmpty(selectedArea)
                        || selectedArea.equals("全国") ? "" : selectedArea, etQuery.getText().toString().trim(),
                String.valueOf(page), String.valueOf(pageSize), groupId);
    }

    @Override
    public void onBackClick() {
        back();
    }

    public void back() {
        this.finish();
    }

    @Override
    public void onRightClick() {
        bindNumber();
    }

    public void bindNumber() {
        // Sends the check only when a grid item is selected; the flow continues in the
        // checkSNBindStatus case of onResponse.
        if (TextUtils.isEmpty(bindTel)) {
            ToastUtil.show(this, "请选择要小号", 1);
        } else {
            presenter.checkBindStatus(ApiConstants.key, bindTel);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onResponse(Object data) {
        // Expects a fastjson JSONObject whose "api" field names the request being answered; in
        // every branch, "S00000" in "code" marks success.
        JSONObject jsonObject = (JSONObject) data;
        switch (jsonObject.getString("api")) {
            case "selectGroup":
                if (jsonObject.getString("code").equals("S00000")) {
                    SelectGroupBean bean = JSON.parseObject(jsonObject.toJSONString(),
                            new TypeReference<SelectGroupBean>() {
                            });
                    if (bean != null) {
                        if (bean.getGroups() != null && bean.getGroups().size() > 0) {
                            // Exactly two groups are required because the two radio buttons map to
                            // indexes 0 and 1; any other non-zero count only shows a toast and
                            // stops the startup chain, and an empty list does nothing.
                            if (bean.getGroups().size() == 2) {
                                // Each button label is the part of sdesc before the first
                                // full-width comma, or a fixed fallback label when that part is
                                // empty.
                                String pt = TextUtils.isEmpty(bean.getGroups()
                                        .get(0).getSdesc().split("，")[0]) ? "A卡" : bean.getGroups().get(0)
                                        .getSdesc().split("，")[0];
                                String sr = TextUtils.isEmpty(bean.getGroups()
                                        .get(1).getSdesc().split("，")[0]) ? "A卡" : bean.getGroups().get(1)
                                        .getSdesc().split("，")[0];
                                selectPt.setText(pt);
                                selectSr.setText(sr);
                                groupIds = new int[bean.getGroups().size()];
                                groupIds[0] = bean.getGroups().get(0).getId();
                                groupIds[1] = bean.getGroups().get(1).getId();
                                // Defaults to the first group before areas are requested, so the
                                // first number query is filtered by that group.
                                groupId = String.valueOf(groupIds[0]);
                                presenter.loadAreas(ApiConstants.key);
                            } else {
                                ToastUtil.show(this, "数据异常", 1, false);
                            }
                        }
                    } else {
                        ToastUtil.show(this, "解析失败", 1, false);
                    }
                } else {
                    switch (jsonObject.getString("code")) {
                        case "E00001":
                            ToastUtil.show(this, "key异常", 1, false);
                            break;
                        case "E00201":
                            ToastUtil.show(this, "账号异常", 1, false);
                            break;
                    }
                }
                break;
            case "selectArea":
                if (jsonObject.getString("code").equals("S00000")) {
                    String areas = jsonObject.getString("areas");
                    // An empty areas string leaves the city list unset and loads no numbers.
                    if (!TextUtils.isEmpty(areas)) {
                        // Example: areas "X,Y" gives cityNames of length 3, with the placeholder
                        // at 0, X at 1 and Y at 2.
                        String[] cities = areas.split(",");
                        cityNames = new String[cities.length + 1];
                        cityNames[0] = "全国";
                        for (int i = 0; i < cities.length; i++) {
                            cityNames[i + 1] = cities[i];
                        }
                        cityAdapter = new CityAdapter(this, cityNames);
                        lvCity.setAdapter(cityAdapter);
                        // Starts with an empty area, matching the placeholder at index 0.
                        selectedArea = "";
                        presenter.loadNumbers(ApiConstants.key, selectedArea, "",
                                "1", String.valueOf(pageSize), groupId);
                    }
                } else {
                    switch (jsonObject.getString("code")) {
                        case "E00001":
                            ToastUtil.show(this, "key异常", 1, false);
                            break;
                        case "E00201":
                            ToastUtil.show(this, "账号异常", 1, false);
                            break;
                    }
                }
                break;
            case "selectSmallNumber":
                if (jsonObject.getString("code").equals("S00000")) {
                    SelectSmallNumberBean bean = JSON.parseObject(jsonObject.toJSONString(),
                            new TypeReference<SelectSmallNumberBean>() {
                            });
                    // Only a non-empty result updates pages; an empty or failed response keeps the
                    // old page count but still clears the grid.
                    if ((bean != null) && (bean.getResult() != null) && (bean.getResult().size() > 0)) {
                        lastArea = TextUtils.isEmpty(selectedArea) ? "" : selectedArea;
                        pages = bean.getPages();
                        numbers.clear();
                        // Keeps only items whose bindStatus is "off" and openStatus is "on", so
                        // even a successful page can show fewer than pageSize numbers, or none at
                        // all.
                        for (int i = 0; i < bean.getResult().size(); i++) {
                            // 过滤掉已被绑定的
                                if (bean.getResult().get(i).getBindStatus().equals("off")
                                        && bean.getResult().get(i).getOpenStatus().equals("on")) {
                                    numbers.add(bean.getResult().get(i));
                                }
                        }
                        refreshNumbers();
                    } else {
                        numbers.clear();
                        refreshNumbers();
                        ToastUtil.show(this, "无可选号码");
                    }
                } else {
                    numbers.clear();
                    refreshNumbers();
                    ToastUtil.show(this, "查询失败", 1, false);
                }
                break;
            case "checkSNBindStatus":
                if (jsonObject.getString("code").equals("S00000")) {
                    // Stored so that the updateSNBindStatus response knows this update was the
                    // bind step.
                    bindStatus = "on";
                    presenter.updateBindStatus(ApiConstants.key, bindTel, bindStatus);
                } else {
                    switch (jsonObject.getString("code")) {
                        case "E00000":
                        case "E00001":
                            ToastUtil.show(this, "号码正被绑定，请选择其他号码", 1);
                            break;
                        case "E00201":
                            ToastUtil.show(this, "账号异常", 1, false);
                            break;
                    }
                }
                break;
            case "updateSNBindStatus":
                if (jsonObject.getString("code").equals("S00000")) {
                    // Passes the selected number, its city and the current groupId to
                    // BuyBindTelActivity.
                    if (bindStatus.equals("on")) {
                        Intent intent = new Intent(this, BuyBindTelActivity.class);
                        intent.putExtra("bindTel", bindTel);
                        intent.putExtra("city", bindCity);
                        intent.putExtra("groupid", groupId);
                        startActivity(intent);
                    } else {
                        // An "off" update, sent from onResume, reloads page 1 with the current
                        // area and no keyword.
                        presenter.loadNumbers(ApiConstants.key, TextUtils.isEmpty(selectedArea)
                                || selectedArea.equals("全国") ? "" : selectedArea, "",
                                "1", String.valueOf(pageSize), groupId);
                    }
                } else {
                    switch (jsonObject.getString("code")) {
                        case "E00000":
                        case "E00001":
                            ToastUtil.show(this, "该号码不可被绑定", 1, false);
                            break;
                        case "E00201":
                            ToastUtil.show(this, "账号异常", 1, false);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed request only shows a toast; no state is reset.
        ToastUtil.show(this, getResources().getString(R.string.connection_failed), 1, false);
    }

    // 选择小号
    private PhoneNumberAdapter.SelectListener gridListener = new PhoneNumberAdapter.SelectListener() {
        @Override
        public void onSelect(int position, boolean isSelect, String tel, String city) {
            // Deselecting clears the number and city, so bindNumber then refuses to go on.
            if (isSelect) {
                bindTel = tel;
                bindCity = city;
            } else {
                bindTel = "";
                bindCity = "";
            }
        }
    };

    /**
     * Builds a new adapter over the same numbers list and then clears the selection, so after any
     * reload nothing is selected until the user taps a number again.
     */
    private void refreshNumbers() {
        gridAdapter = new PhoneNumberAdapter(this, numbers);
        gridAdapter.setSelectListener(gridListener);
        gvTel.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        bindTel = "";
        bindCity = "";
    }
}
