/*
 * Shows one SMS conversation with a single receiver and sends new messages from one of the user's
 * bound numbers. The conversation arrives as a serialized SgMsg extra. Its past messages come from
 * the local database, and new ones arrive as EventBus events of type 4. Sending goes through the
 * presenter: trySend checks balance, permission flags and input. A number comes either from
 * matching the conversation's own number in the query result or from a bottom dialog, and then
 * requestPush is called. onPush stores the message, hands it to SmsSender and appends it to the
 * list, and the clientId set before each push lets echoed events be dropped as duplicates.
 */
package com.talvelor.yunxiaohao.activity.main.dx.sg;

import app.sg.dxinfo.DxInfoContract;
import app.sg.dxinfo.DxInfoHost;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.audio.AppUtils;
import app.audio.KeyboardHeightFixer;
import app.adapter.MessageRecyclerAdapter;
import app.common.TimeUtils;
import app.db.DaoProvider;
import app.dialog.ConfirmDialog;
import app.dialog.RichContentDialog;
import app.dialog3.XhQueryDialog;

import permission.PermissionRequester;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZhczActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean;
import com.talvelor.yunxiaohao.entity.SgContacts;
import com.talvelor.yunxiaohao.entity.SgMsg;
import com.talvelor.yunxiaohao.view.SgBaseTitle;
import com.talvelor.yunxiaohao.widget.MyLinearLayoutManager;

import d5.SmsSender;


import common.SimpleTextWatcher;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.ThreadMode;

import state.UserSession;

import app.util.holder.MessageEvent;

public class SgDxInfoActivity extends BaseView<DxInfoHost, DxInfoContract> {

    private EditText contentEdit;
    private TextView countText;
    private ImageView sendButton;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter in init, so every add here must be followed
     * by an adapter notify call.
     */
    private List<SgMsg> msgList;
    private MessageRecyclerAdapter adapter;
    private XhQueryDialog numberDialog;
    /**
     * Read from the "msg" intent extra. It stays null when the extra is missing, and in that case
     * none of the init methods run and msgList and adapter stay null.
     */
    private SgMsg sourceMsg;
    /**
     * The bound numbers returned by requestQuery. It is null until onQuery succeeds, which trySend
     * checks before using it.
     */
    private LorriMexXhBean queryResult;

    private String receiver;
    private String content;
    /**
     * Username followed by the current milliseconds. It is rebuilt before every push and stored on
     * the saved message, so a later event with the same id is recognised as already shown.
     */
    private String clientId;
    /**
     * privMobile, nickId and targetId describe the chosen sending number. They are filled either
     * by the onQuery match or by a pick in the dialog, and an empty privMobile makes trySend open
     * the dialog.
     */
    private String privMobile;
    private String nickId;
    private String targetId;

