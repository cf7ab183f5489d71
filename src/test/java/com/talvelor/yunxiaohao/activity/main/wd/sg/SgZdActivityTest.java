/*
 * Checks the bill list filter. Three bills are seeded on the local server: two in group 1 (scenes
 * 1 and 2) and one in group 2. By default the screen must list the group 1 amounts. Picking 订单类型 /
 * 充值账号 must narrow the list to the scene 2 recharge, and 通话扣费 must show only the group 2 charge.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;
import com.talvelor.yunxiaohao.widget.popwindow.sg.time.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.ApiServer;
import standin.server.MineRoutes;

@RunWith(RobolectricTestRunner.class)
public class SgZdActivityTest {

    /**
     * Adds one bill to the user's records with payPrice and expPrice both set to price and
     * expMinute fixed at 3; payDesc is 账单 plus the scene.
     */
    static void bill(ApiServer server, String phone, String group, String scene, String price) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("group", group);
        b.put("payScene", scene);
        b.put("payDesc", "账单" + scene);
        b.put("payPrice", price);
        b.put("expPrice", price);
        b.put("expMinute", "3");
        MineRoutes.addBill(server.state, phone, b);
    }

    /**
     * Opens the filter dialog, sets the year wheel to the type index and the month wheel to the
     * sub index, then confirms.
     */
    static void filter(SgZdActivity a, int type, int sub) {
        a.findViewById(R.id.sg_bill_rl1).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.year)).setCurrentItem(type);
        ((WheelView) d.findViewById(R.id.month)).setCurrentItem(sub);
        d.findViewById(R.id.confirm_button).performClick();
    }

    /** The texts of every row the list holds, scrolled into view or not. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // getView with a null convertView builds each row afresh, so rows off screen are included;
        // the | keeps the texts of adjacent rows apart.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(Screens.texts(list.getAdapter().getView(i, null, list))).append('|');
        return out.toString();
    }

    /** Bills list the orders by default; the type filter narrows to recharges, then to call charges. */
    @Test
    public void billsAreFilteredByType() throws Exception {
        ApiServer server = Screens.user("13900050005", false);
        bill(server, "13900050005", "1", "1", "30");
        bill(server, "13900050005", "1", "2", "50");
        bill(server, "13900050005", "2", "1", "0.3");
        SgZdActivity a = Robolectric.buildActivity(SgZdActivity.class).setup().get();
        ListView list = a.findViewById(R.id.load_list_view);
        // Amounts show negated with one decimal, so price "50" appears as -50.0元 and "30" as
        // -30.0元; the await also covers the first load.
        SignIn.await(() -> rows(list).contains("-50.0元") && rows(list).contains("-30.0元"));
        filter(a, 0, 3); // 订单类型 / 充值账号
        SignIn.await(() -> a.<android.widget.TextView>findViewById(R.id.sg_bill_tv5).getText().toString().equals("充值账号"));
        // Recharge alone keeps the scene 2 bill at -50.0元 and drops the scene 1 bill at -30.0元.
        SignIn.await(() -> rows(list).contains("-50.0元") && !rows(list).contains("-30.0元"));
        filter(a, 1, 0); // 话单类型 / 通话扣费
        // The group 2 charge is matched as 0.3 only, without sign or unit.
        SignIn.await(() -> !rows(list).contains("-50.0元") && rows(list).contains("0.3"));
    }
}
