/*
 * Drives the order confirmation screen against a fresh ApiServer. The test signs in, raises the
 * balance, takes a free number with period 3 and grade "1", then picks two months, switches SMS
 * and auto-renew on, accepts the terms and pays. It checks the extras handed to SgZffsActivity,
 * and that the server's row for the number is locked by the signed-in phone.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ApiServer;
import standin.server.HomeStore;

@RunWith(RobolectricTestRunner.class)
public class SgQrddActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
    }

    @Test
    public void confirmingAnOrderLocksTheNumberAndOpensThePayScreen() throws Exception {
        String phone = "13900070003";
        HomeSignIn.signIn(server, phone);
        server.state.users.get(phone).active.put("havPrice", "5.00"); // the SMS switch needs a balance above 0
        // Reloads the session so the screen sees the raised balance; until then the session holds
        // the balance read at sign-in.
        HomeSignIn.refresh();
        SgHmlbListBean.DataBean.RecordsBean number = HomeSignIn.freeNumber(server, 3, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SgQrddActivity.class)
                .putExtra("bean", number).putExtra("mobileId", String.valueOf(number.getId()));
        SgQrddActivity screen = Robolectric.buildActivity(SgQrddActivity.class, intent).setup().get();
        TextView total = screen.findViewById(R.id.tv_confirm_total_value);
        // The total is filled from a reply on another thread, so the test waits for text before it
        // reads the price.
        HomeSignIn.await(() -> total.getText().length() > 0);
        assertEquals("现价 ¥30.0", ((TextView) screen.findViewById(R.id.tv_sprice)).getText().toString());

        screen.findViewById(R.id.sl_buy_two).performClick(); // two months
        screen.findViewById(R.id.fl_smart_renew).performClick(); // SMS on
        screen.findViewById(R.id.fl_auto_ven).performClick();    // auto-renew on
        screen.findViewById(R.id.fl_dx).performClick();      // agree to the terms
        screen.findViewById(R.id.tv_js_to_pay).performClick();
        HomeSignIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(SgZffsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("xg", pay.getStringExtra("type"));
        assertEquals("2", pay.getStringExtra("amount"));
        // Two months at the shown price of 30.0 give the 60 sent as totalMoneyStr, with amount "2"
        // as the month count.
        assertEquals("60", pay.getStringExtra("totalMoneyStr"));
        assertEquals("1", pay.getStringExtra("isSmsActive"));
        assertEquals("1", pay.getStringExtra("isAutoContinue"));
        // Server rows sit at the number's id minus 1000, so an id of 1003 reads index 3.
        java.util.Map<String, Object> row = HomeStore.of(server.state).numbers.get(number.getId() - 1000);
        assertEquals("locked", row.get("status"));
        assertEquals(phone, row.get("lockedBy"));
    }
}
