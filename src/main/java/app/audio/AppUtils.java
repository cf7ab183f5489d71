/*
 * Static helpers shared across screens. Dialogs go through show, which remembers the most recent
 * one so dismissDialog can close it. Sign-out clears the in-memory session and the saved
 * credentials, finishes every screen and starts the login screen in a fresh task. Events go to the
 * default EventBus as a type number plus data; most named posting methods are thin aliases over
 * two private posters. The rest covers phone-number cleanup and masking, dotted version
 * comparison, bitmap loading and newest-first list sorting.
 */
package app.audio;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.qy.QyLoginActivity;
import com.talvelor.yunxiaohao.entity.CallRecord;
import com.talvelor.yunxiaohao.entity.Message;
import com.talvelor.yunxiaohao.entity.SgMsg;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.common.PreferenceStore;
import app.dialog.OptionDialog;
import app.dialog.RichContentDialog;
import app.util.holder.IntEvent;
import app.util.holder.MessageEvent;
import activitystack.ActivityManager2;
import state.UserSession;
import state.UserSession2;

/**
 * 应用级工具：提示对话框、退出登录、EventBus 事件、号码与列表处理。
 * 事件类型：MessageEvent 1 重新加载用户、2 联系客服、4 新短信（data 为 SgMsg）、16 回到登录页；
 * IntEvent 9 刷新短信列表、16 刷新通话记录，其余 postEventN 发出类型 N 的 IntEvent。
 */
public class AppUtils {

    /**
     * Only the latest dialog is referenced; showing a new one replaces the reference without
     * closing the earlier dialog.
     */
    private static Dialog lastDialog;
    /**
     * Time of the last click that canUse let through; it is shared by every caller in the process
     * and starts at 0, so the first call passes.
     */
    private static long lastClickTime;

    // ---------- 对话框 ----------

    /** 只有“确定”按钮的提示框 */
    public static void showDialog(Context context, String title, String msg) {
        // showTip, showTipDialog and showMessageDialog all route here, giving a single button
        // labelled 确定 with no listener.
        showWarningDialog(context, title, msg, "确定", null);
    }

    public static void showTip(Context context, String title, String msg) {
        showDialog(context, title, msg);
    }

    public static void showTipDialog(Context context, String title, String msg) {
        showDialog(context, title, msg);
    }

    public static void showMessageDialog(Context context, String title, String msg) {
        showDialog(context, title, msg);
    }

    /** 单按钮提示框，点击后回调 listener 并关闭 */
    public static void showWarningDialog(Context context, String title, String msg, String positiveText,
                                         OptionDialog.OptionListener listener) {
        // Every dialog here uses SgDialogTheme; only the positive button is switched on.
        OptionDialog dialog = new OptionDialog(context, R.style.SgDialogTheme, msg, listener);
        dialog.setTitle(title);
        dialog.setPositiveText(positiveText);
        dialog.setShowPositive(true);
        show(dialog);
    }

    /** 两个按钮的选择框 */
    public static void showDualButtonDialog(Context context, String title, String msg, String positiveText,
                                            String negativeText, OptionDialog.OptionListener listener) {
        OptionDialog dialog = new OptionDialog(context, R.style.SgDialogTheme, msg, listener);
        dialog.setTitle(title);
        dialog.setPositiveText(positiveText);
        dialog.setNegativeText(negativeText);
        dialog.setShowPositive(true);
        dialog.setShowNegative(true);
        show(dialog);
    }

    /** 确认框：确定时由 listener 处理，取消时关闭 */
    public static void showConfirmDialog(Context context, String title, String msg,
                                         RichContentDialog.RichListener listener) {
        RichContentDialog dialog = new RichContentDialog(context, R.style.SgDialogTheme, msg, listener);
        dialog.setTitle(title);
        show(dialog);
    }

    public static void dismissDialog() {
        // The isShowing check skips dialogs the user already closed; the reference is cleared in
        // either case so a stale dialog is not kept.
        if (lastDialog != null && lastDialog.isShowing()) {
            lastDialog.dismiss();
        }
        lastDialog = null;
    }

    private static void show(Dialog dialog) {
        lastDialog = dialog;
        dialog.show();
    }

    // ---------- 登录状态 ----------

    /** 清除登录信息与本地凭证 */
    public static void clearUserData() {
        // Emptying the in-memory token makes LoginChecker report not logged in from now on.
        UserSession2.token = "";
        UserSession.sgUser = null;
        UserSession.sgUserActive = null;
        MyApp.loggedIn = false;
        // Saved credentials are overwritten with empty strings, not removed.
        PreferenceStore.putValue("token", "");
        PreferenceStore.putValue("refreshToken", "");
        PreferenceStore.putValue("expiresTime", "");
        PreferenceStore.putValue("userName", "");
    }

