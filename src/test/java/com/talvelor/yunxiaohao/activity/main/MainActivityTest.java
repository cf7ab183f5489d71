package com.talvelor.yunxiaohao.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.dx.sg.SgDxInfoActivity;
import com.talvelor.yunxiaohao.entity.LorvaLixRecord;
import com.talvelor.yunxiaohao.entity.SgMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import android.content.Intent;
import app.db.DaoProvider;
import standin.server.ApiServer;
import standin.server.MsgRoutes;
import standin.server.MsgStore;
import standin.server.PushServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MainActivityTest {

    /**
     * Local call records from caller 13944440001 under the signed-in user; the query is run anew
     * on each call, so await sees rows written after the push.
     */
    private static List<LorvaLixRecord> calls() {
        return DaoProvider.getInstance().getLorvaLixRecordManager().query("where calling = ? and username = ?", "13944440001", "13811110010");
    }

    @Test
    public void pushedCallsAndSmsAreStoredAcknowledgedAndReachTheOpenConversation() throws Exception {
        ApiServer server = SignIn.as("13811110010", "17011110010");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The call is injected only once the push connection for this user is up.
        SignIn.await(() -> PushServer.isConnected("13811110010"));

        assertTrue(MsgRoutes.incomingCall(server.state, "17011110010", "13944440001", 20));
        Map<String, Object> call = MsgStore.of(server.state).calls("13811110010").get(0);
        SignIn.await(() -> Boolean.TRUE.equals(call.get("acked")) && calls().size() == 1);
        assertEquals("Caller Hang up", calls().get(0).getConnect_state());

        SgMsg open = new SgMsg();
        open.setReceiver("13944440001");
        open.setPrivMobile("17011110010");
        // The conversation bean carries only the receiver and virtual number that the SMS below
        // uses, so that message is expected in this open screen's list.
        SgDxInfoActivity conversation = Robolectric.buildActivity(SgDxInfoActivity.class, new Intent().putExtra("msg", open)).setup().get();
        RecyclerView shown = conversation.findViewById(R.id.recycler_view);
        assertTrue(MsgRoutes.incomingSms(server.state, "17011110010", "13944440001", "到了吗"));
        // A count of 1 shows the pushed SMS reached the screen without it being reopened.
        SignIn.await(() -> shown.getAdapter().getItemCount() == 1);
        Map<String, Object> sms = MsgStore.of(server.state).sms("13811110010").get(0);
        SignIn.await(() -> Boolean.TRUE.equals(sms.get("acked")));
        assertEquals("到了吗", DaoProvider.getInstance().getSgMsgManager().query("where receiver = ? and username = ?", "13944440001", "13811110010").get(0).getMsg());
    }
}
