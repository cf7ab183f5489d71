/*
 * Checks that a user without an assistant can switch it on from the assistant home. The toggle
 * opens the enable screen, and its button finishes that screen. The same home then hides the
 * no-assistant layout and shows the assistant-on layout.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.sg.SgJxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTestTest {

    /** A user without an assistant opens it from the home; back home, the assistant is on. */
    @Test
    public void enablingCreatesAndSwitchesOnTheAssistant() throws Exception {
        Screens.user("13900040011", false);
        SgJxActivity home = Robolectric.buildActivity(SgJxActivity.class).setup().get();
        View none = home.findViewById(R.id.no_aide_layout);
        // The toggle's "off" tag and the no-assistant layout are both awaited, since the home sets
        // them from its query reply and not at once.
        SignIn.await(() -> none.getVisibility() == View.VISIBLE && "off".equals(home.findViewById(R.id.aide_toggle).getTag()));
        home.findViewById(R.id.aide_toggle).performClick();
        ActivityTest enable = Screens.next(home);
        enable.findViewById(R.id.btn_open_aide).performClick();
        SignIn.await(enable::isFinishing);
        // The home is not rebuilt here, so this wait checks that the existing instance updates
        // itself after the enable screen finishes.
        SignIn.await(() -> none.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.aide_on_layout).getVisibility());
    }
}
