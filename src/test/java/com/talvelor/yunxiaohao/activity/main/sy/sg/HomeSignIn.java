package com.talvelor.yunxiaohao.activity.main.sy.sg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.aide.AideRequester;
import app.net.ResponseCallback;
import state.UserSession;
import state.UserSession2;

/** Test support for the home area: signs in through the stand-in as the app does and waits on the main looper. */
public class HomeSignIn {

    private static final java.util.Set<Object> handedOut = new java.util.HashSet<>();

    /** SMS sign-in (code from the stand-in), then the session the tab host keeps: token, ums/user and ums/user/active. */
    public static void signIn(standin.server.ApiServer server, String phone) throws Exception {
        call(r -> r.sendSmsCode("1", phone, "1", ""));
        JSONObject token = call(r -> r.authorizeToken("CLIENT_ID", "CLIENT_SECRET", "sms", phone, "",
                server.state.lastCode(phone), "", "1", "code"));
        UserSession2.token = "Bearer " + token.getJSONObject("data").getString("token");
        MyApp.loggedIn = true;
        MyApp.launchState = 1; // set by the launcher before any other screen opens
        refresh();
    }

    /** Reloads ums/user and ums/user/active into the session, as the tab host does. */
    public static void refresh() throws Exception {
        UserSession.sgUser = JSON.parseObject(call(r -> r.getUserBasicInfo(UserSession2.token, "1", "")).toJSONString(), SgUserBean.class);
        UserSession.sgUserActive = JSON.parseObject(call(r -> r.getUserFrequentData(UserSession2.token, "1", "1")).toJSONString(), SgUserActiveBean.class);
    }

    /** A free number of the stand-in with the given period (indateId) and grade, as the number list hands it on. */
    public static SgHmlbListBean.DataBean.RecordsBean freeNumber(standin.server.ApiServer server, int indateId, String gradeType) {
        for (Map<String, Object> n : standin.server.HomeStore.of(server.state).numbers) {
            if ("free".equals(n.get("status")) && n.get("indateId").equals(indateId) && gradeType.equals(n.get("gradeType"))
                    && handedOut.add(n.get("id"))) {
                return JSON.parseObject(JSON.toJSONString(n), SgHmlbListBean.DataBean.RecordsBean.class);
            }
        }
        throw new AssertionError("no free number");
    }

    /** Claims a coupon on offer (mms/coup/receive), as the home tab's coupon window does. */
    public static void claimCoupon(String grantId) throws Exception {
        call(r -> r.receiveCoupon(UserSession2.token, "1", grantId, ""));
    }

    /** Step one of the real-name checks done through its endpoints (OCR sign, ID check, card notify), as SgRzsqOneActivity does. */
    public static void passCardStep(String name, String card) throws Exception {
        String orderNo = call(r -> r.reserveIdentityRequest(UserSession2.token, "1", "")).getJSONObject("data").getString("orderNo");
        call(r -> r.handSmsVerify(UserSession2.token, "1", "", name, card));
        call(r -> r.identityResultNotify(UserSession2.token, "1", "", "1", orderNo));
    }

    interface Request {
        void send(AideRequester r);
    }

    private static JSONObject call(Request request) throws Exception {
        final List<Object> replies = new ArrayList<>();
        AideRequester requester = new AideRequester(RuntimeEnvironment.getApplication());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                replies.add(obj);
            }

            @Override
            public void onFailure(String api, Throwable e) {
                replies.add(e);
            }
        });
        request.send(requester);
        await(() -> !replies.isEmpty());
        assertTrue(String.valueOf(replies), replies.get(0) instanceof JSONObject);
        return (JSONObject) replies.get(0);
    }

    /** Runs the main looper for a while, for replies that change nothing a test can see. */
    public static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads); fails after 15 s of real time. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }
}
