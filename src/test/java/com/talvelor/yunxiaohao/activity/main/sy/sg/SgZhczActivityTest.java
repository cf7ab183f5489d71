/*
 * Tests the recharge screen. open signs in, can set the three real-name flags on the server and
 * reload the session, then waits for the fourth plan's price to load. One test picks plan four,
 * accepts the agreement with AlipayPayer set to succeed, and expects a succ result of 95.0 and one
 * order. The other test has no flags set, so it gets an AuthorizationDialog and no order.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.alipay.AlipayPayer;
import app.dialog3.AgreementDialog;
import app.dialog3.AuthorizationDialog;
import standin.server.ApiServer;
import standin.server.HomeStore;

@RunWith(RobolectricTestRunner.class)
public class SgZhczActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
    }

    private SgZhczActivity open(String phone, boolean realName) throws Exception {
        HomeSignIn.signIn(server, phone);
        if (realName) {
            // The flags are written only on the server, so the refresh that follows is what
            // carries them into the session the screen reads.
            for (String flag : new String[]{"isCard", "isLegal", "isPledge"}) server.state.users.get(phone).active.put(flag, "1");
            HomeSignIn.refresh();
        }
        SgZhczActivity screen = Robolectric.buildActivity(SgZhczActivity.class).setup().get();
        TextView fourth = screen.findViewById(R.id.new_rate_text_4);
        // The plan prices come from a reply on another thread. Waiting for the fourth plan's text
        // lets the tests read its price and click its card.
        HomeSignIn.await(() -> fourth.getText().length() > 0);
        return screen;
    }

    /**
     * Counts only this phone's orders whose scene is "2", so other orders held by the server leave
     * the count unchanged.
     */
    private int orders(String phone) {
        int n = 0;
        for (Map<String, Object> o : HomeStore.of(server.state).orders.values()) {
            if (phone.equals(o.get("user")) && "2".equals(o.get("scene"))) n++;
        }
        return n;
    }

    @Test
    public void aRechargeByAlipayOrdersThePlanAndShowsThePayResult() throws Exception {
        String phone = "13900070008";
        SgZhczActivity screen = open(phone, true);
        assertEquals("￥95.0", ((TextView) screen.findViewById(R.id.new_rate_text_4)).getText().toString());
        screen.findViewById(R.id.plan_card_4).performClick();
        screen.findViewById(R.id.tv_donate).performClick();
        AgreementDialog agreement = (AgreementDialog) ShadowDialog.getLatestDialog();
        AlipayPayer.setNextResultStatus("9000");
        // The click inside the agreement dialog uses a raw view id. The status set just before is
        // what the payment that follows returns, giving the succ result checked below.
        agreement.findViewById(2131296350).performClick();
        HomeSignIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals("succ", result.getStringExtra("payResult"));
        assertEquals("95.0", result.getStringExtra("money"));
        assertEquals(1, orders(phone));
    }

    @Test
    public void withoutTheRealNameStepsNoRechargeIsOrdered() throws Exception {
        String phone = "13900070009";
        SgZhczActivity screen = open(phone, false);
        screen.findViewById(R.id.plan_card_1).performClick();
        screen.findViewById(R.id.tv_donate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthorizationDialog);
        assertEquals(0, orders(phone));
    }
}
