/*
 * Composes and sends one SMS through a bound number. The recipient field searches local contacts
 * by prefix, and the content field updates a counter. sendSms checks in turn for bound numbers,
 * balance, content and recipient. With one bound number it sends the request at once; otherwise it
 * shows a panel of up to five numbers whose rows send the same request. The phone, content and
 * bindTel fields carry the values from that step into the reply handler in getContract. On a
 * successful sms_notify reply, the handler saves a Message, hands it to SmsSender, opens
 * DxInfoActivity and finishes. A local broadcast receiver marks that saved message with type 2
 * when a send-result broadcast reports failure.
 */
package com.talvelor.yunxiaohao.activity.main.dx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ContactAdapter;
import app.common.EventReporter;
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

import d5.SmsSender;

import app.audio.AppUtils;

import common.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import sms.DxSmsPresenter;
import sms.SmsEntityCallback;

import state.UserSession;
import state.UserSession2;

/**
 * 编辑短信页面
 */
public class DxEditActivity extends BaseView<DxSmsPresenter, SmsEntityCallback> {
    private RelativeLayout btnBack, btnSend, rlContacts;
    private EditText et_phone, et_content;
    private ImageView ivContacts;
    private TextView tvCount;
    private ListView lvContacts;
    private ContactAdapter contactAdapter;
    private List<Contacts> contactList;

    /**
     * The local receiver is registered for this action, and its callback gets a success flag for
     * each matching broadcast.
     */
    private String smsSendAction = "SMS_SEND_ACTION";

    private ReceiverListner sendReceiver = new ReceiverListner();
    private IntentFilter receiverFilter = new IntentFilter();

    //绑定的5个电话号
    private FrameLayout layoutBindTels;
    private RelativeLayout layoutBind1, layoutBind2, layoutBind3, layoutBind4, layoutBind5;
    private TextView tvBind1, tvBind2, tvBind3, tvBind4, tvBind5, btnCloseBindTels;


    /**
     * sendSms refreshes phone and content from the inputs, and onResult reads them again to build
     * the saved message. They must stay unchanged between the request and its reply.
     */
    private String phone;//收件人手机号
    private String content;//信息内容
    /**
     * Set from the single bound number or from the tapped chooser row; it goes into both the
     * request and the saved message.
     */
    private String bindTel = "";

