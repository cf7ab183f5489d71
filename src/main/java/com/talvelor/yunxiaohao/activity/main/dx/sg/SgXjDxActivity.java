/*
 * Composes and sends a text message from one of the user's bound numbers. Views are looked up,
 * session state and the receiver field are prepared, and listeners are wired, in that order; a
 * bound-number query starts at once and its result is kept in queryResult. Tapping send first
 * checks the SMS permission, then sendSms validates the inputs before opening a bottom picker;
 * picking an SMS-enabled number asks the contract to send. A successful send result stores the
 * message locally, hands it to SmsSender, opens the message detail screen and closes this one.
 */
package com.talvelor.yunxiaohao.activity.main.dx.sg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import c3.SgXjContract;
import c3.SgXjPresenter;

import app.common.TimeUtils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZhczActivity;
import com.talvelor.yunxiaohao.activity.main.thjl.sg.SgThInfoActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean;
import com.talvelor.yunxiaohao.entity.SgContacts;
import com.talvelor.yunxiaohao.entity.SgMsg;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import app.adapter.SgContactAdapter;

import app.audio.AppUtils;
import app.audio.KeyboardHeightFixer;

import app.db.DaoProvider;

import app.dialog.ConfirmDialog;
import app.dialog.RichContentDialog;

import app.dialog3.XhQueryDialog;

import d5.SmsSender;

import common.SimpleTextWatcher;
import toast.ToastUtils;

import state.UserSession;

import permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class SgXjDxActivity extends BaseView<SgXjPresenter, SgXjContract> implements PermissionHelper.PermissionCallbacks2, PermissionHelper.PermissionCallback {

    private EditText phoneInput;
    private ImageView sendView;
    private List<SgContacts> contacts;
    private SgContactAdapter contactAdapter;
    private EditText contentInput;
    private GridView contactGrid;
    private FrameLayout infoLayout;
    /**
     * Built once in init as the username followed by the current epoch milliseconds, e.g. user
     * "u1" at 5000 gives "u15000"; every send from this screen reuses it, and it is saved on the
     * stored message.
     */
    private String clientId;
    /**
     * Latest successful bound-number query; it is null until the first result arrives, which is
     * why sendSms treats null the same as an empty list.
     */
    private LorriMexXhBean queryResult;
    private XhQueryDialog numberDialog;
    private KeyboardHeightFixer inputHelper;
    /**
     * Trimmed receiver and content are captured in sendSms when the picker opens, so edits made
     * while it is open do not change what is sent; onSendMessageResult later rewrites both.
     */
    private String receiverNumber;
    private String messageContent;
    /**
     * Set from the picked entry just before sendMessage is called and read back in
     * onSendMessageResult, so they describe the number used by the last send request.
     */
    private String privMobile;
    private String neckId;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_sg_xj_dx);
        inputHelper = KeyboardHeightFixer.attach(this);
        inputHelper.setEnabled(true);
        SgBaseTitle sgBaseTitle = findViewById(R.id.sg_xj_dx_title);
        enabledTitle(sgBaseTitle);
        initView();
        init();
        initListener();
    }

    /**
     * Opens a dialog over the current queryResult. A pick is refused with a toast when that
     * entry's isSmsOpen is "0"; otherwise the entry's id, together with the stored receiver,
     * content and clientId, goes to the contract's sendMessage.
     */
    private void showNumberPicker() {
        numberDialog = new XhQueryDialog(this, R.style.SgDialogTheme, queryResult);
        numberDialog.setSelectListener(new XhQueryDialog.XhSelectListener() {
            @Override
            public void onNumberPicked(int position, String xh) {
                if (queryResult.getData().get(position).getIsSmsOpen().equals("0")) {
                    ToastUtils.show(SgXjDxActivity.this, "当前号码无发送短信权限");
                    return;
                }
                privMobile = queryResult.getData().get(position).getPrivMobile();
                neckId = queryResult.getData().get(position).getNeckid();
                p.getContract().sendMessage(String.valueOf(queryResult.getData().get(position).getId()), receiverNumber, messageContent, clientId);
            }

            @Override
            public void onItemAction(int position) {
                // Sets the entry's state to "1"; a successful update re-queries, and
                // onQueryNumbersResult pushes the fresh list into this dialog if it is still
                // showing.
                p.getContract().updateNumberState(String.valueOf(queryResult.getData().get(position).getId()), "1");
            }
        });
        Window dialogWindow = numberDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.SgBottomDialogAnim);
        numberDialog.show();
    }

    /**
     * Checks run in a fixed order, and the first failure stops with a message: balance, the
     * account's send flag, at least one bound number, a non-empty receiver, then non-empty
     * content. A non-numeric havPrice makes Float.valueOf throw.
     */
    private void sendSms() {
        // a balance of 0.29 or less is not enough to send
        if (Float.valueOf(UserSession.sgUserActive.getData().getHavPrice()) <= 0.29) {
            // Confirming opens the recharge screen; either answer dismisses the dialog and nothing
            // is sent.
            new ConfirmDialog(this, R.style.SgDialogTheme, "余额不足，是否充值后发送短信", true, "(注：余额不足时短信接收和发送都将被停用)", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        startActivity(new Intent(SgXjDxActivity.this, SgZhczActivity.class));
                    }
                    dialog.dismiss();
                }
            }).setTitle("提示").show();
        } else if (UserSession.sgUserActive.getData().getIsSendable().equals("0")) {
            AppUtils.showDialog(this, "提示", "未开启短信权限");
        } else {
            // A null result, null data or an empty list all mean there is no bound number to send
            // from.
            if (queryResult == null || queryResult.getData() == null || queryResult.getData().size() == 0) {
                AppUtils.showDialog(this, "提示", "未绑定小号");
            } else {
                receiverNumber = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(receiverNumber)) {
                    ToastUtils.show(this, "请输入收信人号码");
                } else {
                    messageContent = contentInput.getText().toString().trim();
                    if (TextUtils.isEmpty(messageContent)) {
                        ToastUtils.show(this, "短信内容不能为空");
                    } else {
                        showNumberPicker();
                    }
                }
            }
        }
    }

    /**
     * With no session user this logs out and skips setup, leaving contacts and the adapter unset.
     * The phoneStr extra is set before initListener adds the text watcher, so a pre-filled number
     * shows no suggestions until it is edited.
     */
    private void init() {
        if (UserSession.sgUser == null || UserSession.sgUser.getData() == null) {
            AppUtils.logout(this);
        } else {
            clientId = UserSession.sgUser.getData().getUsername() + System.currentTimeMillis();
            String phone = getIntent().getStringExtra("phoneStr");
            if (!TextUtils.isEmpty(phone)) {
                phoneInput.setText(phone);
            }
            contacts = new ArrayList<>();
            contactAdapter = new SgContactAdapter(this, contacts);
            contactGrid.setAdapter(contactAdapter);
            // Starts the bound-number query; its result arrives in onQueryNumbersResult.
            p.getContract().queryNumbers();
        }
    }

    private void initListener() {
        sendView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Request code 1 ties this request to onPermissionsGranted, which calls sendSms
                // once the permission is granted, so no second tap is needed.
                if (PermissionHelper.hasPermissions(SgXjDxActivity.this, Manifest.permission.SEND_SMS)) {
                    sendSms();
                } else {
                    PermissionHelper.requestPermissions(SgXjDxActivity.this, "需要获取短信发送权限", 1, Manifest.permission.SEND_SMS);
                }
            }
        });

        // The keyboard fixer is off while the receiver field has focus and back on while the
        // content field has focus.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputHelper.setEnabled(false);
                }
            }
        });

        contentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputHelper.setEnabled(true);
                }
            }
        });

        // Each edit re-queries contacts whose ipa_mobile contains the trimmed text, e.g. "12"
        // matches "5123", and only rows whose is_del is null, the text 'null' or empty. An empty
        // key or no match clears the suggestions.
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    contacts.clear();
                    contactAdapter.notifyDataSetChanged();
                } else {
                    // This local list shadows the field, hence the qualified
                    // SgXjDxActivity.this.contacts below.
                    List<SgContacts> contacts = DaoProvider.getInstance().getSgContactsManager().query("where (is_del is null or is_del = 'null' or is_del = '') and ipa_mobile like ?", "%" + key + "%");
                    if (contacts == null || contacts.size() == 0) {
                        SgXjDxActivity.this.contacts.clear();
                        contactAdapter.notifyDataSetChanged();
                    } else {
                        // The field list is cleared and refilled rather than reassigned, so it
                        // stays the same instance that init passed to the adapter.
                        SgXjDxActivity.this.contacts.clear();
                        SgXjDxActivity.this.contacts.addAll(contacts);
                        contactAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        contactGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Filling the receiver with the tapped contact's number fires the text watcher
                // again, which re-queries with the full number.
                phoneInput.setText(contacts.get(position).getIpaMobile());
            }
        });

        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the trimmed receiver only when the field is not
                // empty.
                if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    Intent intent = new Intent(SgXjDxActivity.this, SgThInfoActivity.class);
                    intent.putExtra("phone", phoneInput.getText().toString().trim());
                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        phoneInput = findViewById(R.id.sg_xj_dx_phone_input);
        sendView = findViewById(R.id.sg_xj_dx_send_view);
        contentInput = findViewById(R.id.sg_xj_dx_content_input);
        contactGrid = findViewById(R.id.sg_xj_dx_phone_grid);
        infoLayout = findViewById(R.id.sg_xj_dx_info_layout);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity to PermissionHelper as the target for the permission result
        // callbacks.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only request code 1, the SMS permission asked for by the send button, resumes sending.
        if (requestCode == 1) {
            sendSms();
        }
    }

    @Override
    public SgXjContract getContract() {
        // A new anonymous contract is built on each call. Its three handlers share one failure
        // rule: code "TO_SIGN_OUT" logs out, and any other failure shows the server message in a
        // dialog.
        return new SgXjContract() {
            @Override
            public void onQueryNumbersResult(BaseEntity result, boolean isSuc) {
                if (isSuc) {
                    // Kept for sendSms and the picker; an open picker receives the new list, so
                    // state changes made from it show up.
                    queryResult = (LorriMexXhBean) result;
                    if (numberDialog != null && numberDialog.isShowing()) {
                        numberDialog.setQueryResult(queryResult);
                    }
                } else {
                    if (result.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgXjDxActivity.this);
                    } else {
                        AppUtils.showDialog(SgXjDxActivity.this, "", result.getMessage());
                    }
                }
            }

            @Override
            public void onUpdateNumberStateResult(BaseEntity result, boolean isSuc) {
                if (isSuc) {
                    // Re-query so that queryResult and any open picker reflect the updated state.
                    p.getContract().queryNumbers();
                } else {
                    if (result.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgXjDxActivity.this);
                    } else {
                        AppUtils.showDialog(SgXjDxActivity.this, "", result.getMessage());
                    }
                }
            }

            @Override
            public void onSendMessageResult(BaseEntity result, boolean isSuc, String state) {
                if (isSuc) {
                    // the returned state decides how the receiver number is appended to the message
                    if (state.equals("1")) {
                        // With receiver "12 34" and content "hi", state "1" gives "hi 1234" and
                        // state "2" gives "hi@1234"; any other state leaves the content unchanged.
                        messageContent += " " + receiverNumber.replaceAll(" ", "");
                    } else if (state.equals("2")) {
                        messageContent += "@" + receiverNumber.replaceAll(" ", "");
                    }
                    // The lookup runs before spaces are stripped, so it matches ipa_mobile against
                    // the receiver exactly as typed (trimmed); a miss leaves the name empty.
                    List<SgContacts> contacts = DaoProvider.getInstance().getSgContactsManager().query("where (is_del is null or is_del = 'null' or is_del = '') and ipa_mobile = ?", receiverNumber);
                    String name = contacts != null && contacts.size() > 0 ? contacts.get(0).getIpaName() : "";
                    if (!TextUtils.isEmpty(receiverNumber) && receiverNumber.contains(" ")) {
                        receiverNumber = receiverNumber.replaceAll(" ", "");
                    }
                    // send_type and sendState are both "1". The same object is inserted into the
                    // database and passed on to the next screen as the "msg" extra.
                    SgMsg msg = new SgMsg();
                    msg.setUsername(UserSession.sgUser.getData().getUsername());
                    msg.setName(name);
                    msg.setClientId(clientId);
                    msg.setCrt_time(TimeUtils.formatCurrentTime(""));
                    msg.setSender(UserSession.sgUser.getData().getUsername());
                    msg.setReceiver(receiverNumber);
                    msg.setPrivMobile(privMobile);
                    msg.setMsg(messageContent);
                    msg.setSend_type("1");
                    msg.setSendState("1");
                    msg.setNickId(neckId);
                    DaoProvider.getInstance().getSgMsgManager().insert(msg);
                    // SmsSender gets privMobile and the appended content, not receiverNumber.
                    SmsSender.getInstance().send(SgXjDxActivity.this, privMobile, messageContent);
                    Intent intent = new Intent(SgXjDxActivity.this, SgDxInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msg", msg);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // finish runs after the detail screen is started, so going back skips this
                    // compose screen.
                    finish();
                } else {
                    if (result.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgXjDxActivity.this);
                    } else if (result.getCode().equals("A0203")) {
                        // Code "A0203" shows a notice of 28 characters. The span from 24 to 28
                        // covers its last four characters; it is drawn bold, in link colour and
                        // underlined, and tapping it calls contactCustomerService.
                        SpannableStringBuilder RichContent = new SpannableStringBuilder("您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服");
                        RichContent.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setFakeBoldText(true);
                                ds.setColor(getResources().getColor(R.color.sg_link_blue));
                                ds.setUnderlineText(true);
                            }

                            @Override
                            public void onClick(View v) {
                                AppUtils.contactCustomerService();
                            }
                        }, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        new RichContentDialog(SgXjDxActivity.this, R.style.SgDialogTheme, RichContent, new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // Whichever button closes the notice, it is dismissed and the user
                                // is logged out.
                                dialog.dismiss();
                                AppUtils.logout(SgXjDxActivity.this);
                            }
                        }).setTitle("封号通知").show();
                    } else {
                        AppUtils.showDialog(SgXjDxActivity.this, "", result.getMessage());
                    }
                }
            }
        };
    }

    @Override
    public SgXjPresenter getPresenter() {
        // A new presenter is returned on each call.
        return new SgXjPresenter();
    }

    /**
     * The rationale and denial callbacks do nothing, so a refused SMS permission simply leaves the
     * send unstarted.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
