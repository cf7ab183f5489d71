/*
 * Tests the hub screen that routes a user through the real-name steps and, once all flags are set,
 * shows recommended numbers. next opens the hub, waits for the unverified layout, ticks the
 * statement and submits, then returns the class of the screen started. The first test clears the
 * device flag and expects the device to be sent once, with each flag set moving the route one step
 * on. The second sets every flag and picks a number from the grid, and expects SgQrddActivity and
 * a lock on that number.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;
import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqOneActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqThreeActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqTwoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.PreferenceStore;
import standin.server.ApiServer;
import standin.server.HomeStore;

@RunWith(RobolectricTestRunner.class)
public class ZenteLinActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Opens the hub, ticks the statement and taps the button; returns the screen it goes to. */
    private String next(String phone) throws Exception {
        ZenteLinActivity screen = Robolectric.buildActivity(ZenteLinActivity.class).setup().get();
        // The unverified layout becomes visible only after setup, so clicking before this wait
        // would hit a hidden layout.
        HomeSignIn.await(() -> screen.findViewById(R.id.unverified_layout).getVisibility() == android.view.View.VISIBLE);
        screen.findViewById(R.id.checkbox_layout).performClick();
        screen.findViewById(R.id.tv_submit_button).performClick();
        HomeSignIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void theHubSendsTheDeviceOnceAndGoesToTheFirstStepNotDone() throws Exception {
        String phone = "13900070011";
        HomeSignIn.signIn(server, phone);
        // An empty isUpdateDevice makes the hub send the device. Afterwards it holds "on", so the
        // later hub openings in this test find it set.
        PreferenceStore.putValue("isUpdateDevice", "");
        assertEquals(SgRzsqOneActivity.class.getName(), next(phone));
        assertNotNull(server.state.users.get(phone).info.get("device"));
        assertEquals("on", PreferenceStore.getString2("isUpdateDevice"));

        // Flags are written on the server only, with no refresh, yet the next hub still moves on a
        // step. So the hub reads them from the server each time it opens.
        server.state.users.get(phone).active.put("isCard", "1");
        assertEquals(SgRzsqTwoActivity.class.getName(), next(phone));
        server.state.users.get(phone).active.put("isLegal", "1");
        assertEquals(SgRzsqThreeActivity.class.getName(), next(phone));
    }

    @Test
    public void anAuthorisedUserPicksARecommendedNumberWhichIsLockedForTheOrder() throws Exception {
        String phone = "13900070020";
        HomeSignIn.signIn(server, phone);
        // Each flag goes into both active and info, and the refresh below carries them into the
        // session.
        for (String flag : new String[]{"isAuth", "isCard", "isLegal", "isPledge"}) {
            server.state.users.get(phone).active.put(flag, "1");
            server.state.users.get(phone).info.put(flag, "1");
        }
        HomeSignIn.refresh();
        ZenteLinActivity screen = Robolectric.buildActivity(ZenteLinActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.city_grid);
        HomeSignIn.await(() -> grid.getAdapter().getCount() > 0);
        // Every grid row must be a period-3 number of grade "2"; a single other row fails the
        // test.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) { // monthly "selected" numbers
            SgHmlbListBean.DataBean.RecordsBean row = (SgHmlbListBean.DataBean.RecordsBean) grid.getAdapter().getItem(i);
            assertEquals("2", row.getGradeType());
            assertEquals(3, row.getIndateId());
        }
        SgHmlbListBean.DataBean.RecordsBean first = (SgHmlbListBean.DataBean.RecordsBean) grid.getAdapter().getItem(0);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.number_action_list_item_call_button).performClick();
        HomeSignIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SgQrddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(first.getId()), next.getStringExtra("mobileId"));
        // The lock is made for this phone when the call button starts the order; the row is found
        // at the id minus 1000.
        assertEquals(phone, HomeStore.of(server.state).numbers.get(first.getId() - 1000).get("lockedBy"));
    }
}
