/*
 * Runs the main screen: a radio-group tab bar switches between five fragments in one container by
 * hiding all of them and then adding or showing the chosen one in a single transaction. initView
 * does real work only when a token exists. It binds views, registers on the EventBus, recovers
 * fragments by tag, loads the local user record, attaches an ApiPresenter and requests storage
 * permission once a day. onMenuAction's cases 80 and REQ_PERM_STORAGE match the codes given to
 * requestAppPermissions; they start SMS sync or an update check whose APK is signature-checked and
 * installed. Presenter replies arrive in onApiResult, where call details are deduplicated and
 * saved on a worker thread.
 */
package com.talvelor.yunxiaohao.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.base.BaseFragment;
import com.talvelor.yunxiaohao.bean.CallDetailQueryBean;
import com.talvelor.yunxiaohao.bean.GetverBean;
import com.talvelor.yunxiaohao.config.AccountInfo;
import com.talvelor.yunxiaohao.config.ApiConstants;
import state.UserSession;
import com.talvelor.yunxiaohao.fragment.BhFragment;
import com.talvelor.yunxiaohao.fragment.DxFragment;
import com.talvelor.yunxiaohao.fragment.LxrFragment;
import com.talvelor.yunxiaohao.fragment.ThFragment;
import com.talvelor.yunxiaohao.fragment.WdFragment;
import com.talvelor.yunxiaohao.mvp.ApiPresenter;
import com.talvelor.yunxiaohao.data.db.DbManager;
import com.talvelor.yunxiaohao.mvp.view.ApiView;
import com.talvelor.yunxiaohao.download.ApkDownloader;
import com.talvelor.yunxiaohao.download.DownloadPath;
import com.talvelor.yunxiaohao.download.DownloadProgressDialog;
import com.talvelor.yunxiaohao.download.FileSizeFormatter;
import com.talvelor.yunxiaohao.download.UpdateChecker;
import com.talvelor.yunxiaohao.event.EventMessage;
import com.talvelor.yunxiaohao.event.response.EventLvxcRespond;
import com.talvelor.yunxiaohao.entity.CallRecord;
import com.talvelor.yunxiaohao.entity.MyUser;
import com.talvelor.yunxiaohao.entity.MyUserDao;
import com.talvelor.yunxiaohao.entity.SyncRecord;
import com.talvelor.yunxiaohao.entity.UpdateTime;
import com.talvelor.yunxiaohao.entity.User;
import com.talvelor.yunxiaohao.widget.ConfirmDialog;
import com.talvelor.yunxiaohao.widget.ConfirmDialog2;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.service.MyService;
import app.common.TimeUtils;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import app.common.TagLogger;
import com.talvelor.yunxiaohao.utils.SpHelper;
import app.common.PreferenceStore;
import com.talvelor.yunxiaohao.utils.sync.CallQueue;
import com.talvelor.yunxiaohao.utils.sync.SmsQueue;
import com.talvelor.yunxiaohao.view.NoScrollViewPager;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.jessyan.progressmanager.body.ProgressInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ApiView {

    /**
     * Request code passed with the storage permission request in requestStoragePermissions;
     * onMenuAction reacts to the same value by running the update check.
     */
    static final int REQ_PERM_STORAGE = 8;

    @BindView(R.id.main_fl)
    FrameLayout fl;
    @BindView(R.id.main_rg)
    RadioGroup rg;
    @BindView(R.id.main_rb_lxr)
    RadioButton rb_lxr;
    @BindView(R.id.main_rb_th)
    RadioButton rb_th;
    @BindView(R.id.main_rb_bh)
    RadioButton rb_bh;
    @BindView(R.id.main_rb_wd)
    RadioButton rb_wd;
    @BindView(R.id.main_rb_dx)
    RadioButton rb_dx;
    @BindView(R.id.main_vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.main_head)
    ImageView mainHead;
    @BindView(R.id.main_bhBg)
    ImageView rb_bhBg;

    private TagLogger logger = new TagLogger(MainActivity.class);
    /**
     * Null until initFragmentManager runs; bindTabFragments and onCheckedChanged both dereference
     * it.
     */
    private FragmentManager fragmentManager;
    /**
     * Shared between onCheckedChanged and hideFragment: onCheckedChanged begins it, hideFragment
     * adds hides to it, and onCheckedChanged commits it.
     */
    private FragmentTransaction fragmentTransaction;

    DxFragment dxFragment;
    ThFragment thFragment;
    LxrFragment lxrFragment;
    BhFragment bhFragment;
    WdFragment wdFragment;


    /**
     * Each tag is used when a fragment is added and again in bindTabFragments, so a recreated
     * activity picks up the fragments the FragmentManager restored instead of adding duplicates.
     */
    private final String wdTag = "wdFragment";
    private final String dxTag = "dxFragment";
    private final String thTag = "thFragment";
    private final String bhTag = "bhFragment";
    private final String lxrTag = "lxrFragment";

    private ApiPresenter mainPresenter;


    /**
     * Zero means no tab has been picked yet; onResume then refreshes wdFragment, otherwise the
     * fragment of this id.
     */
    private int currentTabId = 0;
    /**
     * Timestamp in milliseconds of the last back press that only showed the exit hint;
     * onBackPressed compares against it.
     */
    private long lastBackPressTime = 0;
    /**
     * Set only when case 80 starts MyService; onDestroyCleanup stops the service only when this is
     * non-null.
     */
    private Intent serviceIntent;

    @Override
    public void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Counts installed packages whose name equals this app's package name and reports true only
     * when more than one matches. A null context or any exception from the package query yields
     * false.
     */
    private boolean isAppCloned(Context context) {
        if (context == null) {
            return false;
        }
        try {
            String myPackageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageList = pm.getInstalledPackages(0);
            int n = 0;
            for (Iterator<PackageInfo> iterator = packageList.iterator(); iterator.hasNext(); ) {
                PackageInfo pInfo = iterator.next();
                if (myPackageName.equals(pInfo.packageName)) {
                    n++;
                }
            }
            return n > 1;
        } catch (Exception exception) {
            return false;
        }

    }


    /**
     * Rebuilt on every isRunningInCloneProcess call with the single name searched for in the
     * memory map.
     */
    Set<String> processNames;

    /**
     * Scans the current process's memory map line by line and returns true as soon as a line
     * contains any name in processNames. Reaching end of file gives false, and any exception while
     * opening or reading also gives false. The reader is closed in finally, and a failure to close
     * is ignored.
     */
    private boolean isRunningInCloneProcess() {
        processNames = new HashSet<>();
        processNames.add("com.talvelor.yunxiaohao");
        BufferedReader reader = null;
        boolean found;
        try {
            // /proc/self/maps lists each memory mapping of this process, with the path of the
            // mapped file where there is one.
            reader = new BufferedReader(new FileReader("/proc/self/maps"));
            String line;
            readLoop:
            while (true) {
                if ((line = reader.readLine()) == null) {
                    found = false;
                    break;
                }

                Iterator<String> iterator = processNames.iterator();

                while (iterator.hasNext()) {
                    if (line.contains(iterator.next())) {
                        found = true;
                        // The labelled break leaves both the name loop and the line loop at once,
                        // keeping found as true.
                        break readLoop;
                    }
                }
            }
        } catch (Exception exception) {
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioException) {
                }
            }
        }
        return found;

    }

    /**
     * With an empty token only the login screen is started and nothing below runs, so views,
     * EventBus and mainPresenter stay unset. Otherwise views must be bound before
     * bindTabFragments, because it attaches the listener to rg.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (TextUtils.isEmpty(ApiConstants.token)) {
            ImageLoader.startLogin(this);
        } else {
            ParallaxHelper.getInstance();
            // Turns off the parallax swipe-back gesture for this activity.
            ParallaxHelper.disableParallaxBack(this);

            ButterKnife.bind(this);
            // Paired with the unregister in onDestroyCleanup; events of type 2 and 9 reach
            // onEventMainThread.
            EventBus.getDefault().register(this);

            bindTabFragments();

            initUserInfo();

            initExtras();


            // 初始化presenter并绑定view
            mainPresenter = new ApiPresenter();
            mainPresenter.attachView(this);

            // Only on first creation; after recreation the FragmentManager restores the fragment
            // under wdTag and bindTabFragments has already found it.
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                wdFragment = new WdFragment();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.main_fl, wdFragment, wdTag).commit();
            }

            //检测存储权限，每天都检测
            requestStoragePermissions();
        }


    }

    /**
     * Looks up each tab fragment by its tag; any that was never added comes back null. Those nulls
     * decide add versus show in onCheckedChanged.
     */
    private void bindTabFragments() {
        rg.setOnCheckedChangeListener(this);

        wdFragment = (WdFragment) fragmentManager.findFragmentByTag(wdTag);
        dxFragment = (DxFragment) fragmentManager.findFragmentByTag(dxTag);
        thFragment = (ThFragment) fragmentManager.findFragmentByTag(thTag);
        bhFragment = (BhFragment) fragmentManager.findFragmentByTag(bhTag);
        lxrFragment = (LxrFragment) fragmentManager.findFragmentByTag(lxrTag);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Handles codes from the base activity. Codes 4 and 5 broadcast an EventMessage of the same
     * type with empty data to subscribers. Code 80 starts MyService and SMS sync, and
     * REQ_PERM_STORAGE runs the update check.
     */
    @Override
    public void onMenuAction(int idInt) {
        super.onMenuAction(idInt);
        switch (idInt) {
            case 1:
                //新编辑短信
                startActivity(new Intent(this, DxEditActivity.class));
                break;

            case 4:
                EventMessage msgLxr = new EventMessage();
                msgLxr.setType(4);
                msgLxr.setData("");
                EventBus.getDefault().post(msgLxr);
                break;
            case 5:
                EventMessage msgDx = new EventMessage();
                msgDx.setType(5);
                msgDx.setData("");
                EventBus.getDefault().post(msgDx);
                break;
            case 80:
                // The intent is kept so onDestroyCleanup can stop the same service.
                startService(serviceIntent = new Intent(this, MyService.class));
                // The SMS sync runs on a plain new thread so reading messages does not block the
                // main thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        SmsQueue.getInstance().syncSms(MainActivity.this);
                    }
                }.start();

                break;

            case REQ_PERM_STORAGE:
                //检测更新
                UpdateChecker checker = new UpdateChecker(this);
                // Acts only when isUpdate is true. The prompt uses the server's ndesc text when it
                // is non-empty and the built-in text otherwise.
                checker.setOnCheckListener(new UpdateChecker.OnCheckListener() {
                    @Override
                    public void onChecked(boolean isUpdate, GetverBean getverBean) {
                        if (isUpdate) {
                            String tips = "发现新版本，是否立即更新";
                            if (!TextUtils.isEmpty(getverBean.getVerObj().getNdesc())) {
                                tips = getverBean.getVerObj().getNdesc();
                            }
                            new ConfirmDialog(MainActivity.this, R.style.dialog, tips, new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void onResult(Dialog dialog, boolean isSure) {
                                    if (isSure) {
                                        // downloadDialog must be assigned before downloadApk,
                                        // which shows and updates it straight away.
                                        downloadDialog = new DownloadProgressDialog(MainActivity.this);
                                        downloadApk(MainActivity.this, getverBean.getVerObj().getDownloadUrl());
                                    }
                                    dialog.dismiss();
                                }
                            }).setConfirmText("立即更新").setCancelText("稍后再说").setDialogTitle("新版本提醒").show();
                        }
                    }
                });
                checker.check();
                break;
        }
    }

    //下载相关变量
    private DownloadProgressDialog downloadDialog;
    private String apkPath;

    /**
     * Loads the MyUser row for AccountInfo.phoneNumber, or builds a new one when none matches.
     * save then inserts or updates it. The result becomes UserSession.currentUser, and the phone
     * number is also stored under "tel".
     */
    public void initUserInfo() {
        QueryBuilder<MyUser> queryBuilder = DbManager.getInstance().getMyUserDao().queryBuilder().where(MyUserDao.Properties.phoneNumber.eq(AccountInfo.phoneNumber));
        MyUser myUser = null;
        if (queryBuilder != null && queryBuilder.unique() != null) {
            myUser = queryBuilder.unique();
        } else {
            myUser = new MyUser();
        }
        myUser.setPhoneNumber(AccountInfo.phoneNumber);
        myUser.setTxPath(myUser.getTxPath());
        DbManager.getInstance().getMyUserDao().save(myUser);
        logger.log("myUser:" + myUser.toString());
        UserSession.currentUser = myUser;
        //保存数据 tel
        SpHelper.getInstance(this).putString("tel", AccountInfo.phoneNumber);
    }

    /**
     * Hide a fragment.
     */
    private void hideFragment(BaseFragment fragment) {
        if (fragment != null) {
            fragmentTransaction.hide(fragment);
        }
    }

    /**
     * The image over the bh tab opens BhActivity directly, with an open animation and a hold
     * animation for this screen.
     */
    @OnClick({R.id.main_bhBg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_bhBg:
                startActivity(new Intent(this, BhActivity.class));
                overridePendingTransition(R.anim.bh_act_open, R.anim.bh_act_open_hold);
                break;
        }
    }

    /**
     * Checking rb_bh returns at once, so it changes neither colors, fragments nor currentTabId.
     * Any other tab hides all five fragments, then adds the chosen one if it is null or shows it
     * otherwise. For example, a first tap on rb_dx creates dxFragment under dxTag; later taps only
     * show it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (checkedId == rb_bh.getId()) {
            return;
        }
        updateTabColors(checkedId);
        fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏所有fragment
        hideFragment(wdFragment);
        hideFragment(dxFragment);
        hideFragment(thFragment);
        hideFragment(bhFragment);
        hideFragment(lxrFragment);

        // The header image is hidden on every tab switch.
        mainHead.setVisibility(View.GONE);

        switch (checkedId) {
            case R.id.main_rb_wd:
                if (wdFragment == null) {
                    wdFragment = new WdFragment();
                    fragmentTransaction.add(R.id.main_fl, wdFragment, wdTag);
                } else {
                    fragmentTransaction.show(wdFragment);
                }
                wdFragment.refreshInfo();
                break;
            case R.id.main_rb_dx:
                if (dxFragment == null) {
                    dxFragment = new DxFragment();
                    fragmentTransaction.add(R.id.main_fl, dxFragment, dxTag);
                } else {
                    fragmentTransaction.show(dxFragment);
                }
                // Code 80 is the value onMenuAction handles by starting MyService and the SMS sync
                // thread.
                requestAppPermissions(new String[]{Manifest.permission.READ_SMS}, 80);
                SmsQueue.getInstance().saveSms();
                //更新读取列的短信
                dxFragment.refresh();
                break;
            case R.id.main_rb_th:
                if (thFragment == null) {
                    thFragment = new ThFragment();
                    fragmentTransaction.add(R.id.main_fl, thFragment, thTag);
                } else {
                    fragmentTransaction.show(thFragment);
                }
                // The query reads UpdateTime row 2 as the last sync time and falls back to a fixed
                // timestamp when the row is absent. The reply returns to onApiResult as
                // "calldetail_query", and saveCallDetails then rewrites row 2 with the current
                // time.
                CallQueue.getInstance().save();
                //查询通话记录同步时间
                UpdateTime updateTime = DbManager.getInstance().getUpdateTimeDao().queryById(2L);
                String time = "2019-01-01 00:00:00";
                if (updateTime != null) {
                    time = updateTime.getTime();
                }
                mainPresenter.queryCallDetails(ApiConstants.token, time);
                thFragment.refresh();
                break;
            case R.id.main_rb_bh:
                if (bhFragment == null) {
                    bhFragment = new BhFragment();
                    fragmentTransaction.add(R.id.main_fl, bhFragment, bhTag);
                } else {
                    fragmentTransaction.show(bhFragment);
                }
                //将拨号页面跳转到拨号activity
                startActivity(new Intent(this, BhActivity.class));
                overridePendingTransition(R.anim.bh_act_open, 0);
                break;
            case R.id.main_rb_lxr:
                if (lxrFragment == null) {
                    lxrFragment = new LxrFragment();
                    fragmentTransaction.add(R.id.main_fl, lxrFragment, lxrTag);
                } else {
                    fragmentTransaction.show(lxrFragment);
                }
                lxrFragment.refresh();
                break;
        }
        // Remembered so onResume refreshes the same tab after the activity comes back to the
        // front.
        this.currentTabId = checkedId;
        // commitAllowingStateLoss lets the switch commit even after state has been saved; such a
        // change can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Checks the tab at position tabIndex among rg's children; that child must be a RadioButton or
     * the cast throws.
     */
    private void checkTab(int tabIndex) {
        ((RadioButton) rg.getChildAt(tabIndex)).setChecked(true);
    }

    /**
     * 根据传入的id更新底部标签的文字颜色
     */
    private void updateTabColors(@IdRes int currentId) {
        if (currentId == rb_bh.getId()) {
            return;
        }
        for (int i = 0; i < rg.getChildCount(); i++) {
            if (rg.getChildAt(i) instanceof RadioButton) {
                if (currentId == rg.getChildAt(i).getId()) {
                    ((RadioButton) rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.text_blue));
                } else {
                    ((RadioButton) rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.text_q_huise));
                }
            }
        }
    }

    /**
     * Number from the latest type-2 event; onResume clears it when the current tab is rb_bh. It is
     * separate from the "callTelNum" preference read in onResume.
     */
    private String callTelNum;

    /**
     * Refreshes the fragment of the current tab, or wdFragment when no tab has been picked. Then,
     * if a number is stored under the "callTelNum" preference, it asks the server to cancel that
     * call with the stored bindid, or an empty one. A success reply clears both preferences, so
     * the cancel is not sent again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //更新界面
        if (currentTabId != 0) {
            switch (currentTabId) {
                case R.id.main_rb_bh:
                    callTelNum = "";
                    break;
                case R.id.main_rb_lxr:
                    //刷新 联系人列表
                    lxrFragment.refresh();
                    break;
                case R.id.main_rb_wd:
                    wdFragment.refreshInfo();
                    break;
                case R.id.main_rb_th:
                    //通话
                    thFragment.refresh();
                    break;
                case R.id.main_rb_dx:
                    //短信
                    dxFragment.refresh();
                    break;
            }
        } else {
            wdFragment.refreshInfo();
        }

        String telNum = PreferenceStore.getString2("callTelNum");
        String bindid = PreferenceStore.getString2("bindid");
        if (!TextUtils.isEmpty(telNum)) {
            mainPresenter.cancelCall(ApiConstants.token, telNum, TextUtils.isEmpty(bindid) ? "" : bindid);
        }
    }

    private void initExtras() {

    }

    /**
     * Logs the screen size in pixels, the density and dpi, and the size in dp as pixels divided by
     * density. For example, 1080 px wide at density 3.0 is logged as 360 dp.
     */
    public void logScreenInfo() {
        //得到WindowManager
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //创建DisplayMetrics对象
        DisplayMetrics metric = new DisplayMetrics();
        //将当前窗口的一些信息放入metric
        windowManager.getDefaultDisplay().getMetrics(metric);
        Log.d("h_bl", "屏幕宽度（像素）：" + metric.widthPixels);
        Log.d("h_bl", "屏幕高度（像素）：" + metric.heightPixels);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）："+ metric.density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）："+metric.densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）："+ (int) (metric.widthPixels / metric.density));
        Log.d("h_bl", "屏幕高度（dp）："+ (int) (metric.heightPixels / metric.density));

    }

    /**
     * Undoes initView's EventBus registration and stops MyService only if case 80 started it.
     */
    @Override
    protected void onDestroyCleanup() {
        EventBus.getDefault().unregister(this);
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, so activities can be started here. Type 2
     * carries an EventLvxcRespond whose number, with spaces removed, goes to BhActivity as the
     * "tel" extra. For example, "12 34 56" becomes "123456".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        if (msg.getType() == 2) {
            EventLvxcRespond mEventLvxcRespond = (EventLvxcRespond) msg.getData();
            callTelNum = mEventLvxcRespond.getTel();

            if (!TextUtils.isEmpty(callTelNum)) {
                callTelNum = callTelNum.replace(" ", "");
            }

            Intent intent = new Intent(this, BhActivity.class);
            intent.putExtra("tel", callTelNum);
            startActivity(intent);
            overridePendingTransition(R.anim.bh_act_open, R.anim.bh_act_open_hold);
        } else if (msg.getType() == 9) {
            //跳转到通话
            rb_th.setChecked(true);
        }
    }

    /**
     * Dispatches on the reply's "api" field; result must be a JSONObject. A successful
     * "calldetail_query" is saved on a new thread, and on failure only code E00201 shows a toast.
     * An "uncalling" reply with code S00000 clears the stored bindid and call number.
     */
    @Override
    public void onApiResult(Object result) {
        JSONObject jsobj = (JSONObject) result;
        String api = jsobj.getString("api");
        switch (api) {
            case "calldetail_query":

                if (isSuccess(jsobj)) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            saveCallDetails((JSONObject) result);
                        }
                    }.start();
                } else {
                    String code = jsobj.getString("code");
                    if (!isEmpty(code)) {
                        switch (code) {
                            case "E00201":
                                ToastUtil.show(this, "账号异常", 1, false);
                                break;
                        }
                    }
                }
                break;
            case "uncalling":
                String code = jsobj.getString("code");
                if (code.equals("S00000")) {
                    //清空绑定id
                    PreferenceStore.putValue("bindid", "");
                    //清空呼叫的号码
                    PreferenceStore.putValue("callTelNum", "");
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {

    }


    /**
     * Runs off the main thread. It first stamps UpdateTime row 2 with the current time, then
     * parses the reply. Entries whose callidentifier is already stored are skipped, and each new
     * entry gets a contact name, falling back to the number. The new rows are saved in one batch,
     * and the list is refreshed on the UI thread.
     */
    private void saveCallDetails(JSONObject js) {
        //处理保存通话记录详单列表到数据库

        //更新查询通话记录时间
        UpdateTime updateTime = DbManager.getInstance().getUpdateTimeDao().queryById(2L);
        if (updateTime == null) {
            updateTime = new UpdateTime();
        }
        updateTime.setId(2L);
        updateTime.setTime(TimeUtils.getCurrentTime(""));
        DbManager.getInstance().getUpdateTimeDao().save(updateTime);

        // Round-trips the JSONObject through its text form to bind it to CallDetailQueryBean.
        CallDetailQueryBean mCallDetailQueryBean = JSON.parseObject(js.toJSONString(), new TypeReference<CallDetailQueryBean>() {
        });

        List<CallRecord> recordList = new ArrayList<>();
        for (CallDetailQueryBean.CalldetailListBean calldetailListBean : mCallDetailQueryBean.getCalldetailList()) {
            // Deduplicates by call identifier, so re-querying from an older time does not create
            // repeat rows.
            List<CallRecord> existing = DbManager.getInstance().getCallRecordDao().queryRaw("where callidentifier = ?", new String[]{calldetailListBean.getCallidentifier()});
            if (existing != null && existing.size() > 0) {
                //不进行记录
                continue;
            }
            //不存在记录，保存数据库
            CallRecord mCallRecord = new CallRecord();

            List<User> userList = DbManager.getInstance().getUserDao().queryRaw("where phone_number = ?", new String[]{calldetailListBean.getCalled()});
            if (userList == null || userList.size() == 0) {
                //    没有姓名，显示手机号
                mCallRecord.setCalledName(calldetailListBean.getCalled());
            } else {
                mCallRecord.setCalledName(userList.get(0).getName());
            }

            mCallRecord.setCalling(calldetailListBean.getCalled());//主叫
            mCallRecord.setCalled(calldetailListBean.getCalling());//被叫
            mCallRecord.setInventedNum(calldetailListBean.getVirtualNumber());
            mCallRecord.setStartTime(calldetailListBean.getStartTime());
            // A duration that is null, the text "null" or empty counts as not connected. Otherwise
            // status "ON" keeps the duration with status 0, and any other status gives status 1
            // and "0". For example, "ON" with 35 stores 0 and "35", while "OFF" with 35 stores 1
            // and "0".
            if (calldetailListBean.getCallDuration() != null && !calldetailListBean.getCallDuration().equals("null") && !calldetailListBean.getCallDuration().equals("")) {
                mCallRecord.setCallStatus(calldetailListBean.getCallStatus().equals("ON") ? 0 : 1);//接通、未接通
                mCallRecord.setCallDuration(calldetailListBean.getCallStatus().equals("ON") ? String.valueOf(calldetailListBean.getCallDuration()) : "0");//通话时长
            } else {
                //通话时长为0，未接通
                mCallRecord.setCallStatus(1);//接通、未接通
                mCallRecord.setCallDuration("0");//通话时长
            }

            mCallRecord.setCallType(1);//通话类型
            mCallRecord.setIsDelete(0);//是否删除
            mCallRecord.setCallidentifier(calldetailListBean.getCallidentifier());//通话标识
            recordList.add(mCallRecord);
        }
        if (recordList.size() > 0) {
            DbManager.getInstance().getCallRecordDao().saveAll(recordList);
            // Fragment views may only be touched on the UI thread, so the refresh is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    thFragment.refresh();
                }
            });
        }

    }

    /**
     * A press more than 2000 ms after the last recorded one only shows the hint and records the
     * time; a press within 2000 ms finishes and ends the process. For example, presses at 10000
     * and 11500 ms exit, while a press at 12500 ms after that first one shows the hint again.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) > 2000) {
            ToastUtil.show(this, "再按一次退出程序", 1);
            lastBackPressTime = currentTime;
        } else {
            this.finish();
            System.exit(0);
        }
    }

    /**
     * SyncRecord row 1 holds the last request date as yyyy-MM-dd. The permission is requested when
     * the row is missing or compareDate returns 1 for today against it. The date is stored before
     * asking, so later launches that day skip the request even if it is denied.
     */
    private void requestStoragePermissions() {
        SyncRecord mSyncRecord = DbManager.getInstance().getSyncRecordDao().queryById(1L);
        String time = TimeUtils.getCurrentTime("yyyy-MM-dd");
        if (mSyncRecord == null || TimeUtils.compareDate(time, mSyncRecord.getTime(), "yyyy-MM-dd") == 1) {
            if (mSyncRecord == null) {
                mSyncRecord = new SyncRecord();
                mSyncRecord.setId(1L);
                mSyncRecord.setTime(TimeUtils.getCurrentTime("yyyy-MM-dd"));
                DbManager.getInstance().getSyncRecordDao().insert(mSyncRecord);
            } else {
                mSyncRecord.setTime(TimeUtils.getCurrentTime("yyyy-MM-dd"));
                DbManager.getInstance().getSyncRecordDao().update(mSyncRecord);
            }
            requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_PERM_STORAGE);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
    }


    /**
     * Requires downloadDialog to be set. The APK is saved in the download directory under a fixed
     * name, and progress updates the percentage and a speed line. A speed of zero or less is shown
     * as the raw number. On success the same path is handed to installApk, and on failure the
     * dialog closes with a toast.
     */
    public void downloadApk(Activity mContext, String disurl) {
        downloadDialog.show();
        ApkDownloader.getInstance().download(disurl, DownloadPath.getDownloadDir(), "yxh.apk", new ApkDownloader.Callback() {
            @Override
            public void onSuccess() {
                downloadDialog.dismiss();
                ToastUtil.show(MainActivity.this, "恭喜你下载成功，开始安装！");
                String apkPath = DownloadPath.getDownloadDir() + "yxh.apk";
                installApk(apkPath);
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                downloadDialog.updateProgress(progressInfo.getPercent());
                if (!progressInfo.isFinish()) {
                    long speed = progressInfo.getSpeed();
                    downloadDialog.updateStatus("(" + (speed > 0 ? FileSizeFormatter.format(mContext, speed) : speed) + "/s)" + "正在下载...");
                } else {
                    downloadDialog.updateStatus("下载完成！");
                }
            }


            @Override
            public void onFailure() {
                downloadDialog.dismiss();
                ToastUtil.show(MainActivity.this, "下载失败！");
            }
        });
    }

    /**
     * 安装apk
     */
    private void installApk(String path) {
        apkPath = path;//保存成员替便于后面使用
        launchInstaller();
    }


    /**
     * Compares the archive's signatures with the installed app's as sets, so their order does not
     * matter. It returns false when either side has no signatures, when the archive's package name
     * differs from this app's, or when any exception is thrown.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            if (!getPackageName().equals(archive.packageName)) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens this app's "install unknown apps" settings page with request code 1, which
     * onActivityResult handles.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + this.getPackageName()));
        startActivityForResult(intent, 1);
    }

    /**
     * 真正打开系统安装界面
     */
    private void launchInstaller() {
        File apkFile = null;
        if (!TextUtils.isEmpty(apkPath)) {
            apkFile = new File(Uri.parse(apkPath).getPath());
        }
        if (apkFile == null) {
            return;
        }
        if (!isSignedLikeThisApp(apkFile)) {
            ToastUtil.show(MainActivity.this, "安装包校验失败！");
            return;
        }
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", apkFile);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                    // The cancel button is hidden, so the dialog can only be confirmed; confirming
                    // opens the settings page, and the flow resumes in onActivityResult with code
                    // 1.
                    new ConfirmDialog2(this, R.style.dialog, "装应用需要打开安装未知来源应用权限，请去设置中开启权限", new ConfirmDialog2.ConfirmDialogListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean isSure) {
                            if (isSure) {
                                openUnknownSourceSettings();
                            }
                            dialog.dismiss();
                        }
                    }).setDialogTitle("提示").hideView(R.id.cancel).show();
                    return;
                }
            } else {
                install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // The installer starts only if some activity can handle the intent, with request code
            // 2 so a refusal reaches onActivityResult.
            if (getPackageManager().queryIntentActivities(install, 0).size() > 0) {
                startActivityForResult(install, 2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 1 with an OK result retries the install. Code 1 with any other result retries only if
     * install permission is now granted and shows a notice otherwise. Code 2 with a non-OK result
     * reports that installation was refused.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                installApk(apkPath);//再次执行安装流程，包含权限判等
            }
        } else {
            if (requestCode == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                    new ConfirmDialog2(this, R.style.dialog, "未打开位置来源安装权限", new ConfirmDialog2.ConfirmDialogListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean isSure) {
                            dialog.dismiss();
                        }
                    }).setDialogTitle("提示").hideView(R.id.cancel).show();
                } else {
                    installApk(apkPath);
                }
            } else if (requestCode == 2) {
                new ConfirmDialog2(this, R.style.dialog, "拒绝安装，安装失败", new ConfirmDialog2.ConfirmDialogListener() {
                    @Override
                    public void onResult(Dialog dialog, boolean isSure) {
                        dialog.dismiss();
                    }
                }).setDialogTitle("提示").hideView(R.id.cancel).show();
            }
        }
    }

}