    /**
     * A new dialog is built from the current queryResult on each call. Its index arguments refer
     * to positions in queryResult.getData().
     */
    private void showNumberDialog() {
        numberDialog = new XhQueryDialog(this, R.style.AppDialog, queryResult);
        numberDialog.setSelectListener(new XhQueryDialog.XhSelectListener() {
            @Override
            public void onNumberPicked(int index, String xh) {
                // A number whose isSmsOpen is "0" is refused and nothing is stored, so the next
                // send opens the dialog again.
                if (queryResult.getData().get(index).getIsSmsOpen().equals("0")) {
                    ToastUtils.show(SgDxInfoActivity.this, "当前号码无发送短信权限");
                } else {
                    privMobile = queryResult.getData().get(index).getPrivMobile();
                    nickId = queryResult.getData().get(index).getNeckid();
                    targetId = String.valueOf(queryResult.getData().get(index).getId());
                    clientId = UserSession.sgUser.getData().getUsername() + System.currentTimeMillis();
                    // Sends with the picked number's id. targetId is set as well, so the next
                    // send uses the same picked number as privMobile and nickId.
                    p.getCallback().requestPush(String.valueOf(queryResult.getData().get(index).getId()), receiver, content, clientId);
                }
            }

            @Override
            public void onItemAction(int index) {
                // Sends a modify request with "1" for the item. A successful onModify re-queries,
                // and onQuery then refreshes this dialog while it is showing.
                p.getCallback().requestModify(String.valueOf(queryResult.getData().get(index).getId()), "1");
            }
        });
        Window dialogWindow = numberDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogAnim);
        numberDialog.show();
    }

    private void loadHistory() {
        // Rows whose is_del is null, the text 'null' or empty count as not deleted. Only rows for
        // this conversation's receiver are kept.
        List<SgMsg> list = DaoProvider.getInstance().getSgMsgManager().query("where (is_del is null or is_del = 'null' or is_del = '') and receiver = ?", sourceMsg.getReceiver());
        if (list != null && list.size() > 0) {
            msgList.addAll(list);
            adapter.notifyDataSetChanged();
            // Scrolls so the newest stored message is visible. Nothing happens when there is no
            // history.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void trySend() {
        // a balance of 0.29 or less is treated as insufficient
        if (Float.valueOf(UserSession.sgUserActive.getData().getHavPrice()) <= 0.29) {
            new ConfirmDialog(this, R.style.AppDialog, "余额不足，是否充值后发送短信", true, "(注：余额不足时短信接收和发送都将被停用)", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        startActivity(new Intent(SgDxInfoActivity.this, SgZhczActivity.class));
                    }
                    dialog.dismiss();
                }
            }).setTitle("提示").show();
            return;
        }
        // The checks run in a fixed order: balance, send permission, bound numbers, receiver,
        // content. The first one that fails shows its message and stops the send.
        if (UserSession.sgUserActive.getData().getIsSendable().equals("0")) {
            AppUtils.showDialog(this, "提示", "未开启短信权限");
            return;
        }
        if (queryResult == null || queryResult.getData() == null || queryResult.getData().size() == 0) {
            AppUtils.showDialog(this, "提示", "未绑定小号");
            return;
        }
        if (TextUtils.isEmpty(receiver)) {
            ToastUtils.show(this, "请输入收信人号码");
            return;
        }

        // The trimmed text is kept in the content field because onPush appends to it and saves it
        // after the server replies.
        content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "短信内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(privMobile)) {
            showNumberDialog();
        } else {
            // A number is already chosen, so the push reuses targetId and skips the dialog. A
            // fresh clientId is made for each attempt.
            clientId = UserSession.sgUser.getData().getUsername() + System.currentTimeMillis();
            p.getCallback().requestPush(targetId, receiver, content, clientId);
        }
    }

    private void init() {
        // The query result arrives later in onQuery. Until then queryResult is null and trySend
        // reports that no number is bound.
        p.getCallback().requestQuery();

        receiver = sourceMsg.getReceiver();

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        msgList = new ArrayList<>();
        adapter = new MessageRecyclerAdapter(msgList, this);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        contentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length plus one. An empty box shows "1/70", and five
                // characters show "6/70".
                countText.setText(s != null ? (s.length() + 1) + "/70" : "1/70");
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                // trySend runs when the SEND_SMS permission request emits its result.
                new PermissionRequester(SgDxInfoActivity.this).request(Manifest.permission.SEND_SMS).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        trySend();
                    }
                });
            }
        });
    }

    /**
     * Must run before init and initListener, which use these views.
     */
    private void initView() {
        contentEdit = findViewById(R.id.content_edit);
        countText = findViewById(R.id.count_text);
        sendButton = findViewById(R.id.send_button);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // The sourceMsg check also covers the case where the extra was missing, because then
        // msgList and adapter were never created.
        if (event.getType() == 4 && sourceMsg != null) {
            SgMsg msg = (SgMsg) event.getData();
            if (msg.getReceiver().equals(sourceMsg.getReceiver())) {
                boolean exit = false;
                for (SgMsg q : msgList) {
                    // A message counts as already present only when its clientId is non-empty and
                    // equals that of a listed message. Messages without a clientId are always
                    // added.
                    if (!TextUtils.isEmpty(msg.getClientId()) && msg.getClientId().equals(q.getClientId())) {
                        exit = true;
                    }
                }
                if (!exit) {
                    msgList.add(msg);
                    adapter.notifyItemInserted(msgList.size() - 1);
                }
                // Scrolls to the end even when a duplicate was skipped.
                recyclerView.scrollToPosition(msgList.size() - 1);
            }
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sg_activity_dx_info);
        KeyboardHeightFixer.attach(this);
        // Registers for MessageEvent so onEventMainThread receives incoming messages on the main
        // thread.
        EventBus.getDefault().register(this);


        sourceMsg = (SgMsg) getIntent().getSerializableExtra("msg");

        if (sourceMsg == null) {
            AppUtils.showConfirmDialog(this, "", "短信未找到", new RichContentDialog.RichListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            SgBaseTitle titleView = findViewById(R.id.sg_dx_info_title);
            // With a contact name, the title is the name and the subtitle is the receiver's
            // number. Without one, the title is the number and the subtitle is empty.
            titleView.setTitleAndSubtitle(TextUtils.isEmpty(sourceMsg.getName()) ? sourceMsg.getReceiver() : sourceMsg.getName(),
                    TextUtils.isEmpty(sourceMsg.getName()) ? "" : sourceMsg.getReceiver());

            enabledTitle(titleView);

            // The order matters: views first, then the adapter and query, then the listeners, and
            // last the history, which needs the adapter.
            initView();
            init();
            initListener();
            loadHistory();
        }
    }

    @Override
    public DxInfoContract getContract() {
        return new DxInfoContract() {
            @Override
            public void onQuery(BaseEntity result, boolean success) {
                if (success) {
                    // The adapter also gets the result, so it can use it while showing messages.
                    queryResult = (LorriMexXhBean) result;
                    if (adapter != null) {
                        adapter.setQueryResult(queryResult);
                    }
                    // While the dialog is open, typically after a modify, only its data is
                    // refreshed and the current choice is left as it is.
                    if (numberDialog != null && numberDialog.isShowing()) {
                        numberDialog.setQueryResult(queryResult);
                    } else {
                        if (queryResult.getData() != null && queryResult.getData().size() > 0) {
                            for (LorriMexXhBean.DataBean q : queryResult.getData()) {
                                // Preselects the bound number that matches this conversation's own
                                // number, so sending needs no dialog. If nothing matches,
                                // privMobile stays empty.
                                if (sourceMsg.getPrivMobile().equals(q.getPrivMobile())) {
                                    targetId = String.valueOf(q.getId());
                                    privMobile = q.getPrivMobile();
                                    nickId = q.getNeckid();
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // In each callback, the code TO_SIGN_OUT logs the user out, and any other
                    // failure shows the server's message.
                    if (result.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgDxInfoActivity.this);
                    } else {
                        AppUtils.showDialog(SgDxInfoActivity.this, "", result.getMessage());
                    }
                }
            }

            @Override
            public void onModify(BaseEntity result, boolean success) {
                if (success) {
                    // Re-queries after a successful modify so queryResult, the adapter and an open
                    // dialog get the new data.
                    p.getCallback().requestQuery();
                } else {
                    if (result.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgDxInfoActivity.this);
                    } else {
                        AppUtils.showDialog(SgDxInfoActivity.this, "", result.getMessage());
                    }
                }
            }

            @Override
            public void onPush(BaseEntity result, boolean success, String suffixType) {
                if (success) {
                    // the returned type decides how the receiver is appended to the stored content
                    if (suffixType.equals("1")) {
                        // For example, with content "hi" and receiver "123", type "1" gives "hi
                        // 123" and type "2" gives "hi@123". Any other type leaves the content as
                        // it is.
                        content += " " + receiver;
                    } else if (suffixType.equals("2")) {
                        content += "@" + receiver;
                    }

                    String name = "";
                    // The first non-deleted contact with this mobile gives the display name.
                    // Without one the name stays empty.
                    List<SgContacts> temp = DaoProvider.getInstance().getSgContactsManager().query("where (is_del is null or is_del = 'null' or is_del = '') and ipa_mobile = ?", receiver);
                    if (temp != null && temp.size() > 0) {
                        name = temp.get(0).getIpaName();
                    }
                    SgMsg vo = new SgMsg();
                    vo.setUsername(UserSession.sgUser.getData().getUsername());
                    vo.setName(name);
                    // Uses the clientId sent with this push, so a later type 4 event for the same
                    // message is dropped as a duplicate.
                    vo.setClientId(SgDxInfoActivity.this.clientId);
                    vo.setCrt_time(TimeUtils.format(""));
                    vo.setSender(UserSession.sgUser.getData().getUsername());
                    vo.setReceiver(receiver);
                    vo.setPrivMobile(privMobile);
                    vo.setMsg(content);
                    vo.setSend_type("1");
                    vo.setSendState("1");
                    vo.setNickId(nickId);
                    // The record is saved with send_type and sendState "1" before SmsSender is
                    // given the chosen number and the final content.
                    DaoProvider.getInstance().getSgMsgManager().insert(vo);
                    SmsSender.getInstance().send(SgDxInfoActivity.this, privMobile, content);

                    msgList.add(vo);
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(msgList.size() - 1);
                    // Clearing the box also resets the counter through the text watcher.
                    contentEdit.setText("");
                } else {
                    if (result.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgDxInfoActivity.this);
                    } else if (result.getCode().equals("A0203")) {
                        SpannableStringBuilder style = new SpannableStringBuilder("您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服");
                        ClickableSpan protocol = new ClickableSpan() {

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setFakeBoldText(true);
                                ds.setColor(getResources().getColor(R.color.colorAccent));
                                ds.setUnderlineText(true);
                            }

                            @Override
                            public void onClick(View widget) {
                                AppUtils.contactCustomerService();
                            }
                        };
                        // The text has 28 characters, so the span from 24 to 28 makes its last
                        // four characters, the contact-support phrase, clickable.
                        style.setSpan(protocol, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        new RichContentDialog(SgDxInfoActivity.this, R.style.AppDialog, style, new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                // Dismissing the suspension notice always logs the user out.
                                AppUtils.logout(SgDxInfoActivity.this);
                            }
                        }).setTitle("封号通知").show();
                    } else {
                        AppUtils.showDialog(SgDxInfoActivity.this, "", result.getMessage());
                    }
                }
            }
        };
    }

    @Override
    public DxInfoHost getPresenter() {
        // A new host is created on every call.
        return new DxInfoHost();
    }
}
