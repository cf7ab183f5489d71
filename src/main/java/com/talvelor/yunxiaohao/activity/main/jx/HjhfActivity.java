/*
 * Lists entries, each with a dialog id, name, text and an on/off status, and sends each switch to
 * the server. initData hands an empty list to the adapter and requests the full list.
 * handleRejectListResult rebuilds items from the response's sys entries and merges in the init
 * entries. A tap flips an item's status locally, records its index in selectedIndex and sends the
 * new value. handleUpdateDialogResult then refreshes the view on success or flips the status back
 * on failure, so items and selectedIndex are shared by the tap handler and both result handlers.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import reject.RejectContract;
import reject.RejectPresenter;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.HjhfItemBean;
import com.talvelor.yunxiaohao.bean.RejectlistBean;

import statusbar.StatusBarUtils;

import app.adapter.HjhfListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.audio.AppUtils;

public class HjhfActivity extends BaseView<RejectPresenter, RejectContract> {

    private ListView listView;
    private List<HjhfItemBean> items;
    private HjhfListAdapter adapter;
    private RelativeLayout backLayout;
    /**
     * Index of the item whose toggle is waiting for a server result, and -1 once that result has
     * been handled. Only one pending toggle is tracked, so a new tap replaces the old index.
     */
    private int selectedIndex;

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HjhfActivity.this.finish();
            }
        });
        adapter.setListener(new HjhfListAdapter.OnHjhfClickListener() {
            @Override
            public void onItemToggled(int position) {
                // A null slot triggers a fresh list request instead of a toggle.
                if(items.get(position) != null){
                    selectedIndex = position;
                    HjhfItemBean hjhfItemBean = items.get(position);
                    // Status is a string: "0" becomes "1", and any other value becomes "0". The
                    // local item is changed right after the request is sent, before its result
                    // arrives.
                    if(items.get(position).getEffectivestatus().equals("0")){
                        p.getRejectView().requestUpdateDialogReject("", "", hjhfItemBean.getDialogid(), "1");
                        items.get(position).setEffectivestatus("1");
                    }else{
                        p.getRejectView().requestUpdateDialogReject("", "", hjhfItemBean.getDialogid(),"0");
                        items.get(position).setEffectivestatus("0");
                    }
                }else{
                    p.getRejectView().requestRejectList("","");
                }
            }
        });
    }

    private void initView() {
        backLayout = findViewById(R.id.back_layout);
        listView = findViewById(R.id.hjhf_list);
    }

    /**
     * items is the list handed to the adapter. Later edits to it become visible through
     * notifyDataSetChanged.
     */
    private void initData(){
        items = new ArrayList<>();
        adapter = new HjhfListAdapter(this, items);
        listView.setAdapter(adapter);

        // Loads the list at once, and the response is handled in handleRejectListResult.
        p.getRejectView().requestRejectList("","");
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_hjhf);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            RelativeLayout relativeLayout = findViewById(R.id.container);
            relativeLayout.setPadding(relativeLayout.getPaddingLeft(), heightForDisplayCutout(), relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());
        }
        StatusBarUtils.setDarkMode(false, HjhfActivity.this);
        // initData must run before initListener, which sets a listener on the adapter that
        // initData creates.
        initView();
        initData();
        initListener();
    }

    @Override
    public RejectPresenter getPresenter() {
        return new RejectPresenter();
    }

    @Override
    public RejectContract getContract() {
        return new RejectContract() {
            @Override
            public void handleRejectListResult(BaseEntity baseEntity, boolean isSuccess) {
                if(baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(HjhfActivity.this);
                }else{
                    // The list is cleared before isSuccess is checked, so a failed load leaves an
                    // empty list on screen.
                    items.clear();
                    if(isSuccess) {
                        RejectlistBean rejectlistBean = (RejectlistBean) baseEntity;
                        for (RejectlistBean.DataBean.SysBean sysBean : rejectlistBean.getData().getSys()) {
                            HjhfItemBean hjhfBean = new HjhfItemBean();
                            hjhfBean.setDialogid(sysBean.getDialogid());
                            hjhfBean.setDialogname(sysBean.getDialogname());
                            hjhfBean.setDialogtext(sysBean.getDialogtext());
                            // An enabled entry in the user's own list overrides the system default.
                            boolean sshfcd = false;
                            if (rejectlistBean.getData().getInit() != null) {
                                for (RejectlistBean.DataBean.InitBean initBean : rejectlistBean.getData().getInit()) {
                                    if (initBean.getDialogid().equals(sysBean.getDialogid()) && initBean.getEffectivestatus() == 1) {
                                        sshfcd = true;
                                        break;
                                    }
                                }
                            }
                            // Without an enabled init match, the sys status decides. Example: a
                            // sys status of 1 with an init entry for the same id at status 0 gives
                            // "1". A sys status of 0 with an enabled init match also gives "1". A
                            // sys status of 0 with no enabled match gives "0".
                            if (!sshfcd) {
                                hjhfBean.setEffectivestatus("0");
                                if (sysBean.getEffectivestatus() == 1) {
                                    hjhfBean.setEffectivestatus("1");
                                }
                            } else {
                                hjhfBean.setEffectivestatus("1");
                            }
                            items.add(hjhfBean);
                        }
                    }
                    // Runs on both success and failure, so the view shows either the cleared list
                    // or the rebuilt one.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleUpdateDialogResult(BaseEntity baseEntity, boolean isSuccess) {
                if(baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(HjhfActivity.this);
                }else {
                    // Results that arrive with no pending toggle recorded are ignored.
                    if (selectedIndex != -1) {
                        if (isSuccess) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // On failure, the local flip made in onItemToggled is undone by
                            // flipping the status a second time.
                            if (items.get(selectedIndex).getEffectivestatus().equals("0")) {
                                items.get(selectedIndex).setEffectivestatus("1");
                            } else {
                                items.get(selectedIndex).setEffectivestatus("0");
                            }
                        }
                        // Reset so that a later result does not act on the same item again.
                        selectedIndex = -1;
                    }
                }
            }
        };
    }
}
