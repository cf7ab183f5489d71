/*
 * Covers the settings screen with two tests against a local server. The first makes a cache file
 * and a file under laopai/record on mounted external storage, confirms clear-cache and expects
 * both gone. It then confirms sign-out and expects the token empty, the user null, MyApp.loggedIn
 * false and QyLoginActivity started. The second sets a newer latestVersion and release notes on
 * the server and expects the update check to open SgNewVersionActivity showing them.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;
import com.talvelor.yunxiaohao.activity.qy.QyLoginActivity;
import com.talvelor.yunxiaohao.activity.welcome.sg.SgNewVersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import standin.server.ApiServer;
import state.UserSession;
import state.UserSession2;

@RunWith(RobolectricTestRunner.class)
public class SgSettingActivityTest {

    /** Clearing the cache deletes cached files; signing out clears the session and opens the login screen. */
    @Test
    public void clearCacheThenSignOut() throws Exception {
        Screens.user("13900050007", false);
        // External storage is marked mounted before the screen starts, so the laopai folder can be
        // made and clearing reaches it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SgSettingActivity a = Robolectric.buildActivity(SgSettingActivity.class).setup().get();
        File cached = new File(a.getCacheDir(), "img.tmp");
        // Lies outside the app's cache dir, so its removal shows that clearing also covers this
        // external folder.
        File laopai = new File(Environment.getExternalStorageDirectory(), "laopai/record/old.wav");
        laopai.getParentFile().mkdirs();
        // Both files must exist first; otherwise the exists checks below would pass with no
        // clearing at all.
        assertTrue(cached.createNewFile() && laopai.createNewFile());
        a.findViewById(R.id.sg_clear_cache_layout).performClick();
        // The success text is read right after the confirm, so clearing completes before confirm
        // returns.
        Screens.confirm();
        assertTrue(Screens.dialogText().contains("清除成功"));
        assertFalse(cached.exists() || laopai.exists());

        a.findViewById(R.id.sg_logout_text).performClick();
        Screens.confirm();
        // Sign-out is checked against all three places that hold the session: the token, the user
        // object and the logged-in flag.
        assertEquals("", UserSession2.token);
        assertNull(UserSession.sgUser);
        assertFalse(MyApp.loggedIn);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QyLoginActivity.class.getName(), next.getComponent().getClassName());
        Screens.idle(1000); // replies still under way end here, not in the next test
    }

    /** From settings, a newer version opens the new-version screen with the version it was handed. */
    @Test
    public void versionCheckOpensTheNewVersionScreen() throws Exception {
        ApiServer server = Screens.user("13900050008", false);
        // The finally block puts latestVersion back to null even when an assertion fails.
        server.state.latestVersion = "9.9.9";
        server.state.releaseNotes = "修复问题";
        try {
            SgSettingActivity a = Robolectric.buildActivity(SgSettingActivity.class).setup().get();
            a.findViewById(R.id.sg_update_layout).performClick();
            // The version reply is asynchronous, so the test waits for a started activity before
            // taking it.
            SignIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
            SgNewVersionActivity v = Screens.next(a);
            assertEquals("9.9.9", ((TextView) v.findViewById(R.id.versionText)).getText().toString());
            assertEquals("修复问题", ((TextView) v.findViewById(R.id.contentText)).getText().toString());
        } finally {
            server.state.latestVersion = null;
        }
    }
}
