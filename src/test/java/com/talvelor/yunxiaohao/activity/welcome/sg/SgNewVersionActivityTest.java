package com.talvelor.yunxiaohao.activity.welcome.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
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

import java.io.File;

import app.download.DownloadPathUtils;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SgNewVersionActivityTest {

    @Test
    public void theNewVersionIsDownloadedFromTheAddressZmsVersionGives() throws Exception {
        ApiServer server = SignIn.as("13844440001", "17044440001");
        server.state.latestVersion = "9.9.9";
        // As the settings screen's version check hands it on.
        SgSettingActivity settings = Robolectric.buildActivity(SgSettingActivity.class).setup().get();
        settings.findViewById(R.id.sg_update_layout).performClick();
        Intent[] next = new Intent[1];
        SignIn.await(() -> next[0] != null || (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        SgNewVersionActivity screen = Robolectric.buildActivity(SgNewVersionActivity.class, next[0]).setup().get();
        assertEquals("9.9.9", ((TextView) screen.findViewById(R.id.versionText)).getText().toString());
        screen.findViewById(R.id.updateButton).performClick();
        SignIn.await(() -> SgSplashActivityTest.dialogText().contains("恭喜你下载成功，开始安装！"));
        assertTrue(new File(DownloadPathUtils.getDownloadDir(), "yxh.apk").length() > 0);
    }

    @After
    public void tearDown() {
        ApiServer.get().state.latestVersion = null;
    }
}
