/*
 * Opens the tab host with the server reporting version 9.9.9, confirms the update dialog, and
 * checks that the downloaded yxh.apk is handed to an installer through a FileProvider content uri.
 * An installer activity is registered so the view intent resolves. The server's version fields are
 * reset in finally.
 */
package update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.download.DownloadPathUtils;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /** At start the tab host finds a newer version, downloads it on confirm and asks the installer to open it. */
    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() throws Exception {
        ApiServer server = Screens.user("13900050018", false);
        server.state.latestVersion = "9.9.9";
        // The file is fetched from a path the test server answers, so the download gets a
        // non-empty body.
        server.state.downloadUrl = server.url() + "zms/sys/config";
        try {
            ComponentName installer = new ComponentName("com.android.packageinstaller", "Installer");
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addDataType("application/vnd.android.package-archive");
            filter.addDataScheme("content");
            // The filter matches ACTION_VIEW on the apk MIME type with a content scheme, the form
            // the install intent is checked for below.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, filter);
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            File apk = new File(DownloadPathUtils.getDownloadDir(), "yxh.apk");
            // Removed first so the length check proves this run downloaded the file.
            apk.delete();
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = c.get();
            SignIn.await(() -> Screens.dialogText().contains("发现新版本 9.9.9"));
            Screens.inDialog(R.id.tv_update_confirm).performClick();
            SignIn.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
            Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(main.getPackageName() + ".provider", install.getData().getAuthority());
            assertTrue(apk.length() > 0);
            // Takes the tab host through pause, stop and destroy so it does not stay live after
            // the test.
            c.pause().stop().destroy();
        } finally {
            // The server state outlives the test, so both fields go back to their defaults even
            // when an assertion fails.
            server.state.latestVersion = null;
            server.state.downloadUrl = "";
        }
    }
}
