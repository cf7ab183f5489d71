/*
 * Checks the coupon list screen after one coupon grant is claimed for the signed-in user. The
 * valid tab lists that coupon, the invalid tab lists none, and tapping the coupon's use icon opens
 * the number list, SgHmlbActivity.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SgYhjActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
    }

    @Test
    public void aClaimedCouponIsListedAsValidAndLeadsToTheNumbers() throws Exception {
        HomeSignIn.signIn(server, "13900070010");
        // The claim is made before the screen opens, so the list's first load already includes it.
        HomeSignIn.claimCoupon("1");
        SgYhjActivity screen = Robolectric.buildActivity(SgYhjActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.coupon_list);
        HomeSignIn.await(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("立减5元", ((TextView) row.findViewById(R.id.item_coupon_title)).getText().toString());

        screen.findViewById(R.id.tv_invalid_tab).performClick();
        // Counts are awaited rather than read, because each tab switch reloads the list from a
        // reply on another thread.
        HomeSignIn.await(() -> list.getAdapter().getCount() == 0);
        screen.findViewById(R.id.tv_valid_tab).performClick();
        HomeSignIn.await(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_coupon_icon_use).performClick();
        // Read with no wait, so the use icon must start the next screen during the click itself.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SgHmlbActivity.class.getName(), next.getComponent().getClassName());
    }
}
