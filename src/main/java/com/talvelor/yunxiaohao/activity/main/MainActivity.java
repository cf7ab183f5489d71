/*
 * Hosts the app's main screen: a bottom tab bar, a message and call-record sync over a socket, and
 * the in-app update flow. Setup inflates the layout, wires the tabs, shows the default fragment,
 * then either opens the socket or first asks the presenter for the user. The presenter reports
 * back through the contract, which fills the static user session fields. Socket push events are
 * parsed from JSON and saved as call records or messages through the DAO provider. An update check
 * can lead to a download, tracked in a notification and a broadcast receiver, and then to an
 * installer launch whose outcome returns through onActivityResult.
 */
package com.talvelor.yunxiaohao.activity.main;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.bh.SgBhActivity;
import com.talvelor.yunxiaohao.activity.main.dx.sg.SgDxActivity;
import com.talvelor.yunxiaohao.activity.qy.QyLoginActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import com.talvelor.yunxiaohao.bean.sg.SgVersionBean;
import com.talvelor.yunxiaohao.entity.LorvaLixRecord;
import com.talvelor.yunxiaohao.entity.SgContacts;
import com.talvelor.yunxiaohao.entity.SgMsg;
import com.umeng.analytics.MobclickAgent;

import app.dialog.OptionDialog;
import app.dialog.RichContentDialog;
import app.db.DaoProvider;
import app.common.PreferenceStore;
import app.download.DownloadPathUtils;
import app.download.FileDownloader;
import app.messages.CallRecordFragment;
import app.messages.MessageListFragment;
import app.messages.MineFragment;
import app.messages.SgScreen;
import app.audio.AppUtils;
import app.audio.ChatHelper;
import app.audio.DeviceInfo;
import app.audio.DownloadNotifier;
import app.audio.PermissionManager;

import io.socket.client.IO;
import io.socket.emitter.Emitter;
import permission.PermissionRequester;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import statusbar.StatusBarConfig;
import toast.ToastUtils;
import io.reactivex.functions.Consumer;
import main.MainContract;
import main.MainPresenter;
import update.UpdateDialog;
import state.UserSession2;
import state.ApiConfig;
import state.UserSession;

import app.util.holder.MessageEvent;
import permission.PermissionHelper;

import io.socket.client.Socket;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the main presenter and as the receiver of permission results. The presenter
 * reaches back only through the contract built in getContract, and most screen state is kept in
 * the fields below.
 */
public class MainActivity extends BaseView<MainPresenter, MainContract> implements PermissionHelper.PermissionCallback, PermissionHelper.PermissionCallbacks2 {

    /**
     * Holds the tab fragments; the default fragment and every tab switch target this container's
     * id.
     */
    private FrameLayout fragmentContainer;
    /**
     * Found in initView and hidden right away; nothing else in this class makes it visible.
     */
    private FrameLayout hiddenContainer;
    /**
     * Parent of the tab buttons; updateTabColors walks its direct children, so a tab only gets
     * recolored if it is a RadioButton placed directly inside this group.
     */
    private RadioGroup tabGroup;
    private RadioButton syButton;
    private RadioButton bhButton;
    private RadioButton dxButton;
    private RadioButton jxButton;
    private RadioButton wdButton;


    /**
     * Created in setup and used only for event type 2 to start a chat under the user id built
     * there.
     */
    private ChatHelper accountHelper;

    /**
     * Created lazily by the default-fragment setup or the sy tab click, and then shown or hidden
     * instead of being recreated.
     */
    private SgScreen syFragment;
    private MessageListFragment dxFragment;
    private CallRecordFragment bhFragment;
    /**
     * Created on the first wd tab click; event 51 and the user-active result only touch it once it
     * is added.
     */
    private MineFragment wdFragment;

    /**
     * Tag under which the sy fragment is registered with the fragment manager, both in the initial
     * replace and in the lazy add.
     */
    private final String sgSyFragmentTag = "sg_syFragment";

    private final String sgDxFragmentTag = "sg_dxFragment";
    /**
     * Tag used when the wd fragment is added to the container.
     */
    private final String sgWdFragmentTag = "sg_wdFragmetn";


    private final String syFragmentTag = "syFragment";
    private final String dxFragmentTag = "dxFragment";
    private final String bhFragmentTag = "bhFragment";
    private final String wdFragmentTag = "wdFragment";
    private final String jxFragmentTag = "jxFragment";
    /**
     * Storage permissions listed as raw strings; the update flow requests the same two through
     * Manifest constants.
     */
    private String[] permissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    private RelativeLayout tabBar;
    private boolean isReady = false;
    public String updateMessage = "";
    private int retryCount = 0;
    private boolean isConnecting = false;
    private Socket socket;
    /**
     * Either "sy" or "wd", set only by those two tab clicks; onResume replays the click of the tab
     * named here.
     */
    private String currentTab = "sy";
    /**
     * Path or URI string of the downloaded package; kept so that a retry from onActivityResult can
     * reinstall the same file.
     */
    private String apkPath;
    /**
     * Set by a successful version check; downloadApk and its progress callbacks read the version
     * label and URL from it, so a download needs this already filled.
     */
    private com.talvelor.yunxiaohao.bean.sg.SgVersionBean versionBean;
    /**
     * Non-null only while a download is in progress; whoever unregisters it also clears it, so
     * that it is not unregistered twice.
     */
    private DownloadCompleteReceiver downloadReceiver;
    // 通知渠道名称和Id
    private String notificationChannelName = "versionUpdate";
    /**
     * Shared between channel creation in setup and the lookup in isNotificationEnabled, so both
     * must use the same id.
     */
    private String notificationChannelId = "channelId";

