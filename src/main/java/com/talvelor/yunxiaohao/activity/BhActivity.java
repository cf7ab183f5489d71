/*
 * Dialing screen: digits typed on the keypad build a number in phoneTv, and each change runs a
 * prefix search over stored contacts shown in a horizontal list. Pressing the dial button disables
 * it and asks for call permissions; on a grant, showPermissionDeniedDialog checks the SIM numbers
 * against the bound number and picks a route. Routes are a direct SIM call, a popup of two bound
 * numbers, a balance check followed by bindCall or unbindCall through ApiPresenter, or a confirm
 * dialog. Server replies come back in handleApiResponse, which may start the call through
 * CallRecordHelper. CallStateMonitor reports the end of the call so the record, stored preferences
 * and the input can be reset.
 */
package com.talvelor.yunxiaohao.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.UserListAdapter;
import com.talvelor.yunxiaohao.common.AccountInfo;
import com.talvelor.yunxiaohao.common.ApiConstants;
import state.UserSession;
import com.talvelor.yunxiaohao.base.BaseHasEtActivity;
import com.talvelor.yunxiaohao.mvp.ApiPresenter;
import com.talvelor.yunxiaohao.data.db.DbManager;
import com.talvelor.yunxiaohao.mvp.view.ApiView;
import com.talvelor.yunxiaohao.entity.CallRecord;
import com.talvelor.yunxiaohao.entity.SIMStatus;
import com.talvelor.yunxiaohao.entity.SIMStatusDao;
import com.talvelor.yunxiaohao.entity.User;
import com.talvelor.yunxiaohao.ui.ConfirmDialog;
import com.talvelor.yunxiaohao.ui.RepeatTouchListener;
import common.SimpleTextWatcher;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import app.common.PreferenceStore;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import com.talvelor.yunxiaohao.utils.call.CallRecordHelper;
import com.talvelor.yunxiaohao.utils.call.CallStateMonitor;
import com.talvelor.yunxiaohao.view.ContactPopup;
import com.talvelor.yunxiaohao.view.HorizontalListView;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 拨号界面
 */
public class BhActivity extends BaseHasEtActivity implements ApiView {

    /**
     * Obtained in initViews; when it is null, no listeners are wired and dialing is unavailable.
     */
    private TelephonyManager telephonyManager;
    /**
     * Registered for call-state changes in initViews and unregistered in releaseResources; its
     * end-of-call callback resets this screen.
     */
    private CallStateMonitor callStateMonitor;

    /**
     * Presenter for the server calls; this activity is attached as its view, so replies arrive in
     * handleApiResponse or onApiError.
     */
    private ApiPresenter callApi;

    /**
     * Record returned by the latest CallRecordHelper.createRecord call, kept so onCallEnded can
     * update its status in the database.
     */
    private CallRecord callRecord;
    /**
     * Snapshot of the trimmed input taken when the dial button is clicked; later steps use it even
     * if the text changes meanwhile.
     */
    private String dialNumber;

    @BindView(R.id.bh_fragment)
    ImageView parentRl;
    @BindView(R.id.bh_btnLeft)
    RelativeLayout btnLeft;
    @BindView(R.id.bh_phoneNum)
    TextView phoneTv;
    @BindView(R.id.bh_btnDelete)
    RelativeLayout btnDelete;
    @BindView(R.id.bh_table)
    TableLayout bhKeyBoard;
    @BindView(R.id.bh_btnBh)
    CheckBox bhBtn;
    @BindView(R.id.bh_phoneLL)
    LinearLayout bh_phoneLL;
    @BindView(R.id.bh_lv)
    HorizontalListView lv;

    private List<User> searchResults;
    private UserListAdapter userAdapter;

    /**
     * Tags this screen's permission request so onPermissionGranted and onPermissionDenied ignore
     * results carrying other codes.
     */
    private final int permissionRequestCode = 153;
    private ContactPopup contactPopup;

