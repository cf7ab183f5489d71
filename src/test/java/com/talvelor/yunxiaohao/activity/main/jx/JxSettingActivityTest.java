/*
 * Checks that the assistant settings hub shows the signed-in number and test-calls it. It then
 * opens the service switch screen and turns the service off and on. After each tap the test waits
 * for the two buttons to swap visibility.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JxSettingActivityTest {

    /** The settings hub test-calls the user's own number; the on/off screen switches the service and shows its state. */
    @Test
    public void testCallAndServiceSwitch() throws Exception {
        Screens.user("13900040003", true);
        JxSettingActivity hub = Robolectric.buildActivity(JxSettingActivity.class).setup().get();
        assertEquals("13900040003", ((TextView) hub.findViewById(R.id.username_text)).getText().toString());
        // Both permissions are granted before the tap so that the call intent can be started.
        shadowOf(hub.getApplication()).grantPermissions("android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE");
        hub.findViewById(R.id.call_layout).performClick();
        Screens.idle(300);
        // The test call targets the user's own number as a tel: URI.
        assertEquals("tel:13900040003", shadowOf(hub).getNextStartedActivity().getDataString());

        hub.findViewById(R.id.fwkg_layout).performClick();
        FwkgActivity fwkg = Screens.next(hub);
        View on = fwkg.findViewById(R.id.btn_kg_on), off = fwkg.findViewById(R.id.btn_kg_off);
        // Starting state: only the off button shows. After each tap the swap is awaited instead of
        // read at once.
        SignIn.await(() -> off.getVisibility() == View.VISIBLE && on.getVisibility() == View.GONE);
        off.performClick();
        SignIn.await(() -> on.getVisibility() == View.VISIBLE && off.getVisibility() == View.GONE);
        on.performClick();
        SignIn.await(() -> off.getVisibility() == View.VISIBLE);
    }
}