    // 打开通知设置界面
    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            // On Android 8 and later the system reads the package from the official extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", this.getPackageName());
                intent.putExtra("app_uid", this.getApplicationInfo().uid);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
            // A NEW_TASK flag lets the settings page open as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppUtils.showDialog(MainActivity.this, "提示", "请修改系统设置中云小号推送权限");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showDialog(MainActivity.this, "提示", "请修改系统设置中云小号推送权限");
        }
    }

    /**
     * Tells whether the user can see this app's notifications; the update flow calls it to decide
     * whether to warn that download progress will not be visible.
     */
    private boolean isNotificationEnabled() {
        // On Android 8 and later, notifications count as enabled only if the app-wide switch is on
        // and the update channel created in setup is not set to importance NONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
            NotificationChannel channel = notificationManager.getNotificationChannel(notificationChannelId);
            if (!areNotificationsEnabled || channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                // 通知已经被禁用
                return false;
            } else {
                return true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            return notificationManager.areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            AppOpsManager mAppOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = getApplicationInfo();
            String pkg = getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the argument passed to get is ignored and only the
                // constant's int value is read.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Reached only when reflection throws, so an unreadable op state counts as disabled.
            return false;
        } else {
            // Below 4.4 there is no way to query this, so notifications are assumed enabled.
            return true;
        }
    }

    /**
     * Opens the system installer for the package at apkPath, and returns at once when the path is
     * empty.
     */
    private void installApk() {
        File file = null;
        if (!TextUtils.isEmpty(apkPath)) {
            // Uri.parse followed by getPath takes the path part of a file URI and leaves a plain
            // path as it is, so a path like "/x/yxh.apk" still resolves to "/x/yxh.apk".
            file = new File(Uri.parse(apkPath).getPath());
        }
        if (file == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri data = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            // The installer is only started if some activity can handle the intent; request code
            // 102 sends an unsuccessful result to the failure dialog in onActivityResult.
            if (this.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                startActivityForResult(intent, 102);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Gives the checked tab the primary color and every other RadioButton child the secondary text
     * color, so exactly one tab looks selected.
     */
    private void updateTabColors(@IdRes int checkedId) {
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            if (tabGroup.getChildAt(i) instanceof RadioButton) {
                if (checkedId == tabGroup.getChildAt(i).getId()) {
                    ((RadioButton) tabGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.colorPrimary3));
                } else {
                    ((RadioButton) tabGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_text_primary_color3));

                }
            }
        }
    }

    /**
     * Saves a push event of type "3" as a call record, either by updating the local rows that
     * share its clientId or by inserting a new row.
     */
    private void handleCallEvent(JSONObject jsonObject) {
        String calling = jsonObject.getString("calling");
        String called = jsonObject.getString("called");
        String privMobile = jsonObject.getString("privMobile");
        String crtTime = jsonObject.getString("crtTime");
        String duration = jsonObject.getString("duration");
        String connectType = jsonObject.getString("connectType");
        String connectState = jsonObject.getString("connectState");
        String udi = jsonObject.getString("udi");
        String clientId = jsonObject.getString("clientId");
        String isRecord = jsonObject.getString("isRecord");

        // Every call event is reported to the presenter with its udi before anything is stored.
        p.getCallback().sendVerifyCode(udi);
        if (!TextUtils.isEmpty(clientId)) {
            // The clientId is used as the key that ties a locally created call record to the
            // server event for the same call.
            List<LorvaLixRecord> lorvaLixRecordList = DaoProvider.getInstance()
                    .getLorvaLixRecordManager()
                    .query("where CLIENT_ID = ?", clientId);
            if (lorvaLixRecordList != null && lorvaLixRecordList.size() > 0) {
                // Matching rows get the server's duration, connect type and state, call id,
                // private number, start time and record flag; calling, called and name are left as
                // they were.
                for (LorvaLixRecord record : lorvaLixRecordList) {
                    record.setDuration(duration);
                    record.setConnect_type(connectType);
                    record.setConnect_state(connectState);
                    record.setCallId(udi);
                    record.setPrivMobie(privMobile);
                    record.setStaTime(crtTime);
                    record.setClientId(clientId);
                    record.setIsRecord(isRecord);
                }
                // All matching rows are saved in one batch, then a single refresh event is posted.
                DaoProvider.getInstance().getLorvaLixRecordManager().saveAll(lorvaLixRecordList);
                AppUtils.postRefreshEvent();
            } else {
                // With no local row for this clientId, a new record is built; the name comes from
                // the first contact not marked deleted whose ipa_mobile equals the calling number,
                // and stays empty when no contact matches.
                String callerName = "";
                List<SgContacts> sgContactsList = DaoProvider.getInstance().getSgContactsManager().query("where (is_del is null or is_del = 'null' or is_del = '') and  ipa_mobile = ?", calling);
                if (sgContactsList != null && sgContactsList.size() > 0) {
                    callerName = sgContactsList.get(0).getIpaName();
                }
                LorvaLixRecord record = new LorvaLixRecord();
                record.setDuration(duration);
                record.setConnect_type(connectType);
                record.setConnect_state(connectState);
                record.setCallId(udi);
                record.setPrivMobie(privMobile);
                record.setStaTime(crtTime);
                record.setCalling(calling);
                record.setCalled(called);
                record.setName(callerName);
                record.setClientId(clientId);
                record.setIsRecord(isRecord);
                // Each new record is tagged with the current username, so UserSession.sgUser must
                // already be loaded; this holds because the socket is only opened after the user
                // is set.
                record.setUsername(UserSession.sgUser.getData().getUsername());
                DaoProvider.getInstance().getLorvaLixRecordManager().save(record);
                AppUtils.postRefreshEvent();

            }
        } else {
            // With no clientId a local one is made from the username and the current time in
            // milliseconds, for example "u1" at 12345 ms gives "u112345".
            String currentClientId = UserSession.sgUser.getData().getUsername() + System.currentTimeMillis();
            String callerName = "";
            List<SgContacts> sgContactsList = DaoProvider.getInstance().getSgContactsManager().query("where (is_del is null or is_del = 'null' or is_del = '') and  ipa_mobile = ?", calling);
            if (sgContactsList != null && sgContactsList.size() > 0) {
                callerName = sgContactsList.get(0).getIpaName();
            }
            LorvaLixRecord record = new LorvaLixRecord();
            record.setDuration(duration);
            record.setConnect_type(connectType);
            record.setConnect_state(connectState);
            record.setCallId(udi);
            record.setPrivMobie(privMobile);
            record.setStaTime(crtTime);
            record.setCalling(calling);
            record.setCalled(called);
            record.setName(callerName);
            record.setClientId(currentClientId);
            record.setIsRecord(isRecord);
            record.setUsername(UserSession.sgUser.getData().getUsername());
            DaoProvider.getInstance().getLorvaLixRecordManager().save(record);
            AppUtils.postRefreshEvent();

        }
    }

    /**
     * Saves a push event of type "4" as a message, updating the local rows with the same clientId
     * or inserting a new row; each saved message and a refresh event are posted.
     */
    private void handleMessageEvent(JSONObject jsonObject) {
        String udi = jsonObject.getString("udi");
        String sender = jsonObject.getString("sender");
        String receiver = jsonObject.getString("receiver");
        String privMobile = jsonObject.getString("privMobile");
        String crtTime = jsonObject.getString("crtTime");
        String sendType = jsonObject.getString("sendType");
        String msg = jsonObject.getString("msg");
        String clientId = jsonObject.getString("clientId");
        String sendState = jsonObject.getString("sendState");

        // Every message event is passed to the presenter's queryBindStatus with its udi before
        // anything is stored.
        p.getCallback().queryBindStatus(udi);
        if (!TextUtils.isEmpty(clientId)) {
            List<SgMsg> sgMsgList = DaoProvider.getInstance()
                    .getSgMsgManager()
                    .query("where CLIENT_ID = ?", clientId);
            if (sgMsgList != null && sgMsgList.size() > 0) {
                // Each matching row is saved and posted on its own, so listeners get one message
                // event per row and then one refresh event.
                for (SgMsg msg1 : sgMsgList) {
                    msg1.setSend_type(sendType);
                    msg1.setCrt_time(crtTime);
                    // For sendType "1", sendState is copied only when it is "2" or "3", and any
                    // other value leaves the stored state unchanged; every other sendType sets the
                    // state to "2".
                    if (sendType.equals("1")) {
                        if (sendState.equals("2")) {
                            msg1.setSendState("2");
                        } else if (sendState.equals("3")) {
                            msg1.setSendState("3");
                        }
                    } else {
                        msg1.setSendState("2");
                    }
                    msg1.setUdi(udi);
                    msg1.setClientId(clientId);
                    DaoProvider.getInstance().getSgMsgManager().save(msg1);
                    AppUtils.postSgMessage(msg1);
                }
                AppUtils.postRefreshEvent();
            } else {
                String callerName = "";
                // For sendType "2" the contact is looked up by sender, otherwise by receiver, so
                // the name always belongs to the other party as seen from the stored sender and
                // receiver.
                List<SgContacts> sgContactsList = DaoProvider.getInstance().getSgContactsManager().query("where (is_del is null or is_del = 'null' or is_del = '') and  ipa_mobile = ?", "2".equals(sendType) ? sender : receiver);
                if (sgContactsList != null && sgContactsList.size() > 0) {
                    callerName = sgContactsList.get(0).getIpaName();
                }
                SgMsg sgMsg = new SgMsg();
                sgMsg.setSend_type(sendType);
                sgMsg.setCrt_time(crtTime);
                if (sendType.equals("1")) {
                    if (sendState.equals("2")) {
                        sgMsg.setSendState("2");
                    } else if (sendState.equals("3")) {
                        sgMsg.setSendState("3");
                    }
                } else {
                    sgMsg.setSendState("2");
                }

                sgMsg.setUdi(udi);
                sgMsg.setClientId(clientId);
                // For sendType "2", sender and receiver are stored swapped: with sender A and
                // receiver B the row keeps sender B and receiver A.
                if (sendType.equals("2")) {
                    sgMsg.setSender(receiver);
                } else {
                    sgMsg.setSender(sender);
                }
                sgMsg.setPrivMobile(privMobile);
                sgMsg.setMsg(msg);
                sgMsg.setName(callerName);
                if (sendType.equals("2")) {
                    sgMsg.setReceiver(sender);
                } else {
                    sgMsg.setReceiver(receiver);
                }
                sgMsg.setUsername(UserSession.sgUser.getData().getUsername());
                DaoProvider.getInstance().getSgMsgManager().save(sgMsg);
                AppUtils.postSgMessage(sgMsg);
                AppUtils.postRefreshEvent();
            }
        } else {
            String callerName = "";
            List<SgContacts> sgContactsList = DaoProvider.getInstance().getSgContactsManager().query("where (is_del is null or is_del = 'null' or is_del = '') and  ipa_mobile = ?", "2".equals(sendType) ? sender : receiver);
            if (sgContactsList != null && sgContactsList.size() > 0) {
                callerName = sgContactsList.get(0).getIpaName();
            }
            SgMsg sgMsg = new SgMsg();
            sgMsg.setSend_type(sendType);
            sgMsg.setCrt_time(crtTime);
            if (sendType.equals("1")) {
                if (sendState.equals("2")) {
                    sgMsg.setSendState("2");
                } else if (sendState.equals("3")) {
                    sgMsg.setSendState("3");
                }
            } else {
                sgMsg.setSendState("2");
            }
            sgMsg.setUdi(udi);
            sgMsg.setClientId(clientId);
            if (sendType.equals("2")) {
                sgMsg.setSender(receiver);
            } else {
                sgMsg.setSender(sender);
            }
            sgMsg.setPrivMobile(privMobile);
            sgMsg.setMsg(msg);
            sgMsg.setName(callerName);
            if (sendType.equals("2")) {
                sgMsg.setReceiver(sender);
            } else {
                sgMsg.setReceiver(receiver);
            }
            sgMsg.setUsername(UserSession.sgUser.getData().getUsername());
            DaoProvider.getInstance().getSgMsgManager().save(sgMsg);
            AppUtils.postSgMessage(sgMsg);
            AppUtils.postRefreshEvent();
        }
    }

    /**
     * Opens the socket that carries push events, unless a connected one already exists; the
     * username of the loaded user is sent in the query string.
     */
    private void connectSocket() {
        try {
            if (socket != null && socket.connected()) {
                return;
            }
            // A socket that exists but is disconnected first has its listeners removed and is
            // closed, so that listeners are not registered twice and old connections do not stay
            // open.
            if (socket != null) {
                socket.off();
                socket.close();
            }
            IO.Options options = new IO.Options();
            // Reconnection keeps retrying indefinitely, once a second, over websocket only, and
            // forceNew stops a cached manager from being reused.
            options.reconnection = true;
            options.transports = new String[]{"websocket"};
            options.reconnectionAttempts = Integer.MAX_VALUE;
            options.reconnectionDelay = 1000;
            options.timeout = 1000;
            options.forceNew = true;
            options.query = "username=" + UserSession.sgUser.getData().getUsername();
            socket = IO.socket(
                    TextUtils.isEmpty(ApiConfig.baseUrl) ? "http://203.0.113.10:6789/" : ApiConfig.baseUrl.replaceFirst(":\\d+/?$", ":6789/"),
                    options
            );

            // The connecting and connect handlers have empty bodies, so nothing reacts to those
            // events.
            socket.on("connecting", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                }
            });

            socket.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                }
            });

            // Each push_event payload is parsed as a JSON object; events without a udi are
            // dropped, "3" goes to the call handler, "4" to the message handler, and other types
            // are ignored.
            socket.on("push_event", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (args.length > 0) {
                            String s = args[0].toString();
                            JSONObject jsonObject = JSON.parseObject(s);
                            if (TextUtils.isEmpty(jsonObject.getString("udi"))) {
                                return;
                            }
                            String event = jsonObject.getString("event");
                            if (!TextUtils.isEmpty(event) && event.equals("3")) {
                                handleCallEvent(jsonObject);
                            } else if (!TextUtils.isEmpty(event) && event.equals("4")) {
                                handleMessageEvent(jsonObject);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // All listeners are attached before connect is called, so events sent right after
            // connecting are not missed.
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides each tab fragment that has been created; callers then add or show the one that is
     * wanted, in the same transaction.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (syFragment != null) transaction.hide(syFragment);
        if (wdFragment != null) transaction.hide(wdFragment);
        if (dxFragment != null) transaction.hide(dxFragment);
        if (bhFragment != null) transaction.hide(bhFragment);
    }

    private void initDefaultFragment(Bundle savedInstanceState) {
        // Runs only on a fresh start; after recreation the fragment manager restores fragments by
        // itself, and replace here would add a second sy screen.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            syFragment = new SgScreen();
            fm.beginTransaction()
                    .replace(R.id.fragment_container, syFragment, sgSyFragmentTag)
                    .commit();
        }
    }

    /**
     * Marks the app as logged in when a token exists; it never clears the flag.
     */
    private void checkLoginState() {
        if (!TextUtils.isEmpty(UserSession2.token)) {
            MyApp.loggedIn = true;
        }
    }

    /**
     * Stores the path before installing, so that onActivityResult can retry with the same file.
     */
    private void setApkPathAndInstall(String path) {
        this.apkPath = path;
        installApk();
    }

    /**
     * Handles the "notification_clicked" broadcast sent while the download is in progress: it
     * installs a finished download or clears a failed one's notification, and then unregisters
     * itself.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a "type" extra skip the install step but still unregister the
            // receiver below.
            int type = intent.getIntExtra("type", -1);

            if (type != -1) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                // State 1 means the download succeeded; it goes back to -1 first, so a repeated
                // broadcast does not start a second install, and then the fixed "yxh.apk" in the
                // download directory is installed and notification 100 is cancelled.
                if (downloadState == 1) {
                    downloadState = -1;
                    String localUrl = DownloadPathUtils.getDownloadDir() +
                            "yxh" + ".apk";
                    setApkPathAndInstall(localUrl);
                    notificationManager.cancel(100);
                } else if (downloadState == 2) {
                    // 下载失败
                    notificationManager.cancel(100);
                }
            }


            // The receiver removes itself after the first broadcast, whatever the state, so later
            // clicks on the notification are not delivered here.
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }
        }
    }

    /**
     * Download lifecycle: -1 idle, 0 running, 1 succeeded, 2 failed; the receiver reads it to
     * decide what a notification click does.
     */
    private int downloadState = -1;
    /**
     * Total size in MB, taken from the first progress callback while it is still zero, and used as
     * the denominator for every later percentage.
     */
    private float downloadBaseMb = 0;

    /**
     * Downloads the new package to "yxh.apk" in the download directory, showing progress in
     * notification 100, and installs it on success.
     */
    public void downloadApk(String downloadUrl) {
        try {
            // 注册广播接收器
            downloadReceiver = new DownloadCompleteReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("notification_clicked");
            registerReceiver(downloadReceiver, filter);

            // Needs versionBean to be set, because the notification title shows its version.
            downloadNotifier.showStart(100, versionBean.getData().getVersion());
            downloadState = 0;
            ToastUtils.showShort(MainActivity.this, "云小号：新版本客户端正在下载");
            FileDownloader.getInstance().download(downloadUrl, DownloadPathUtils.getDownloadDir(), "yxh" + ".apk", new FileDownloader.DownloadCallback() {
                @Override
                public void onFailure2() {
                    // On failure the state becomes 2 and the notification's progress is reset to
                    // zero.
                    downloadState = 2;

                    downloadNotifier.updateProgress(100, 0);
                }

                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    // Progress is bytes done divided by the total, both in MB: a total of 20 MB
                    // with 10 MB done gives 0.5, which shows as 50.
                    if (!progressInfo.isFinish()) {
                        float totalLength = progressInfo.getContentLength();
                        float progressLength = progressInfo.getCurrentbytes();
                        if (downloadBaseMb == 0) {
                            downloadBaseMb = totalLength / 1024 / 1024;

                        }
                        float mb = progressLength / 1024 / 1024;
                        float current = mb / downloadBaseMb;
                        // Above 0.98 the notification switches to its completed form, so it stops
                        // updating at 98 percent.
                        if (current <= 0.98) {
                            downloadNotifier.updateProgress(100, (int) (current * 100));
                        } else {
                            downloadNotifier.showComplete(100, versionBean.getData().getVersion());
                        }

                    } else {
                        downloadNotifier.showComplete(100, versionBean.getData().getVersion());
                    }

                }

                @Override
                public void onSuccess() {
                    // The state is set to 1 before installing, so that a notification click
                    // arriving later still finds a finished download.
                    downloadState = 1;
                    downloadNotifier.showComplete(100, versionBean.getData().getVersion());

                    // Installs at once, then cancels the notification and unregisters the
                    // receiver, so a click is no longer needed.
                    String localUrl = DownloadPathUtils.getDownloadDir() +
                            "yxh" + ".apk";
                    setApkPathAndInstall(localUrl);
                    try {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(MainActivity.NOTIFICATION_SERVICE);
                        notificationManager.cancel(100);
                        if (downloadReceiver != null) {
                            unregisterReceiver(downloadReceiver);
                            downloadReceiver = null;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            downloadState = 2;
            downloadNotifier.updateProgress(100, 0);
        }
    }

    /**
     * Request 101 retries the install when it succeeds; request 102 is the installer, and any
     * result other than OK there means the install did not finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                if (!TextUtils.isEmpty(apkPath)) {
                    setApkPathAndInstall(apkPath);
                }
            }
        } else {

            if (requestCode == 101) {
                // On Android 8 and later, a non-OK return from request 101 is checked again: if
                // installs from this source are still not allowed, a one-button notice appears,
                // otherwise the install is retried.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!getPackageManager().canRequestPackageInstalls()) {
                        new RichContentDialog(MainActivity.this, R.style.Dialog, "未打开位置来源安装权限", new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean sure) {
                                dialog.dismiss();

                            }
                        })
                                .setTitle("提示")
                                .hideView(R.id.cancel)
                                .show();
                    } else if (!TextUtils.isEmpty(apkPath)) {
                        setApkPathAndInstall(apkPath);
                    }
                }
            } else if (requestCode == 102) {
                // A failed install leaves only one choice, which finishes the activity and ends
                // the process.
                AppUtils.showWarningDialog(MainActivity.this, "", "安装失败，请重试!", "退出应用", new OptionDialog.OptionListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean sure) {
                        MainActivity.this.finish();
                        System.exit(0);
                    }
                });
            }
        }
    }

    private long lastBackPressTime = 0L;

    /**
     * A first back press shows a toast and records the time; a second press within 2000 ms ends
     * the app, for example presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms
     * just show the toast again.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // 2秒内连续按返回键才退出
        if (currentTime - lastBackPressTime > 2000) { // 2000ms = 2秒
            ToastUtils.showToast(this, "再按一次退出程序", 1);
            lastBackPressTime = currentTime;
        } else {
            // Lets the analytics SDK save its session data before the process is killed.
            MobclickAgent.onKillProcess(getApplicationContext());
            finish();
            System.exit(0);
        }
    }

    /**
     * Unregisters from EventBus, removes any download receiver still registered, and detaches and
     * closes the socket, so no callbacks reach the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }

        // Socket extends Emitter, so off() here removes every event listener before the connection
        // is closed.
        Emitter emitter = socket;
        if (emitter != null) {
            emitter.off();
            socket.close();
        }
    }

    /**
     * Runs on the main thread for app-wide events: 1 reloads the user, 16 goes to the enterprise
     * login screen and closes this one, 2 opens a chat, and 51 marks the avatar in the mine
     * fragment as not loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.getType() == 1) {
            p.getCallback().loadUser("1", "");
        } else if (event.getType() == 16) {
            Intent intent = new Intent(MainActivity.this, QyLoginActivity.class);
            startActivity(intent);
            finish();
        } else if (event.getType() == 2) {
            // The chat id is the session username, with "(VIP)" appended when the active data says
            // isVip is "1"; without a loaded user it falls back to the stored "userName" and then
            // to "temp".
            SgUserBean sgUserBean = UserSession.sgUser;
            String userId = "";
            if (sgUserBean != null && sgUserBean.getData() != null) {
                userId = sgUserBean.getData().getUsername();

                if (UserSession.sgUserActive != null && UserSession.sgUserActive.getData() != null
                        && "1".equals(UserSession.sgUserActive.getData().getIsVip())) {
                    userId = userId + "(VIP)";
                }
            } else {
                String hxUserId = PreferenceStore.getString2("userName");
                if (TextUtils.isEmpty(hxUserId)) {
                    userId = "temp";
                } else {
                    userId = hxUserId;
                }
            }
            accountHelper.startChat(userId, userId);
        } else if (event.getType() == 51) {
            if (wdFragment != null && wdFragment.isAdded()) {
                wdFragment.setAvatarLoaded(false);
            }
        }
    }

    /**
     * Passes permission results to PermissionHelper, which then calls the granted, denied or
     * rationale callbacks below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handleResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentTab.equals("sy")) {
            if (syButton != null) {
                syButton.callOnClick();
            }
        } else if (currentTab.equals("wd")) {
            if (wdButton != null) {
                wdButton.callOnClick();
            }
        }
        boolean loggedIn = MyApp.loggedIn;
    }

    /**
     * Order matters: the layout must exist before initView looks up views, the buttons must exist
     * before initListener, and the notifier must exist before a download can run.
     */
    @Override
    protected void setUpViewAndData(@android.support.annotation.Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_main); // 加载主布局
        accountHelper = new ChatHelper(this);
        EventBus.getDefault().register(this);
        StatusBarConfig.with(this)
                .init();
        checkLoginState(); // 检查登录状态
        initView();
        initListener();
        // 默认选择第一个Tab
        initDefaultFragment(savedInstanceState);

        downloadNotifier = new DownloadNotifier(MainActivity.this);
        initExtraData();
        // The socket needs the user's username, so it opens only when both the user and the active
        // data are loaded; otherwise loadUser's success callback opens it.
        if (UserSession.sgUser != null && UserSession.sgUserActive != null) {
            connectSocket();
        } else {
            p.getCallback().loadUser("1", "");
        }
        // The version check always runs at startup; its success path shows the update dialog.
        p.getCallback().checkVersion("1", "1", "");

        // Creates the channel whose id isNotificationEnabled later looks up; creating a channel
        // that already exists with the same id does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Each call returns a new contract whose callbacks update the session state, reconnect the
     * socket and show the presenter's results.
     */
    @Override
    public MainContract getContract() {
        return new MainContract() {

            @Override
            public void onLoadUserResult(BaseEntity baseEntity, boolean success) {
                // On success the user is replaced, the socket connects with the new username, and
                // the active data is requested next, so user active data always arrives after the
                // user.
                if (success) {
                    if (UserSession.sgUser != null) {
                        UserSession.sgUser = null;
                    }
                    UserSession.sgUser = (SgUserBean) baseEntity;
                    connectSocket();
                    p.getCallback().checkUserActive("1", ""); // 余额/分钟等常用数据随用户一起刷新
                } else {
                    // TO_SIGN_OUT logs out, A0203 shows a suspension notice that logs out once
                    // dismissed, and any other code shows the server message.
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(MainActivity.this);
                    } else if (baseEntity.getCode().equals("A0203")) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服");
                        spannableStringBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setFakeBoldText(true);
                                ds.setColor(getResources().getColor(R.color.blue_color));
                                ds.setUnderlineText(true);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                                AppUtils.contactCustomerService();
                            }
                        }, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        new RichContentDialog(MainActivity.this, R.style.Dialog, spannableStringBuilder, new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean sure) {
                                dialog.dismiss();
                                AppUtils.logout(MainActivity.this);
                            }
                        })
                                .setTitle("封号通知")
                                .show();
                    } else {
                        AppUtils.showDialog(MainActivity.this, "", baseEntity.getMessage());
                    }
                }
            }

            @Override
            public void onUserActiveResult(BaseEntity baseEntity, boolean success) {
                if (success) {
                    if (UserSession.sgUserActive != null) {
                        UserSession.sgUserActive = null;
                    }
                    // Once the active data is stored, the mine fragment refreshes only if it is
                    // currently added.
                    UserSession.sgUserActive = (SgUserActiveBean) baseEntity;

                    if (wdFragment != null && wdFragment.isAdded()) {
                        wdFragment.refreshUserInfo();
                    }
                } else {
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(MainActivity.this);
                    } else {
                        AppUtils.showDialog(MainActivity.this, "", baseEntity.getMessage());
                    }
                }
            }

            @Override
            public void onVersionResult(BaseEntity baseEntity, boolean success) {
                // Failed version checks are ignored; on success the dialog shows the version and
                // its notes, and its confirm button starts the download path.
                if (success) {
                    versionBean = (SgVersionBean) baseEntity;
                    UpdateDialog updateDialog = new UpdateDialog(MainActivity.this);
                    updateDialog.setVersion(versionBean.getData().getVersion());
                    updateDialog.setContent(versionBean.getData().getContext());
                    updateDialog.setOnConfirmListener(new UpdateDialog.UpdateListener() {
                        @Override
                        public void onConfirm() {
                            // With notifications off, the user is warned that progress will be
                            // hidden: "去开启" opens settings without downloading, and "我知道" goes on
                            // to the permission request and the download.
                            boolean notificationEnabled = isNotificationEnabled();
                            if (!notificationEnabled) {
                                AppUtils.showDualButtonDialog(MainActivity.this,
                                        "",
                                        "您未开启消息通知，开启后可查看下载进度！",
                                        "去开启",
                                        "我知道", new OptionDialog.OptionListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean sure) {
                                                if (sure) {
                                                    openNotificationSettings();
                                                } else {
                                                    new PermissionRequester(MainActivity.this)
                                                            .requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                            .subscribe(new Consumer<Boolean>() {
                                                                @Override
                                                                public void accept(Boolean aBoolean) throws Exception {
                                                                    // The download starts and the update dialog closes
                                                                    // only after both storage permissions are granted;
                                                                    // when they are refused the dialog stays open.
                                                                    if (aBoolean) {
                                                                        downloadApk(versionBean.getData().getDownloadUrl());
                                                                        updateDialog.dismiss();
                                                                    }
                                                                }
                                                            });
                                                }
                                            }

                                        });
                            } else {
                                new PermissionRequester(MainActivity.this)
                                        .requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                if (aBoolean) {
                                                    downloadApk(versionBean.getData().getDownloadUrl());
                                                    updateDialog.dismiss();
                                                }
                                            }
                                        });
                            }
                        }
                    });
                    updateDialog.show();
                }
            }

            // Only failures are handled: TO_SIGN_OUT logs out, and any other code shows the
            // server's message.
            @Override
            public void onSendCodeResult(BaseEntity baseEntity, boolean success) {
                if (!success) {
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(MainActivity.this);
                    } else {
                        AppUtils.showDialog(MainActivity.this, "", baseEntity.getMessage());
                    }

                }
            }
        };
    }

    /**
     * The base view uses this to obtain its presenter; each call builds a new one.
     */
    @Override
    public MainPresenter getPresenter() {
        return new MainPresenter();
    }

    /**
     * Lets other screens reach the wd tab button, for example to trigger its click.
     */
    public RadioButton getWdButton() {
        return wdButton;
    }

    /**
     * Created in setup and used for notification 100 during downloads.
     */
    private DownloadNotifier downloadNotifier;

    /**
     * Called once during setup; its body is empty, so the call has no effect.
     */
    public void initExtraData() {

    }

    public void onVersionChecked() {

    }

    public void onUpdateFinished() {

    }

    /**
     * Does nothing when no presenter is attached; otherwise it only fetches the callback.
     */
    public void refreshPresenter() {
        if (p != null) {
            p.getCallback();
        }
    }


    /**
     * Looks up every view the listeners use, selects the sy tab's color, and applies the sy tab
     * bar background, matching the default fragment.
     */
    private void initView() {
        fragmentContainer = findViewById(R.id.fragment_container);
        hiddenContainer = findViewById(R.id.hidden_container);
        tabGroup = findViewById(R.id.tab_group);

        tabBar = findViewById(R.id.tab_bar);
        hiddenContainer.setVisibility(View.GONE);

        syButton = findViewById(R.id.rb_sy);

        bhButton = findViewById(R.id.rb_bh);
        dxButton = findViewById(R.id.rb_dx);

        jxButton = findViewById(R.id.rb_jx);
        wdButton = findViewById(R.id.rb_wd);
        updateTabColors(syButton.getId());
        tabBar.setBackgroundColor(Color.parseColor("#F2F3F6"));
        tabGroup.setBackground(getResources().getDrawable(R.drawable.tab_background));
    }

    /**
     * Asks for storage access through PermissionManager after request 170 is granted; the brand
     * lookup that follows has no effect on the outcome.
     */
    private void checkStoragePermission() {
        PermissionManager.requestStorage(this);
        String brand = DeviceInfo.getBrand();
        TextUtils.isEmpty(brand);
    }

    /**
     * sy and wd switch fragments inside this activity, while dx and bh open separate activities
     * and leave currentTab unchanged.
     */
    private void initListener() {
        syButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = "sy";
                syButton.setChecked(true);
                updateTabColors(syButton.getId());
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideAllFragments(transaction);

                // The first sy click after a restore creates the fragment if the field is still
                // null; later clicks only show it again.
                if (syFragment == null) {
                    syFragment = new SgScreen();
                    transaction.add(R.id.fragment_container, syFragment, sgSyFragmentTag);
                } else {
                    transaction.show(syFragment);
                }
                // commitAllowingStateLoss lets the switch go through even when onResume replays a
                // click after the state has been saved.
                transaction.commitAllowingStateLoss();
                tabBar.setBackgroundColor(Color.parseColor("#F2F3F6"));
                tabGroup.setBackground(getResources().getDrawable(R.drawable.tab_background));
            }
        });
        dxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dxButton.setChecked(true);
                updateTabColors(dxButton.getId());
                Intent intent = new Intent(MainActivity.this, SgDxActivity.class);
                startActivity(intent);
            }
        });
        bhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bhButton.setChecked(true);
                updateTabColors(bhButton.getId());
                Intent intent = new Intent(MainActivity.this, SgBhActivity.class);
                startActivity(intent);
            }
        });
        wdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = "wd";
                wdButton.setChecked(true);
                updateTabColors(wdButton.getId());
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideAllFragments(transaction);

                if (wdFragment == null) {
                    wdFragment = new MineFragment();
                    transaction.add(R.id.fragment_container, wdFragment, sgWdFragmentTag);
                } else {
                    transaction.show(wdFragment);
                }
                transaction.commitAllowingStateLoss();
                // The wd tab uses its own light background for the bar and the group, and the sy
                // click puts back the default ones.
                tabBar.setBackgroundColor(Color.parseColor("#F7F9FE"));
                tabGroup.setBackground(getResources().getDrawable(R.drawable.wd_tab_background));
            }
        });
    }

    @Override
    public void onRationaleAccepted(int requestCode) {


    }

    /**
     * Request 170 starts the storage permission request; other request codes are ignored.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 170) {
            // 权限申请成功
            checkStoragePermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // If request 170 is denied, the main screen closes.
        if (requestCode == 170) {
            // 权限被拒绝，关闭页面
            finish();
        }
    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * Adds nothing to the default stop handling; the socket and the download stay active until
     * onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
