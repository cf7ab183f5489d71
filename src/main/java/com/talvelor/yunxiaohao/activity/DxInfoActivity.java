/*
 * Shows one contact's SMS conversation, sends new messages through the API and polls their
 * delivery status. initViews loads the contact's non-deleted messages from the local database and
 * restores the saved draft. It also registers the send-result receiver and EventBus, which
 * releaseResources undoes while saving the draft. A send runs from onClick through the permission
 * grant to openAppSettings, which picks a bound number and calls smscNotify. The smsc_notify reply
 * stores a pending message, queues the SMS and starts polling smscLoadStatus. handler2 repeats the
 * poll every two seconds while entries in unsentMessages lack a final status.
 */
package com.talvelor.yunxiaohao.activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.MessageAdapter;
import com.talvelor.yunxiaohao.config.AccountInfo;
import com.talvelor.yunxiaohao.config.ApiConstants;
import state.UserSession;
import com.talvelor.yunxiaohao.base.BaseHasEtActivity;
import com.talvelor.yunxiaohao.bean.SMSCLoadStatus;
import com.talvelor.yunxiaohao.data.ApiPresenter;
import com.talvelor.yunxiaohao.data.db.DbManager;
import com.talvelor.yunxiaohao.data.callback.ApiView;
import com.talvelor.yunxiaohao.event.EventMessage;
import com.talvelor.yunxiaohao.entity.Message;
import com.talvelor.yunxiaohao.entity.SIMStatus;
import com.talvelor.yunxiaohao.entity.SIMStatusDao;
import com.talvelor.yunxiaohao.entity.User;
import com.talvelor.yunxiaohao.widget.ConfirmDialog;
import common.SimpleTextWatcher;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.receive.ReceiverListner;
import app.common.TimeUtils;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import app.common.TagLogger;
import app.common.PreferenceStore;
import com.talvelor.yunxiaohao.utils.SyncUtils;
import com.talvelor.yunxiaohao.utils.sms.SmsQueue;
import com.talvelor.yunxiaohao.view.ContactPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ApiView so smsPresenter can deliver smsc_notify and smsc_loadstatus replies to
 * onResponse and failures to onError.
 */
