/*
 * Shows the message thread for the phone number passed in the "data" extra, and sends new SMS from
 * one of the user's bound numbers. The send button first checks deposit, real-name status, bound
 * numbers and the SEND_SMS permission. sendSms then checks the balance and picks the sending
 * number: the only bound one directly, or one chosen from the tip panel. It then issues the
 * sendSms request. When the "sms_notify" result succeeds, getContract's callback passes the text
 * to SmsSender and saveSentMessage stores and shows it. Incoming messages arrive as IntEvent code
 * 3. A local broadcast reports send failures, and the unsent draft is kept per phone number across
 * visits.
 */
package com.talvelor.yunxiaohao.activity.main.dx;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.MessageAdapter2;
import app.audio.AppUtils;
import app.common.PreferenceStore;
import app.common.TimeUtils;
import app.db.DaoProvider;
import app.dialog.ConfirmDialog;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.SmsNotifyBean;
import com.talvelor.yunxiaohao.entity.Contacts;
import com.talvelor.yunxiaohao.entity.Message;
import com.talvelor.yunxiaohao.receive.ReceiverListner;
import com.talvelor.yunxiaohao.widget.MyLinearLayoutManager;

import d5.SmsSender;

import common.SimpleTextWatcher;

import sms.DxSmsPresenter;
import sms.SmsEntityCallback;

import state.UserSession;
import state.UserSession2;

import app.util.holder.IntEvent;

import permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DxInfoActivity extends BaseView<DxSmsPresenter, SmsEntityCallback> implements PermissionHelper.PermissionCallbacks2,
        PermissionHelper.PermissionCallback {
    private RecyclerView messageRecyclerView;
    private MessageAdapter2 messageAdapter;
    private EditText contentEditText;
    private TextView wordCountText;
    private ImageView sendButton;
    private RelativeLayout backLayout;
    private MyLinearLayoutManager layoutManager;
    private TextView nameText;
    private Message message;
    /**
     * Backing list of messageAdapter: filled oldest first in initData, then appended by
     * saveSentMessage and by the event handler.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * Number to send from. It is empty until set by sendSms or a tip-panel row; once set with
     * several bound numbers it is reused for later sends without showing the panel again.
     */
    private String selectedTel = "";
    /**
     * Captured in sendSms and read again after the server answers, by the bind-row listener,
     * onResult and saveSentMessage.
     */
    private String sendContent;
    private List<Message> sentMessages = new ArrayList<>();
    private String smsSendAction = "SMS_SEND_ACTION";
    private ReceiverListner smsReceiver = new ReceiverListner();
    private IntentFilter intentFilter = new IntentFilter();
    /**
     * Last outgoing message saved by saveSentMessage; a failed send broadcast marks it with type
     * 2.
     */
    private Message pendingMessage;
    private boolean isUpdate = false;
    private RelativeLayout bindTel1Layout;
    private TextView bindTel1Text;
    private RelativeLayout bindTel2Layout;
    private TextView bindTel2Text;
    private RelativeLayout bindTel3Layout;
    private TextView bindTel3Text;
    private RelativeLayout bindTel4Layout;
    private TextView bindTel4Text;
    private RelativeLayout bindTel5Layout;
    private TextView bindTel5Text;
    private RelativeLayout titleLayout;
    private FrameLayout tipLayout;
    private TextView closeButton;

    /**
     * Shows one tip-panel row per bound number, filled in list order, for counts 2 to 5; for
     * example 3 numbers reveal rows 1 to 3. Other counts change nothing, and rows are never hidden
     * again here.
     */
    private void showBindTels() {
        if (UserSession.sgUser.getData().getBindTels().size() == 2) {
            bindTel1Layout.setVisibility(View.VISIBLE);
            bindTel1Text.setText(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber());
            bindTel2Layout.setVisibility(View.VISIBLE);
            bindTel2Text.setText(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber());
        } else {
            if (UserSession.sgUser.getData().getBindTels().size() == 3) {
                bindTel1Layout.setVisibility(View.VISIBLE);
                bindTel1Text.setText(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber());
                bindTel2Layout.setVisibility(View.VISIBLE);
                bindTel2Text.setText(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber());
                bindTel3Layout.setVisibility(View.VISIBLE);
                bindTel3Text.setText(UserSession.sgUser.getData().getBindTels().get(2).getBindCellnumber());
            } else if (UserSession.sgUser.getData().getBindTels().size() == 4) {
                bindTel1Layout.setVisibility(View.VISIBLE);
                bindTel1Text.setText(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber());
                bindTel2Layout.setVisibility(View.VISIBLE);
                bindTel2Text.setText(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber());
                bindTel3Layout.setVisibility(View.VISIBLE);
                bindTel3Text.setText(UserSession.sgUser.getData().getBindTels().get(2).getBindCellnumber());
                bindTel4Layout.setVisibility(View.VISIBLE);
                bindTel4Text.setText(UserSession.sgUser.getData().getBindTels().get(3).getBindCellnumber());
            } else if (UserSession.sgUser.getData().getBindTels().size() == 5) {
                bindTel1Layout.setVisibility(View.VISIBLE);
                bindTel1Text.setText(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber());
                bindTel2Layout.setVisibility(View.VISIBLE);
                bindTel2Text.setText(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber());
                bindTel3Layout.setVisibility(View.VISIBLE);
                bindTel3Text.setText(UserSession.sgUser.getData().getBindTels().get(2).getBindCellnumber());
                bindTel4Layout.setVisibility(View.VISIBLE);
                bindTel4Text.setText(UserSession.sgUser.getData().getBindTels().get(3).getBindCellnumber());
                bindTel5Layout.setVisibility(View.VISIBLE);
                bindTel5Text.setText(UserSession.sgUser.getData().getBindTels().get(4).getBindCellnumber());
            }
        }
    }

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DxInfoActivity.this.finish();
            }
        });
        contentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the length plus one over 70, so 4 typed characters read "5/70" and
                // empty or null input reads "1/70".
                wordCountText.setText(s != null ? s.length() + 1 + "/70" : "1/70");
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty deposit or real-name status counts as "off". Checks run in order
                // deposit, real-name, bound numbers, permission, and the first failing one shows
                // its dialog and stops. A missing permission is requested with code 1, which
                // onPermissionsGranted answers by calling sendSms.
                String depositStatus = UserSession.sgUser.getData().getDepositStatus();
                String islegal = UserSession.sgUser.getData().getIslegal();
                if (TextUtils.isEmpty(depositStatus)) {
                    depositStatus = "off";
                }
                if (TextUtils.isEmpty(islegal)) {
                    islegal = "off";
                }
                if (depositStatus.equals("off")) {
                    AppUtils.showDialog(DxInfoActivity.this, "温馨提示", "请缴纳押金开通短信发送功能");
                } else if (islegal.equals("off")) {
                    AppUtils.showDialog(DxInfoActivity.this, "温馨提示", "请实名认证开通短信发送功能");
                } else if (UserSession.sgUser.getData().getBindTels() == null || UserSession.sgUser.getData().getBindTels().size() == 0) {
                    AppUtils.showDialog(DxInfoActivity.this, "提示", "未绑定小号");
                } else if (PermissionHelper.hasPermissions(DxInfoActivity.this, new String[]{"android.permission.SEND_SMS"})) {
                    DxInfoActivity.this.sendSms();
                } else {
                    PermissionHelper.requestPermissions(DxInfoActivity.this, "需要获取短信发送权限", 1, new String[]{"android.permission.SEND_SMS"});
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
            }
        });
        // All five rows share one listener that tells them apart by view id.
        bindTel1Layout.setOnClickListener(bindTelClickListener);
        bindTel2Layout.setOnClickListener(bindTelClickListener);
        bindTel3Layout.setOnClickListener(bindTelClickListener);
        bindTel4Layout.setOnClickListener(bindTelClickListener);
        bindTel5Layout.setOnClickListener(bindTelClickListener);
    }

    /**
     * Field initializers run before setUpViewAndData, so this is already set when initListener
     * attaches it. Each row id maps to bound-number index 0 to 4. The send button stays disabled
     * until onResult re-enables it. The request reuses the text captured by sendSms before the
     * panel opened, and the panel is closed by triggering the close button.
     */
    private View.OnClickListener bindTelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_bindTel1:
                    selectedTel = UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber();
                    break;
                case R.id.rl_bindTel2:
                    selectedTel = UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber();
                    break;
                case R.id.rl_bindTel3:
                    selectedTel = UserSession.sgUser.getData().getBindTels().get(2).getBindCellnumber();
                    break;
                case R.id.rl_bindTel4:
                    selectedTel = UserSession.sgUser.getData().getBindTels().get(3).getBindCellnumber();
                    break;
                case R.id.rl_bindTel5:
                    selectedTel = UserSession.sgUser.getData().getBindTels().get(4).getBindCellnumber();
                    break;
            }
            sendButton.setEnabled(false);
            p.getCallback().sendSms("", UserSession2.smsType, sendContent, message.getPhoneNumber(), selectedTel);
            closeButton.callOnClick();
        }
    };

    /**
     * Balance is the uprice string parsed as a float and must exceed 0.29; "0.30" passes, "0.29"
     * and an empty value do not.
     */
    private boolean hasEnoughBalance() {
        return !TextUtils.isEmpty(UserSession.sgUser.getData().getUprice()) &&
                Float.valueOf(UserSession.sgUser.getData().getUprice()) > 0.29;
    }


    private void initView() {
        tipLayout = findViewById(R.id.fl_tip);
        bindTel1Layout = findViewById(R.id.rl_bindTel1);
        bindTel1Text = findViewById(R.id.tv_bindTel1);
        bindTel2Layout = findViewById(R.id.rl_bindTel2);
        bindTel2Text = findViewById(R.id.tv_bindTel2);
        bindTel3Layout = findViewById(R.id.rl_bindTel3);
        bindTel3Text = findViewById(R.id.tv_bindTel3);
        bindTel4Layout = findViewById(R.id.rl_bindTel4);
        bindTel4Text = findViewById(R.id.tv_bindTel4);
        bindTel5Layout = findViewById(R.id.rl_bindTel5);
        bindTel5Text = findViewById(R.id.tv_bindTel5);
        closeButton = findViewById(R.id.tv_close);
        nameText = findViewById(R.id.tv_name);
        contentEditText = findViewById(R.id.et_content);
        messageRecyclerView = findViewById(R.id.rv_message);
        wordCountText = findViewById(R.id.tv_count);
        sendButton = findViewById(R.id.img_send);
        backLayout = findViewById(R.id.rl_back);
        titleLayout = findViewById(R.id.rl_title);
    }

    /**
     * The balance check comes first, and its dialog only dismisses itself. Empty text stops with a
     * prompt. With any count of bound numbers other than one, an empty selectedTel opens the tip
     * panel, and the send continues from bindTelClickListener. Exactly one bound number is always
     * used directly.
     */
    private void sendSms() {
        if (!hasEnoughBalance()) {
            new ConfirmDialog(DxInfoActivity.this, R.style.DialogStyle, "余额不足，是否充值后发送短信", true, "(注：余额不足时短信接收和发送都将被停用)", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            }).setTitle("提示").show();
            return;
        }
        sendContent = contentEditText.getText().toString();
        if (TextUtils.isEmpty(sendContent)) {
            AppUtils.showDialog(this, "提示", "发送信息不能为空");
        } else if (UserSession.sgUser.getData().getBindTels() == null || UserSession.sgUser.getData().getBindTels().size() != 1) {
            if (TextUtils.isEmpty(selectedTel)) {
                tipLayout.setVisibility(View.VISIBLE);
                showBindTels();
                return;
            }
            // Disabling prevents a second request until onResult re-enables the button for
            // "sms_notify".
            sendButton.setEnabled(false);
            p.getCallback().sendSms("", UserSession2.smsType, sendContent, message.getPhoneNumber(), selectedTel);
        } else if (!TextUtils.isEmpty(selectedTel = UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber())) {
            sendButton.setEnabled(false);
            p.getCallback().sendSms("", UserSession2.smsType, sendContent, message.getPhoneNumber(), selectedTel);
        } else {
            AppUtils.showDialog(this, "提示", "未找到可用小号记录");
        }
    }

    private void initData() {
        nameText.setText(message.getName());
        // Restores the draft that onDestroy stored under this phone number; an empty stored draft
        // leaves the field as it is.
        if (!TextUtils.isEmpty(PreferenceStore.getString2(message.getPhoneNumber()))) {
            contentEditText.setText(PreferenceStore.getString2(message.getPhoneNumber()));
        }
        // Loads this number's non-deleted messages oldest first. Each one with isRead 0 is set to
        // 1 and written back, so opening the thread marks it read.
        List<Message> history = DaoProvider.getInstance().getMessageManager().query(
                "where phone_number = ? and is_delete = 0 order by time asc", message.getPhoneNumber());
        for (Message item : history) {
            if (item.getIsRead() == 0) {
                item.setIsRead(1);
                DaoProvider.getInstance().getMessageManager().update(item);
            }
            messages.add(item);
        }
        layoutManager = new MyLinearLayoutManager(this);
        messageRecyclerView.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter2(messages, this);
        messageRecyclerView.setAdapter(messageAdapter);
        messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        // Success needs no change because saveSentMessage already stored the message with type 0.
        // Failure re-saves pendingMessage with type 2 and redraws the list.
        smsReceiver.setResultCallback(new ReceiverListner.ResultCallback() {
            @Override
            public void onSendResult(boolean success) {
                if (success) {
                    // nothing to update on success
                } else if (pendingMessage != null) {
                    pendingMessage.setType(2);
                    DaoProvider.getInstance().getMessageManager().insertOrReplace(pendingMessage);
                    messageAdapter.notifyDataSetChanged();
                }
            }
        });
        intentFilter.addAction(smsSendAction);
        // Registered here and unregistered in onDestroy, pairing with the same
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).registerReceiver(smsReceiver, intentFilter);
    }

    /**
     * Names the message after the first stored contact with this number, otherwise the number
     * itself. It stores msgType 1, type 0, the current time, the server's smscid and the sending
     * number. It then saves the message, clears the input and appends it at the bottom.
     */
    private void saveSentMessage(SmsNotifyBean bean) {
        List<Contacts> list = DaoProvider.getInstance().getContactsManager().query("where phone_number = ?", message.getPhoneNumber());
        Contacts contacts = null;
        if (list != null && list.size() > 0) {
            contacts = list.get(0);
        }
        Message message2 = new Message();
        message2.setPhoneNumber(message.getPhoneNumber());
        message2.setMsgType(1);
        message2.setName(contacts != null ? contacts.getName() : message.getPhoneNumber());
        message2.setTxPath(UserSession.sgUser.getData().getHeadimg());
        message2.setContent(sendContent);
        message2.setType(0);
        message2.setTime(TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        message2.setSmscid(bean.getSmscid());
        message2.setBindTel(selectedTel);
        pendingMessage = message2;
        DaoProvider.getInstance().getMessageManager().insertOrReplace(pendingMessage);
        contentEditText.setText("");
        sentMessages.add(message2);
        messages.add(message2);
        messageAdapter.notifyDataSetChanged();
        messageRecyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * Saves the trimmed draft, or an empty string when there is none, under the phone number so
     * initData can restore it next time.
     */
    @Override
    protected void onDestroy() {
        AppUtils.dismissDialog();
        if (contentEditText != null) {
            String trim = contentEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                PreferenceStore.putValue(message.getPhoneNumber(), trim);
            } else {
                PreferenceStore.putValue(message.getPhoneNumber(), "");
            }
        }
        if (smsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
        }
        // Matches the register call in setUpViewAndData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntEvent event) {
        Message received;
        // Only code 3 with a Message payload for this phone number is handled. An item already in
        // the list with the same smscid is not added again, but the view still scrolls to the end.
        if (event.getType() == 3 && (received = (Message) event.getData()) != null
                && TextUtils.equals(received.getPhoneNumber(), message.getPhoneNumber())) {
            boolean exists = false;
            // The loop does not stop at the first match; it only records whether any item has the
            // same smscid.
            for (Message item : messages) {
                if (received.getSmscid().equals(item.getSmscid())) {
                    exists = true;
                }
            }
            if (!exists) {
                messages.add(received);
                messageAdapter.notifyItemInserted(messages.size() - 1);
            }
            messageRecyclerView.scrollToPosition(messages.size() - 1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper turns the raw result into the onPermissionsGranted, onPermissionsDenied
        // and rationale callbacks below.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        // Portrait only. Adjust-resize shrinks the layout for the keyboard so the input row stays
        // visible.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_dx_info);
        // The "data" message defines the thread. Without it the activity finishes before
        // registering with EventBus or building any views.
        message = (Message) getIntent().getSerializableExtra("data");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (message == null) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> denied) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> granted) {
        // Code 1 is the request made by the send button, so a grant resumes the interrupted send.
        if (requestCode == 1) {
            sendSms();
        }
    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public SmsEntityCallback getContract() {
        // Only "sms_notify" affects the button. On success the text goes through SmsSender with
        // selectedTel and sendContent, and is then saved and shown. On failure the button is
        // re-enabled for that api, and the server's message is shown for any api.
        return new SmsEntityCallback<BaseEntity>() {
            @Override
            public void onResult(BaseEntity data, boolean success) {
                if (success) {
                    if (data.getApi().equals("sms_notify")) {
                        SmsNotifyBean smsNotifyBean = (SmsNotifyBean) data;
                        SmsSender.getInstance().send(DxInfoActivity.this, selectedTel, sendContent);
                        saveSentMessage(smsNotifyBean);
                        sendButton.setEnabled(true);
                    }
                } else {
                    if (data.getApi().equals("sms_notify")) {
                        sendButton.setEnabled(true);
                    }
                    AppUtils.showDialog(DxInfoActivity.this, "", data.getMessage());
                }
            }
        };
    }

    @Override
    public DxSmsPresenter getPresenter() {
        return new DxSmsPresenter();
    }
}
