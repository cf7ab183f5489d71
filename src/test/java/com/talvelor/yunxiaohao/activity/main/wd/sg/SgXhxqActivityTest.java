/*
 * Walks the number-detail screen for a bound number. The test copies a stock number's fields onto
 * a binding row as a purchase would and opens the screen by the row's id. It checks the operator,
 * kind and grade labels, then toggles the number off and on while watching isMobActive on the row
 * change and return. It types an SMS cycle too large for an int and expects the 0-7 day toast.
 * Finally it opens renewal, checks that a 普通 grade shows no surcharge row, and expects paying to
 * start SgZffsActivity with type xf.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZffsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.server.ApiServer;
import standin.server.HomeStore;
import standin.server.MsgStore;

@RunWith(RobolectricTestRunner.class)
public class SgXhxqActivityTest {

    /**
     * Reads the current text of the TextView with that id in the given activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The number detail switches the number off and back on, refuses an SMS cycle out of range, then renewal goes to the pay screen with type xf. */
    @Test
    public void numberSwitchesAndRenewal() throws Exception {
        ApiServer server = Screens.user("13900050006", false);
        Map<String, Object> number = HomeStore.of(server.state).numbers.get(1); // operator 2, kind 1, grade 1 (普通)
        String mobile = (String) number.get("mobile");
        Map<String, Object> row = MsgStore.of(server.state).bind("13900050006", mobile);
        for (String k : new String[]{"city", "operator", "intro", "kindType", "gradeType"}) row.put(k, number.get(k)); // as a purchase binds it
        SgXhxqActivity a = Robolectric.buildActivity(SgXhxqActivity.class,
                new Intent().putExtra("pbid", String.valueOf(row.get("id")))).setup().get();
        // The screen fills its fields from a request, so the test waits for the mobile text before
        // reading the labels.
        SignIn.await(() -> ((TextView) a.findViewById(R.id.sgxhxq_mobile)).getText().toString().contains(mobile));
        assertEquals("联通|虚拟号|普通", text(a, R.id.sgxhxq_operator) + "|" + text(a, R.id.sgxhxq_kind) + "|" + text(a, R.id.sgxhxq_grade));
        // Kept as a string, so the awaits compare text forms whatever type the row stores.
        String before = String.valueOf(row.get("isMobActive"));
        a.findViewById(R.id.mobile_toggle).performClick();
        SignIn.await(() -> !before.equals(String.valueOf(row.get("isMobActive"))));
        // Lets the first toggle's reply settle before the second click, so the two requests do not
        // overlap.
        Screens.idle(500);
        a.findViewById(R.id.mobile_toggle).performClick();
        // Returning to the starting value shows the second toggle reversed the first.
        SignIn.await(() -> before.equals(String.valueOf(row.get("isMobActive"))));

        a.findViewById(R.id.sms_refresh_time).performClick();
        // The cycle editor is the dialog this click just opened.
        Dialog cycle = ShadowDialog.getLatestDialog();
        ((EditText) cycle.findViewById(R.id.sgMyInfoDialogEt)).setText("99999999999");
        cycle.findViewById(R.id.sgMyInfoDialogSaveBtn).performClick();
        assertEquals("a cycle past int's range is out of 0-7, not a crash", "待接时间范围0-7天", ShadowToast.getTextOfLatestToast());
        // Dismissed so the renewal flow starts with no cycle dialog on top.
        cycle.dismiss();

        a.findViewById(R.id.sgxhxq_recharge_text).performClick();
        SgLjxfActivity renew = Screens.next(a);
        // Renewal loads its data asynchronously; idling lets the grade text and surcharge row be
        // set before they are read.
        Screens.idle(1000);
        assertEquals("普通号", text(renew, R.id.sg_ljxf_numbergradetext));
        assertEquals("a 普通 number has no surcharge row", View.GONE, renew.findViewById(R.id.sg_ljxf_discountlayout).getVisibility());
        // An option is picked and the agreement ticked before paying; the test does not check what
        // pay does without them.
        renew.findViewById(R.id.sg_ljxf_option_card1).performClick();
        renew.findViewById(R.id.sg_ljxf_agreementcheck_layout).performClick();
        renew.findViewById(R.id.sg_ljxf_paybutton).performClick();
        Intent pay = shadowOf(renew).getNextStartedActivity();
        assertEquals(SgZffsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("xf", pay.getStringExtra("type"));
    }
}
