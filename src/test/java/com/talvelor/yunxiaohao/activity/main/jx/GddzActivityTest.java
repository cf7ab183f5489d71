/*
 * Checks that each row of the more-settings menu starts its own screen.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.talvelor.yunxiaohao.R;

@RunWith(RobolectricTestRunner.class)
public class GddzActivityTest {

    /** The more-settings menu opens timbre, greeting, scenes, replies and blacklist. */
    @Test
    public void menuOpensEachSetting() {
        GddzActivity a = Robolectric.buildActivity(GddzActivity.class).setup().get();
        // rows and screens are parallel arrays: rows[i] must start screens[i], so both need the
        // same order and length. For example, the fifth row, blacklist_layout, must start
        // HmdActivity.
        int[] rows = {R.id.ll_gddz_zljs, R.id.ll_gddz_dzkc, R.id.ll_gddz_tscj, R.id.ll_gddz_hjhf, R.id.blacklist_layout};
        Class<?>[] screens = {ZljsActivity.class, DzkcActivity.class, TscjActivity.class, HjhfActivity.class, HmdActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // screen started by its own click.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
