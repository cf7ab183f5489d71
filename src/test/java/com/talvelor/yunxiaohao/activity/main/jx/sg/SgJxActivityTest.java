/*
 * Checks the call list on the assistant home. With twelve calls on the server, the adapter holds
 * one row more than the calls loaded, and position 1 is the newest call. So 11 rows means a first
 * page of 10, and a tap on load more brings it to 13. From the newest row the test opens the
 * detail, dials back and deletes the call. The list then falls back to page one, and a new screen
 * no longer shows that call.
 */
package com.talvelor.yunxiaohao.activity.main.jx.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;
import com.talvelor.yunxiaohao.activity.main.jx.ThxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.ApiServer;
import standin.server.AssistantRoutes;

@RunWith(RobolectricTestRunner.class)
public class SgJxActivityTest {

    /**
     * Adds n calls for phone on the server, with i counting up from 0. Caller numbers are 1380000
     * followed by 1000 + i, so with n = 12 the last one added, i = 11, is 13800001011.
     */
    static void addCalls(ApiServer server, String phone, int n) {
        for (int i = 0; i < n; i++) {
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("id", i);
            call.put("sessionid", "s" + i);
            call.put("callernum", "1380000" + (1000 + i));
            call.put("callercity", "杭州");
            call.put("collectabstract", "来电" + i);
            call.put("begintime", "2024-05-01 10:00:00");
            call.put("endtime", "2024-05-01 10:01:05");
            call.put("audiourl", server.url() + "a.mp3");
            AssistantRoutes.addCall(server.state, phone, call);
        }
    }

    /** With the assistant on, its home lists the answered calls page by page and deletes one. */
    @Test
    public void homeListsCallsByPageAndDeletesOne() throws Exception {
        String phone = "13900040001";
        ApiServer server = Screens.user(phone, true);
        addCalls(server, phone, 12);
        SgJxActivity a = Robolectric.buildActivity(SgJxActivity.class).setup().get();
        ListView list = a.findViewById(R.id.caller_list);
        TextView more = a.findViewById(R.id.load_text);
        // 11 rows is 10 calls from page one plus the one extra row, and the load label offers
        // more.
        SignIn.await(() -> list.getAdapter().getCount() == 11);
        assertEquals("加载更多", more.getText().toString());
        more.performClick();
        // 13 rows once the last two calls arrive, after which the label says there are no more
        // calls.
        SignIn.await(() -> list.getAdapter().getCount() == 13);
        assertEquals("没有更多电话了", more.getText().toString());
        // the newest call first; its row opens the detail
        android.view.View row = list.getAdapter().getView(1, null, list);
        // Newest first: of the twelve calls, the last one added gives 13800001011 at position 1.
        assertEquals("13800001011", ((TextView) row.findViewById(R.id.hj)).getText().toString());
        row.findViewById(R.id.jianju).performClick();
        // Read straight away, so the row's click starts the detail synchronously.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ThxqActivity.class.getName(), detail.getComponent().getClassName());
        // dial back
        shadowOf(a.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        row.findViewById(R.id.dh).performClick();
        Screens.idle(300);
        assertEquals("tel:13800001011", shadowOf(a).getNextStartedActivity().getDataString());
        // delete: the list reloads from page 1; the call is gone on the server
        row.findViewById(R.id.fx).performClick();
        SignIn.await(() -> Screens.dialogText().contains("删除成功"));
        // Back to page one: 11 calls remain and a page holds 10, so the list shows 11 rows again.
        SignIn.await(() -> list.getAdapter().getCount() == 11);
        SgJxActivity again = Robolectric.buildActivity(SgJxActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.caller_list);
        // In a new screen the newest call is now 13800001010, which shows that 13800001011 was
        // removed on the server.
        SignIn.await(() -> list2.getAdapter().getCount() == 11
                && "13800001010".equals(((TextView) list2.getAdapter().getView(1, null, list2).findViewById(R.id.hj)).getText().toString()));
    }
}
