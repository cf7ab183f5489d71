/*
 * Drives AideRequester against a local ApiServer under Robolectric, collecting every listener
 * callback into results or failures. Requests finish off the main thread, so each test sends a
 * call and then awaitReply pumps the main looper until one reply arrives. The tests cover SMS
 * sign-in and the token it yields, a wrong code, a bad token, the token check on UserSession2, the
 * no-network case, a password change followed by password sign-in, and a DELETE that carries a
 * body. The server's state is read directly to get the codes it sent and the users it created.
 */
package app.aide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.audio.LoginChecker;
import app.net.ResponseCallback;
import standin.server.ApiServer;
import standin.server.AssistantRoutes;
import state.UserSession2;

@RunWith(RobolectricTestRunner.class)
public class AideRequesterTest {

    private ApiServer server;
    private Context context;
    /**
     * Shared by every requester a test creates; awaitReply removes each reply it returns, so the
     * next call starts from an empty list.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Each call makes a fresh requester wired to the same two lists, so replies to successive
     * requests line up in order.
     */
    private AideRequester requester() {
        AideRequester requester = new AideRequester(context);
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                results.add(obj);
            }

            @Override
            public void onFailure(String api, Throwable e) {
                failures.add(api);
            }
        });
        return requester;
    }

    /** Runs the main looper until a reply has reached the listener (requests run on the IO pool). */
    private JSONObject awaitReply() throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep each time, about five seconds, and idles the
        // main looper on each round so posted callbacks can run.
        for (int i = 0; i < 500 && results.isEmpty() && failures.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply; failures: " + failures, failures.isEmpty());
        // Exactly one success is expected; a second entry would mean one request was answered
        // twice.
        assertEquals(1, results.size());
        return (JSONObject) results.remove(0);
    }

    private String sendCode(String phone) throws InterruptedException {
        requester().sendSmsCode("1", phone, "1", "");
        assertEquals("00000", awaitReply().getString("code"));
        // The reply only confirms that the code was sent; the code itself comes from the server's
        // state.
        return server.state.lastCode(phone);
    }

    @Test
    public void smsSignInWithTheSentCodeGivesATokenThatOpensTheProfile() throws Exception {
        String phone = "13800000001";
        String code = sendCode(phone);
        assertTrue(code.matches("\\d{6}"));

        requester().authorizeToken("CLIENT_ID", "CLIENT_SECRET", "sms", phone, "", code, "", "1", "code");
        JSONObject reply = awaitReply();
        assertEquals("00000", reply.getString("code"));
        String token = reply.getJSONObject("data").getString("token");
        assertFalse(token.isEmpty());

        requester().getUserBasicInfo("Bearer " + token, "1", "");
        assertEquals(phone, awaitReply().getJSONObject("data").getString("username"));
    }

    @Test
    public void smsSignInWithAWrongCodeTellsTheListenerAndMakesNoUser() throws Exception {
        String phone = "13800000002";
        String code = sendCode(phone);
        // Picks a six-digit code that is sure to differ from the one sent, whatever that was.
        String wrong = code.equals("000000") ? "111111" : "000000";

        requester().authorizeToken("CLIENT_ID", "CLIENT_SECRET", "sms", phone, "", wrong, "", "1", "code");
        JSONObject reply = awaitReply();
        assertFalse("00000".equals(reply.getString("code")));
        assertNotNull(reply.getString("msg"));
        // A failed sign-in must not create an account for the number.
        assertNull(server.state.users.get(phone));
    }

    @Test
    public void aBadTokenEndsInTheSignOutCode() throws Exception {
        requester().getUserBasicInfo("Bearer not-a-token", "1", "");
        JSONObject reply = awaitReply();
        // awaitReply has already asserted that there were no failures, so an unusable token must
        // come back as a normal reply carrying TO_SIGN_OUT, not as a failure callback.
        BaseEntity entity = new BaseEntity(reply.getString("code"), reply.getString("api"), reply.getString("message"));
        assertEquals("TO_SIGN_OUT", entity.getCode());
    }

    @Test
    public void theTokenCheckerHandsOnTheStoredTokenOnlyWhenThereIsOne() {
        final List<String> seen = new ArrayList<>();
        LoginChecker.ResultListener listener = new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean isSuccess) {
                seen.add(isSuccess + ":" + token);
            }
        };
        // LoginChecker reads the static UserSession2.token, so the test sets it before each check
        // and clears it afterwards to leave no token for other tests.
        UserSession2.token = "";
        new LoginChecker(listener).checkLoginStatus();
        UserSession2.token = "Bearer abc";
        new LoginChecker(listener).checkLoginStatus();
        UserSession2.token = "";
        // Example: the empty token gives "false:" and the stored bearer gives "true:Bearer abc";
        // both arrive with no looper pumping, so the check reports back synchronously.
        assertEquals("false:", seen.get(0));
        assertEquals("true:Bearer abc", seen.get(1));
    }

    @Test
    public void withNoNetworkNoRequestIsMade() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the requester.
        shadowOf(cm).setActiveNetworkInfo(null);
        requester().sendSmsCode("1", "13800000003", "1", "");
        // Uses a fixed wait and one idle instead of awaitReply, because no reply is expected; the
        // server must hold no code and neither list may grow.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.state.lastCode("13800000003"));
        assertTrue(results.isEmpty() && failures.isEmpty());
    }

    @Test
    public void aChangedPasswordIsCheckedAtPasswordSignIn() throws Exception {
        String phone = "13800000004";
        // Signs in first so that the account exists before its password is changed.
        requester().authorizeToken("CLIENT_ID", "CLIENT_SECRET", "sms", phone, "", sendCode(phone), "", "1", "code");
        assertEquals("00000", awaitReply().getString("code"));

        // The new password is sent as this encoded string, and the same string is then used for
        // the password sign-in.
        requester().updatePassword("", "", "", "Zm9vYmFy", phone);
        assertEquals("00000", awaitReply().getString("code"));

        requester().authorizeToken("CLIENT_ID", "CLIENT_SECRET", "pwd", phone, "Zm9vYmFy", "", "", "1", "pwd");
        assertEquals("00000", awaitReply().getString("code"));
        // A different password must be rejected, which shows that the stored value is really
        // checked.
        requester().authorizeToken("CLIENT_ID", "CLIENT_SECRET", "pwd", phone, "other", "", "", "1", "pwd");
        assertFalse("00000".equals(awaitReply().getString("code")));
    }

    @Test
    public void aDeleteWithABodyReachesTheServer() throws Exception {
        final List<String> deleted = new ArrayList<>();
        // Temporarily replaces the delete route so the test can record the method and sessionId
        // the server received.
        server.route("aide/call/delete", req -> {
            deleted.add(req.method + " " + req.param("sessionId"));
            return req.ok(null);
        });
        // Restoring the routes in finally stops a failed assertion from leaving the recording
        // route in place for later tests.
        try {
            requester().deleteCallRecord("Bearer x", "1", "", "s-1");
            assertEquals("00000", awaitReply().getString("code"));
            // Expects the method DELETE and sessionId s-1, as the server read them from the
            // request.
            assertEquals("[DELETE s-1]", deleted.toString());
        } finally {
            AssistantRoutes.install(server); // the shared stand-in gets its real route back
        }
    }
}
