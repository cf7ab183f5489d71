/*
 * Robolectric test of the dial screen end to end. The test server seeds one call for the signed-in
 * user, and the screen loads it into the call-record list alongside the bound numbers. A dial then
 * binds the call on the server, stores a local record and starts a phone call to the user's
 * virtual number.
 */
package com.talvelor.yunxiaohao.activity.main.bh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.entity.LorvaLixRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.db.DaoProvider;
import standin.server.ApiServer;
import standin.server.MsgRoutes;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SgBhActivityTest {

    @Test
    public void theCallLogSyncsAndADialBindsTheCallAndRingsTheVirtualNumber() throws Exception {
        ApiServer server = SignIn.as("13811110004", "17011110004");
        // Seeds one server-side call between the virtual number and 13911110004, which is the only
        // row the list is expected to show.
        MsgRoutes.incomingCall(server.state, "17011110004", "13911110004", 42);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS);
        SgBhActivity screen = Robolectric.buildActivity(SgBhActivity.class).setup().get();
        ListView log = screen.findViewById(R.id.sg_lv_callrecords);
        // the log and the bound numbers come back from two requests; a dial before the numbers shows 未绑定小号
        Object dialer = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        SignIn.await(() -> log.getAdapter().getCount() == 1 && ReflectionHelpers.getField(dialer, "queryResult") != null);
        assertEquals("Caller Hang up", ((LorvaLixRecord) log.getAdapter().getItem(0)).getConnect_state());

        ((EditText) screen.findViewById(R.id.sg_phone_input)).setText("13911110005");
        screen.findViewById(R.id.call_button).performClick();
        // The call intent is awaited rather than read at once because it appears only after the
        // click's work completes.
        SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The handset dials the user's virtual number, not the typed 13911110005; the typed number
        // appears only in the stored record checked next.
        assertEquals("tel:17011110004", call.getDataString());
        List<LorvaLixRecord> dialled = DaoProvider.getInstance().getLorvaLixRecordManager().query("where calling = ?", "13911110005");
        assertEquals("13811110004", dialled.get(0).getUsername());
        // callFromHandset returning true shows the server now holds a binding for a call from the
        // virtual number.
        assertTrue(MsgRoutes.callFromHandset(server.state, "17011110004", 30));
    }
}
