/*
 * Checks the timbre list. With nothing chosen, the first of three voices is ticked. Ticking the
 * third, 沉稳男声, moves the tick there, and a newly built screen shows that choice kept.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZljsActivityTest {

    /**
     * A row counts as ticked when its gou image was created from R.drawable.checked. The row is
     * built fresh from the adapter on each call.
     */
    static boolean checked(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        return shadowOf(((ImageView) row.findViewById(R.id.gou)).getDrawable()).getCreatedFromResId() == R.drawable.checked;
    }

    /** The timbre list ticks the first voice until one is chosen; the chosen one is saved and ticked on the next visit. */
    @Test
    public void chosenTimbreIsSavedAndTicked() throws Exception {
        Screens.user("13900040007", true);
        ZljsActivity a = Robolectric.buildActivity(ZljsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview_zljs);
        SignIn.await(() -> list.getAdapter().getCount() == 3 && checked(list, 0));
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("沉稳男声", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.gou).performClick();
        // Waits for both the new tick and the old one being cleared, so only one voice is ticked.
        SignIn.await(() -> checked(list, 2) && !checked(list, 0));

        // A new screen loads the list again, so a tick on row 2 there shows the choice was kept on
        // the server.
        ZljsActivity again = Robolectric.buildActivity(ZljsActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.listview_zljs);
        SignIn.await(() -> list2.getAdapter().getCount() == 3 && checked(list2, 2));
    }
}