    /**
     * Number used on the server-binding route: set from the bound-number popup, the "on" status
     * check, or a getRandomNumber reply, and cleared to empty when a call ends.
     */
    private String callTelNum = "";
    /**
     * Toggled by a long press on the dial button. When true, a call that passes the SIM checks
     * goes straight out from the SIM, and the button shows the non-"_ws" drawables.
     */
    private boolean useAltMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bh;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Turns off the parallax swipe-back gesture for this screen.
        ParallaxHelper.getInstance();
        ParallaxHelper.disableParallaxBack(this);
        ButterKnife.bind(this);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        callStateMonitor = new CallStateMonitor(this);
        // All setup below depends on the telephony service; without it only an error message is
        // shown, and the keypad input is never searched or dialed.
        if (telephonyManager != null) {
            telephonyManager.listen(callStateMonitor, PhoneStateListener.LISTEN_CALL_STATE);
            //搜索结果列表初始化
            searchResults = new ArrayList<>();
            userAdapter = new UserListAdapter(this, searchResults);
            userAdapter.setTextColorRes(R.color.trf_text_white);
            lv.setAdapter(userAdapter);

            callApi = new ApiPresenter();
            callApi.attachView(this);

            // Besides styling the dial button, this call wires every listener on the screen,
            // including the text watcher, so it must run before the prefill below.
            setTransparentStatusBar();
            // An optional "tel" extra prefills the number; because the watcher is already
            // registered, the prefill also triggers a contact search.
            String dialNum = getIntent().getStringExtra("tel");
            if (!TextUtils.isEmpty(dialNum)) {
                phoneTv.setText(dialNum);
            }
        } else {
            ImageLoader.showMessage(this, "提示",
                    "非常抱歉，系统出现异常无法拨号。请注明机型并反馈该状况，我们会尽快进行修复");
        }
    }

    @Override
    public void initData() {

    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTransparentStatusBar() {
        // Sets the resting drawable to match the current mode: "_ws" shapes in normal mode, plain
        // shapes in alternate mode.
        if (!useAltMode) {
            bhBtn.setBackgroundResource(R.drawable.shape_bh_btn_bg_ws);
        } else {
            bhBtn.setBackgroundResource(R.drawable.shape_bh_btn_bg);
        }
        //拨号按钮触摸监听
        RepeatTouchListener touchListener = new RepeatTouchListener(new RepeatTouchListener.Callback() {
            @Override
            public void onClick() {
                // Empty input does nothing, and the button stays enabled.
                dialNumber = phoneTv.getText().toString().trim();
                if (TextUtils.isEmpty(dialNumber)) {
                    return;
                }
                // Disabled to block repeat dials while permissions, dialogs or server calls are
                // pending; the routes below re-enable it when they finish or fail.
                bhBtn.setEnabled(false);
                if (!useAltMode) {
                    bhBtn.setBackgroundResource(R.drawable.shape_bh_btn_bg_ws);
                } else {
                    bhBtn.setBackgroundResource(R.drawable.shape_bh_btn_bg);
                }
                // The result is delivered to onPermissionGranted or onPermissionDenied with this
                // request code.
                checkAndRequestPermissions(new String[]{Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.PROCESS_OUTGOING_CALLS},
                        permissionRequestCode);
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onLongPress() {
                // A long press flips the mode and immediately swaps the drawable, so the button
                // colour shows which route the next dial takes.
                if (useAltMode) {
                    useAltMode = false;
                    bhBtn.setBackgroundResource(R.drawable.shape_bh_btn_bg_ws);
                } else {
                    useAltMode = true;
                    bhBtn.setBackgroundResource(R.drawable.shape_bh_btn_bg);
                }
            }

            @Override
            public void onTouchDown() {
                // Shows the pressed drawable for the current mode; onTouchUp restores the resting
                // one.
                if (!useAltMode) {
                    bhBtn.setBackgroundResource(R.drawable.shape_bh_btn_bg_ws_down);
                } else {
                    bhBtn.setBackgroundResource(R.drawable.shape_bh_btn_bg_down);
                }
            }

            @Override
            public void onTouchUp() {
                if (!useAltMode) {
                    bhBtn.setBackgroundResource(R.drawable.shape_bh_btn_bg_ws);
                } else {
                    bhBtn.setBackgroundResource(R.drawable.shape_bh_btn_bg);
                }
            }
        });
        bhBtn.setOnTouchListener(touchListener);

        //返回按钮
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Uses a custom exit animation in place of the default transition.
                overridePendingTransition(0, R.anim.bh_act_finish);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last character, e.g. "1380" becomes "138"; empty input is left as
                // is.
                String phoneNum = phoneTv.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNum)) {
                    phoneTv.setText(phoneNum.substring(0, phoneNum.length() - 1));
                }
            }
        });

        bh_phoneLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup offers two text options; newContactListener handles the tap by
                // matching the tapped text.
                contactPopup = new ContactPopup(BhActivity.this, newContactListener, "新建联系人", "添加到现有联系人");
                contactPopup.showAtLocation(parentRl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        phoneTv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty input shows the contact bar and reloads the results with a LIKE prefix
                // query, e.g. "138" matches every stored phone_number that starts with 138.
                if (s.length() > 0) {
                    bh_phoneLL.setVisibility(View.VISIBLE);
                    searchResults.clear();
                    String key = s.toString();
                    List<User> findResults = DbManager.getInstance().getUserHelper()
                            .queryRaw("where phone_number like ?", new String[]{key + "%"});
                    searchResults.addAll(findResults);
                    userAdapter.notifyDataSetChanged();
                } else {
                    // INVISIBLE hides the contact bar but keeps its space in the layout; the
                    // result list is emptied as well.
                    bh_phoneLL.setVisibility(View.INVISIBLE);
                    searchResults.clear();
                    userAdapter.notifyDataSetChanged();
                }
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Spaces are stripped before the number is placed in the input, e.g. "138 0000
                // 0000" becomes "13800000000". Contacts with an empty number leave the input
                // unchanged.
                if (!TextUtils.isEmpty(searchResults.get(position).getPhoneNumber())) {
                    String number = searchResults.get(position).getPhoneNumber().replace(" ", "");
                    phoneTv.setText(number);
                }
                // setText above fires the watcher, which refills the list, so clearing it after
                // the call leaves the list empty once a contact is chosen.
                searchResults.clear();
                userAdapter.notifyDataSetChanged();
            }
        });

        callStateMonitor.setStateListener(new CallStateMonitor.StateListener() {
            @Override
            public void onCallEnded(String number) {
                // Clears the number from the finished call so the next dial starts without it.
                callTelNum = "";
                // An empty number from the monitor marks the stored record with status 1 and
                // writes it back.
                if (TextUtils.isEmpty(number)) {
                    callRecord.setCallStatus(1);
                    DbManager.getInstance().getCallRecordHelper().update(callRecord);
                }
                ImageLoader.hideLoading();
                // Reads the number and bind id stored after a getRandomNumber or bindxB reply; if
                // a number is stored, placeCall is sent with it and the bind id, or with "" when
                // no id is stored.
                String cn = PreferenceStore.getString2("callTelNum");
                String bindId = PreferenceStore.getString2("bindid");
                if (!TextUtils.isEmpty(cn)) {
                    callApi.placeCall(ApiConstants.token, cn, TextUtils.isEmpty(bindId) ? "" : bindId);
                }
                // Clearing the input runs on the UI thread, and it also fires the watcher, which
                // hides the contact bar and empties the results.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        phoneTv.setText("");
                    }
                });
            }
        });
    }

    @OnClick({R.id.bhBtn1, R.id.bhBtn2, R.id.bhBtn3,
            R.id.bhBtn4, R.id.bhBtn5, R.id.bhBtn6,
            R.id.bhBtn7, R.id.bhBtn8, R.id.bhBtn9,
            R.id.bhBtnXing, R.id.bhBtn0, R.id.bhBtnJing})
    public void onClick(View view) {
        // Each key appends one character, and each append fires the search watcher.
        switch (view.getId()) {
            case R.id.bhBtn1:
                phoneTv.append("1");
                break;
            case R.id.bhBtn2:
                phoneTv.append("2");
                break;
            case R.id.bhBtn3:
                phoneTv.append("3");
                break;
            case R.id.bhBtn4:
                phoneTv.append("4");
                break;
            case R.id.bhBtn5:
                phoneTv.append("5");
                break;
            case R.id.bhBtn6:
                phoneTv.append("6");
                break;
            case R.id.bhBtn7:
                phoneTv.append("7");
                break;
            case R.id.bhBtn8:
                phoneTv.append("8");
                break;
            case R.id.bhBtn9:
                phoneTv.append("9");
                break;
            case R.id.bhBtnXing:
                phoneTv.append("*");
                break;
            case R.id.bhBtn0:
                phoneTv.append("0");
                break;
            case R.id.bhBtnJing:
                phoneTv.append("#");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // A grant for this request moves on to the SIM check and route choice; other request codes
        // are handled only by the base class.
        if (requestCode == this.permissionRequestCode) {
            showPermissionDeniedDialog();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // A denial shows a message and re-enables the dial button, so the user can try again.
        if (requestCode == this.permissionRequestCode) {
            ImageLoader.showMessage(this, "提示", "获取权限失败，无法进行此操作!");
            bhBtn.setEnabled(true);
        }
    }

    //权限获取后：校验SIM号码，再按绑定情况选择拨号方式
    private void showPermissionDeniedDialog() {
        // The branches are checked in order: no local SIM number, a mismatch with the bound
        // number, alternate mode, then the bound-number count from the user session.
        if (TextUtils.isEmpty(AccountInfo.sim1Tel)
                && TextUtils.isEmpty(AccountInfo.sim2Tel)) {//本地没有任何号码
            String title = "请完善SIM手机号码";
            showSimDialog(title);
        } else if (!(AccountInfo.sim1Tel.equals(AccountInfo.bindTel)
                || AccountInfo.sim2Tel.equals(AccountInfo.bindTel))) {
            // Reached when at least one SIM number is set but neither equals AccountInfo.bindTel.
            String title = "SIM卡号码与绑定的手机号码不匹配";
            showSimDialog(title);
        } else if (useAltMode) {
            // Slot argument is 0 when simSlot is -1 or 0, and 1 for any other value, e.g. simSlot
            // 2 gives 1. The same mapping is repeated on every direct-call path.
            if (AccountInfo.simSlot == -1 || AccountInfo.simSlot == 0) {
                callRecord = CallRecordHelper.createRecord(this,
                        0, dialNumber, false, dialNumber, callStateMonitor);
            } else {
                callRecord = CallRecordHelper.createRecord(this,
                        1, dialNumber, false, dialNumber, callStateMonitor);
            }
            bhBtn.setEnabled(true);
        } else {
            // With two bound numbers both present, the user picks one in a popup; bindTelListener
            // handles the tap, and dismissing the popup re-enables the button.
            if (UserSession.userInfo.getBindTels() == 2
                    && !TextUtils.isEmpty(UserSession.userInfo.getTel1())
                    && !TextUtils.isEmpty(UserSession.userInfo.getTel2())) {
                contactPopup = new ContactPopup(BhActivity.this,
                        bindTelListener, UserSession.userInfo.getTel1(), UserSession.userInfo.getTel2());
                contactPopup.showAtLocation(bhBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                contactPopup.setDismissListener(new ContactPopup.DismissListener() {
                    @Override
                    public void onDismiss() {
                        bhBtn.setEnabled(true);
                    }
                });
            } else if (UserSession.userInfo.getBindTels() == 0
                    || UserSession.userInfo.getBindTels() == 1) {
                // Takes tel1 if its status is "on", else tel2 if its status is "on". If neither is
                // on, callTelNum keeps its current value, and openAppSettings then picks bindCall
                // or unbindCall from it.
                if (!TextUtils.isEmpty(UserSession.userInfo.getTel1Status())
                        && UserSession.userInfo.getTel1Status().equals("on")) {
                    callTelNum = UserSession.userInfo.getTel1();
                } else if (!TextUtils.isEmpty(UserSession.userInfo.getTel2Status())
                        && UserSession.userInfo.getTel2Status().equals("on")) {
                    callTelNum = UserSession.userInfo.getTel2();
                }
                openAppSettings();
            } else {
                // Any other bound-number count offers a plain SIM call through a confirm dialog;
                // declining only re-enables the button.
                new ConfirmDialog(this, R.style.dialog, "系统维护，是否非隐私拨号",
                        new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm(Dialog dialog, boolean confirm) {
                                bhBtn.setEnabled(true);
                                if (confirm) {
                                    if (AccountInfo.simSlot == -1 || AccountInfo.simSlot == 0) {
                                        callRecord = CallRecordHelper.createRecord(BhActivity.this,
                                                0, dialNumber, false, dialNumber, callStateMonitor);
                                    } else {
                                        callRecord = CallRecordHelper.createRecord(BhActivity.this,
                                                1, dialNumber, false, dialNumber, callStateMonitor);
                                    }
                                }
                                dialog.dismiss();
                            }
                        }).setTitle("提示").show();
            }
        }
    }

    private void showSimDialog(String title) {
        // Confirming opens InitSIMActivity with the bound number, this page as lastPage, and the
        // SIMStatus row whose account equals bindTel (null if none). Declining dials directly from
        // the SIM.
        new ConfirmDialog(this, R.style.dialog, title, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm) {
                bhBtn.setEnabled(true);
                if (confirm) {
                    SIMStatus infoStatus = DbManager.getInstance()
                            .getSimStatusHelper().queryBuilder()
                            .where(SIMStatusDao.Properties.account.eq(AccountInfo.bindTel)).unique();
                    Intent intent = new Intent(BhActivity.this, InitSIMActivity.class);
                    intent.putExtra("tel", AccountInfo.bindTel);
                    intent.putExtra("lastPage", "BhActivity");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("simInfo", infoStatus);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (AccountInfo.simSlot == -1 || AccountInfo.simSlot == 0) {
                        callRecord = CallRecordHelper.createRecord(BhActivity.this,
                                0, dialNumber, false, dialNumber, callStateMonitor);
                    } else {
                        callRecord = CallRecordHelper.createRecord(BhActivity.this,
                                1, dialNumber, false, dialNumber, callStateMonitor);
                    }
                }
                dialog.dismiss();
            }
        }).setTitle("提示").show();
    }

    //检查余额后，通过已选小号绑定通话，否则先获取随机小号
    private void openAppSettings() {
        // Without balance, the user is offered the recharge screen and the dial ends here,
        // whichever answer is given.
        boolean hasBalance = hasBalance();
        if (!hasBalance) {
            new ConfirmDialog(this, R.style.dialog, "余额不足请，是否充值后拨号", new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        startActivity(new Intent(BhActivity.this, AccountRechargeActivity.class));
                    }
                    dialog.dismiss();
                    bhBtn.setEnabled(true);
                }
            }).setTitle("提示").show();
            return;
        }

        // A non-empty callTelNum is bound to the dialed number with bindCall; otherwise unbindCall
        // is sent. Both replies are handled in handleApiResponse.
        if (!TextUtils.isEmpty(callTelNum)) {
            callApi.bindCall(ApiConstants.token, callTelNum, dialNumber);
        } else {
            callApi.unbindCall(ApiConstants.token);
        }
    }

    /**
     * True if the remaining minutes parse to at least 1, or the unit price parses above 0. For
     * example, minutes "0" with price "0.5" gives true, and minutes "0" with price "0" gives
     * false. The minutes check runs first.
     */
    private boolean hasBalance() {
        //先判断剩余的分钟次数
        return (!TextUtils.isEmpty(UserSession.userInfo.getSurplusMinute())
                && Integer.parseInt(UserSession.userInfo.getSurplusMinute()) >= 1)
                || (!TextUtils.isEmpty(UserSession.userInfo.getUprice())
                && Float.valueOf(UserSession.userInfo.getUprice()) > 0);
    }

    /**
     * Handles a tap on one of the two bound numbers: the tapped text becomes callTelNum, and the
     * balance check and binding follow.
     */
    private View.OnClickListener bindTelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            contactPopup.dismiss();
            if (v instanceof TextView) {
                callTelNum = ((TextView) v).getText().toString().trim();
                openAppSettings();
            }
            bhBtn.setEnabled(true);
        }
    };

    /**
     * Handles the contact popup: the "新建联系人" option opens the contact editor prefilled with the
     * input. The other option opens the quick-dial contact list, or falls back to the editor with
     * a toast when no contacts are stored.
     */
    private View.OnClickListener newContactListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            contactPopup.dismiss();
            if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString().trim();
                if (text.equals("新建联系人")) {
                    Intent intent = new Intent(BhActivity.this, EditLxrActivity.class);
                    intent.putExtra("tel", phoneTv.getText().toString().trim());
                    BhActivity.this.startActivity(intent);
                } else {
                    List<User> list = DbManager.getInstance().getUserHelper().loadAll();
                    if (list == null || list.size() == 0) {
                        ToastUtil.show(BhActivity.this, "无联系人信息");
                        Intent intent = new Intent(BhActivity.this, EditLxrActivity.class);
                        intent.putExtra("tel", phoneTv.getText().toString().trim());
                        BhActivity.this.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(BhActivity.this, LxrFastDialActivity.class);
                    intent.putExtra("lastPage", "BhFragment");
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void handleApiResponse(Object response) {
        JSONObject object = (JSONObject) response;
        // Replies are told apart by their "api" field, and "S00000" in "code" marks success; any
        // other api value is ignored.
        switch (object.getString("api")) {
            case "getRandomNumber":
                // On success the number and bind id are stored in preferences for onCallEnded, and
                // the number is bound to the dialed number with bindCall. Each failure code shows
                // its message and re-enables the button.
                if (object.getString("code").equals("S00000")) {
                    this.callTelNum = object.getString("number");
                    String bindId = object.getString("bindid");
                    PreferenceStore.putValue("bindid", TextUtils.isEmpty(bindId) ? "" : bindId);
                    PreferenceStore.putValue("callTelNum", callTelNum);
                    callApi.bindCall(ApiConstants.token, callTelNum, dialNumber);
                } else if (object.getString("code").equals("E00201")) {
                    ImageLoader.showMessage(this, "提示", "没有可用随机小号");
                    bhBtn.setEnabled(true);
                } else if (object.getString("code").equals("E00001")) {
                    ImageLoader.showMessage(this, "提示", "参数异常");
                    bhBtn.setEnabled(true);
                } else {
                    ImageLoader.showMessage(this, "提示", "系统繁忙，请稍后再试");
                    bhBtn.setEnabled(true);
                }
                break;

            case "bindxB":
                //绑定小号成功: 通过小号发起通话
                if (object.getString("code").equals("S00000")) {
                    // After a successful bind, the call goes out with the bound number, flag true,
                    // and dialNumber as the last argument, unlike the direct paths, which pass
                    // dialNumber twice with flag false.
                    PreferenceStore.putValue("callTelNum", callTelNum);
                    if (AccountInfo.simSlot == -1 || AccountInfo.simSlot == 0) {
                        callRecord = CallRecordHelper.createRecord(BhActivity.this,
                                0, callTelNum, true, dialNumber, callStateMonitor);
                    } else {
                        callRecord = CallRecordHelper.createRecord(BhActivity.this,
                                1, callTelNum, true, dialNumber, callStateMonitor);
                    }
                } else {
                    switch (object.getString("code")) {
                        case "E00001":
                            ImageLoader.showMessage(this, "提示", "参数异常");
                            break;
                        case "E01700":
                            ImageLoader.showMessage(this, "提示", "小号绑定失败");
                            break;
                        default:
                            ImageLoader.showMessage(this, "提示", "系统繁忙请稍后再试...");
                            break;
                    }
                }
                // The button is re-enabled after a bindxB reply, whether it succeeded or failed.
                bhBtn.setEnabled(true);
                break;

            case "uncalling":
                bhBtn.setEnabled(true);
                // A successful uncalling reply clears the stored bind id and number, so
                // onCallEnded sends no placeCall for them.
                if (object.getString("code").equals("S00000")) {
                    PreferenceStore.putValue("bindid", "");
                    PreferenceStore.putValue("callTelNum", "");
                }
                break;
        }
    }

    @Override
    public void onApiError(Throwable throwable) {
        // Any network failure shows the connection message and re-enables the dial button.
        ImageLoader.showMessage(this, "提示", this.getResources().getString(R.string.connection_failed));
        bhBtn.setEnabled(true);
    }

    @Override
    public void releaseResources() {
        if (telephonyManager != null) {
            // LISTEN_NONE stops call-state callbacks to the monitor before both references are
            // dropped.
            telephonyManager.listen(callStateMonitor, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
        }
        if (callStateMonitor != null) {
            callStateMonitor = null;
        }
    }
}
