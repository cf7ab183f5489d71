/*
 * Lists scenes (TscjBean) built from the common-list response and opens TscjInfoActivity for the
 * tapped one. onResume requests the list every time the screen is shown. The contract's onEntity
 * rebuilds items from the sys entries and fills each scene's custom fields from cus entries with
 * the same dialog id. A scene is marked cus when a matching cus entry is selected; otherwise it is
 * marked sys and shows its first node's text. A tap turns the scene's sys nodes into TscjInfoBean
 * entries and passes them, with the custom fields, as Intent extras.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.adapter.AssistantReplyAdapter;

import app.audio.AppUtils;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CommonlistBean;
import com.talvelor.yunxiaohao.bean.TscjBean;
import com.talvelor.yunxiaohao.bean.TscjInfoBean;

import statusbar.StatusBarUtils;

import app.commonlist.TscjContract;
import app.commonlist.TscjPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊场景配置
 */
public class TscjActivity extends BaseView<TscjPresenter, TscjContract> {

    private RelativeLayout backLayout;
    private ListView listView;
    private AssistantReplyAdapter itemAdapter;
    /**
     * onEntity clears and refills this same list object, never replacing it, and then notifies the
     * adapter that was built on it.
     */
    private List<TscjBean> items;

    @Override
    protected void setUpViewAndData(@Nullable Bundle view) {
        setContentView(R.layout.activity_tscj_list);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout mRlRootView = findViewById(R.id.container);
            mRlRootView.setPadding(mRlRootView.getPaddingLeft(), heightForDisplayCutout(), mRlRootView.getPaddingRight(), mRlRootView.getPaddingBottom());
        }

        StatusBarUtils.setLightStatusBar(false, this);

        initView();
        initAdapter();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from TscjInfoActivity reloads the scenes and their
        // current selection.
        p.getCallback().requestCommonList("", "");
    }

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items directly, so items must hold the rows the adapter shows.
                TscjBean item = items.get(position);

                ArrayList<TscjInfoBean> list = new ArrayList<>();
                // Each sys node of the scene becomes one entry of type "1". All entries share the
                // scene's name and id and differ only in node id and text.
                for (CommonlistBean.DataBean.SysBean.AideDialogCommonNodeListBean node : item.getLists()) {
                    TscjInfoBean i = new TscjInfoBean();
                    i.setType("1");
                    i.setText(node.getDialogtext());
                    i.setDialogName(item.getDialogname());
                    i.setDialogId(item.getDialogid());
                    i.setId(node.getId());
                    // Every entry gets the same flag: true when the scene currently uses its sys
                    // text, false when a custom text is selected.
                    if (item.getCheckId().equals("sys")){
                        i.setCheck(true);
                    }else {
                        i.setCheck(false);
                    }

                    list.add(i);
                }

                Intent intent = new Intent(TscjActivity.this, TscjInfoActivity.class);
                Bundle b = new Bundle();
                intent.putExtra("dialogName", item.getDialogname());
                intent.putExtra("cusDialogId", item.getCusDialogid());
                intent.putExtra("cusText", item.getCusText());
                intent.putExtra("cusDialogName", item.getCusDialogName());
                intent.putExtra("checkId", item.getCheckId());
                // The list travels as a Serializable in a Bundle while the strings are plain
                // extras; putExtras merges the Bundle into the same Intent.
                b.putSerializable("list", list);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        backLayout = this.findViewById(R.id.tscj_back);

        listView = findViewById(R.id.tscj_list);
    }

    private void initAdapter() {
        items = new ArrayList<>();
        itemAdapter = new AssistantReplyAdapter(this, items);
        listView.setAdapter(itemAdapter);
    }

    @Override
    public TscjContract getContract() {
        return new TscjContract() {
            @Override
            public void onEntity(BaseEntity base, boolean success) {
                // A failure with any other code is ignored, which leaves the current items on
                // screen.
                if (base.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(TscjActivity.this);
                } else {
                    if (success) {
                        // Cleared before parsing, so a success without sys entries shows an empty
                        // list.
                        items.clear();
                        CommonlistBean data = (CommonlistBean) base;
                        if (data.getData().getSys()!=null) {
                            for (CommonlistBean.DataBean.SysBean item: data.getData().getSys()) {
                                TscjBean temp = new TscjBean();
                                temp.setDialogname(item.getDialogname());
                                temp.setImgUrl("");
                                temp.setLists(item.getAideDialogCommonNodeList());
                                // Each sys entry needs at least one node: the first node supplies
                                // both the scene's dialog id and its default text.
                                temp.setDialogid(item.getAideDialogCommonNodeList().get(0).getDialogid());
                                // The custom fields start as empty strings, so a scene with no
                                // matching cus entry passes empty strings, not nulls, to the info
                                // screen.
                                temp.setCusText("");
                                temp.setCusDialogid("");
                                temp.setCusDialogName("");

                                // Stays null unless a matching cus entry has selected == 1. A
                                // selected entry with empty text still yields "", which marks the
                                // scene cus with empty text.
                                String selectedText = null;
                                if (data.getData().getCus()!=null) {
                                    // A cus entry fills the custom fields of its own scene; the
                                    // selected text comes only from one marked selected == 1.
                                    for (CommonlistBean.DataBean.CusBean itemTemp: data.getData().getCus()) {
                                        if (!temp.getDialogid().equals(itemTemp.getDialogid())) continue;
                                        // When several cus entries share the id, the last one's
                                        // fields win, and a later selected entry replaces an
                                        // earlier selected text.
                                        temp.setCusText(itemTemp.getDialogtext());
                                        temp.setCusDialogid(itemTemp.getDialogid());
                                        temp.setCusDialogName(itemTemp.getDialogname());
                                        if (itemTemp.getSelected() == 1) {
                                            if (TextUtils.isEmpty(itemTemp.getDialogtext())) {
                                                selectedText = "";
                                            } else {
                                                selectedText = itemTemp.getDialogtext();
                                            }
                                        }
                                    }
                                }

                                // For example, with no selected match the scene shows the first
                                // sys node's text with checkId "sys"; a selected match with text A
                                // gives text A and checkId "cus".
                                if (selectedText==null) {
                                    temp.setDialogtext(item.getAideDialogCommonNodeList().get(0).getDialogtext());
                                    temp.setCheckId("sys");
                                } else {
                                    temp.setDialogtext(selectedText);
                                    temp.setCheckId("cus");
                                }

                                items.add(temp);
                            }
                        }
                        // Runs even when the data has no sys entries, so the cleared list is
                        // redrawn as empty.
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    @Override
    public TscjPresenter getPresenter() {
        return new TscjPresenter();
    }
}
