/*
 * Checks that switching off a rejected-call reply is saved on the server. The second row's icon is
 * flipped from yes to no. A newly built screen then shows that row still off, while the first row
 * stays on.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HjhfActivityTest {

    /**
     * Returns the drawable resource that row i's stt icon was created from, using a row view
     * freshly built by the adapter. For example, R.drawable.yes for a reply that is on.
     */
    static int icon(ListView list, int i) {
        return shadowOf(((ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.stt)).getDrawable()).getCreatedFromResId();
    }

    /** A rejected-call reply switched on is kept by the server and shown on the next visit. */
    @Test
    public void replyToggleIsKept() throws Exception {
        Screens.user("13900040008", true);
        HjhfActivity a = Robolectric.buildActivity(HjhfActivity.class).setup().get();
        ListView list = a.findViewById(R.id.hjhf_list);
        SignIn.await(() -> list.getAdapter().getCount() == 3);
        assertEquals(R.drawable.yes, icon(list, 1));
        // The click goes to a row view built just for this call, so the change is confirmed by
        // calling icon() again instead of reading this view.
        list.getAdapter().getView(1, null, list).findViewById(R.id.stt).performClick();
        SignIn.await(() -> icon(list, 1) == R.drawable.no);

        // A second screen builds its list from scratch, so the kept state must come from the
        // server and not from the first screen.
        HjhfActivity again = Robolectric.buildActivity(HjhfActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.hjhf_list);
        SignIn.await(() -> list2.getAdapter().getCount() == 3);
        assertEquals(R.drawable.no, icon(list2, 1));
        assertEquals(R.drawable.yes, icon(list2, 0));
    }
}
