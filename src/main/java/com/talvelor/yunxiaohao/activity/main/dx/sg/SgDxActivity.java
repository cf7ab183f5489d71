/*
 * Lists the signed-in user's stored messages from the SG_MSG table, one row per receiver and
 * private-number pair, with text search, multi-select soft delete, and links to the compose and
 * detail screens. setUpViewAndData runs startup in a fixed order: it looks up the views, then
 * builds the shared msgList and its adapter and fills them through loadMsgs, then attaches
 * listeners. msgList is the adapter's only backing list, so each path that changes it (reload,
 * search, delete) calls notifyDataSetChanged afterwards. Pull-to-refresh and onResume both call
 * the presenter callback's finish(), and results that reach the contract's deliver method reload
 * the list, sign out or show an error.
 */
package com.talvelor.yunxiaohao.activity.main.dx.sg;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.smssync.EntityContract;
import app.smssync.SmsSyncController;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.LorriMexSmsBean;
import com.talvelor.yunxiaohao.entity.SgMsg;
import com.talvelor.yunxiaohao.entity.SgMsgDao;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import app.db.DaoProvider;

import app.dialog.SimpleDialog;

import app.audio.AppUtils;

import app.adapter.MessageSelectAdapter;

import statusbar.StatusBarUtils;

import common.SimpleTextWatcher;

