/*
 * Drives a phone-dialer screen: a twelve-key pad fills a number field, and a list shows this
 * user's local call records. Pressing call runs a permission request and then a chain of account
 * checks in dial(). It then asks the presenter for call details and, on success, starts a call
 * record that a phone-state listener completes when the call ends. Server answers come back
 * through the SgResultView built in createCallback, which stores the user's numbers in queryResult
 * and reloads the list. The handler clears the input and reloads records after each call-state
 * callback. Edit mode, the keypad and pull-to-refresh switch one another on and off.
 */
package app.dialer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.common.DensityUtils;
import app.common.ScreenUtils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.dx.sg.SgXjDxActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgHmlbActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.ZenteLinActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZhczActivity;
import com.talvelor.yunxiaohao.activity.main.thjl.sg.SgThInfoActivity;
import com.talvelor.yunxiaohao.base.BaseFragment;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.LorvaLixBean;
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean;
import com.talvelor.yunxiaohao.entity.LorvaLixRecord;
import com.talvelor.yunxiaohao.view.MyTelEditView;
import com.lihang.ShadowLayout;

import app.adapter.CallRecordSelectAdapter;
import app.audio.AppUtils;
import app.audio.SoundPlayer;
import app.db.DaoProvider;
import app.dialog.ImageDialog;
import app.dialog.RichContentDialog;
import app.dialog.SimpleDialog;
import app.dialog3.AuthorizationDialog;
import app.dialog3.OptionsDialog;
import app.dialog3.XhQueryDialog;
import app.phone.CallRecordHelper;
import app.phone.CallStateMonitor;
import app.lorvalix.SgPageHost;
import app.lorvalix.SgResultView;

import permission.PermissionRequester;

import common.SimpleTextWatcher;
import toast.ToastUtils;

import io.reactivex.functions.Consumer;

import popupwindow.FourButtonPopup;
import popupwindow.HintPopup;

import state.UserSession;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 拨号键盘Fragment
 */
public class DialerFragment extends BaseFragment<SgPageHost, SgResultView> {

    private LinearLayout emptyLayout; // 初始数据为空时，显示的布局
    private ImageView clearAllButton;

    /**
     * Kept as a field so that onXhResult can push a fresh queryResult into the picker while it is
     * still showing.
     */
    private XhQueryDialog numberSelectDialog;

    private ShadowLayout keypadLayout;
    private LinearLayout key1, key2, key3, key4, key5, key6, key7, key8, key9, key0;
    private LinearLayout keyStar, keyHash;
    private ImageView contactsButton, closeKeypadButton, deleteButton, openKeypadButton;
    private ImageView callButton, smsButton, moreButton;
    /**
     * Measured height of the keypad, recorded once by the global-layout listener in initRecordList
     * before the keypad is first hidden.
     */
    private int keypadHeight;
    private MyTelEditView phoneInput;

    /**
     * Backs recordAdapter, so it is cleared and refilled in place and never replaced; the adapter
     * keeps the same list instance.
     */
    private List<LorvaLixRecord> callRecords;
    private CallRecordSelectAdapter recordAdapter;
    /**
     * Changed only through setEditMode, which refuses the change while there are no records.
     */
    private boolean editMode = false;
    private ListView listView;

    private TelephonyManager telephonyManager;
    /**
     * Stays null until initPhoneStateListener runs; callButton and smsButton create it on demand
     * after the permissions are granted.
     */
    private CallStateMonitor phoneStateListener;

    private RefreshLayout refreshLayout;

