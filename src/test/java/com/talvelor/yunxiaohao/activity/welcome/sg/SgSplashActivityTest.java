/*
 * Starts the launcher activity from the package's launch intent and checks where it routes:
 * consent on a first run, the tab host for a stored unexpired token, sign-in for an expired one,
 * the maintenance screen when the server flag is on, and a ban dialog for a banned number. A
 * sign-in is written into PreferenceStore first where needed. The main looper is then pumped until
 * an activity start or a dialog text appears. dialogText is also used by SgNewVersionActivityTest.
 */
package com.talvelor.yunxiaohao.activity.welcome.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.qy.QyLoginActivity;
import com.talvelor.yunxiaohao.activity.qy.QySplashZcActivity;
import com.talvelor.yunxiaohao.activity.welcome.MaintainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.PreferenceStore;
import app.common.TimeUtils;
import standin.server.ApiServer;
import state.UserSession2;

/** The launcher as the manifest starts it: first run, stored sign-in, maintenance and a banned account. */
@RunWith(RobolectricTestRunner.class)
public class SgSplashActivityTest {

    private ApiServer server;

    @After
    public void tearDown() {
        // server stays null in the first-run test, which never signs in; the maintenance flag
        // lives on the server state and would otherwise carry into later tests.
        if (server != null) server.state.maintenance = false;
    }

    @Test
    public void aFirstRunOpensTheConsentScreen() throws Exception {
        // Nothing is written to PreferenceStore here, so the splash sees a first run.
        ApiServer.startForApp();
        launch();
        assertEquals(QySplashZcActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aStoredTokenGoesStraightToTheTabHost() throws Exception {
        storedSignIn("13822220001");
        launch();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anExpiredTokenIsDroppedAndSignInIsAskedFor() throws Exception {
        storedSignIn("13822220004");
        // Overwrites the two-hour expiry with one that is a second in the past.
        PreferenceStore.putValue("expiresTime", TimeUtils.formatDateTime(System.currentTimeMillis() - 1000, ""));
        launch();
        assertEquals(QyLoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(android.text.TextUtils.isEmpty(PreferenceStore.getString2("token")));
    }

    @Test
    public void theMaintenanceFlagShowsTheMaintenanceScreen() throws Exception {
        storedSignIn("13822220002");
        server.state.maintenance = true;
        launch();
        assertEquals(MaintainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aBannedAccountGetsTheBanNotice() throws Exception {
        storedSignIn("13822220003");
        server.state.banned.add("13822220003");
        launch();
        await(() -> dialogText().contains("封号通知") && dialogText().contains("已被暂停使用"));
    }

    /** A sign-in kept as LoginDialog keeps it, past consent and the intro. */
    private void storedSignIn(String phone) throws Exception {
        // The second number swaps the first three digits for 170, so 13822220001 gives
        // 17022220001.
        server = SignIn.as(phone, "170" + phone.substring(3));
        PreferenceStore.putValue("isFirst", "on");
        PreferenceStore.putValue("ydPage", "on");
        PreferenceStore.putValue("token", UserSession2.token);
        PreferenceStore.putValue("refreshToken", "r");
        PreferenceStore.putValue("expiresTime", TimeUtils.formatDateTime(System.currentTimeMillis() + 7200 * 1000, ""));
        // Emptied so the splash has only the stored token to go on.
        UserSession2.token = "";
    }

    /** The texts of the dialogs on screen. */
    static String dialogText() {
        StringBuilder out = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) texts(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        // Each TextView's text is followed by '|', depth first, so texts A then B read as A|B|.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        // The loop condition itself checks for ViewGroup, so a leaf view runs it zero times.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SgSplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    private Intent next() throws Exception {
        Intent[] started = new Intent[1];
        // The one-slot array keeps the intent once getNextStartedActivity has taken it off the
        // queue.
        await(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The splash waits 3 s on a worker thread before it routes: runs the main looper up to ~8 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 50 ms of looper time and 20 ms of real sleep: the sleep lets the worker
        // thread run, and 400 × 20 ms gives the ~8 s of real time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
