/*
 * Lists the user's prize records in pages of 20 below a header showing avatar, name and phone from
 * UserSession.telConfig. When telConfig is present, setupContent fills the header, attaches an
 * ApiPresenter with this activity as its view and requests page 1. It also installs two handlers
 * on the refresh layout: one reloads page 1 and one requests the next page. Responses arrive in
 * onDataLoaded, which stores the page count and replaces or extends resultList, and onError rolls
 * page back. page, totalPages and resultList are shared by these handlers, the callbacks and
 * RecordAdapter.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.common.ApiConstants;
import state.UserSession;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.LoadPrizeBean;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.view.ApiView;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import app.common.TimeUtils;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//中奖记录的展示
public class WinningRecordActivity extends BaseActivity implements ApiView, TitleBar.TitleBarListener {
    @BindView(R.id.detailsImg)
    CircleImageView cIvImg;
    @BindView(R.id.detailsName)
    TextView tvName;
    @BindView(R.id.detailsCard)
    TextView tvCard;
    @BindView(R.id.detailsTel)
    TextView tvTel;
    @BindView(R.id.detailsLv)
    ListView lv;
    @BindView(R.id.refreshLayout)
    j refreshLayout;

    private ApiPresenter presenter;
    private RecordAdapter adapter;
    /**
     * Created in setupContent, so it stays null when telConfig is missing. getCount checks for
     * that.
     */
    private List<LoadPrizeBean.ResultBean> resultList;

    /**
     * The 1-based number of the page most recently requested.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Holds 0 until the first successful response. A load-more before then moves page to 2, and
     * since 2 > 0 no request is made.
     */
    private int totalPages = 0;

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);

        new TitleBar(this, R.mipmap.back, getString(R.string.back), getString(R.string.winning_record), "", 0).setListener(this);

        // Without telConfig the method returns early, so no adapter, presenter or refresh handlers
        // are ever set up.
        if (UserSession.telConfig == null) {
            ImageLoader.clear((Context) this);
            return;
        }
        setupContent();
    }


    //设置内容
    private void setupContent() {

        //设置头像
        ImageLoader.display(this, cIvImg, ImageLoader.resolveUrl(this, UserSession.telConfig.getTxPath()), R.mipmap.yxh_zc_logo);
        //设置姓名
        String name = TextUtils.isEmpty(UserSession.telConfig.getName()) ? "        " : UserSession.telConfig.getName();
        // An empty name is shown as eight spaces instead of being left empty.
        tvName.setText(name);
        //设置电话
        String tel = TextUtils.isEmpty(UserSession.telConfig.getPhoneNumber()) ? "" : UserSession.telConfig.getPhoneNumber();
        tvTel.setText(tel);

        // The list and adapter are created and the presenter attached before the first loadPrize,
        // because the response is written into resultList and reported back to this view.
        resultList = new ArrayList<>();
        adapter = new RecordAdapter();
        lv.setAdapter(adapter);
        presenter = new ApiPresenter();
        presenter.attachView(this);
        presenter.loadPrize(ApiConstants.API_NAME, String.valueOf(page), String.valueOf(pageSize));

        refreshLayout.a(new d() {
            @Override
            public void a_(j refreshlayout) {
                // Resetting page to 1 makes onDataLoaded clear the list, so a refresh replaces the
                // rows instead of appending to them.
                page = 1;
                presenter.loadPrize(ApiConstants.API_NAME, String.valueOf(page), String.valueOf(pageSize));
            }
        });
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(j refreshlayout) {
                // page is advanced before the check. For example, with totalPages 3 and page 3,
                // page becomes 4, 4 > 3, and no request is sent.
                page++;
                if (page > totalPages) {
                    refreshLayout.f();
                    refreshLayout.t(false);
                    return;
                }
                presenter.loadPrize(ApiConstants.API_NAME, String.valueOf(page), String.valueOf(pageSize));
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackClick() {
        onBack();
    }

    public void onBack() {
        finish();
    }

    @Override
    public void onDataLoaded(Object result) {
        // Responses are dispatched on their "api" field; any value other than "loadPrize" falls
        // through the switch untouched.
        JSONObject jsonObject = (JSONObject) result;
        switch (jsonObject.getString("api")) {
            case "loadPrize"://加载中奖记录
                // A non-"S00000" code leaves resultList and the adapter unchanged.
                if (jsonObject.getString("code").equals("S00000")) {
                    // The JSONObject is serialised again and parsed into the typed LoadPrizeBean.
                    LoadPrizeBean data = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<LoadPrizeBean>() {
                    });
                    if (data != null) {
                        refreshLayout.c();
                        refreshLayout.d();
                        totalPages = data.getPages();
                        // Only a page-1 response clears the list. A page-2 response is appended
                        // after the first page's 20 rows.
                        if (page == 1)
                            resultList.clear();
                        // An empty result adds nothing and skips the adapter notification.
                        if (data.getResult().size() > 0) {
                            resultList.addAll(data.getResult());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    refreshLayout.u(false);
                    refreshLayout.v(false);
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(this, getResources().getString(R.string.connection_failed), 1, false);
        // This undoes the increment made by the load-more handler so that a retry asks for the
        // same page. For example, a failed page 3 returns page to 2, while a failed page 1 stays
        // at 1.
        if (page > 1)
            page--;
        refreshLayout.u(false);
        refreshLayout.v(false);
    }

    /**
     * Reads resultList directly, so the list it shows changes only when notifyDataSetChanged is
     * called after resultList is modified.
     */
    private class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return resultList == null ? 0 : resultList.size();
        }

        @Override
        public Object getItem(int i) {
            return resultList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A row view is inflated only when none is recycled. Its three TextViews are looked up
            // once and kept in a ViewHolder stored as the view's tag, so reused rows skip
            // findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(WinningRecordActivity.this).inflate(R.layout.item_details_lv, viewGroup, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.detailsItemName);
                holder.timeText = (TextView) convertView.findViewById(R.id.detailsItemTime);
                holder.moneyText = (TextView) convertView.findViewById(R.id.detailsItemMoney);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            LoadPrizeBean.ResultBean bean = resultList.get(i);
            holder.nameText.setText(bean.getPdesc());
            // createtime is formatted as a yyyy-MM-dd date before display.
            String lastTime = TimeUtils.formatTime(bean.getCreatetime(), "", "yyyy-MM-dd");
            holder.timeText.setText(lastTime);
            // The money column is hidden on every row of this list.
            holder.moneyText.setVisibility(View.GONE);

            return convertView;
        }
    }

    private class ViewHolder {
        TextView nameText;
        TextView timeText;
        TextView moneyText;
    }
}
