package com.talvelor.yunxiaohao.activity.main.dx.sg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.qy.QyLoginActivity;
import com.talvelor.yunxiaohao.entity.SgContacts;
import com.talvelor.yunxiaohao.entity.SgMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.db.DaoProvider;
import standin.server.ApiServer;
import standin.server.MsgRoutes;
import state.UserSession;
import state.UserSession2;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SgDxActivityTest {

    @Test
    public void anSmsWaitingOnTheServerIsSyncedIntoTheListUnderTheContactsName() throws Exception {
        ApiServer server = SignIn.as("13811110001", "17011110001");
        // The contact is saved before the SMS and the screen, so the row can show the name rather
        // than the number.
        DaoProvider.getInstance().getSgContactsManager().save(new SgContacts("老王", "13911110001"));
        MsgRoutes.incomingSms(server.state, "17011110001", "13911110001", "晚上见");

        SgDxActivity screen = Robolectric.buildActivity(SgDxActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.sg_sec_lv);
        // The sync is asynchronous; await runs the looper until the adapter holds the one row.
        SignIn.await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("来自：老王", ((TextView) row.findViewById(R.id.source)).getText().toString());
        // The synced message is stored with a CLIENT_ID starting with srv, and there is exactly
        // one such row for this user.
        assertEquals(1, DaoProvider.getInstance().getSgMsgManager().query("where CLIENT_ID like 'srv%' and username = ?", "13811110001").size());

        // a message another account stored on this device stays out of the search
        SgMsg other = new SgMsg();
        // Same receiver and text as the synced message but a different username, so only the
        // username filter can keep it out.
        other.setUsername("13811119999");
        other.setReceiver("13911110001");
        other.setMsg("晚上见");
        DaoProvider.getInstance().getSgMsgManager().insert(other);
        ((EditText) screen.findViewById(R.id.msg_search_input)).setText("晚上");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSignsTheUserOut() throws Exception {
        SignIn.as("13811110016", "17011110016");
        UserSession2.token = "Bearer stale";
        Robolectric.buildActivity(SgDxActivity.class).setup();
        // The sign-out shows as sgUser cleared, after which the next started activity must be the
        // login screen.
        SignIn.await(() -> UserSession.sgUser == null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QyLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