    /**
     * The last message saved after a successful sms_notify reply; the send receiver updates it
     * when a send fails.
     */
    private Message pendingMessage;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_dx_edit);

        // An optional prefilled recipient. It is written to the phone field only at the end of
        // setUpAdapterAndReceiver, after the list and adapter exist.
        phone = getIntent().getStringExtra("phone");
        initView();
        initListener();
        // Runs after initListener because it calls setText on the phone field, which fires the
        // watcher that needs contactList.
        setUpAdapterAndReceiver();
    }

    /**
     * 初始化5个电话号
     *
     * */

    private void showBindTels() {
        // Fills rows 1 to n for n from 2 to 5, with row k showing list index k-1. For any other
        // size the rows keep their current visibility; with one bound number, sendSms never
        // reaches this.
        if (UserSession.sgUser.getData().getBindTels().size() == 2) {
            layoutBind1.setVisibility(View.VISIBLE);
            tvBind1.setText(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber());
            layoutBind2.setVisibility(View.VISIBLE);
            tvBind2.setText(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber());
        } else if (UserSession.sgUser.getData().getBindTels().size() == 3) {
            layoutBind1.setVisibility(View.VISIBLE);
            tvBind1.setText(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber());
            layoutBind2.setVisibility(View.VISIBLE);
            tvBind2.setText(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber());
            layoutBind3.setVisibility(View.VISIBLE);
            tvBind3.setText(UserSession.sgUser.getData().getBindTels().get(2).getBindCellnumber());
        } else if (UserSession.sgUser.getData().getBindTels().size() == 4) {
            layoutBind1.setVisibility(View.VISIBLE);
            tvBind1.setText(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber());
            layoutBind2.setVisibility(View.VISIBLE);
            tvBind2.setText(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber());
            layoutBind3.setVisibility(View.VISIBLE);
            tvBind3.setText(UserSession.sgUser.getData().getBindTels().get(2).getBindCellnumber());
            layoutBind4.setVisibility(View.VISIBLE);
            tvBind4.setText(UserSession.sgUser.getData().getBindTels().get(3).getBindCellnumber());
        } else if (UserSession.sgUser.getData().getBindTels().size() == 5) {
            layoutBind1.setVisibility(View.VISIBLE);
            tvBind1.setText(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber());
            layoutBind2.setVisibility(View.VISIBLE);
            tvBind2.setText(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber());
            layoutBind3.setVisibility(View.VISIBLE);
            tvBind3.setText(UserSession.sgUser.getData().getBindTels().get(2).getBindCellnumber());
            layoutBind4.setVisibility(View.VISIBLE);
            tvBind4.setText(UserSession.sgUser.getData().getBindTels().get(3).getBindCellnumber());
            layoutBind5.setVisibility(View.VISIBLE);
            tvBind5.setText(UserSession.sgUser.getData().getBindTels().get(4).getBindCellnumber());
        }
    }


    private void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //搜索通讯录
        et_phone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An 11-character entry is treated as complete and clears the suggestions. Shorter
                // non-empty text runs a prefix match: "138" queries phone_number like "138%".
                // Empty text clears the list.
                if (s.length() == 11) {
                    contactList.clear();
                    contactAdapter.notifyDataSetChanged();
                } else if (s.length() > 0) {
                    contactList.clear();
                    String key = s.toString();
                    // The results are copied into contactList in place because the adapter was
                    // built on that same list instance.
                    List<Contacts> contacts = DaoProvider.getInstance().getContactsManager().query("where phone_number like ?", key + "%");

                    for (Contacts ct : contacts) {
                        contactList.add(ct);
                    }
                    contactAdapter.notifyDataSetChanged();
                } else {
                    contactList.clear();
                    contactAdapter.notifyDataSetChanged();
                }
            }
        });

        et_content.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvCount.setText(s != null ? (s.length() + 1) + "/70" : "1/70");
            }
        });

        //发送
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.logEvent("短信编辑页面", "----btnSend-click");
                // -- 隐藏输入界面
                hideKeyboard2(DxEditActivity.this);
                sendSms();
            }
        });

        ivContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DxEditActivity.this, DxEditLxrActivity.class);
                // Uses request code 3; onActivityResult reacts when the result code is also 3.
                startActivityForResult(i, 3);
            }
        });

        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Spaces are stripped from the stored number. Setting the text fires the watcher
                // again, which clears the list when the result is 11 characters long.
                String phone = contactList.get(position).getPhoneNumber().replace(" ", "");
                et_phone.setText(phone);
            }
        });

        btnCloseBindTels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutBindTels.setVisibility(View.GONE);
            }
        });

        // bindTelClickListener is a field initialised at construction, so it is already set when
        // these calls run.
        layoutBind1.setOnClickListener(bindTelClickListener);
        layoutBind2.setOnClickListener(bindTelClickListener);
        layoutBind3.setOnClickListener(bindTelClickListener);
        layoutBind4.setOnClickListener(bindTelClickListener);
        layoutBind5.setOnClickListener(bindTelClickListener);
    }

    /**
     * Maps the tapped row to a bound number by position, from row 1 to index 0 through row 5 to
     * index 4. It then sends with the phone and content captured by the last sendSms call.
     */
    private View.OnClickListener bindTelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_bind1:
                    bindTel = UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber();
                    break;
                case R.id.layout_bind2:
                    bindTel = UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber();
                    break;
                case R.id.layout_bind3:
                    bindTel = UserSession.sgUser.getData().getBindTels().get(2).getBindCellnumber();
                    break;
                case R.id.layout_bind4:
                    bindTel = UserSession.sgUser.getData().getBindTels().get(3).getBindCellnumber();
                    break;
                case R.id.layout_bind5:
                    bindTel = UserSession.sgUser.getData().getBindTels().get(4).getBindCellnumber();
                    break;
            }
            // Send stays disabled until a failed sms_notify reply re-enables it in onResult; on a
            // successful reply the activity finishes instead.
            btnSend.setEnabled(false);
            EventReporter.logEvent("短信编辑页面", "--0--btnSend:false");
            p.getCallback().sendSms("", UserSession2.smsType, content, phone, bindTel);
            // Reuses the close button's handler to hide the chooser panel.
            btnCloseBindTels.callOnClick();
        }
    };

    private void initView() {
        layoutBindTels = findViewById(R.id.layout_bindtels);
        layoutBind1 = findViewById(R.id.layout_bind1);
        layoutBind2 = findViewById(R.id.layout_bind2);
        layoutBind3 = findViewById(R.id.layout_bind3);
        layoutBind4 = findViewById(R.id.layout_bind4);
        layoutBind5 = findViewById(R.id.layout_bind5);
        tvBind1 = findViewById(R.id.tv_bind1);
        tvBind2 = findViewById(R.id.tv_bind2);
        tvBind3 = findViewById(R.id.tv_bind3);
        tvBind4 = findViewById(R.id.tv_bind4);
        tvBind5 = findViewById(R.id.tv_bind5);
        btnCloseBindTels = findViewById(R.id.btn_closeBindTels);

        btnBack = findViewById(R.id.btn_back);

        et_phone = findViewById(R.id.et_phone);
        et_content = findViewById(R.id.et_content);
        ivContacts = findViewById(R.id.iv_contacts);
        tvCount = findViewById(R.id.tv_count);
        btnSend = findViewById(R.id.btn_send);

        rlContacts = findViewById(R.id.rl_contacts);
        lvContacts = findViewById(R.id.lv_contacts);
    }

    private void setUpAdapterAndReceiver() {
        // contactList must exist before the phone watcher first fires, which happens at the latest
        // at the setText at the end of this method.
        contactList = new ArrayList<>();
        contactAdapter = new ContactAdapter(this, contactList);
        lvContacts.setAdapter(contactAdapter);

        // 绑定Receiver
        sendReceiver.setResultCallback(new ReceiverListner.ResultCallback() {
            @Override
            public void onSendResult(boolean success) {
                if (success) {
                    Message message = pendingMessage;
                } else {
                    // A failed send marks the pending message with type 2, replacing the 0 it was
                    // saved with, and saves it again. Nothing happens when no message is pending.
                    if (pendingMessage != null) {
                        pendingMessage.setType(2);
                        // 更新数据库
                        DaoProvider.getInstance().getMessageManager().save(pendingMessage);
                    }
                }
            }
        });

        receiverFilter.addAction(smsSendAction);

        // Registered with LocalBroadcastManager, so only in-process local broadcasts reach it;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(sendReceiver, receiverFilter);

        if (!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
        }
    }

    /**
     * 发送短信
     */
    private void sendSms() {

        // Each check that fails shows a dialog and stops the send: bound numbers, then balance,
        // content and recipient.
        if (UserSession.sgUser.getData().getBindTels() == null || UserSession.sgUser.getData().getBindTels().size() == 0) {
            AppUtils.showDialog(DxEditActivity.this, "提示", "未绑定小号");
            return;
        }
        if (!hasEnoughBalance()) {
            // The dialog's only action is to dismiss itself; no send happens on this path.
            new ConfirmDialog(this, R.style.SgDialogTheme, "余额不足，是否充值后发送短信", true, "(注：余额不足时短信接收和发送都将被停用)", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            }).setTitle("提示").show();
            return;
        }

        // Both values are trimmed and kept in fields because the reply handler in getContract
        // reuses them.
        content = et_content.getText().toString().trim();
        phone = et_phone.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            AppUtils.showDialog(DxEditActivity.this, "提示", "发送内容不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            AppUtils.showDialog(DxEditActivity.this, "提示", "接收人不能为空");
            return;
        }
        // A single bound number is used directly. Two or more open the chooser, whose rows finish
        // the send in bindTelClickListener.
        if (UserSession.sgUser.getData().getBindTels().size() == 1) {
            bindTel = UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber();
            if (!TextUtils.isEmpty(bindTel)) {
                btnSend.setEnabled(false);
                EventReporter.logEvent("短信编辑页面", "--1--btnSend:false");
                p.getCallback().sendSms("", UserSession2.smsType, content, phone, bindTel);
            } else {
                AppUtils.showDialog(DxEditActivity.this, "提示", "未找到可用小号记录");
            }
        } else {
            layoutBindTels.setVisibility(View.VISIBLE);
            showBindTels();
        }
    }

    private boolean hasEnoughBalance() {
        boolean res = false;
        // Passes only when uprice is non-empty and parses to more than 0.29: "0.30" passes, but
        // "0.29" and "" do not. Float.valueOf throws NumberFormatException on text that is not a
        // number.
        if (!TextUtils.isEmpty(UserSession.sgUser.getData().getUprice()) && Float.valueOf(UserSession.sgUser.getData().getUprice()) > 0.29) {
            res = true;
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks for result code 3, then reads the "tel" extra and removes spaces before filling
        // the phone field.
        if (resultCode == 3) {
            String phone = data.getStringExtra("tel");
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.replace(" ", "");
                et_phone.setText(phone);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try block means an unregister error is only printed and does not interrupt teardown.
        try {
            if (sendReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(sendReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideKeyboard2(Activity activity) {
        if (activity == null)
            return;
        // peekDecorView returns null when the window has no decor yet, and with no window token
        // there is nothing to hide from. Both cases return quietly.
        View view = activity.getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                // Flag 0 hides the keyboard whether it was opened implicitly or explicitly.
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        0);//强制隐藏键
            }
        }
    }

    @Override
    public SmsEntityCallback getContract() {
        return new SmsEntityCallback<BaseEntity>() {
            @Override
            public void onResult(BaseEntity entity, boolean isSuccess) {
                // Only sms_notify replies drive the send flow; successful replies from other APIs
                // are just logged.
                if (isSuccess) {
                    if (entity.getApi().equals("sms_notify")) {
                        SmsNotifyBean bean = (SmsNotifyBean) entity;
                        Contacts contacts = null;
                        // An exact match on the recipient supplies the display name; with no
                        // match, the number itself is used as the name.
                        List<Contacts> list = DaoProvider.getInstance().getContactsManager().query("where phone_number = ?", phone);
                        if (list != null && list.size() > 0) {
                            contacts = list.get(0);
                        }
                        Message message = new Message();
                        message.setPhoneNumber(phone);
                        message.setMsgType(1);
                        message.setName(contacts != null ? contacts.getName() : phone);
                        message.setTxPath(UserSession.sgUser.getData().getHeadimg());
                        message.setContent(content);
                        // Saved with type 0; the send receiver may later change it to 2.
                        message.setType(0);
                        message.setTime(TimeUtils.format("yyyy-MM-dd HH:mm:ss"));
                        message.setSmscid(bean.getSmscid());
                        message.setBindTel(bindTel);
                        pendingMessage = message;
                        // The message is saved before SmsSender is called, so a failure broadcast
                        // has a pending record to update.
                        DaoProvider.getInstance().getMessageManager().save(pendingMessage);
                        SmsSender.getInstance().send(DxEditActivity.this, bindTel, content);
                        Intent intent = new Intent(DxEditActivity.this, DxInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // The saved message is passed serialized under "data", with isUpdate set
                        // to true, and then this screen finishes.
                        bundle.putSerializable("data", message);
                        intent.putExtras(bundle);
                        intent.putExtra("isUpdate", true);
                        startActivity(intent);
                        EventReporter.logEvent("短信编辑页面", "--0--response-:" + btnSend.isEnabled());
                        finish();
                    } else {
                        EventReporter.logEvent("短信编辑页面", "--1--response-:" + btnSend.isEnabled());
                    }
                } else {
                    if (entity.getApi().equals("sms_notify")) {
                        // Only a failed sms_notify reply re-enables send, but the server's message
                        // is shown for every failure.
                        btnSend.setEnabled(true);
                        EventReporter.logEvent("短信编辑页面", "----response-btnSend:true");
                    } else {
                        EventReporter.logEvent("短信编辑页面", "----response-btnSend");
                    }
                    AppUtils.showDialog(DxEditActivity.this, "", entity.getMessage());
                }
            }
        };
    }

    @Override
    public DxSmsPresenter getPresenter() {
        return new DxSmsPresenter();
    }
}