public class DxInfoActivity
        extends BaseHasEtActivity
        implements ApiView, TitleBar.TitleBarListener {

    @BindView(R.id.dx_info_msg_recycle_view)
    RecyclerView msgRecyclerView;

    @BindView(R.id.dx_info_message)
    EditText inputText;

    @BindView(R.id.dx_info_btn_send)
    ImageView btnSend;

    @BindView(R.id.dx_info_rl_bottom)
    RelativeLayout bottomRl;

    @BindView(R.id.dx_info_bottom_leftTv)
    TextView tvContntCount;

    /**
     * contactMessage comes from the "data" extra and supplies the phone number used as the query
     * key and draft key. pendingMessage is the latest outgoing message stored after a successful
     * smsc_notify, and the send-result listener marks it failed.
     */
    private Message contactMessage , pendingMessage;
    private MessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;

    private final TagLogger logger2 = new TagLogger(DxInfoActivity.class);

    /**
     * Backs the adapter, so every change to it is followed by a notify call.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * Bound number sent to smscNotify as the sender. Once it is set, either by the single-binding
     * rule or by a popup choice, later sends in the two-number case skip the popup.
     */
    private String selectedTel = "";

    /**
     * Attached to this activity in initViews; its replies come back through onResponse and
     * onError.
     */
    private ApiPresenter smsPresenter;

    /**
     * Outgoing messages whose status is still being polled. Entries are added on a successful send
     * or in update mode, and updateSendStatus removes them when their smscid gets a final status.
     */
    private List<Message> unsentMessages = new ArrayList<>();
    /**
     * sendAction is the broadcast action the receiver filter listens for. draftContent holds the
     * text captured when a send starts, so the reply handler stores the text that was sent even if
     * the field changed in the meantime.
     */
    private String sendAction = "SMS_SEND_ACTION", draftContent;

    private ReceiverListner smsReceiver = new ReceiverListner();
    private IntentFilter receiverFilter = new IntentFilter();

    protected static final int sendSmsRequestCode = 1;

    /**
     * Set from the "isUpdate" extra; when true, the message passed in is itself polled for status
     * on open.
     */
    private boolean updateMode = false;
    private int counter;
    /**
     * Created in openAppSettings when no sending number is chosen yet; the click listener
     * dismisses it.
     */
    private ContactPopup smsPopup;

    @Override
    public void initData() {
        // Resize mode shrinks the window above the soft keyboard, so the input bar is not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        contactMessage = (Message) getIntent().getSerializableExtra("data");
        updateMode = getIntent().getBooleanExtra("isUpdate", false);
        // Without a "data" extra there is no contact to show, so the screen closes before any view
        // setup or receiver registration.
        if (contactMessage == null) {
            finish();
            return;
        }

        // Title bar shows a back button and the contact's name, with this activity as its
        // listener.
        TitleBar titleBar = new TitleBar(this,
                R.mipmap.back, getString(R.string.back),
                contactMessage.getName(), "", 0,
                false);
        titleBar.setListener(this);

        // releaseResources stores drafts per phone number, so a non-empty saved value is put back
        // into the input field.
        if (!TextUtils.isEmpty(PreferenceStore.getString2(contactMessage.getPhoneNumber()))) {
            inputText.setText(PreferenceStore.getString2(contactMessage.getPhoneNumber()));
        }

        // Loads the contact's non-deleted messages oldest first. Each unread one is flagged read
        // and written back row by row before it joins the list the adapter shares.
        List<Message> l = DbManager.getInstance().getMessageDao().queryRaw("where phone_number = ? and is_delete = 0 order by time asc", new String[]{contactMessage.getPhoneNumber()});
        for (Message m : l) {
            if (m.getIsRead() == 0) {
                m.setIsRead(1);
                DbManager.getInstance().getMessageDao().update(m);
            }
            messages.add(m);
        }
        layoutManager = new LinearLayoutManager(this);
        msgRecyclerView.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter(messages, this);
        msgRecyclerView.setAdapter(messageAdapter);

        inputText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length plus one over 70; for example, five characters gives "6/70",
                // and a null Editable shows "1/70".
                tvContntCount.setText(s != null ? (s.length() + 1) + "/" + 70 : "1/70");
            }
        });

        // On a failed send broadcast, the latest pending message is set to type 2, saved and
        // redrawn. A successful result leaves the message unchanged.
        smsReceiver.setListener(new ReceiverListner.SendResultListener() {
            @Override
            public void onSendResult(boolean sent) {
                if (sent) {
                    Message message = pendingMessage;
                } else {
                    if (pendingMessage != null) {
                        pendingMessage.setType(2);
                        DbManager.getInstance().getMessageDao().insertOrReplace(pendingMessage);
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Opens at the last position, the newest message.
        msgRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        smsPresenter = new ApiPresenter();
        smsPresenter.attachView(this);
        // These receiver and EventBus registrations are paired with the unregister calls in
        // releaseResources.
        receiverFilter.addAction(sendAction);
        registerReceiver(smsReceiver, receiverFilter);
        EventBus.getDefault().register(this);

        // In update mode the opening message is treated as still pending, so it joins
        // unsentMessages and a status query starts at once.
        if (updateMode) {
            unsentMessages.add(contactMessage);
            queryPendingStatus();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dx_info;
    }

    @OnClick({R.id.dx_info_btn_send})
    public void onClick(View view) {
        // Both SIM numbers must not be empty, and one of them must equal the account number,
        // before SEND_SMS is requested. If a check fails, a dialog offers to open InitSIMActivity
        // instead.
        if (view.getId() == R.id.dx_info_btn_send) {
            if (TextUtils.isEmpty(AccountInfo.sim1Tel) && TextUtils.isEmpty(AccountInfo.sim2Tel)) {
                showPromptAndInitSim("请完善SIM手机号码");
                return;
            }
            if (!(AccountInfo.sim1Tel.equals(AccountInfo.account)
                    || AccountInfo.sim2Tel.equals(AccountInfo.account))) {
                showPromptAndInitSim("SIM卡号码与绑定的手机号码不匹配");
                return;
            }
            // The send continues in onPermissionGranted once request code 3 is granted.
            checkAndRequestPermissions(new String[]{"android.permission.SEND_SMS"}, 3);
        }
    }

    /**
     * Confirming looks up the SIMStatus row for the current account. It then opens InitSIMActivity
     * with the account number, the "dxInfoActivity" origin tag and that row. The dialog is
     * dismissed either way.
     */
    private void showPromptAndInitSim(String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.dialog,
                msg, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClose(Dialog dialog, boolean confirm) {
                if (confirm) {
                    SIMStatus sim = DbManager.getInstance().getSimStatusDao().queryBuilder().where(SIMStatusDao.Properties.account.eq(AccountInfo.account)).unique();
                    Intent intent = new Intent(DxInfoActivity.this, InitSIMActivity.class);
                    intent.putExtra("tel", AccountInfo.account);
                    intent.putExtra("lastPage", "dxInfoActivity");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("simInfo", sim);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        }).setTitleText("提示");
        confirmDialog.show();
    }

    /**
     * Info dialog that shows only the submit button; any close just dismisses it.
     */
    private void showAlert(String tl, String msg) {
        ConfirmDialog c = new ConfirmDialog(this, R.style.dialog,
                msg, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClose(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
            }
        }).setTitleText(tl).showOnly(R.id.submit);
        c.show();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Code 3 is the request onClick makes for SEND_SMS, so granting it continues into
        // openAppSettings, which performs the send.
        if (requestCode == 3) {
            openAppSettings();
        }
    }

    /**
     * Captures the draft, picks the sending number and calls smscNotify; the SMS itself is queued
     * only after the server accepts in onResponse. With one bound number, tel1 is used if its
     * status is "on", otherwise tel2 if it is "on". If neither is on, the user is told no number
     * is bound. With two bound numbers, the popup offers tel1 and tel2 unless selectedTel is
     * already set.
     */
    private void openAppSettings() {
        draftContent = inputText.getText().toString();
        // Empty text stops here, before any request is made.
        if (TextUtils.isEmpty(draftContent)) {
            showAlert("提示", "发送信息不能为空");
            return;
        }
        if (UserSession.TelConfig.getBindTels() == 1) {
            if (!TextUtils.isEmpty(UserSession.TelConfig.getTel1Status()) && UserSession.TelConfig.getTel1Status().equals("on"))
                selectedTel = UserSession.TelConfig.getTel1();
            else if (!TextUtils.isEmpty(UserSession.TelConfig.getTel2Status()) && UserSession.TelConfig.getTel2Status().equals("on"))
                selectedTel = UserSession.TelConfig.getTel2();
            else {
                showAlert("提示", "未绑定小号");
                return;
            }
            // A number whose status is "on" but whose value is empty still cannot send, so it is
            // rejected here.
            if (TextUtils.isEmpty(selectedTel)) {
                showAlert("提示", "未找到可用小号记录");
                return;
            }
            // The button stays disabled until onResponse handles smsc_notify or onError reports a
            // connection error, so only one send request is in flight.
            btnSend.setEnabled(false);
            smsPresenter.smscNotify(ApiConstants.apiKey, draftContent, TimeUtils.getCurrentTime(""),
                    contactMessage.getPhoneNumber(), selectedTel);
        } else {
            if (TextUtils.isEmpty(selectedTel)) {
                smsPopup = new ContactPopup(this, popupClickListener,
                        UserSession.TelConfig.getTel1(), UserSession.TelConfig.getTel2());
                // gravity: bottom | center_horizontal
                smsPopup.showAtLocation(findViewById(R.id.btn_bottom),
                        81, 0, 0);
            } else {
                btnSend.setEnabled(false);
                smsPresenter.smscNotify(ApiConstants.apiKey, draftContent, TimeUtils.getCurrentTime(""),
                        contactMessage.getPhoneNumber(), selectedTel);
            }
        }
    }

    private void sendSms(String tel, String content) {
        SmsManager smsManager = SmsManager.getDefault();
        try {
            Intent intent = new Intent(sendAction);
            smsManager.sendTextMessage(tel, null, content,
                    PendingIntent.getBroadcast(getApplicationContext(), 0,
                            intent, PendingIntent.FLAG_CANCEL_CURRENT), null);
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * EventBus delivers this on the main thread. Type 3 events carry a Message, which is marked
     * read in the database, appended at the end of the list and scrolled to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        if (message.getType() == 3) {
            Message sms = (Message) message.getData();
            if (sms != null) {
                sms.setIsRead(1);
                DbManager.getInstance().getMessageDao().update(sms);
                messages.add(sms);
                messageAdapter.notifyItemInserted(messages.size() - 1);
                msgRecyclerView.scrollToPosition(messages.size() - 1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void releaseResources() {
        // The trimmed text is saved as this number's draft. An empty string clears any earlier
        // draft so it is not restored next time.
        String content = inputText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            PreferenceStore.putValue(contactMessage.getPhoneNumber(), content);
        } else {
            PreferenceStore.putValue(contactMessage.getPhoneNumber(), "");
        }
        // Removing queued what-1 messages and nulling handler2 stops polling. The reply path and
        // updateSendStatus check handler2 for null before rescheduling, so late replies cannot
        // restart the poll.
        if (handler2 != null) {
            handler2.removeMessages(1);
            handler2 = null;
        }
        if (smsReceiver != null) unregisterReceiver(smsReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setTransparentStatusBar() {
        // Closes the screen rather than changing the status bar.
        finish();
    }

    @Override
    public void showPermissionDeniedDialog() {
        // Passes the contact's number to ImageLoader.clear and closes the screen.
        ImageLoader.clear(contactMessage.getPhoneNumber());
        finish();
    }

    // start :: 小号选择
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dismisses the popup first. A tap on a TextView takes its trimmed text as the sending
            // number and keeps it in selectedTel for later sends. It then issues smscNotify with
            // the draft captured in openAppSettings.
            smsPopup.dismiss();
            if (view instanceof TextView) {
                selectedTel = ((TextView) view).getText().toString().trim();
                btnSend.setEnabled(false);
                smsPresenter.smscNotify(ApiConstants.apiKey, draftContent, TimeUtils.getCurrentTime(""),
                        contactMessage.getPhoneNumber(), selectedTel);
            }
        }
    };

    // end

    // start:: ApiPresenter回调接口 =========================================

    private Uri smsUri = Uri.parse("content://sms");

    /**
     * Dispatches on the reply's "api" field. For smsc_notify the send button is re-enabled whether
     * or not the request succeeded. For smsc_loadstatus, each returned entry either updates one
     * message or triggers another poll.
     */
    @Override
    public void onResponse(Object data) {
        String response = "";
        JSONObject json = (JSONObject) data;
        String api = json.getString("api");
        switch (api) {
            case "smsc_notify":
                if (isSuccess(json)) {
                    // The server's smscid identifies this message in later status queries.
                    String smsId = json.getString("smscid");

                    User user = null;
                    // The display name comes from the first User row with this phone number,
                    // falling back to the number itself.
                    List<User> list = DbManager.getInstance().getUserDao().queryRaw("where phone_number = ?", new String[]{contactMessage.getPhoneNumber()});
                    if (list != null && list.size() > 0) user = list.get(0);
                    Message message = new Message();
                    message.setPhoneNumber(contactMessage.getPhoneNumber());
                    message.setMsgType(1);
                    message.setName(user != null ? user.getName() : contactMessage.getPhoneNumber());
                    message.setTxPath(UserSession.TelConfig.getTxPath());
                    message.setContent(draftContent);
                    // Type 0 marks the message as pending. updateSendStatus later sets 1 when it
                    // is forwarded and 2 when forwarding fails. queryPendingStatus collects only
                    // outgoing (msgType 1) entries of type 0.
                    message.setType(0);
                    message.setTime(TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                    message.setSmscid(smsId);
                    message.setBindTel(selectedTel);
                    pendingMessage = message;
                    // Saved with insertOrReplace and synced before the SMS is queued;
                    // pendingMessage is the object the send-result listener updates.
                    DbManager.getInstance().getMessageDao().insertOrReplace(pendingMessage);
                    SyncUtils.sync();

                    // Queues draftContent addressed to selectedTel, then clears the input, appends
                    // the message and starts polling its status.
                    SmsQueue.getInstance().send(this, selectedTel, draftContent);
                    inputText.setText("");
                    unsentMessages.add(message);
                    messages.add(message);
                    messageAdapter.notifyDataSetChanged();
                    msgRecyclerView.scrollToPosition(messages.size() - 1);
                    queryPendingStatus();
                } else {
                    response = json.getString("code");
                    // Codes not handled as parameter errors map to three specific alerts; any
                    // other code shows nothing.
                    if (!handleParamError(response)) {
                        switch (response) {
                            case "E00201":
                                showAlert("提示", "账号异常");
                                break;
                            case "E00202":
                                showAlert("提示", "通话分钟/余额不足");
                                break;
                            case "E00203":
                                showAlert("提示", "虚拟号码或套餐无短信发送权限");
                                break;
                            default:
                                break;
                        }
                    }
                }
                btnSend.setEnabled(true);
                break;
            case "smsc_loadstatus":
                // The whole reply is parsed again into SMSCLoadStatus; a null result shows a toast
                // and returns before the switch.
                SMSCLoadStatus smscLoadStatus = JSON.parseObject(json.toJSONString(), new TypeReference<SMSCLoadStatus>() {
                });
                if (smscLoadStatus == null) {
                    ToastUtil.show(DxInfoActivity.this, "短信状态获取异常", 1, false);
                    return;
                }
                response = smscLoadStatus.getCode();
                switch (response) {
                    case "S00000":
                        // Only S00000 carries entries. A sending or forwarding state schedules
                        // another poll in 2000 ms, forwarding failed sets type 2 and forwarding
                        // succeeded sets type 1. Entries with an empty or other status are
                        // ignored.
                        for (SMSCLoadStatus.ArrayBean o : smscLoadStatus.getArray()) {
                            if (!TextUtils.isEmpty(o.getStatus())) {
                                switch (o.getStatus()) {
                                    // 这几种状态都想拉取短信状态
                                    case "发送中":
                                    case "转发中":
                                        if (handler2 != null)
                                            handler2.sendEmptyMessageDelayed(1, 2000);
                                        break;
                                    case "转发失败":
                                        updateSendStatus(2, o);
                                        break;
                                    case "转发成功":
                                        updateSendStatus(1, o);
                                        break;
                                }
                            }
                        }
                        break;
                    case "E00204":
                        ToastUtil.show(DxInfoActivity.this, "未知短信记录", 1, false);
                        break;
                    case "E00201":
                        ToastUtil.show(DxInfoActivity.this, "账号异常", 1, false);
                        break;
                    case "E00001":
                        ToastUtil.show(DxInfoActivity.this, "参数异常", 1, false);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // A connection failure re-enables the send button so the user can retry. No message was
        // stored, since saving happens only on a successful reply.
        ToastUtil.show(DxInfoActivity.this, getResources().getString(R.string.connection_failed), 1, false);
        btnSend.setEnabled(true);
    }

    // end:: ApiPresenter 回调接口 ========================================================

    private synchronized void updateSendStatus(int type, SMSCLoadStatus.ArrayBean data) {
        // Drops the entry whose smscid matches the reported key. The loop breaks right after
        // remove, because iterating the modified ArrayList further would throw
        // ConcurrentModificationException.
        for (Message msg : unsentMessages) {
            if (msg.getSmscid().equals(data.getSmsKey())) {
                unsentMessages.remove(msg);
                break;
            }
        }
        // While other messages are still pending, another poll is scheduled in 2000 ms.
        if (unsentMessages.size() > 0 && handler2 != null) {
            handler2.sendEmptyMessageDelayed(1, 2000);
        }
        // The first non-deleted row with this smscid gets the new type. The whole conversation is
        // then reloaded from the database, so the list shows the stored types.
        List<Message> list = DbManager.getInstance().getMessageDao().queryRaw("where smscid = ? and is_delete = 0", new String[]{data.getSmsKey()});
        updateMessageType(list, type, data.getSmsKey());

        messages.clear();
        List<Message> l = DbManager.getInstance().getMessageDao().queryRaw("where phone_number = ? and is_delete = 0 order by time asc", new String[]{contactMessage.getPhoneNumber()});
        for (Message m : l) {
            messages.add(m);
        }
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the type on the first matching row only; a null or empty list changes nothing.
     */
    private void updateMessageType(List<Message> list, int type, String smscId) {
        if (list != null && list.size() > 0) {
            list.get(0).setType(type);
            DbManager.getInstance().getMessageDao().update(list.get(0));
        }
    }

    /**
     * Created with the looper of the thread that builds the activity. Each what-1 message triggers
     * one status query, and polling continues only while replies or updateSendStatus keep posting
     * them.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    queryPendingStatus();
                    break;
            }
        }
    };

    /**
     * Joins the smscids of pending outgoing entries in unsentMessages with commas. For example,
     * ids a1 and b2 build ",a1,b2", and substring(1) sends "a1,b2". With no such entries it
     * returns without making a request.
     */
    private void queryPendingStatus() {
        DbManager.getInstance().getMessageDao().queryRaw("where type = 0 and msg_type = 1 and is_delete = 0", new String[0]);
        StringBuffer buffer = new StringBuffer();
        for (Message message : unsentMessages) {
            if (message.getMsgType() == 1 && message.getType() == 0) {
                buffer.append("," + message.getSmscid());
            }
        }

        if (buffer.length() == 0) {
            return;
        }
        String ids = buffer.toString().substring(1);
        if (!TextUtils.isEmpty(ids)) {
            smsPresenter.smscLoadStatus(ApiConstants.apiKey, ids);
        }
    }

    private void adjustBottomBar() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int diff = getScreenHeight() - rect.bottom;
                        ((LinearLayout.LayoutParams) bottomRl.getLayoutParams())
                                .setMargins(0, 0, 0, diff);
                        bottomRl.requestLayout();
                    }
                });
    }

    private int getScreenHeight() {
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }


}
