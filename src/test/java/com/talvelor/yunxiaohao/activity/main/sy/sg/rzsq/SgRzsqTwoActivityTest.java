/*
 * Drives the second real-name step screen under Robolectric against a local ApiServer. Each test
 * signs in a new phone, passes the ID-card step, opens the screen with isPledge "0" and presses
 * the verify button. It then checks the dialog shown and the isLegal flag the server stored. One
 * test primes the face SDK to pass and follows the 继续授权 choice on to the third step. The other
 * lets three checks fail and expects the failure dialog to close the screen.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.HomeSignIn;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.RichContentDialog;
import app.dialog3.ConfirmDialog;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SgRzsqTwoActivityTest {

    /**
     * Started fresh before each test; the assertions read its state.users map to see what the
     * screen sent.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
        // Camera access is granted before any screen starts, so every test runs with it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Order matters: the user is signed in and past the card step before the activity is built and
     * sends its first requests.
     */
    private SgRzsqTwoActivity open(String phone) throws Exception {
        HomeSignIn.signIn(server, phone);
        HomeSignIn.passCardStep("张三", "110105198001010016");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SgRzsqTwoActivity.class).putExtra("isPledge", "0");
        SgRzsqTwoActivity screen = Robolectric.buildActivity(SgRzsqTwoActivity.class, intent).setup().get();
        HomeSignIn.settle(500); // the stored card (ums/auth/getCard), then the face order (ums/auth2/getFaceId)
        return screen;
    }

    @Test
    public void aPassedFaceCheckIsRecordedAndOffersTheDepositStep() throws Exception {
        String phone = "13900070015";
        SgRzsqTwoActivity screen = open(phone);
        // Set before the click so that the next face check the SDK runs reports success.
        WbCloudFaceVerifySdk.setNextPassed(true);
        screen.findViewById(R.id.verify_button).performClick();
        // Waits for the ConfirmDialog instead of a fixed delay; the isLegal check below relies on
        // the reply having arrived by then.
        HomeSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // A passed check leaves isLegal "1" in the user's active map; the failing test expects "0"
        // there.
        assertEquals("1", server.state.users.get(phone).active.get("isLegal"));
        // The view is looked up by its raw numeric id; its text shows it is the 继续授权 choice.
        TextView goOn = ShadowDialog.getLatestDialog().findViewById(2131296349);
        assertEquals("继续授权", goOn.getText().toString());
        goOn.performClick();
        // The next started intent must target SgRzsqThreeActivity.
        assertEquals(SgRzsqThreeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void threeFailedFaceChecksCloseTheStep() throws Exception {
        String phone = "13900070016";
        SgRzsqTwoActivity screen = open(phone);
        // Three failures are needed; the settle after each click lets that reply arrive before the
        // next attempt.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.verify_button).performClick(); // the stand-in face check does not pass
            HomeSignIn.settle(500);
        }
        // After the third failure, a RichContentDialog carrying 实名认证未通过 becomes the latest dialog.
        HomeSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof RichContentDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals("实名认证未通过", message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Its positive button finishes the screen, and the server still holds isLegal "0".
        assertTrue(screen.isFinishing());
        assertEquals("0", server.state.users.get(phone).active.get("isLegal"));
    }
}
