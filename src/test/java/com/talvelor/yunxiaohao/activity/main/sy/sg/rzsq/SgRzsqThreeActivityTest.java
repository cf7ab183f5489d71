/*
 * Robolectric tests of the deposit step of a multi-screen flow, where the deposit is paid by
 * Alipay or WeChat. open() signs a user in on a fresh test server and waits until the price reads
 * 99. The test sets AlipayPayer's next result status beforehand, while WeChat results are
 * delivered by calling onResp on WXPayEntryActivity. Only a paid result moves the flow on to
 * SgRzsqFourActivity.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.HomeSignIn;
import com.talvelor.yunxiaohao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.alipay.AlipayPayer;
import app.dialog.OptionDialog;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SgRzsqThreeActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
    }

    private SgRzsqThreeActivity open(String phone) throws Exception {
        HomeSignIn.signIn(server, phone);
        SgRzsqThreeActivity screen = Robolectric.buildActivity(SgRzsqThreeActivity.class).setup().get();
        TextView price = screen.findViewById(R.id.rzsq_three_number_one);
        // The price arrives from the server, so the screen is treated as ready only once it reads
        // 99.
        HomeSignIn.await(() -> "99".equals(price.getText().toString()));
        return screen;
    }

    @Test
    public void theDepositPaidByAlipayEndsTheStepsAndStep4ClosesTheFlow() throws Exception {
        SgRzsqThreeActivity screen = open("13900070017");
        // The tab host is started so the last check can show that finishing the flow leaves it
        // open.
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(".00", ((TextView) screen.findViewById(R.id.rzsq_three_number_two)).getText().toString());
        screen.findViewById(R.id.rzsq_three_btn).performClick(); // Alipay is preselected; unpaid here
        // the tab host's coupon and message dialogs may open after it, so any shown one counts
        HomeSignIn.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof OptionDialog));
        // An unpaid Alipay attempt shows an OptionDialog and starts no next screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With result status 9000 set, the next Alipay attempt counts as paid and the fourth step
        // opens.
        AlipayPayer.setNextResultStatus("9000");
        screen.findViewById(R.id.rzsq_three_btn).performClick();
        HomeSignIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SgRzsqFourActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SgRzsqFourActivity done = Robolectric.buildActivity(SgRzsqFourActivity.class).setup().get();
        done.findViewById(R.id.rzsq_four_btn).performClick();
        // The fourth step's button finishes both flow screens but leaves the tab host running.
        assertTrue("the steps close, the tab host stays", done.isFinishing() && screen.isFinishing() && !tabs.isFinishing());
    }

    @Test
    public void aWeChatDepositMovesOnOnlyWhenTheSdkReportsItPaid() throws Exception {
        SgRzsqThreeActivity screen = open("13900070018");
        // This button switches the payment method to WeChat before paying.
        screen.findViewById(R.id.rzsq_three_front_btn).performClick();
        screen.findViewById(R.id.rzsq_three_btn).performClick(); // WeChat is not installed: a toast only
        HomeSignIn.settle(300);
        PayResp cancelled = new PayResp();
        // errCode -2 is the cancelled result, which must not move the flow on.
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        // A short settle gives any wrongly triggered navigation time to appear before the test
        // asserts that none happened.
        HomeSignIn.settle(100);
        assertNull(shadowOf(screen).getNextStartedActivity());

        PayResp paid = new PayResp();
        // errCode 0 is the paid result, which starts the fourth step.
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        HomeSignIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SgRzsqFourActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
