/*
 * Loading runs in a fixed order. loadTimbreList fills the list, and only its success triggers
 * loadUserAideConfig, whose reply sets the ticks on rows that now exist. Selecting a row sends
 * updateTimbre, and every reply, success or not, shows the message and reloads the config. The
 * ticks therefore follow the server's stored choice, not the tap.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.TimbrelistBean;
import com.talvelor.yunxiaohao.bean.UserAideConfigBean;

import app.adapter.TimbreListAdapter;
import app.audio.AppUtils;
import app.timbre.TimbrePresenter;
import app.timbre.TimbreView;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 助理音色: 列出可选音色, 当前使用的音色打勾, 点击勾选后提交服务器并刷新
 */
public class ZljsActivity extends BaseView<TimbrePresenter, TimbreView> {

    private RelativeLayout backLayout;
    private ListView listView;
    /**
     * Refilled in place with clear and addAll, so it stays the same list object that was passed to
     * the adapter.
     */
    private List<TimbrelistBean.DataBean> timbreList;
    private TimbreListAdapter adapter;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_zljs);
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            layout.setPadding(layout.getPaddingLeft(), heightForDisplayCutout(), layout.getPaddingRight(), layout.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarMode(false, this);
        backLayout = findViewById(R.id.back_layout);
        listView = findViewById(R.id.listview_zljs);
        timbreList = new ArrayList<>();
        adapter = new TimbreListAdapter(this, timbreList);
        listView.setAdapter(adapter);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setListener(new TimbreListAdapter.OnTimbreActionListener() {
            @Override
            public void onSelectClicked(int position) {
                TimbrelistBean.DataBean bean = timbreList.get(position);
                // No tick is set here; the row is ticked only after showUpdateTimbre reloads the
                // config.
                p.getTimbreCallback().updateTimbre("", "", bean.getTimbreid(), bean.getTimbrename());
            }

            @Override
            public void onPlayClicked(int position) {
            }

            @Override
            public void onDeleteClicked(int position) {
            }
        });
        p.getTimbreCallback().loadTimbreList("", "");
    }

    @Override
    public TimbrePresenter getPresenter() {
        return new TimbrePresenter();
    }

    @Override
    public TimbreView getContract() {
        return new TimbreView() {
            @Override
            public void showUserAideConfig(BaseEntity entity, boolean success) {
                if (entity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(ZljsActivity.this);
                    return;
                }
                // 当前使用的音色打勾, 没有配置时勾选第一个
                String timbreid = success ? ((UserAideConfigBean) entity).getData().getTimbreid() : null;
                for (int i = 0; i < timbreList.size(); i++) {
                    TimbrelistBean.DataBean bean = timbreList.get(i);
                    // For example, with rows t1, t2 and t3, timbreid "t2" ticks only t2, an empty
                    // or null id ticks t1, and an id that matches no row leaves every row
                    // unticked.
                    bean.setCheck(TextUtils.isEmpty(timbreid) ? i == 0 : timbreid.equals(bean.getTimbreid()));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showTimbreList(BaseEntity entity, boolean success) {
                if (entity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(ZljsActivity.this);
                    return;
                }
                if (success) {
                    timbreList.clear();
                    timbreList.addAll(((TimbrelistBean) entity).getData());
                    adapter.notifyDataSetChanged();
                    // Chained here so the config is matched against the fresh list. On failure the
                    // config is not loaded and the ticks are left as they were.
                    p.getTimbreCallback().loadUserAideConfig("", "");
                } else {
                    AppUtils.showDialog(ZljsActivity.this, "", entity.getMessage());
                }
            }

            @Override
            public void showUpdateTimbre(BaseEntity entity, boolean success) {
                if (entity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(ZljsActivity.this);
                    return;
                }
                AppUtils.showDialog(ZljsActivity.this, "", entity.getMessage());
                // Reloads whatever the outcome, so after a failed update the config reply restores
                // the previous tick.
                p.getTimbreCallback().loadUserAideConfig("", "");
            }
        };
    }
}
