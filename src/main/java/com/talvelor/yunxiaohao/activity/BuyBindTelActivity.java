/*
 * Lets the user choose a package for the number passed in by the caller, then opens
 * PaymentActivity with that choice. initView reads the number, city and group id from the
 * launching intent and attaches a BusinessPresenter. When a cached user exists, it sets the label
 * and requests the package list through initList. Responses arrive in onSuccess, which routes them
 * by the response's "api" field or, when that field is empty, by currentApi. Tapping a row stores
 * selectedTc and shows its price, and the buy button later reads that price back from the text
 * view.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.TcAdapter;
import com.talvelor.yunxiaohao.common.LoginInfo;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.SelectTcBean;
import com.talvelor.yunxiaohao.bean.ToPayFromWxBean;
import com.talvelor.yunxiaohao.presenter.BusinessPresenter;
import com.talvelor.yunxiaohao.presenter.view.RequestView;
import manager.ActivityManager2;
import com.talvelor.yunxiaohao.helper.ToastHelper;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.utils.LoginUtils;
import com.talvelor.yunxiaohao.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买绑定小号
 */

public class BuyBindTelActivity extends BaseActivity implements RequestView, TitleBar.TitleBarListener {

    /**
     * These fields are filled by the matching view binding class when ButterKnife.bind runs in
     * initView, and they are null before that call and after unbind.
     */
    @BindView(R.id.buyBindTel_lv)
    ListView lvCard;
    @BindView(R.id.buyBindTel_tvMoney)
    TextView tvMoney;
    @BindView(R.id.buyBindTel_bindTel)
    TextView tvBindTel;
    @BindView(R.id.buyBindTel_bindTelDesc)
    TextView tvBindTelDesc;
    @BindView(R.id.buyBindTel_City)
    TextView tvCity;

    /**
     * Backing list shared with tcAdapter; it is cleared and refilled in place so that the adapter
     * keeps reading the same instance.
     */
    private List<SelectTcBean.ResultBean> tcList;
    private BusinessPresenter presenter;
    private TcAdapter tcAdapter;
    private CustomDialog warningDialog;
    /**
     * Stays null until a row is tapped; the buy button refuses to proceed while it is null.
     */
    private SelectTcBean.ResultBean selectedTc;
    /**
     * Each starts as an empty string; bindTel and groupId are overwritten from the intent, and
     * money is taken from the price text on each buy tap.
     */
    private String bindTel = "", money = "", groupId = "";
    /**
     * Names the last request sent, and onSuccess uses it when a response carries no api field.
     */
    private String currentApi = "";

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Binding must come first because the lines below write to tvBindTel and tvCity.
        ButterKnife.bind(this);
        new TitleBar(this, R.mipmap.back, getString(R.string.back),
                getString(R.string.buy_bind_tel), getString(R.string.warning_matter), 0)
                .setListener(this);
        ActivityManager2.getInstance().addActivity(this);

