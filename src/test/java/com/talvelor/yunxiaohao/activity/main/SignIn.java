package com.talvelor.yunxiaohao.activity.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.aide.AideRequester;
import app.net.ResponseCallback;
import standin.server.ApiServer;
import standin.server.MsgStore;
import state.UserSession;
import state.UserSession2;

/** Test helper: signs a user in through the app's AideRequester and the stand-in, as LoginDialog does. */
public final class SignIn {

    /** Signs in a verified user (fresh phone per test) with balance, binds privMobile; the launch flag set. */
    public static ApiServer as(String phone, String privMobile) throws Exception {
        // Each sign-in starts its own server.
        ApiServer server = ApiServer.startForApp();
        // Robolectric empties the main queue between tests; an EventBus post from a background thread that was
        // still queued then leaves the bus's main poster waiting for it for good, so no later post would reach the
        // main thread: the stale posts are dropped and the poster started afresh
        Object poster = ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster");
        // The empty loop polls until null, which drains the queue.
        while (ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(poster, "queue"), "poll") != null) {
        }
        // With handlerActive false, the next post starts the main handler again instead of waiting
        // on the old one.
        ReflectionHelpers.setField(poster, "handlerActive", false);
        MyApp.launchState = 1;
        Map<String, Object> active = server.state.userFor(phone).active;
        // Set before sign-in, so the user data fetched below carries these values.
        active.put("havPrice", "10.00");
        active.put("isAuth", "1");
        MsgStore.of(server.state).bind(phone, privMobile);
        request().sendSmsCode("1", phone, "1", "");
        // Every reply must be taken, even an unused one, so the next reply() returns the reply to
        // its own request.
        reply();
        // The code is read only after the send reply has arrived, so the server has already
        // recorded it.
        request().authorizeToken("ID", "SECRET", "sms", phone, "", server.state.lastCode(phone), "", "1", "code");
        UserSession2.token = "Bearer " + reply().getJSONObject("data").getString("token");
        request().getUserBasicInfo(UserSession2.token, "1", "");
        // A round trip through a JSON string turns the reply into the bean.
        UserSession.sgUser = JSON.parseObject(reply().toJSONString(), SgUserBean.class);
        request().getUserFrequentData(UserSession2.token, "1", "1");
        UserSession.sgUserActive = JSON.parseObject(reply().toJSONString(), SgUserActiveBean.class);
        MyApp.loggedIn = true;
        return server;
    }

    /**
     * Shared by all requests and taken oldest first. A failure queues an empty object, so the
     * caller does not wait out the timeout.
     */
    private static final List<JSONObject> replies = new ArrayList<>();

    private static AideRequester request() {
        AideRequester r = new AideRequester(RuntimeEnvironment.getApplication());
        r.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                replies.add((JSONObject) obj);
            }

            @Override
            public void onFailure(String api, Throwable e) {
                replies.add(new JSONObject());
            }
        });
        return r;
    }

    private static JSONObject reply() throws InterruptedException {
        await(() -> !replies.isEmpty());
        return replies.remove(0);
    }

    /** The texts of the dialogs showing now, joined. */
    public static String dialogText() {
        StringBuilder out = new StringBuilder();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Covers showing dialogs of every activity, not only the one on top.
            if (d.isShowing()) collect(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Each text is followed by '|', e.g. "OK|Cancel|". Views are included whatever their
        // visibility.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Runs the main looper for about ms milliseconds (replies that nothing on screen shows). */
    public static void idle(long ms) throws InterruptedException {
        // Each pass moves the looper 50 ms but counts 70. idle(400) makes 6 passes, which is 300
        // ms of looper time.
        for (long t = 0; t < ms; t += 70) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper (replies are posted to it) until the condition holds; fails after 15 s of real time. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each pass, so one that already holds returns at once.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checked again after the deadline, so a condition that turns true on the last pass still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
