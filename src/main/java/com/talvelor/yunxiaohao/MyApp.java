/*
 * onCreate stores the Application instance and its application Context in statics, initialises
 * PreferenceStore, and then reads the version name. All other state is public static fields that
 * other screens read and write, so every value here lasts only as long as the process.
 */
package com.talvelor.yunxiaohao;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import app.common.PreferenceStore;

/**
 * 应用入口：保存全局 Context 与进程级状态（启动标记、登录标记、渠道等）
 */
public class MyApp extends Application {

    /**
     * Both statics are null until onCreate runs. getInstance, getContext and getAppContext return
     * these fields unchanged.
     */
    private static MyApp instance;
    private static Context context;

    /**
     * 启动标记：闪屏页置 1；BaseView 见到非 1 时重启应用（进程被回收后重建的情况）
     */
    public static int launchState = 0;

    /**
     * 唯一的登录标记（原 isLoggedIn / isLogin / h 均指向此处）
     */
    public static boolean loggedIn = false;

    /** 分发渠道 */
    public static String channel = "";
    /** 版本名，onCreate 中读取 */
    public static String appVersion = "";
    /** 平台标识 */
    public static String platform = "";
    /** 当前用户号码 */
    public static String userNumber = "";
    /** 设备是否支持 OAID（MiitHelper 回调） */
    public static boolean oaidSupported = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // 闪屏页首先读取偏好设置，必须最先初始化
        PreferenceStore.init(this);
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        // 数据库由 app.db.DaoProvider 在首次使用时通过 getContext() 打开
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the same field as getContext.
     */
    public static Context getAppContext() {
        return context;
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * 用户同意隐私政策后的一次性初始化（第三方 SDK 延迟到同意之后）
     */
    public void onFirstLaunch() {
    }

    /**
     * OAID 支持情况回调
     */
    public static void m(boolean isSupport) {
        // Only stores the flag in oaidSupported.
        oaidSupported = isSupport;
    }
}
