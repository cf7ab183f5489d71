/*
 * Shows the messages passed in the launching intent. System messages are converted into
 * user-message items with id "-1" and type "1" and merged into one list. Three filter views
 * rebuild the shown list from that merged list by msgType "2", "1" or "3" and refresh the adapter,
 * and the screen opens on type "1". Tapping an item opens a ContentDialog, and confirming it
 * reports the message as read unless it came from the system list. When neither bean holds any
 * item, the screen toasts and closes before any view is bound.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import app.sg.msg.MsgContract;
import app.sg.msg.MsgHost;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgSystemMsgBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserMsgBean;

import app.adapter.MessageAdapter;

import toast.ToastUtils;

import app.dialog3.ContentDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class SgMsgActivity extends BaseView<MsgHost, MsgContract> {

    private FrameLayout filterType2Layout;
    private FrameLayout filterType1Layout;
    private FrameLayout filterType3Layout;
    private ListView msgListView;
    //用户消息,系统消息
    private SgUserMsgBean userMsgBean;
    private SgSystemMsgBean systemMsgBean;
    //显示的消息
    private List<SgUserMsgBean.DataBean> displayedMsgs;
    private MessageAdapter msgAdapter;

    //初始化列表
    private void init() {
        displayedMsgs = new ArrayList<>();
        for (SgUserMsgBean.DataBean dataBean : userMsgBean.getData()) {
            if (dataBean.getMsgType().equals("2")) {
                displayedMsgs.add(dataBean);
            }
        }
        msgAdapter = new MessageAdapter(this, displayedMsgs);
        msgListView.setAdapter(msgAdapter);
    }

    private void initListener() {
        // Each filter rebuilds the list from the full merged data by msgType. This one uses "2",
        // the next "1" (which includes converted system messages), and the last "3".
        filterType2Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayedMsgs.clear();
                for (SgUserMsgBean.DataBean dataBean : userMsgBean.getData()) {
                    if (dataBean.getMsgType().equals("2")) {
                        displayedMsgs.add(dataBean);
                    }
                }
                msgAdapter.notifyDataSetChanged();
            }
        });
        filterType1Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayedMsgs.clear();
                for (SgUserMsgBean.DataBean dataBean : userMsgBean.getData()) {
                    if (dataBean.getMsgType().equals("1")) {
                        displayedMsgs.add(dataBean);
                    }
                }
                msgAdapter.notifyDataSetChanged();
            }
        });
        filterType3Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayedMsgs.clear();
                for (SgUserMsgBean.DataBean dataBean : userMsgBean.getData()) {
                    if (dataBean.getMsgType().equals("3")) {
                        displayedMsgs.add(dataBean);
                    }
                }
                msgAdapter.notifyDataSetChanged();
            }
        });
        msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item at the tapped position from the currently filtered list.
                ContentDialog contentDialog = new ContentDialog(SgMsgActivity.this, R.style.RightAndLeftDialog);
                contentDialog.setTitle(displayedMsgs.get(position).getMsgTitle());
                contentDialog.setSubtitle(displayedMsgs.get(position).getCrtTime());
                contentDialog.setContent(displayedMsgs.get(position).getMsgBody());
                contentDialog.setListener(new ContentDialog.ContentConfirmListener() {

                    @Override
                    public void onConfirm() {
                        //已阅读消息
                        if (!displayedMsgs.get(position).getId().equals("-1")) {
                            p.getContract().readMessage("", "", displayedMsgs.get(position).getId());
                        }
                    }
                });
                contentDialog.show();
            }
        });
    }

    private void initView() {
        filterType2Layout = findViewById(R.id.filter_type2_layout);
        filterType1Layout = findViewById(R.id.filter_type1_layout);
        filterType3Layout = findViewById(R.id.filter_type3_layout);
        msgListView = findViewById(R.id.msg_listView);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.sg_activity_msg);
        enabledTitle(findViewById(R.id.sg_title));
        // Both beans arrive as Serializable extras "msgBean" and "sysMsgBean", and either may be
        // missing.
        userMsgBean = (SgUserMsgBean)getIntent().getSerializableExtra("msgBean");
        systemMsgBean = (SgSystemMsgBean)getIntent().getSerializableExtra("sysMsgBean");
        // The screen closes only when neither bean has any item; the return stops setup before the
        // views are bound.
        if ((userMsgBean == null) || (userMsgBean.getData().size() == 0)) {
            if ((systemMsgBean == null) || ((systemMsgBean.getData().size() == 0))) {
                ToastUtils.show(this, "暂无消息");
                finish();
                return;
            }
        }
        // System items are appended to the user list as type "1". For example, three user items
        // plus two system items give five, two of them under filter 1. A missing user bean is
        // first replaced by an empty one so the merge has a target.
        if ((systemMsgBean != null) && (systemMsgBean.getData().size() > 0)) {
            if (userMsgBean == null) {
                userMsgBean = new SgUserMsgBean();
                userMsgBean.setData(new ArrayList<SgUserMsgBean.DataBean>());
            }
            for (SgSystemMsgBean.DataBean dataBean : systemMsgBean.getData()) {
                SgUserMsgBean.DataBean itemBean = new SgUserMsgBean.DataBean();
                itemBean.setClkType(dataBean.getClkType());
                itemBean.setClkUrl(dataBean.getClkUrl());
                itemBean.setCrtTime(dataBean.getCrtTime());
                itemBean.setId("-1"); //系统消息的标识id为-1
                itemBean.setMsgBody(dataBean.getMsgBody());
                itemBean.setMsgSubtitle(dataBean.getMsgSubtitle());
                itemBean.setMsgTitle(dataBean.getMsgTitle());
                itemBean.setMsgType("1"); //系统消息归为类型1
                userMsgBean.getData().add(itemBean);
            }
        }
        // Views, list and listeners are set up in that order. callOnClick then switches the
        // initial list from type "2" to type "1".
        initView();
        init();
        initListener();
        filterType1Layout.callOnClick();
    }


    @Override
    public MsgContract getContract() {
        // The callback has an empty body, so results of readMessage cause no change on screen.
        return new MsgContract() {

            @Override
            public void onResult(BaseEntity baseEntity, boolean success) {

            }
        };
    }

    @Override
    public MsgHost getPresenter() {
        return new MsgHost();
    }
}
