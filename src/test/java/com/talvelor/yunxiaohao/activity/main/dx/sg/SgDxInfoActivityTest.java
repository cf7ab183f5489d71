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
import org.robolectric.shadows.ShadowSmsManager;

import java.util.List;

import app.db.DaoProvider;
import state.UserSession;
import standin.server.ApiServer;
import standin.server.MsgRoutes;
import standin.server.MsgStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SgDxInfoActivityTest {

    /**
     * Opens the screen with only receiver and privMobile set; both tests use it.
     */
    static SgDxInfoActivity open(String receiver, String privMobile) {
        SgMsg msg = new SgMsg();
        msg.setReceiver(receiver);
        msg.setPrivMobile(privMobile);
        return Robolectric.buildActivity(SgDxInfoActivity.class, new Intent().putExtra("msg", msg)).setup().get();
    }

    @Test
    public void aReplyIsNotifiedStoredAndSentFromTheHandsetToTheVirtualNumber() throws Exception {
        ApiServer server = SignIn.as("13811110002", "17011110002");
        // SEND_SMS is granted so the reply can go out through SmsManager, whose shadow records the
        // last sent message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        SgDxInfoActivity screen = open("13911110002", "17011110002");
        // Lets the screen's start-up replies land before the text is typed.
        SignIn.idle(1000);

        ((EditText) screen.findViewById(R.id.content_edit)).setText("明天到");
        screen.findViewById(R.id.send_button).performClick();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        SignIn.await(() -> sms.getLastSentTextMessageParams() != null);

        assertEquals("17011110002", sms.getLastSentTextMessageParams().getDestinationAddress());
        // The handset text is the typed text, a space, then the receiver: "明天到" with 13911110002
        // gives "明天到 13911110002".
        assertEquals("明天到 13911110002", sms.getLastSentTextMessageParams().getText());
        List<SgMsg> rows = DaoProvider.getInstance().getSgMsgManager().query("where username = ? and receiver = ?", "13811110002", "13911110002");
        assertEquals("1", rows.get(0).getSendState());
        assertTrue(MsgRoutes.smsFromHandset(server.state, "17011110002", "明天到 13911110002"));
        assertEquals("2", MsgStore.of(server.state).sms("13811110002").get(0).get("sendState"));
    }

    @Test
    public void aBalanceOfAtMost029IsRefusedAndNothingIsSent() throws Exception {
        ApiServer server = SignIn.as("13811110011", "17011110011");
        server.state.userFor("13811110011").active.put("havPrice", "0.29");
        UserSession.sgUserActive.getData().setHavPrice("0.29");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        SgDxInfoActivity screen = open("13911110011", "17011110011");
        SignIn.idle(1000);

        ((EditText) screen.findViewById(R.id.content_edit)).setText("在吗");
        screen.findViewById(R.id.send_button).performClick();
        SignIn.idle(500);
        // The refusal shows as a dialog asking whether to top up and then send; dialogText joins
        // the texts of all showing dialogs.
        assertTrue(SignIn.dialogText().contains("余额不足，是否充值后发送短信"));
        assertTrue(MsgStore.of(server.state).sms("13811110011").isEmpty());
    }
}
