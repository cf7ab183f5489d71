/*
 * Opens the pay result screen with payResult succ and money 30.456, and checks the status text,
 * the split amount and the close button. The test registers itself on the default EventBus to
 * record the type of each MessageEvent posted while the screen is set up, and expects type 1 among
 * them.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.holder.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class SgZfjgActivityTest {

    /**
     * Filled by onEvent. The check right after setup relies on the event being posted during
     * setup.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getType());
    }

    @Test
    public void aPaidResultShowsTheAmountAndAsksForTheUserToBeReloaded() {
        MyApp.launchState = 1;
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SgZfjgActivity.class)
                    .putExtra("payResult", "succ").putExtra("money", "30.456");
            SgZfjgActivity screen = Robolectric.buildActivity(SgZfjgActivity.class, intent).setup().get();
            assertEquals("支付成功", ((TextView) screen.findViewById(R.id.tv_zfjg_status)).getText().toString());
            // The money 30.456 shows as integer part 30 and decimal part .45, so the third decimal
            // digit is cut off rather than rounded up to .46.
            assertEquals("30", ((TextView) screen.findViewById(R.id.tv_sfdd_amount_integer)).getText().toString());
            assertEquals(".45", ((TextView) screen.findViewById(R.id.tv_sfdd_amount_decimal)).getText().toString());
            assertTrue(events.contains(1));
            screen.findViewById(R.id.tv_zfjg_close).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            // Unregistering in finally keeps this instance off the shared default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