        Intent intent = getIntent();
        bindTel = intent.getStringExtra("bindTel");
        String stringExtra = intent.getStringExtra("city");
        groupId = intent.getStringExtra("groupid");
        // A missing or empty number shows a toast and calls finish; finish only schedules the
        // close, so the setup below still runs for this instance.
        if (TextUtils.isEmpty(bindTel)) {
            ToastHelper.show(this, "未选择小号");
            finish();
        }
        presenter = new BusinessPresenter();
        presenter.attachView(this);
        tvBindTel.setText(bindTel);
        tvCity.setText(stringExtra);
        // Without a cached user, the screen sends the user to login and returns before initList,
        // so no package list is requested.
        if (com.talvelor.yunxiaohao.common.UserCache.userInfo == null) {
            LoginUtils.toLogin((Context) this);
            return;
        }
        // With zero bound numbers the default-number label is shown; otherwise the second-number
        // label is set only when getTel1 is non-empty, and in any other case the layout's own text
        // remains.
        if (com.talvelor.yunxiaohao.common.UserCache.userInfo.getBindTels() == 0) {
            tvBindTelDesc.setText("默认号码（我的小号1）");
        } else {
            if (!TextUtils.isEmpty(com.talvelor.yunxiaohao.common.UserCache.userInfo.getTel1())) {
                tvBindTelDesc.setText("我的小号2");
            }
        }
        initList();
    }

    private void initList() {
        // Creates a fresh list, and both the adapter and the click listener read this same
        // instance.
        tcList = new ArrayList<>();
        tcAdapter = new TcAdapter(this, tcList);
        lvCard.setAdapter(tcAdapter);
        lvCard.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes tcList directly because the adapter is built on it; for
                // example, tapping the third row selects tcList.get(2) and shows its sprice in
                // tvMoney.
                selectedTc = tcList.get(position);
                tvMoney.setText(tcList.get(position).getSprice());
            }
        });
        // Set before the request so that a response lacking an api field is routed to the selectTC
        // branch.
        currentApi = "selectTC";
        // Requests packages of type SPEC_TC for the group id from the intent, using the logged-in
        // account.
        presenter.selectTc(LoginInfo.account, "SPEC_TC", groupId);
    }

    @OnClick(R.id.buyBindTel_btnBuy)
    public void onClick(View view) {
        if (selectedTc == null) {
            ToastHelper.show(this, "请选择套餐");
            return;
        }
        // The amount comes from the displayed price text, trimmed, and not from selectedTc itself.
        money = tvMoney.getText().toString().trim();
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("name", "新购小号");
        intent.putExtra("money", money);
        intent.putExtra("type", "SPEC_TC");
        intent.putExtra("tel", bindTel);
        // The package id is passed as a string extra.
        intent.putExtra("id", String.valueOf(selectedTc.getId()));
        startActivity(intent);
    }

    @Override
    public void release() {
        // CustomDialog.clear is a static call and runs only when this screen has built a dialog.
        if (warningDialog != null) {
            CustomDialog.clear();
            warningDialog = null;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Each tap builds a new dialog and replaces the reference; the dialog is not cancelable,
        // so only its yes button closes it.
        warningDialog = new CustomDialog.Builder(this)
                .cancelable(false)
                .view(R.layout.dialog_buy_bind_tel)
                .widthDimenRes(R.dimen.dp_320)
                .heightDimenRes(R.dimen.dp_250)
                .style(R.style.MyDialog)
                .addViewOnClick(R.id.buyBindTel_btnYes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        warningDialog.dismiss();
                    }
                })
                .setText(R.id.dialog_zysx1, "小号购买付款成功后可以立即使用。")
                .setText(R.id.dialog_zysx2, "有效期、通话时长、消费记录容请到“优惠组合”“账户充值”查询服务，祝您使用愉快!")
                .build();
        warningDialog.show();
    }

    @Override
    public void onSuccess(Object o) {
        // o must be a fastjson JSONObject; any other type throws ClassCastException here.
        JSONObject jsonObject = (JSONObject) o;
        String api = jsonObject.getString("api");
        if (TextUtils.isEmpty(api)) {
            api = currentApi;
        }
        switch (api) {
            case "selectTC":
                // The list branch handles only S00000; any other code is ignored without a
                // message.
                switch (jsonObject.getString("code")) {
                    case "S00000":
                        SelectTcBean bean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SelectTcBean>() {
                        });
                        // A null or empty result returns early and leaves the previously shown
                        // list untouched.
                        if (bean == null || bean.getResult() == null
                                || bean.getResult().size() <= 0) {
                            return;
                        }
                        // Replacing the contents in place and then notifying keeps the adapter
                        // bound to the same list.
                        tcList.clear();
                        tcList.addAll(bean.getResult());
                        tcAdapter.notifyDataSetChanged();
                        break;
                }
                break;
            // Builds the same extras as onClick, plus the parsed payment bean in a bundle under
            // "pay"; selectedTc must already be set when this response arrives.
            case "toPayFromWx":
                switch (jsonObject.getString("code")) {
                    case "S00000":
                        ToPayFromWxBean bean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<ToPayFromWxBean>() {
                        });
                        Intent intent = new Intent(this, PaymentActivity.class);
                        intent.putExtra("name", "新购小号");
                        intent.putExtra("money", money);
                        intent.putExtra("type", "SPEC_TC");
                        intent.putExtra("tel", bindTel);
                        intent.putExtra("id", String.valueOf(selectedTc.getId()));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pay", bean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    // Each known error code maps to its own toast; unrecognised codes show
                    // nothing.
                    case "E00001":
                        ToastHelper.show(this, "用户参数", false);
                        break;
                    case "E00002":
                        ToastHelper.show(this, "参数异常", false);
                        break;
                    case "E00201":
                        ToastHelper.show(this, "账号异常", false);
                        break;
                    case "E01601":
                        ToastHelper.show(this, "payPrice异常", false);
                        break;
                    case "E01602":
                        ToastHelper.show(this, "payId异常", false);
                        break;
                    case "E01603":
                        ToastHelper.show(this, "payType异常", false);
                        break;
                    case "E01604":
                        ToastHelper.show(this, "订单异常", false);
                        break;
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Every failure shows the same connection message, whichever request failed.
        ToastHelper.show(this, getResources().getString(R.string.connection_failed), 1, false);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this screen; it must contain every id bound above.
        return R.layout.activity_buy_bind_tel;
    }
}
