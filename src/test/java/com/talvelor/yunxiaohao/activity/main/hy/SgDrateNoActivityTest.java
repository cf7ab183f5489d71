/*
 * Checks buying a month of VIP with the account balance. A user signed in to the test server is
 * given a balance of 100.00, and the rate screen loads its plans. The first plan is then paid with
 * the balance option after the agreement is ticked. The test expects the payment-result screen
 * with "succ", the user marked VIP on the server, and the balance down to 75.00, which is a charge
 * of 25.00.
 */
package com.talvelor.yunxiaohao.activity.main.hy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.HomeSignIn;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZfjgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SgDrateNoActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each test works against the server from its own startForApp
        // call.
        server = ApiServer.startForApp();
    }

    @Test
    public void aMonthOfVipPaidFromTheBalanceMakesTheUserVip() throws Exception {
        String phone = "13900070019";
        HomeSignIn.signIn(server, phone);
        server.state.users.get(phone).active.put("havPrice", "100.00");
        SgDrateNoActivity screen = Robolectric.buildActivity(SgDrateNoActivity.class).setup().get();
        TextView first = screen.findViewById(R.id.sg_tv_new_rate_one);
        // The first plan's price is only filled in once the plans reply arrives, so the test waits
        // on it before checking the period label.
        HomeSignIn.await(() -> first.getText().length() > 0);
        assertEquals("月度会员", ((TextView) screen.findViewById(R.id.sg_tv_validity_period_one)).getText().toString());

        screen.findViewById(R.id.sg_ll_plan_one).performClick();
        screen.findViewById(R.id.sg_fl_option3).performClick(); // balance
        screen.findViewById(R.id.sg_fl_layout).performClick();  // agree
        screen.findViewById(R.id.sg_tv_pay).performClick();
        // The result screen is started after the payment reply, so the test waits until an intent
        // is queued. peek leaves it in place for the read that follows.
        HomeSignIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(SgZfjgActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("succ", result.getStringExtra("payResult"));
        assertEquals("1", server.state.users.get(phone).active.get("isVip"));
        assertEquals("75.00", server.state.users.get(phone).active.get("havPrice"));
    }
}
