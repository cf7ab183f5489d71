/*
 * Drives the new-SMS screen end to end against the test ApiServer. compose grants SEND_SMS, opens
 * the screen for a recipient, types the text, taps send and picks the first number in the dialog
 * that appears. The first test turns SMS off on the user's binding and expects a refusal toast
 * with nothing logged on the server. The second expects the SMS to be sent, the conversation
 * screen to be started, one local SgMsg row and the message stored on the server.
 */
package com.talvelor.yunxiaohao.activity.main.dx.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.entity.SgMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.db.DaoProvider;
import standin.server.ApiServer;
import standin.server.MsgStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SgXjDxActivityTest {

    private static SgXjDxActivity compose(String to, String text) throws Exception {
        // The permission is granted before the screen is built, so the whole send path runs with
        // SEND_SMS held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        SgXjDxActivity screen = Robolectric.buildActivity(SgXjDxActivity.class,
                new Intent().putExtra("phoneStr", to)).setup().get();
        // Gives the screen about a second of idle time for its startup work before the text is
        // typed and send is tapped.
        SignIn.idle(1000);
        ((EditText) screen.findViewById(R.id.sg_xj_dx_content_input)).setText(text);
        screen.findViewById(R.id.sg_xj_dx_send_view).performClick();
        // Picks the first entry in the number dialog that the send tap opened. If no dialog was
        // shown, getLatestDialog returns null and this line throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.xhQueryItem1).performClick();
        return screen;
    }

    @Test
    public void aNumberWithoutSmsRightsIsRefusedInThePicker() throws Exception {
        ApiServer server = SignIn.as("13811110012", "17011110012");
        // Sets isSmsOpen to "0" on the user's first binding on the server, so the number picked
        // next has no SMS right.
        MsgStore.of(server.state).bindings("13811110012").get(0).put("isSmsOpen", "0");
        compose("13911110012", "你好");
        SignIn.idle(500);
        assertEquals("当前号码无发送短信权限", ShadowToast.getTextOfLatestToast());
        // The refusal must leave this user's SMS log on the server empty.
        assertTrue(MsgStore.of(server.state).sms("13811110012").isEmpty());
    }

    @Test
    public void aNewSmsIsSentFromThePickedNumberAndOpensItsConversation() throws Exception {
        SignIn.as("13811110003", "17011110003");
        SgXjDxActivity screen = compose("139 1111 0003", "你好"); // typed with spaces; the SMS carries the bare number
        // The screen finishing marks the end of the send, after which the started intent can be
        // read.
        SignIn.await(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SgDxInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13911110003", ((SgMsg) next.getSerializableExtra("msg")).getReceiver());
        // The outgoing text is the typed message, a space and the bare receiver: "你好" sent to "139
        // 1111 0003" gives "你好 13911110003".
        assertEquals("你好 13911110003", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        // Exactly one local message row must exist for this username and private-number pair.
        assertEquals(1, DaoProvider.getInstance().getSgMsgManager().query("where username = ? and priv_mobile = ?", "13811110003", "17011110003").size());
        assertEquals("你好", MsgStore.of(ApiServer.get().state).sms("13811110003").get(0).get("msg"));
    }
}