import state.UserSession;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SgDxActivity extends BaseView<SmsSyncController,EntityContract> {

    private LinearLayout emptyLayout;
    private EditText msg_search_input;
    private ListView listView;
    private ImageView addSign;
    private LinearLayout msg_search_clear;
    private RelativeLayout top_search_info_ll;
    /**
     * The same instance is handed to the adapter in init and is only cleared and refilled, never
     * replaced, so the adapter keeps seeing it.
     */
    private List<SgMsg> msgList;
    private MessageSelectAdapter adapter;
    private RefreshLayout refreshLayout;

    private ImageView btnDelete;
    private SgBaseTitle baseTitle;
    /**
     * True while the list is in multi-select mode; only setEditMode changes it.
     */
    private boolean editState = false;

    /**
     * Must run after initView, because it sets the adapter on listView and loadMsgs touches
     * listView and emptyLayout.
     */
    private void init() {
        msgList = new ArrayList<SgMsg>();
        adapter = new MessageSelectAdapter(SgDxActivity.this, msgList);
        listView.setAdapter(adapter);
        loadMsgs();

    }

    private void initListener(){
        // Only pull-down refresh is used; loading more at the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p.getCallback().finish();

                // Ends the SmartRefreshLayout animation after a 900 ms delay instead of waiting
                // for any result from the callback.
                refreshLayout.finishRefresh(900);
            }
        });

        addSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SgDxActivity.this, SgXjDxActivity.class);
                startActivity(intent);
            }
        });

        // Position indexes straight into msgList, which is valid because the adapter is built on
        // that same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SgDxActivity.this, SgDxInfoActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen reads the row back from the extras under the key "msg".
                bundle.putSerializable("msg", (Serializable) msgList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        msg_search_input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String searchStr = s.toString().trim();
                // An empty or whitespace-only query, for example "  ", falls back to the grouped
                // conversation view.
                if(TextUtils.isEmpty(searchStr)){
                    loadMsgs();
                } else{
                    // Searches message text and receiver with substring LIKE over the current
                    // user's non-deleted rows; unlike loadMsgs it is not grouped by conversation.
                    List<SgMsg> searchList = DaoProvider.getInstance().getSgMsgManager().query("where (is_del is null or is_del = 'null' or is_del = '') and username = ? and (msg like ? or receiver like ?)",
                            UserSession.sgUser.getData().getUsername(), "%" + searchStr + "%", "%" + searchStr + "%");
                    // With no match the list is emptied, so the screen shows no rows rather than
                    // the previous results.
                    if (searchList != null && searchList.size() != 0) {
                        msgList.clear();
                        msgList.addAll(searchList);
                        adapter.notifyDataSetChanged();
                    }else{
                        msgList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        msg_search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged above, which reloads the full grouped
                // list.
                msg_search_input.setText("");
            }
        });

        baseTitle.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!editState);
            }
        });


        // Deletes every conversation whose row in msgList reports isEnable() true, after the user
        // confirms.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDialog simpleDialog = new SimpleDialog(SgDxActivity.this, R.style.Custom_Dialog, "是否确定删除？", new SimpleDialog.SimpleListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean status) {
                        if (status) {
                            for(SgMsg msg : msgList){
                                if(msg.isEnable()){
                                    try {
                                        // This local list shadows the msgList field, so the outer
                                        // loop over the field is not changed while the
                                        // conversation's rows are fetched and updated.
                                        List<SgMsg> msgList = DaoProvider.getInstance().getSgMsgManager().query("where (is_del is null or is_del = 'null' or is_del = '') and username = ? and receiver = ? and priv_mobile = ?",
                                                UserSession.sgUser.getData().getUsername(), msg.getReceiver(), msg.getPrivMobile());
                                        // A conversation with no remaining non-deleted rows is
                                        // skipped.
                                        if(msgList == null || msgList.size()==0){
                                            continue;
                                        }
                                        // soft delete: mark every message of this conversation
                                        for(SgMsg msg2 : msgList){
                                            msg2.setIsDel("on");
                                        }
                                        // Once is_del is "on", none of the is_del filters used
                                        // here match the row, so it disappears from every list and
                                        // search on this screen.
                                        DaoProvider.getInstance().getSgMsgManager().updateAll(msgList);
                                    } catch (Exception e) {
                                        // A failure on one conversation is only printed, and the
                                        // loop goes on to the next selected row.
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // This runs before the reload, while msgList is still non-empty, so
                            // setEditMode does not return early. If the reload ran first and
                            // emptied the list, the screen would stay stuck in select mode.
                            setEditMode(!editState);
                            loadMsgs();
                        }
                        // The dialog is dismissed whether the user confirmed or cancelled.
                        dialog.dismiss();
                    }
                }).setTitle("提示");
                simpleDialog.show();
            }
        });

    }

    /**
     * baseTitle is looked up separately in setUpViewAndData before this runs.
     */
    private void initView() {
        emptyLayout = findViewById(R.id.sgxd_mxyx_noinfo);
        top_search_info_ll = findViewById(R.id.top_search_info_ll);
        listView = findViewById(R.id.sg_sec_lv);
        addSign = findViewById(R.id.top_add_sign_info_iv);
        msg_search_input =  findViewById(R.id.msg_search_input);
        msg_search_clear =  findViewById(R.id.msg_search_clear);
        refreshLayout = findViewById(R.id.smartrefresh);
        btnDelete = findViewById(R.id.btn_delete);
    }


    /**
     * Rebuilds msgList from the database, then refreshes the adapter and the empty view.
     */
    private void loadMsgs(){
        // With no signed-in user it returns before clearing, so the list and views keep their
        // current state.
        if (UserSession.sgUser == null) {
            return;
        }
        // Clearing first means a query that returns no rows still leaves an empty list and shows
        // the empty layout.
        msgList.clear();

        String username = UserSession.sgUser.getData().getUsername();
        // one row per conversation (receiver and private number)
        String sql = "select * from (select * from SG_MSG " +
                "where (is_del is null or is_del = 'null' or is_del = '') and username = " +
                (username == null ? "null" : "'" + username.replace("'", "''") + "'") +
                " order by crt_time asc" +
                ") as m " +
                "GROUP BY m.receiver,priv_mobile";
        // Quotes in the username are doubled before it is put into the SQL, so o'neil becomes
        // 'o''neil'. A null username produces "username = null", which matches no rows. SQL does
        // not define which row of each receiver/priv_mobile group supplies the other columns.
        Cursor cursor = DaoProvider.getInstance().getSgMsgManager().rawQuery(sql);

        if(cursor.getCount()!=0){
            // Column positions are looked up once by greenDAO column name and reused for every
            // row, so the loop does not depend on the table's column order.
            int of_id = cursor.getColumnIndex(SgMsgDao.Properties.Id.columnName);
            int of_udi =cursor.getColumnIndex(SgMsgDao.Properties.Udi.columnName);
            int of_sender = cursor.getColumnIndex(SgMsgDao.Properties.Sender.columnName);
            int of_receiver = cursor.getColumnIndex(SgMsgDao.Properties.Receiver.columnName);
            int of_mobile = cursor.getColumnIndex(SgMsgDao.Properties.PrivMobile.columnName);
            int of_crtTime = cursor.getColumnIndex(SgMsgDao.Properties.Crt_time.columnName);
            int of_sendType = cursor.getColumnIndex(SgMsgDao.Properties.Send_type.columnName);
            int of_msg = cursor.getColumnIndex(SgMsgDao.Properties.Msg.columnName);
            int of_clientId = cursor.getColumnIndex(SgMsgDao.Properties.ClientId.columnName);
            int of_sendState = cursor.getColumnIndex(SgMsgDao.Properties.SendState.columnName);
            int of_name = cursor.getColumnIndex(SgMsgDao.Properties.Name.columnName);
            int of_username = cursor.getColumnIndex(SgMsgDao.Properties.Username.columnName);
            int of_isDel = cursor.getColumnIndex(SgMsgDao.Properties.IsDel.columnName);
            int of_yuliu1 = cursor.getColumnIndex(SgMsgDao.Properties.Yuliu1.columnName);
            int of_yuliu2 = cursor.getColumnIndex(SgMsgDao.Properties.Yuliu2.columnName);

            // Each cursor row is copied into a new SgMsg; SQL NULLs come back from getString as
            // null.
            while(cursor.moveToNext()){
                SgMsg entity = new SgMsg();

                entity.setId(cursor.getLong(of_id));
                entity.setUdi(cursor.getString(of_udi));
                entity.setName(cursor.getString(of_name));
                entity.setSender(cursor.getString(of_sender));
                entity.setReceiver(cursor.getString(of_receiver));
                entity.setPrivMobile(cursor.getString(of_mobile));
                entity.setCrt_time(cursor.getString(of_crtTime));
                entity.setSend_type(cursor.getString(of_sendType));
                entity.setMsg(cursor.getString(of_msg));
                entity.setClientId(cursor.getString(of_clientId));
                entity.setSendState(cursor.getString(of_sendState));
                entity.setUsername(cursor.getString(of_username));
                entity.setIsDel(cursor.getString(of_isDel));
                entity.setYuliu1(cursor.getString(of_yuliu1));
                entity.setYuliu2(cursor.getString(of_yuliu2));

                msgList.add(entity);
            }
            if (cursor.isClosed() == false) {
                cursor.close();
            }
            // The order is set here by AppUtils, not by the SQL, because the GROUP BY result has
            // no ordering.
            if (msgList.size() > 0) {
                AppUtils.sortSgMessagesByTime(msgList);
            }
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }




    /**
     * Shows either the list or the empty layout, never both, depending on whether msgList is
     * empty.
     */
    private void updateEmptyView() {
        if (msgList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Makes the same callback call as pull-to-refresh, but only when the presenter and its
        // model exist.
        if(p != null && p.getModel() != null){
            p.getCallback().finish();

        }
        super.onResume();
    }

    /**
     * With an empty list this returns without changing editState, so select mode cannot be entered
     * when there is nothing to pick.
     */
    public void setEditMode(boolean edit){
        if(msgList == null || msgList.size()==0){
            return;
        }

        editState = edit;
        // In select mode the add button is hidden, the delete button is shown, and pull-to-refresh
        // is disabled so the list cannot reload while rows are selected.
        if(editState){
            baseTitle.getRightImg().setImageResource(R.mipmap.icon_sg_close);
            btnDelete.setVisibility(View.VISIBLE);
            addSign.setVisibility(View.GONE);
            adapter.setSelectMode(true);
            refreshLayout.setEnableRefresh(false);
        } else{
            baseTitle.getRightImg().setImageResource(R.mipmap.icon_sg_selectmode);
            btnDelete.setVisibility(View.GONE);
            addSign.setVisibility(View.VISIBLE);
            adapter.setSelectMode(false);
            refreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sgdx);
        StatusBarUtils.setLightMode(true, this);
        baseTitle = findViewById(R.id.sg_base_st);
        enabledTitle(baseTitle);
        // Order matters: views first, then the list and adapter, then the listeners that use them.
        initView();
        init();
        initListener();
    }

    @Override
    public EntityContract getContract() {
        return new EntityContract() {
            @Override
            public void deliver(BaseEntity baseEntity, boolean bool) {
                // On success the result is cast to LorriMexSmsBean, and the list is reloaded only
                // when its data is non-empty.
                if (bool) {
                    LorriMexSmsBean entity = (LorriMexSmsBean) baseEntity;
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        loadMsgs();
                    }
                } else {
                    // On failure, "TO_SIGN_OUT" logs the user out, "00000" is treated as success
                    // and reloads, and any other code shows the server message in a dialog.
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgDxActivity.this);
                    } else if(baseEntity.getCode().equals("00000")) {
                        loadMsgs();
                    }else {
                        AppUtils.showDialog(SgDxActivity.this, "", baseEntity.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Each call builds a new SmsSyncController.
     */
    @Override
    public SmsSyncController getPresenter() {
        return new SmsSyncController();
    }
}
