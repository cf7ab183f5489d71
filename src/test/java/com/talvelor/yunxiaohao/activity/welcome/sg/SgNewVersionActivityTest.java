/*
 * Follows an update from the settings screen's version check to the installer. The server reports
 * a newer version, and the intent the settings screen starts opens SgNewVersionActivity, whose
 * update button downloads yxh.apk. The test then walks the unknown-sources prompt, answers the
 * settings round trip, and checks that the installer intent carries a FileProvider uri for the
 * downloaded file.
 */
package com.talvelor.yunxiaohao.activity.welcome.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.wd.sg.SgSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import app.download.DownloadPathUtils;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SgNewVersionActivityTest {

    @Test
    public void theNewVersionIsDownloadedFromTheAddressZmsVersionGives() throws Exception {
        ApiServer server = SignIn.as("13844440001", "17044440001");
        // A version set here makes the server report an update; tearDown clears it so the shared
        // server state does not reach later tests.
        server.state.latestVersion = "9.9.9";
        // As the settings screen's version check hands it on.
        SgSettingActivity settings = Robolectric.buildActivity(SgSettingActivity.class).setup().get();
        settings.findViewById(R.id.sg_update_layout).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the one-slot array keeps the
        // first one caught and the check short-circuits after that.
        SignIn.await(() -> next[0] != null || (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Built from the captured intent, so the screen receives what the settings screen put into
        // it.
        SgNewVersionActivity screen = Robolectric.buildActivity(SgNewVersionActivity.class, next[0]).setup().get();
        assertEquals("9.9.9", ((TextView) screen.findViewById(R.id.versionText)).getText().toString());
        screen.findViewById(R.id.updateButton).performClick();
        SignIn.await(() -> SgSplashActivityTest.dialogText().contains("恭喜你下载成功，开始安装！"));
        File apk = new File(DownloadPathUtils.getDownloadDir(), "yxh.apk");
        assertTrue(apk.length() > 0);

        // FileProvider keeps the roots it read first for good; an earlier test's storage folder is gone here.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Installing needs the unknown-sources permission: the user grants it in settings and comes back with back.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        SignIn.await(() -> SgSplashActivityTest.dialogText().contains("安装未知来源应用权限"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        ShadowActivity.IntentForResult settingsScreen = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settingsScreen.intent.getAction());
        // Allowing installs before the result comes back plays the user switching the permission
        // on in settings.
        shadowOf(screen.getPackageManager()).setCanRequestPackageInstalls(true);
        Intent installer = new Intent(Intent.ACTION_VIEW).setDataAndType(
                FileProvider.getUriForFile(screen, screen.getPackageName() + ".provider", apk), "application/vnd.android.package-archive");
        // The installer intent only resolves with a registered ResolveInfo; the expected uri is
        // built the same way, through the provider authority.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(installer, new ResolveInfo());
        // RESULT_CANCELED is what a back press from settings returns; the screen is expected to
        // check the permission again and start the installer.
        shadowOf(screen).receiveResult(settingsScreen.intent, Activity.RESULT_CANCELED, null);
        assertEquals(installer.getData(), shadowOf(screen).getNextStartedActivityForResult().intent.getData());
    }

    @After
    public void tearDown() {
        ApiServer.get().state.latestVersion = null;
    }
}
