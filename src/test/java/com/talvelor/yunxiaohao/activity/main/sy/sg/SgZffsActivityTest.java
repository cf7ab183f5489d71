/*
 * Tests the pay-method screen for a one-month order of 30 on a free number, through the balance,
 * AlipayPayer and WeChat paths. payScreen signs in, sets the balance on the server, reloads the
 * session and opens the screen with the extras the order screen passes. Each test then checks
 * where the flow goes (SgZfjgActivity with payResult succ or fail), the balance left on the server
 * and the status of the number's row, found at its id minus 1000.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;
import com.talvelor.yunxiaohao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.alipay.AlipayPayer;
import app.dialog.RichContentDialog;
import standin.server.ApiServer;
import standin.server.HomeStore;

@RunWith(RobolectricTestRunner.class)
public class SgZffsActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
    }

    /** Signs in with the given balance and opens the pay screen for a month of the number, as the order screen does. */
    private SgZffsActivity payScreen(String phone, String balance, SgHmlbListBean.DataBean.RecordsBean number) throws Exception {
        HomeSignIn.signIn(server, phone);
        // The balance is written on the server and then reloaded, so the screen and the server
        // agree before the screen is built.
        server.state.users.get(phone).active.put("havPrice", balance);
        HomeSignIn.refresh();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SgZffsActivity.class)
                .putExtra("type", "xg").putExtra("mobileId", String.valueOf(number.getId())).putExtra("amount", "1")
                .putExtra("coupId", "").putExtra("isSmsActive", "0").putExtra("isAutoContinue", "0").putExtra("totalMoneyStr", "30");
        return Robolectric.buildActivity(SgZffsActivity.class, intent).setup().get();
    }

    /**
     * Waits for a started activity, because the start follows a network reply. It then takes that
     * activity off the queue, so a later call sees the one after it.
     */
    private static Intent awaitStarted(Activity screen) throws Exception {
        HomeSignIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private Map<String, Object> row(SgHmlbListBean.DataBean.RecordsBean number) {
        return HomeStore.of(server.state).numbers.get(number.getId() - 1000);
    }

    @Test
    public void aBalanceThatCoversTheOrderPaysAtOnceAndIsTakenOff() throws Exception {
        String phone = "13900070004";
        SgHmlbListBean.DataBean.RecordsBean number = HomeSignIn.freeNumber(server, 3, "1");
        SgZffsActivity screen = payScreen(phone, "100.00", number);
        // The tab host is set up first so the test can check that paying finishes the pay screen
        // while the tab host stays open.
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.tv_zffs_submit).performClick(); // the balance is preselected
        Intent result = awaitStarted(screen);
        assertTrue("the flow closes, the result opens over the tab host", screen.isFinishing() && !tabs.isFinishing());
        assertEquals(SgZfjgActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("succ", result.getStringExtra("payResult"));
        // 100.00 less the order's 30 leaves 70.00 on the server, so the order was charged there
        // once.
        assertEquals("70.00", server.state.users.get(phone).active.get("havPrice"));
        assertEquals("sold", row(number).get("status"));
    }

    @Test
    public void aBalanceTooSmallIsRefusedAndNothingIsTakenOff() throws Exception {
        String phone = "13900070005";
        SgHmlbListBean.DataBean.RecordsBean number = HomeSignIn.freeNumber(server, 3, "1");
        SgZffsActivity screen = payScreen(phone, "10.00", number);
        // Picks the option behind fl_zffs_third before submitting. The refusal dialog follows, the
        // server balance stays 10.00 and the number stays free.
        screen.findViewById(R.id.fl_zffs_third).performClick();
        screen.findViewById(R.id.tv_zffs_submit).performClick();
        HomeSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof RichContentDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals("账户余额不足，请先充值", message.getText().toString());
        assertEquals("10.00", server.state.users.get(phone).active.get("havPrice"));
        assertEquals("free", row(number).get("status"));

        // Confirming the dialog hands on to the result screen with payResult fail. This is read
        // without a wait, so it happens during the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals("fail", shadowOf(screen).getNextStartedActivity().getStringExtra("payResult"));
    }

    @Test
    public void alipayLeavesTheOrderUnpaidUnlessTheBillingOutcomeIsSet() throws Exception {
        String phone = "13900070006";
        SgHmlbListBean.DataBean.RecordsBean number = HomeSignIn.freeNumber(server, 3, "1");
        SgZffsActivity screen = payScreen(phone, "0.00", number); // Alipay is preselected
        screen.findViewById(R.id.tv_zffs_submit).performClick();
        HomeSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof RichContentDialog);
        // With no status set on AlipayPayer, the payment ends in the dialog and a fail result, and
        // the number is not sold.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals("fail", shadowOf(screen).getNextStartedActivity().getStringExtra("payResult"));
        assertFalse("sold".equals(row(number).get("status")));

        // Set before the second screen opens, so its submit reads this status. The same number is
        // used again because the first attempt left it unsold.
        AlipayPayer.setNextResultStatus("9000");
        SgZffsActivity again = payScreen(phone, "0.00", number);
        again.findViewById(R.id.tv_zffs_submit).performClick();
        assertEquals("succ", awaitStarted(again).getStringExtra("payResult"));
    }

    @Test
    public void weChatIsNotInstalledHereAndItsPayResultEventReachesThePayScreen() throws Exception {
        String phone = "13900070007";
        SgHmlbListBean.DataBean.RecordsBean number = HomeSignIn.freeNumber(server, 3, "1");
        SgZffsActivity screen = payScreen(phone, "0.00", number);
        // Chooses the first option. Under Robolectric no WeChat app is installed, so the screen
        // only shows a toast and starts nothing.
        screen.findViewById(R.id.fl_zffs_first).performClick();
        screen.findViewById(R.id.tv_zffs_submit).performClick();
        HomeSignIn.await(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A reply with errCode 0 is passed straight to the entry activity's onResp. It reaches the
        // pay screen that is still open, which then starts the result with succ and finishes.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        Intent result = awaitStarted(screen);
        assertEquals(SgZfjgActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("succ", result.getStringExtra("payResult"));
        assertTrue(screen.isFinishing());
    }
}