    /** 退出登录：清除登录信息，关闭所有界面并打开登录页 */
    public static void logout(Context context) {
        clearUserData();
        // finishAll runs first. NEW_TASK together with CLEAR_TASK then starts the login screen in
        // a new task with nothing behind it, so Back cannot return to a signed-in screen, and a
        // non-Activity context can also start it.
        ActivityManager2.getInstance().finishAll();
        Intent intent = new Intent(context, QyLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** 防止重复点击：距上次放行不足 500ms 时返回 false */
    public static boolean canUse() {
        long now = System.currentTimeMillis();
        // Example: clicks at 1000 ms and 1300 ms; the second returns false and leaves
        // lastClickTime at 1000, so a click at 1500 passes again.
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    // ---------- 事件 ----------

    private static void postMessageEvent(int type, Object data) {
        // The two event classes reuse type numbers with different meanings (16 on MessageEvent
        // versus 16 on IntEvent), so a subscriber must listen for the right class.
        MessageEvent<Object> event = new MessageEvent<>();
        event.setType(type);
        event.setData(data);
        EventBus.getDefault().post(event);
    }

    private static void postIntEvent(int type, Object data) {
        IntEvent<Object> event = new IntEvent<>();
        event.setType(type);
        event.setData(data);
        EventBus.getDefault().post(event);
    }

    /** 重新加载用户信息 */
    public static void postEvent1() {
        postMessageEvent(1, null);
    }

    /** 联系客服 */
    public static void postEvent2() {
        postMessageEvent(2, null);
    }

    public static void contactCustomerService() {
        postEvent2();
    }

    public static void openCustomerService() {
        postEvent2();
    }

    public static void updateUser() {
        postEvent1();
    }

    public static void notifyPaySuccess() {
        postEvent1();
    }

    public static void notifyRealNameVerified() {
        postEvent1();
    }

    public static void notifyNumberUnbound() {
        postEvent1();
    }

    /** 回到登录页 */
    public static void postSignOutEvent() {
        postMessageEvent(16, null);
    }

    /** 收到新短信 */
    public static void postSgMessage(SgMsg msg) {
        postMessageEvent(4, msg);
    }

    /** 本地记录变化后刷新列表 */
    public static void postRefreshEvent() {
        // Posts IntEvent 9 then IntEvent 16; refreshContacts, refreshCallLogs and refreshFavorites
        // all trigger this same pair.
        postEvent9();
        postEvent16();
    }

    public static void refreshContacts() {
        postRefreshEvent();
    }

    public static void refreshCallLogs() {
        postRefreshEvent();
    }

    public static void refreshFavorites() {
        postRefreshEvent();
    }

    public static void postEvent6() {
        postIntEvent(6, null);
    }

    public static void postEvent9() {
        postIntEvent(9, null);
    }

    public static void postEvent10() {
        postIntEvent(10, null);
    }

    public static void postEvent11() {
        postIntEvent(11, null);
    }

    public static void postEvent13(String phone) {
        // The phone number travels as the event's data.
        postIntEvent(13, phone);
    }

    public static void postEvent16() {
        postIntEvent(16, null);
    }

    public static void postEvent18() {
        postIntEvent(18, null);
    }

    // ---------- 号码 ----------

    /** 去掉空格、横线和 +86 前缀 */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Example: "+86 138-0000-0000" loses its spaces and dashes to become "+8613800000000",
        // then the prefix is stripped to give "13800000000"; a bare "86" prefix is kept.
        String s = phone.replace(" ", "").replace("-", "");
        if (s.startsWith("+86")) {
            s = s.substring(3);
        }
        return s;
    }

    /** 11 位号码中间四位显示为 * */
    public static String maskPhone(String phone) {
        // Example: "13812345678" becomes "138****5678"; null and any other length are returned
        // unchanged.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; NEW_TASK
        // is needed because the application context is not an Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    public static void sendSms(String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    // ---------- 版本 ----------

    /** 比较点分版本号：a 低于 b 返回 -1，相同 0，高于 1 */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Missing parts count as 0, so "1.0" equals "1". Example: "1.2" against "1.10" compares 2
        // with 10 at index 1 and returns -1. A null argument throws from split.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parseInt(pa[i]) : 0;
            int y = i < pb.length ? parseInt(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            // trim lets " 3" parse; text such as "3a", an empty part or a value beyond int range
            // all count as 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------- 图片 ----------

    public static Bitmap loadBitmap(Context context, String path) {
        // Returns null for an empty path, and also when the file cannot be decoded.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** 显示图片；bitmap 为空时返回 false */
    public static boolean showBitmap(Context context, ImageView imageView, Bitmap bitmap, int index) {
        if (bitmap == null || imageView == null) {
            return false;
        }
        imageView.setImageBitmap(bitmap);
        return true;
    }

    // ---------- 排序（新的在前） ----------

    public static void sortMessagesByTime(List<Message> list) {
        // Sorts in place; Collections.sort is stable, so items with equal times keep their order.
        Collections.sort(list, new Comparator<Message>() {
            @Override
            public int compare(Message o1, Message o2) {
                return compareDesc(o1.getTime(), o2.getTime());
            }
        });
    }

    public static void sortSgMessagesByTime(List<SgMsg> list) {
        Collections.sort(list, new Comparator<SgMsg>() {
            @Override
            public int compare(SgMsg o1, SgMsg o2) {
                return compareDesc(o1.getCrt_time(), o2.getCrt_time());
            }
        });
    }

    public static void sortCallRecordsByTime(List<CallRecord> list) {
        Collections.sort(list, new Comparator<CallRecord>() {
            @Override
            public int compare(CallRecord o1, CallRecord o2) {
                return compareDesc(o1.getStartTime(), o2.getStartTime());
            }
        });
    }

    /** 时间串为 yyyy-MM-dd HH:mm:ss，按字符串比较即按时间比较 */
    private static int compareDesc(String a, String b) {
        // The result is reversed (b against a), so later times sort first; a null time becomes "",
        // which sorts below any real time and goes to the end.
        return (b == null ? "" : b).compareTo(a == null ? "" : a);
    }
}
