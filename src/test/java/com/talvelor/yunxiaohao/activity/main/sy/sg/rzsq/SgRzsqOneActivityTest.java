/*
 * Tests the first real-name step, where a scanned identity card is checked. scan signs in, opens
 * the step with isLegal and isPledge set to 0, lets the OCR sign reply arrive, queues a card
 * result on WbCloudOcrSDK and taps the front-side image. An adult card whose name matches its
 * number leads to SgRzsqTwoActivity and sets isCard on the server. A minor's card, or one that
 * turns 18 tomorrow, is refused on the device, and a name that does not match stops the step with
 * isCard left at 0.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.HomeSignIn;
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK;
import com.tencent.cloud.huiyansdkocr.net.EXIDCardResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.dialog.RichContentDialog;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SgRzsqOneActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens step one as the hub does and scans a card read as the given name, number and birth date. */
    private SgRzsqOneActivity scan(String phone, String name, String cardNum, String birth) throws Exception {
        HomeSignIn.signIn(server, phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SgRzsqOneActivity.class)
                .putExtra("isLegal", "0").putExtra("isPledge", "0");
        SgRzsqOneActivity screen = Robolectric.buildActivity(SgRzsqOneActivity.class, intent).setup().get();
        HomeSignIn.settle(500); // the OCR sign (ums/auth2/getOcrSign)
        EXIDCardResult card = new EXIDCardResult();
        card.name = name;
        card.cardNum = cardNum;
        card.birth = birth;
        // The card is queued before the tap, so the scan that the tap starts returns these fields.
        WbCloudOcrSDK.setNextCard(card);
        screen.findViewById(R.id.rzsq_one_img_z).performClick();
        return screen;
    }

    @Test
    public void aScannedAdultCardThatMatchesIsRecordedAndLeadsToTheFaceCheck() throws Exception {
        String phone = "13900070012";
        SgRzsqOneActivity screen = scan(phone, "张三", "110105198001010016", "19800101");
        HomeSignIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SgRzsqTwoActivity.class.getName(), next.getComponent().getClassName());
        // The isPledge value of 0 from the opening intent is handed on to step two.
        assertEquals("0", next.getStringExtra("isPledge"));
        assertEquals("1", server.state.users.get(phone).active.get("isCard"));
    }

    @Test
    public void aMinorsCardIsRefusedOnTheDevice() throws Exception {
        String phone = "13900070013";
        SgRzsqOneActivity screen = scan(phone, "李四", "110105201501010017", "20150101");
        HomeSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof RichContentDialog);
        assertEquals("上传证件未满18周岁无法认证使用",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The server flag stays 0, so nothing is recorded for a refused card.
        assertEquals("0", server.state.users.get(phone).active.get("isCard"));
    }

    @Test
    public void aCardWhoseEighteenthBirthdayIsStillAheadThisYearIsRefused() throws Exception {
        // Today plus one day, minus 18 years, gives a birth date whose 18th birthday is tomorrow,
        // so the age is still 17. A check on the birth year alone would let this card through,
        // which is what the test guards against.
        Calendar tomorrow18YearsAgo = Calendar.getInstance();
        tomorrow18YearsAgo.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow18YearsAgo.add(Calendar.YEAR, -18);
        String birth = new SimpleDateFormat("yyyyMMdd", Locale.US).format(tomorrow18YearsAgo.getTime());
        // The card number carries the same birth date between a 6-digit prefix and a 4-digit
        // suffix, so the number and the birth field agree.
        SgRzsqOneActivity screen = scan("13900070015", "李四", "110105" + birth + "0017", birth);
        HomeSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof RichContentDialog);
        assertEquals("上传证件未满18周岁无法认证使用",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aNameThatDoesNotMatchTheNumberStopsTheStep() throws Exception {
        String phone = "13900070014";
        SgRzsqOneActivity screen = scan(phone, "王五", "110105198001010011", "19800101");
        HomeSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof RichContentDialog);
        assertEquals("姓名与身份证号不一致",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // Confirming the mismatch dialog finishes the step, and the server's isCard stays 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(true, screen.isFinishing());
        assertEquals("0", server.state.users.get(phone).active.get("isCard"));
    }
}
