/*
 * Robolectric tests of the dial screen's call flow against the test API server and the local
 * record store. Each test signs a user in, opens SgBhActivity through open(), which waits until
 * the dialer fragment has its bound-number result, and then dials with tapCall(). endCall() ends a
 * call by filling the call-log provider and driving the telephony state from off-hook to idle,
 * after which the test polls the stored LorvaLixRecord for the state the app wrote. The static
 * CallLogRows.row is the state shared between endCall() and the provider.
 */
package app.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.bh.SgBhActivity;
import com.talvelor.yunxiaohao.entity.LorvaLixRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;

import app.db.DaoProvider;
import standin.server.ApiServer;
import standin.server.MsgRoutes;
import state.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class DialerFragmentTest {

    /** The handset's call log: one row (number, date, seconds) when set, else empty. */
    public static class CallLogRows extends ContentProvider {
        /**
         * Static so that endCall() can set it while the registered provider instance reads it; it
         * keeps its value across queries until it is replaced.
         */
        static Object[] row;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            // The row has five values, so the query's projection must name exactly five columns or
            // MatrixCursor rejects it; the first value is null, the third is fixed at 2, and the
            // others come from row in order.
            if (row != null) c.addRow(new Object[]{null, row[0], 2, row[1], row[2]});
            return c;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Grants the phone and call-log permissions before the activity starts, then waits for the
     * fragment's queryResult field, since a dial made before the bound numbers arrive is handled
     * as unbound.
     */
    private static SgBhActivity open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS);
        SgBhActivity screen = Robolectric.buildActivity(SgBhActivity.class).setup().get();
        SignIn.idle(1000);
        Object dialer = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        SignIn.await(() -> ReflectionHelpers.getField(dialer, "queryResult") != null);
        return screen;
    }

    private static void tapCall(SgBhActivity screen, String number) throws Exception {
        ((EditText) screen.findViewById(R.id.sg_phone_input)).setText(number);
        screen.findViewById(R.id.call_button).performClick();
        SignIn.idle(500);
    }

    /**
     * Reads the first locally stored record whose calling column equals the dialled number; get(0)
     * throws when the dial has not been stored yet.
     */
    private static LorvaLixRecord record(String called) {
        return DaoProvider.getInstance().getLorvaLixRecordManager().query("where calling = ?", called).get(0);
    }

    private static void endCall(LorvaLixRecord r, String seconds) throws Exception {
        // A null seconds leaves the provider empty; otherwise the row carries the private number,
        // the record's start time parsed from yyyy-MM-dd HH:mm:ss in the default time zone into
        // epoch milliseconds as text, and the duration.
        CallLogRows.row = seconds == null ? null : new Object[]{r.getPrivMobie(),
                String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.getStaTime()).getTime()), seconds};
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The row is set before these transitions, so anything the off-hook to idle change
        // triggers already sees it.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
    }

    @Test
    public void aCallCountsAsConnectedOnlyWhenTheHandsetsCallLogHoldsIt() throws Exception {
        SignIn.as("13811110013", "17011110013");
        // The provider is registered under the call-log authority before the screen opens, so the
        // call-log queries in this test reach CallLogRows.
        Robolectric.setupContentProvider(CallLogRows.class, CallLog.AUTHORITY);
        SgBhActivity screen = open();

        tapCall(screen, "13911110013");
        // No call-log row: the record is expected to end with connect state 1.
        endCall(record("13911110013"), null);
        SignIn.await(() -> "1".equals(record("13911110013").getConnect_state()));

        tapCall(screen, "13911110014");
        // A 30-second row matching the record's number and start time: the record is expected to
        // take the hang-up state and a duration of 30.
        endCall(record("13911110014"), "30");
        SignIn.await(() -> "Caller Hang up".equals(record("13911110014").getConnect_state()));
        assertEquals("30", record("13911110014").getDuration());
    }

    @Test
    public void anUnverifiedUserOrOneWithoutCallRightsOrCallsLeftIsStoppedBeforeTheCallIsBound() throws Exception {
        ApiServer server = SignIn.as("13811110015", "17011110015");
        // on the server too: a screen left open by an earlier test may reload the session from it
        server.state.userFor("13811110015").active.put("isAuth", "0");
        // Both the server copy and the local session copy are changed at each step, so whichever
        // one the screen reads holds the blocking value.
        UserSession.sgUserActive.getData().setIsAuth("0");
        SgBhActivity screen = open();
        tapCall(screen, "13911110015");
        assertTrue(SignIn.dialogText().contains("未完成【认证授权】"));

        server.state.userFor("13811110015").active.put("isAuth", "1");
        server.state.userFor("13811110015").active.put("isCanDial", "0");
        UserSession.sgUserActive.getData().setIsAuth("1");
        UserSession.sgUserActive.getData().setIsCanDial("0");
        tapCall(screen, "13911110015");
        assertTrue(SignIn.dialogText().contains("未开启通话权限"));

        server.state.userFor("13811110015").active.put("isCanDial", "1");
        server.state.userFor("13811110015").active.put("havCallDayNum", "0");
        UserSession.sgUserActive.getData().setIsCanDial("1");
        UserSession.sgUserActive.getData().setHavCallDayNum(0);
        tapCall(screen, "13911110015");
        assertTrue(SignIn.dialogText().contains("您今日的拨通次数已用尽"));
        // After three refused dials, callFromHandset on the user's virtual number returns false,
        // so none of them left a call bound on the server.
        assertFalse(MsgRoutes.callFromHandset(server.state, "17011110015", 10));
    }
}
