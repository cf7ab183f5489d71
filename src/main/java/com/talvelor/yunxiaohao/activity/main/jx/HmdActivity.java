/*
 * Shows the blacklist and lets entries be removed by tapping them or added through an input
 * dialog. initData gives the adapter an empty list and asks for the current blacklist, and
 * handleSelectResult replaces the list contents with the returned data. A tap removes the entry
 * locally before the delete request is sent. An add sends the number and country code entered in
 * the dialog. After a successful add or delete the list is requested again so it matches the
 * server, and the response message is shown whether or not the call succeeded.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import blacklist.BlacklistContract;
import blacklist.BlacklistPresenter;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.HmdSelectBean;

import statusbar.StatusBarUtils;

import app.dialog.InputDialog;

import app.adapter.BlacklistAdapter;

import java.util.ArrayList;
import java.util.List;

import app.audio.AppUtils;

public class HmdActivity extends BaseView<BlacklistPresenter, BlacklistContract> {

    private List<HmdSelectBean.DataBean> blacklist;
    private BlacklistAdapter adapter;
    private RelativeLayout backLayout;
    private Button addButton;
    private ListView listView;
    /**
     * Entry removed by the latest tap. It is kept so its number is still available after the entry
     * has left the list.
     */
    private HmdSelectBean.DataBean selectedItem;

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HmdActivity.this.finish();
            }
        });
        adapter.setListener(new BlacklistAdapter.OnBlacklistClickListener() {
            @Override
            public void onItemClicked(int position) {
                // The entry is read before it is removed, because removal shifts later positions
                // and get(position) would then return the next entry.
                selectedItem = blacklist.get(position);
                blacklist.remove(position);
                adapter.notifyDataSetChanged();
                p.getBlacklistView().deleteBlacklist("", selectedItem.getBlacknum());
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog dialog = new InputDialog(HmdActivity.this, R.style.mydialog);
                dialog.setListener(new InputDialog.InputListener() {
                    @Override
                    public void onConfirm(String blacknum, String countrycode) {
                        // The dialog only collects input. The result of the add comes back in
                        // handleAddResult.
                        p.getBlacklistView().addBlacklist("", blacknum, countrycode);
                    }
                });
                dialog.show();
            }
        });
    }

    private void initView() {
        backLayout = findViewById(R.id.back_layout);
        addButton = findViewById(R.id.add_button);
        listView = findViewById(R.id.blacklist_list);
    }

    private void initData(){
        blacklist = new ArrayList<>();
        adapter = new BlacklistAdapter(HmdActivity.this, blacklist);
        listView.setAdapter(adapter);

        p.getBlacklistView().requestBlacklist("", "");
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_hmd);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            RelativeLayout relativeLayout = findViewById(R.id.container);
            relativeLayout.setPadding(relativeLayout.getPaddingLeft(), heightForDisplayCutout(), relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());
        }
        StatusBarUtils.setDarkMode(false, HmdActivity.this);
        initView();
        // initData runs before initListener, which sets a listener on the adapter that initData
        // creates.
        initData();
        initListener();
    }

    @Override
    public BlacklistPresenter getPresenter() {
        return new BlacklistPresenter();
    }

    @Override
    public BlacklistContract getContract() {
        return new BlacklistContract() {
            @Override
            public void handleAddResult(BaseEntity baseEntity, boolean isSuccess) {
                if(baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(HmdActivity.this);
                }else{
                    // On success the list is fetched again so the new entry appears. The message
                    // dialog is shown in either case.
                    if(isSuccess){
                        adapter.notifyDataSetChanged();
                        p.getBlacklistView().requestBlacklist("", "");
                    }
                    AppUtils.showDialog(HmdActivity.this, "", baseEntity.getMessage());
                }
            }

            @Override
            public void handleDeleteResult(BaseEntity baseEntity, boolean isSuccess) {
                if(baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(HmdActivity.this);
                }else{
                    // On success the list is fetched again so the local removal is replaced by the
                    // server's data.
                    if(isSuccess){
                        adapter.notifyDataSetChanged();
                        p.getBlacklistView().requestBlacklist("", "");
                    }
                    AppUtils.showDialog(HmdActivity.this, "", baseEntity.getMessage());
                }
            }

            @Override
            public void handleSelectResult(BaseEntity baseEntity, boolean isSuccess) {
                if(baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(HmdActivity.this);
                }else{
                    // On failure the current list contents are left as they are.
                    if(isSuccess) {
                        HmdSelectBean hmdSelectBean = (HmdSelectBean)baseEntity;
                        blacklist.clear();
                        blacklist.addAll(hmdSelectBean.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }
}