    /**
     * Requested together each time call or SMS is pressed; the request callback gets one Boolean
     * for the whole set.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CALL_PHONE,                 // 直接拨号
            Manifest.permission.READ_CALL_LOG,              // 读取通话记录
            Manifest.permission.WRITE_CALL_LOG,             // 写通话记录
            Manifest.permission.READ_PHONE_STATE,           // 拨号时所需的状态检测
            Manifest.permission.PROCESS_OUTGOING_CALLS      // 监听系统拨号广播
    };

    /**
     * Latest list of the user's numbers from onXhResult; dial() treats null or empty data as
     * having no number bound.
     */
    private LorriMexXhBean queryResult;
    /**
     * Record returned by CallRecordHelper.startCallRecord; the phone-state callback later writes
     * its connect state and duration back to the database.
     */
    private LorvaLixRecord currentRecord;
    /**
     * Call identifier built in dial() and reused by the picker, onCallDetailResult and the SMS
     * path; it is null until dial() reaches the number step.
     */
    private String callTag;
    /**
     * Snapshot of the input taken when call or SMS is pressed, so later async steps use the number
     * as it was at press time.
     */
    private String phoneNumber;
    /**
     * Number chosen for the outgoing call; the SMS path also passes it, so there it holds whatever
     * the last dial left, or the empty string if no dial has run yet.
     */
    private String selectedNumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.sg_fragment_dialer;
    }

    @Override
    public void lazyLoad(View view, Bundle savedInstanceState) {
    }

    /**
     * The order matters: bindViews must run before initRecordList, because initRecordList reads
     * keypadLayout, and initListener needs every view already found.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        emptyLayout = view.findViewById(R.id.sg_empty_layout);
        emptyLayout.setVisibility(View.GONE);

        openKeypadButton = view.findViewById(R.id.sg_open_keypad_button);

        refreshLayout = view.findViewById(R.id.sg_refreshLayout);

        bindViews(view);

        listView = view.findViewById(R.id.sg_lv_callrecords);

        initRecordList();

        initListener();
    }

    /**
     * Finds the keypad views and sends all twelve keys to the shared keyClickListener, which
     * switches on the view id.
     */
    private void bindViews(View view) {
        contactsButton = view.findViewById(R.id.sg_contacts_button);
        keypadLayout = view.findViewById(R.id.sg_keypadLayout);
        closeKeypadButton = view.findViewById(R.id.sg_close_keypad_button);
        phoneInput = view.findViewById(R.id.sg_phone_input);
        deleteButton = view.findViewById(R.id.sg_delete_button);
        callButton = view.findViewById(R.id.call_button);
        smsButton = view.findViewById(R.id.sms_button);
        moreButton = view.findViewById(R.id.more_button);
        // 九宫格按钮
        key1 = view.findViewById(R.id.sg_key_1);
        key2 = view.findViewById(R.id.sg_key_2);
        key3 = view.findViewById(R.id.sg_key_3);
        key4 = view.findViewById(R.id.sg_key_4);
        key5 = view.findViewById(R.id.sg_key_5);
        key6 = view.findViewById(R.id.sg_key_6);
        key7 = view.findViewById(R.id.sg_key_7);
        key8 = view.findViewById(R.id.sg_key_8);
        key9 = view.findViewById(R.id.sg_key_9);
        keyStar = view.findViewById(R.id.sg_key_star);
        key0 = view.findViewById(R.id.sg_key_0);
        keyHash = view.findViewById(R.id.sg_key_hash);
        clearAllButton = view.findViewById(R.id.clear_all_button);

        key1.setOnClickListener(keyClickListener);
        key2.setOnClickListener(keyClickListener);
        key3.setOnClickListener(keyClickListener);
        key4.setOnClickListener(keyClickListener);
        key5.setOnClickListener(keyClickListener);
        key6.setOnClickListener(keyClickListener);
        key7.setOnClickListener(keyClickListener);
        key8.setOnClickListener(keyClickListener);
        key9.setOnClickListener(keyClickListener);
        keyStar.setOnClickListener(keyClickListener);
        key0.setOnClickListener(keyClickListener);
        keyHash.setOnClickListener(keyClickListener);
    }

    /**
     * Sets up the list and fires the first sync. The local database is shown at once, and then
     * syncCallRecords and queryXh ask for fresh data that comes back through the callback.
     */
    private void initRecordList() {
        // 初始化通话状态监听器
        boolean grant = lacksPhoneStatePermission();
        if (telephonyManager == null && grant) {
            initPhoneStateListener();
        }

        // The keypad is left visible for the first layout so that it gets a real height. It is
        // hidden only after that.
        keypadLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 获取键盘布局的实际高度
                        keypadHeight = keypadLayout.getHeight();
                        // Early layout passes can report zero. The listener stays registered until
                        // a positive height arrives, then removes itself so that later layouts do
                        // not hide the keypad again.
                        if (keypadHeight > 0) {
                            keypadLayout.setVisibility(View.GONE);

                            // 移除监听器，避免重复调用
                            keypadLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
        });

        // The list and adapter must exist before loadCallRecords, which clears the list and
        // notifies the adapter.
        callRecords = new ArrayList<>();
        recordAdapter = new CallRecordSelectAdapter(getContext(), callRecords);
        listView.setAdapter(recordAdapter);

        // Shows the local records right away; the presenter calls below refresh them
        // asynchronously.
        loadCallRecords();
        presenter.createView().syncCallRecords();
        presenter.createView().queryXh();
    }

    /**
     * 判断是否缺少状态监听的权限
     *
     * @return 返回true表示缺少权限，false表示不缺少权限
     */
    private boolean lacksPhoneStatePermission() {
        // Only READ_PHONE_STATE is checked, not the whole permissions array.
        boolean result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_DENIED;
        return result;
    }

    /**
     * Registers a CallStateMonitor for call-state changes and installs the callback that finishes
     * currentRecord when the monitor reports a duration. If there is no telephony service, a
     * dialog is shown and no listener is registered, but phoneStateListener is still assigned.
     */
    private void initPhoneStateListener() {
        telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new CallStateMonitor(getContext());
        if (telephonyManager != null) {
            // The callback set below reaches this fragment's state through currentRecord and
            // handler.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            // 添加通话状态变化监听器
            phoneStateListener.setCallback((duration) -> {
                // A duration that is non-empty and not "0" counts as a finished call. A null,
                // empty or "0" duration takes the else branch and sets connect state "1". The
                // value "no find" leaves the record untouched, but the reload below still runs.
                if (!TextUtils.isEmpty(duration) && !duration.equals("0")) {
                    // 处理通话结束事件
                    if (!duration.equals("no find") && currentRecord != null) {
                        // The record is changed in memory and then saved with update, so the list
                        // reload below reads the saved state.
                        currentRecord.setConnect_state("Caller Hang up"); // 将通话状态置为已接通

                        currentRecord.setDuration(duration); // 设置通话时长
                        DaoProvider.getInstance().getLorvaLixRecordManager().update(currentRecord);
                    }
                } else {
                    // The null check covers a callback that fires when no call was started from
                    // this screen.
                    if (currentRecord != null) {
                        currentRecord.setConnect_state("1");
                        DaoProvider.getInstance().getLorvaLixRecordManager().update(currentRecord);
                    }
                }
                // The event goes out one second later from a background thread, so the database
                // update above has time to take effect first.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        AppUtils.postEvent1();
                    }
                }.start();
                // The list reload and input clear go through the handler so that they run on the
                // handler's looper and not on the callback's thread.
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            });
        } else {
            // Reached when getSystemService returns no TelephonyManager; telephonyManager stays
            // null, so the next call or SMS press tries this method again.
            AppUtils.showDialog(getContext(), "提示", "非常抱歉，系统出现异常无法拨号。请注明机型并反馈该状况，我们会尽快进行修复");
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment. What 0 triggers here: clear the
     * number field and reload the list after every call-state callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                phoneInput.setText("");
                loadCallRecords();
            }
        }
    };

    /**
     * Rebuilds callRecords from the local database for the logged-in user and switches the
     * empty-state layout to match.
     */
    private void loadCallRecords() {
        // With no session user the list is left as it was, so an earlier list stays on screen.
        if (UserSession.sgUser == null) {
            return;
        }
        // The list is cleared only after the session check, and the new rows are then copied into
        // the same list the adapter holds.
        callRecords.clear();
        // 获取最新记录
        List<LorvaLixRecord> list = DaoProvider.getInstance().getLorvaLixRecordManager().query("where (is_del is null or is_del = 'null' or is_del = '') and username = ? order by sta_time desc", UserSession.sgUser.getData().getUsername());
        // Rows count as live when is_del is SQL null, the text 'null' or empty. Delete actions set
        // is_del to "on", which drops those rows here. Rows are newest first by sta_time.
        for (LorvaLixRecord record : list) {
            callRecords.add(record);
        }
        recordAdapter.notifyDataSetChanged();
        // Example: zero rows shows the empty layout; one or more rows hides it.
        if (callRecords.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires every button. Refresh starts disabled, is turned on when the keypad closes, and is
     * turned off again while the keypad is open or edit mode is on.
     */
    private void initListener() {

        // The keypad setup in initRecordList can still be pending here. Refresh is enabled only
        // later, by closeKeypadButton or by leaving edit mode.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both requests go out without waiting. finishRefresh(900) ends the spinner after
                // 900 ms whether or not the results have come back.
                presenter.createView().syncCallRecords();
                presenter.createView().queryXh();
                refreshLayout.finishRefresh(900);
            }
        });

        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                if (input.length() == 0) {
                } else {
                }
            }
        });

        // 删除按钮点击事件
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap replaces the text with getPhoneNumber() from the input view, and only when
                // there is text; a long press clears the field in one step.
                if (!TextUtils.isEmpty(phoneInput.getTextStr())) {
                    phoneInput.setText(phoneInput.getPhoneNumber());
                }
            }
        });

        // 删除按钮长按事件
        deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no plain click follows it.
                phoneInput.setText("");
                return true;
            }
        });

        contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsDialog optionsDialog = new OptionsDialog(getContext(), R.style.BaseDialog);
                optionsDialog.setOnOptionListener(new OptionsDialog.OnOptionListener() {
                    @Override
                    public void onFirstOption() {
                    }

                    @Override
                    public void onSecondOption() {
                        // If either isCard or isLegal equals "0", the authorization dialog opens
                        // instead of the number list. These equals calls need sgUserActive and
                        // both fields to be non-null.
                        if (UserSession.sgUserActive.getData().getIsCard().equals("0") || UserSession.sgUserActive.getData().getIsLegal().equals("0")) {
                            AuthorizationDialog dialog = new AuthorizationDialog(getContext(), R.style.BaseDialog);
                            dialog.show();
                        } else {
                            // The extra "xhlx" = "1" is passed to SgHmlbActivity as it stands.
                            Intent intent = new Intent(getContext(), SgHmlbActivity.class);
                            intent.putExtra("xhlx", "1");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onThirdOption() {
                        Intent intent = new Intent(getContext(), SgZhczActivity.class);
                        startActivity(intent);
                    }
                });
                // The window is styled after the listener is set and before show(), so the sheet
                // rises from the bottom with the ActionSheet animation.
                Window window = optionsDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                optionsDialog.show();
            }
        });

        openKeypadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the view VISIBLE before attaching the animation makes the slide-up play
                // on the view that is now showing.
                keypadLayout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
                keypadLayout.setAnimation(animation);
                openKeypadButton.setVisibility(View.GONE);
                Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.fade_translate_out);
                openKeypadButton.setAnimation(animation2);

                // Refresh is turned off while the keypad is open; closeKeypadButton turns it back
                // on.
                refreshLayout.setEnableRefresh(
false);
            }
        });
        closeKeypadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mirrors the open handler. Other code also calls it through callOnClick
                // (setEditMode, onCallDetailResult) to hide the keypad, so its refresh-enable side
                // effect happens there too.
                keypadLayout.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                keypadLayout.setAnimation(animation);
                openKeypadButton.setVisibility(View.VISIBLE);
                Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.fade_translate_in);
                openKeypadButton.setAnimation(animation2);

                // Refresh is turned back on here; setEditMode turns it off again afterwards when
                // entering edit mode.
                refreshLayout.setEnableRefresh(
true);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the record detail for the tapped row's number and clientId.
                Intent intent = new Intent(getContext(), SgThInfoActivity.class);
                intent.putExtra("title", "通话记录");
                intent.putExtra("phone", callRecords.get(i).getCalling());
                intent.putExtra("clientId", callRecords.get(i).getClientId());
                // Request code 1 is matched in onActivityResult. There a result code 1 with a
                // "phoneStr" extra fills the dialer.
                startActivityForResult(intent, 1);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The popup needs an attached activity, so a long press on a detached fragment is
                // consumed and does nothing.
                if (getContext() == null || !isAdded()){
                    return true;
                }
                // The four actions are delete, copy, put in dialer and send SMS. Each one uses the
                // position i captured at the long press.
                FourButtonPopup hintPopup = new FourButtonPopup(getActivity());
                hintPopup.setListener(new FourButtonPopup.FourButtonListener() {
                    @Override
                    public void onFirstClick() {
                        SimpleDialog simpleDialog = new SimpleDialog(getContext(), R.style.BaseDialog, "是否确定删除？", new SimpleDialog.SimpleListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean isYes) {
                                if (isYes) {
                                    // This is a soft delete: is_del "on" is saved, and
                                    // loadCallRecords then filters the row out.
                                    callRecords.get(i).setIsDel("on");
                                    DaoProvider.getInstance().getLorvaLixRecordManager().update(callRecords.get(i));
                                    loadCallRecords();
                                }
                                dialog.dismiss();
                            }
                        });
                        simpleDialog.setTitle("提示");
                        simpleDialog.show();
                    }

                    @Override
                    public void onSecondClick() {
                        AppUtils.copyToClipboard(callRecords.get(i).getCalling(), getContext());
                    }

                    @Override
                    public void onThirdClick() {
                        // The number is formatted first. setPhoneNumber then opens the keypad
                        // before filling it in.
                        setPhoneNumber(AppUtils.formatPhone(callRecords.get(i).getCalling()));
                    }

                    @Override
                    public void onFourthClick() {
                        Intent intent = new Intent(getContext(), SgXjDxActivity.class);
                        intent.putExtra("phoneStr", callRecords.get(i).getCalling());
                        startActivity(intent);
                    }
                });

                // The popup opens above the row when the row sits low on the screen, and below it
                // otherwise.
                int height = ScreenUtils.getScreenHeight(getContext());
                // Example: screen height 2000 and popup height 400 give a threshold of 1000 + 200
                // = 1200. A row whose bottom is 1300 opens upward, with y offset -(rowHeight/2 +
                // 400). A row whose bottom is 900 uses only -(rowHeight/2).
                if (view.getBottom() > height / 2 + hintPopup.getContentHeight2() / 2) {
                    // 当 view 底部高度大于屏幕一半高度时，使用上弹
                    hintPopup.showAsDropDown(view, DensityUtils.dp2px(getContext(), 30), -(view.getHeight() / 2 + hintPopup.getContentHeight2()), Gravity.START);

                } else {
                    // 当 view 底部高度小于屏幕一半高度时，使用下弹
                    hintPopup.showAsDropDown(view, DensityUtils.dp2px(getContext(), 30), -(view.getHeight() / 2), Gravity.START);
                }
                // Returning true stops the item-click listener from also opening the detail page.
                return true;
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HintPopup hintPopup = new HintPopup(getActivity());
                // Anchored to moreButton: 80 px to the left and raised by the popup's own content
                // height, so it shows above the button.
                PopupWindowCompat.showAsDropDown(hintPopup, moreButton, -80, -hintPopup.getContentHeight(), Gravity.START);
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Both session objects are needed later, sgUserActive by dial() and sgUser for the
                // own-number check. If either is missing, the user is logged out.
                if (UserSession.sgUserActive == null || UserSession.sgUser == null) {
                    AppUtils.logout(getContext());
                    return;
                }
                // The input is read once into phoneNumber, and the permission callback and dial()
                // use that value.
                phoneNumber = phoneInput.getTextStr();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show(getContext(), "请输入号码");
                    return;
                } else if (phoneNumber.equals(UserSession.sgUser.getData().getUsername())) {
                    ToastUtils.show(getContext(), "无法拨打本机号码");
                    return;
                } else {
                    // The explanation dialog stays on screen while the system permission prompt
                    // runs, and is dismissed in the callback whatever the result.
                    ImageDialog dialog = new ImageDialog(getContext());
                    dialog.setTitle("权限说明").setContent("用于拨打/接听电话、读取/写入本地通讯录、获取通讯录。")
                            .setIcon(R.drawable.permission_phone).show();

                    // Requests the whole permissions array. Only an overall grant leads to dial();
                    // a denial just closes the explanation dialog.
                    PermissionRequester requester = new PermissionRequester(getActivity());
                    requester.setPermissions(permissions)
                            .request(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean grant) throws Exception {
                                    dialog.dismiss();
                                    // The listener may not exist yet if the phone-state permission
                                    // was missing at startup, so it is created here before
                                    // dialing.
                                    if (grant) {
                                        // Creating the listener before dial() matters:
                                        // onCallDetailResult passes phoneStateListener to
                                        // startCallRecord.
                                        if (telephonyManager == null || phoneStateListener == null) {
                                            initPhoneStateListener();
                                        }
                                        dial();
                                    }
                                }
                            });
                }
            }
        });

        smsButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Unlike the call button, this path skips the session and own-number checks and
                // does not go through dial().
                phoneNumber = phoneInput.getTextStr();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show(getContext(), "请输入号码");
                    return;
                }

                ImageDialog dialog = new ImageDialog(getContext());
                dialog.setTitle("权限说明").setContent("用于拨打/接听电话、读取/写入本地通讯录、获取通讯录。")
                        .setIcon(R.drawable.permission_phone).show();

                PermissionRequester requester = new PermissionRequester(getActivity());
                requester.setPermissions(permissions)
                        .request(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean grant) throws Exception {
                                dialog.dismiss();
                                if (grant) {
                                    if (telephonyManager == null || phoneStateListener == null) {
                                        initPhoneStateListener();
                                    }
                                    // Starts the record right away with the current selectedNumber
                                    // and callTag, then stores it in currentRecord so the
                                    // phone-state callback can finish it.
                                    currentRecord = CallRecordHelper.startCallRecord(getContext(), 0, selectedNumber, callTag, phoneNumber, phoneStateListener);
                                }
                            }
                        });
            }
        });

        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDialog simpleDialog = new SimpleDialog(getContext(), R.style.BaseDialog, "是否确定删除？", new SimpleDialog.SimpleListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isYes) {
                        if (isYes) {
                            // Only records whose isEnable() is true are marked; they are saved in
                            // one updateAll, and only if at least one was marked.
                            List<LorvaLixRecord> list = new ArrayList<>();
                            for (LorvaLixRecord record : callRecords) {
                                // The mark is set on the in-memory object before the batch update.
                                if (record.isEnable()) {
                                    record.setIsDel("on");
                                    list.add(record);
                                }
                            }
                            // If nothing is marked, the database is not touched, but edit mode
                            // still toggles and the list still reloads.
                            if (list.size() > 0) {
                                DaoProvider.getInstance().getLorvaLixRecordManager().updateAll(list);
                            }
                            // Edit mode toggles before the reload. callRecords still holds the
                            // old, non-empty list, so setEditMode passes its guard even when every
                            // record was just deleted.
                            setEditMode(!isEditMode());
                            loadCallRecords();
                        }
                        dialog.dismiss();
                    }
                });
                simpleDialog.setTitle("提示");
                simpleDialog.show();
            }
        });
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean setEditMode(boolean editMode) {
        // With no records the call returns false and changes neither the flag nor the UI. The
        // other controls depend on that.
        if (callRecords == null || callRecords.size() == 0) {
            return false;
        }
        this.editMode = editMode;
        // Entering edit mode closes the keypad first. Its close handler turns refresh on, and the
        // lines below turn it back off, so this order must stay.
        if (editMode) {
            if (keypadLayout.getVisibility() == View.VISIBLE) {
                closeKeypadButton.callOnClick();
            }
            openKeypadButton.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.VISIBLE);

            recordAdapter.setSelectMode(true);

            // Refresh stays off during selection so a pull does not reload the list under the
            // selection.
            refreshLayout.setEnableRefresh(
false);
        } else {
            openKeypadButton.setVisibility(View.VISIBLE);
            clearAllButton.setVisibility(View.GONE);

            recordAdapter.setSelectMode(false);

            refreshLayout.setEnableRefresh(
true);
        }
        return true;
    }

    /**
     * Fills the dialer from outside, for example from a popup action or an activity result. It
     * does nothing until initView has found openKeypadButton.
     */
    public void setPhoneNumber(String phone) {
        // The click opens the keypad, so the number shows in a visible field.
        if (openKeypadButton != null) {
            openKeypadButton.callOnClick();
            phoneInput.setText(phone);
        }
    }

    /**
     * One listener serves all twelve keys. Each key plays one of three tone resources and appends
     * its character to the input.
     */
    private View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view id not listed here falls through and does nothing.
            switch (v.getId()) {
                case R.id.sg_key_0:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_2);
                    phoneInput.append("0");
                    break;
                case R.id.sg_key_1:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_1);
                    phoneInput.append("1");
                    break;
                case R.id.sg_key_2:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_2);
                    phoneInput.append("2");
                    break;
                case R.id.sg_key_3:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_3);
                    phoneInput.append("3");
                    break;
                case R.id.sg_key_4:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_1);
                    phoneInput.append("4");
                    break;
                case R.id.sg_key_5:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_2);
                    phoneInput.append("5");
                    break;
                case R.id.sg_key_6:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_3);
                    phoneInput.append("6");
                    break;
                case R.id.sg_key_7:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_1);
                    phoneInput.append("7");
                    break;
                case R.id.sg_key_8:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_2);
                    phoneInput.append("8");
                    break;
                case R.id.sg_key_9:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_3);
                    phoneInput.append("9");
                    break;
                case R.id.sg_key_star:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_1);
                    phoneInput.append("*");
                    break;
                case R.id.sg_key_hash:
                    SoundPlayer.play(getContext(), R.raw.sg_dtmf_3);
                    phoneInput.append("#");
                    break;
            }
        }
    };

    /**
     * Runs the account checks in a fixed order, and the first one that fails shows its message and
     * stops. When all pass, a number is chosen and the presenter is asked for call details; the
     * call starts only in onCallDetailResult.
     */
    private void dial() {

        // sgUserActive can become null between the click and the permission result, so it is
        // checked again here.
        if (UserSession.sgUserActive == null) {
            AppUtils.logout(getContext());
            return;
        }
        // isAuth and isCanDial are compared as the string "0"; any other value passes.
        if (UserSession.sgUserActive.getData().getIsAuth().equals("0")) {
            // 认证不通过
            showTipDialog("未完成【认证授权】", 1);
            return;
        } else if (UserSession.sgUserActive.getData().getIsCanDial().equals("0")) {
            // 通话权限关闭
            showTipDialog("未开启通话权限，如有疑问请【联系客服】", 2);
            return;
        } else if (UserSession.sgUserActive.getData().getHavCallDayNum() < 1) {
            // 日拨打次数已用尽
            AppUtils.showDialog(getContext(), "", "您今日的拨通次数已用尽");
            return;
        } else if (phoneNumber.equals(UserSession.sgUser.getData().getUsername())) {
            AppUtils.showDialog(getContext(), "温馨提示", "拨号失败，请检查设备");
            return;
        } else if (queryResult != null && queryResult.getData() != null && queryResult.getData().size() != 0) {
            // Only reached when queryResult holds at least one number. A queryXh that has not
            // answered yet leaves queryResult null, and that lands in the no-number branch.
            if (!hasEnoughBalance()) {
                AppUtils.showDialog(getContext(), "", "余额不足");
                return;
            }
            // 生成通话标识：用户名 + 当前时间戳
            callTag = UserSession.sgUser.getData().getUsername() + System.currentTimeMillis();
            // 多个小号时弹窗选择
            if (queryResult.getData().size() > 1) {
                // callTag has already been built at this point, for example "u1" followed by the
                // current epoch milliseconds. The picker and the single-number path both send that
                // same tag.
                showNumberSelectDialog();
            } else {
                // With exactly one number, index 0 is used directly and no picker is shown.
                selectedNumber = queryResult.getData().get(0).getPrivMobile();
                presenter.createView().queryCallDetails(String.valueOf(queryResult.getData().get(0).getId()), phoneNumber, callTag);
            }
            return;
        } else {
            AppUtils.showDialog(getContext(), "提示", "未绑定小号");
            return;
        }
    }

    /**
     * Returns true when at least one whole minute is left, or when the price balance is above
     * zero.
     */
    private boolean hasEnoughBalance() {
        // This short-circuits: havPrice is parsed only when havMinute < 1. Example: minutes 0,
        // price "0.5" → true; minutes 0, price "0" → false; minutes 3 → true without parsing.
        // havPrice must be a parseable float, or Float.valueOf throws.
        if (UserSession.sgUserActive.getData().getHavMinute() >= 1 || !(Float.valueOf(UserSession.sgUserActive.getData().getHavPrice()) <= 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the bottom picker for users with more than one number. The picker and onXhResult share
     * queryResult, so the positions it reports index into the current queryResult.
     */
    private void showNumberSelectDialog() {
        // The dialog is stored in the field so a later onXhResult can update it while it is
        // showing.
        numberSelectDialog = new XhQueryDialog(getContext(), R.style.BaseDialog, queryResult);
        numberSelectDialog.setSelectListener(new XhQueryDialog.XhSelectListener() {
            @Override
            public void onNumberPicked(int position, String number) {
                try {
                    // Any exception here, such as a position out of range, is printed, and no
                    // details request is sent.
                    selectedNumber = queryResult.getData().get(position).getPrivMobile();
                    presenter.createView().queryCallDetails(String.valueOf(queryResult.getData().get(position).getId()), phoneNumber, callTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemAction(int position) {
                // Turns the chosen number's call state on (nboot); onCallLogsResult then queries
                // the numbers again so the picker shows the new state.
                presenter.createView().queryCallLogs(String.valueOf(queryResult.getData().get(position).getId()), "1");
            }
        });

        // Shown from the bottom with the same action-sheet style as the contacts options.
        Window window = numberSelectDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部弹出
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);//设置窗口弹出动画
        numberSelectDialog.show();
    }

    /**
     * Shows content with the part from 【 to the end as a bold, underlined link. type 1 opens
     * ZenteLinActivity, type 2 posts event 2, and any other type gives a link that does nothing.
     */
    private void showTipDialog(String content, int type) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // content must contain 【: indexOf returns -1 otherwise, and setSpan throws on a negative
        // start. Example: "未完成【认证授权】" gives start 3 and end 9.
        int start = content.indexOf("【");
        int end = content.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (type == 1) {
                    Intent intent = new Intent(getContext(), ZenteLinActivity.class);
                    startActivity(intent);
                } else if (type == 2) {
                    AppUtils.postEvent2();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(true);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RichContentDialog dialog = new RichContentDialog(getContext(), R.style.BaseDialog, builder, new RichContentDialog.RichListener() {
            @Override
            public void onClick(Dialog dialog, boolean isYes) {
                dialog.dismiss();
            }
        });
        dialog.setTitle("温馨提示");
        dialog.show();
    }

    /**
     * Builds the presenter's result sink. Each method treats isCorrect false the same way: code
     * "TO_SIGN_OUT" logs out, and any other code shows the server message.
     */
    public SgResultView createCallback() {
        return new SgResultView() {
            @Override
            public void onXhResult(BaseEntity entity, boolean isCorrect) {
                if (isCorrect){
                    // The cast assumes the presenter sends a LorriMexXhBean for this result.
                    // dial() reads the stored value.
                    queryResult = (LorriMexXhBean) entity;
                    // Only a picker that is still showing gets the new data. A closed or
                    // never-opened picker is left alone.
                    if (numberSelectDialog != null && numberSelectDialog.isShowing()) {
                        numberSelectDialog.setQueryResult(queryResult);
                    }
                } else {
                    // getCode() must be non-null here; equals is called on it directly.
                    if (entity.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(getContext());
                    } else {
                        AppUtils.showDialog(getContext(), "", entity.getMessage());
                    }
                }
            }

            @Override
            public void onCallLogsResult(BaseEntity entity, boolean isCorrect) {
                if (isCorrect) {
                    // A successful call-log action re-queries the numbers, so queryResult and any
                    // open picker show the new state.
                    presenter.createView().queryXh();

                } else {
                    if (entity.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(getContext());
                    } else {
                        AppUtils.showDialog(getContext(), "", entity.getMessage());
                    }
                }
            }

            @Override
            public void onCallDetailResult(BaseEntity entity, boolean isCorrect) {
                if (isCorrect){
                    try {
                        // The keypad is hidden before the call starts, and this also turns refresh
                        // back on.
                        closeKeypadButton.callOnClick();
                        // The returned record becomes currentRecord. The phone-state callback
                        // completes it when the call ends. Any exception is shown as a stack-trace
                        // toast instead of crashing.
                        currentRecord = CallRecordHelper.startCallRecord(getContext(), 0, selectedNumber, callTag, phoneNumber, phoneStateListener);
                    } catch (Exception e) {
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw, true);
                        e.printStackTrace(pw);
                        String stackTraceStr = sw.toString();
                        Toast.makeText(getContext(), "" + stackTraceStr, 1).show();
                    }
                } else {
                    if (entity.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(getContext());
                    } else if (entity.getCode().equals("A0203")) {
                        // Code "A0203" shows a suspension notice. Closing it by either button logs
                        // out.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服");
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setFakeBoldText(true);
                                ds.setColor(getResources().getColor(R.color.colorPrimary));
                                ds.setUnderlineText(true);
                            }

                            @Override
                            public void onClick(View view) {
                                AppUtils.postEvent2();
                            }
                        };
                        // Offsets 24 to 28 cover the last four characters, "联系客服", of the
                        // 28-character message. Changing the text means changing these numbers
                        // too.
                        spannableStringBuilder.setSpan(clickableSpan, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        RichContentDialog richContentDialog = new RichContentDialog(getContext(), R.style.BaseDialog, spannableStringBuilder, new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean isYes) {
                                // Logout follows every dismissal, yes or no, so the suspended user
                                // cannot stay signed in.
                                dialog.dismiss();
                                AppUtils.logout(getContext());
                            }
                        });
                        richContentDialog.setTitle("封号通知");
                        richContentDialog.show();
                    } else {
                        AppUtils.showDialog(getContext(), "", entity.getMessage());
                    }
                }
            }

            @Override
            public void onCallRecordsResult(BaseEntity entity, boolean isCorrect) {
                if (isCorrect) {
                    // The list is reloaded from the local database only when the server returned
                    // at least one record; an empty answer leaves the list as it is.
                    LorvaLixBean bean = (LorvaLixBean) entity;
                    // 若解析的通话记录不为空
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // The empty layout is hidden before the reload, and loadCallRecords then
                        // sets it again from the local row count.
                        emptyLayout.setVisibility(View.GONE);
                        loadCallRecords();
                    }
                } else {
                    if (entity.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(getContext());
                    } else {
                        AppUtils.showDialog(getContext(), "", entity.getMessage());
                    }
                }
            }
        };
    }

    @Override
    public SgPageHost createPresenter() {
        return new SgPageHost();
    }

    /**
     * Unregisters the call-state listener with LISTEN_NONE, so callbacks stop reaching this
     * fragment and its handler after it is destroyed.
     */
    @Override
    public void onDestroy() {
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail page opened with request code 1 is handled, and only when it returns
        // result code 1 with data. Its "phoneStr" is formatted and put into the dialer.
        if (data != null && requestCode == 1 && resultCode == 1) {
            String phone = data.getStringExtra("phoneStr");
            setPhoneNumber(AppUtils.formatPhone(phone));
        }
    }
}
