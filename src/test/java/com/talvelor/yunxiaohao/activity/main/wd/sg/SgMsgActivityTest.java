/*
 * Tests the message popup. A message is added on the local server, fetched through AideRequester
 * into an SgUserMsgBean and handed to SgMsgActivity in the msgBean extra. Clicking the row must
 * show the message text in a dialog. Pressing the dialog's button must make the server's unread
 * list come back empty, which the test polls for by fetching again.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgUserMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.aide.AideRequester;
import app.net.ResponseCallback;
import standin.server.ApiServer;
import standin.server.MineRoutes;
import state.UserSession2;

@RunWith(RobolectricTestRunner.class)
public class SgMsgActivityTest {

    /**
     * Sends one queryUserMessages request with the session token and blocks until the callback
     * fires. Success yields the reply as a JSONObject; failure yields an empty JSONObject, so
     * callers must cope with a missing data array.
     */
    static JSONObject userMessages() throws Exception {
        List<JSONObject> got = new ArrayList<>();
        AideRequester r = new AideRequester(RuntimeEnvironment.getApplication());
        r.setListener(new ResponseCallback() {
            public void onSuccess(Object obj) { got.add((JSONObject) obj); }
            public void onFailure(String api, Throwable e) { got.add(new JSONObject()); }
        });
        r.queryUserMessages(UserSession2.token, "1", "");
        SignIn.await(() -> !got.isEmpty());
        return got.get(0);
    }

    /** A message opened from the popup's list and confirmed is reported read and leaves the unread list. */
    @Test
    public void openedMessageIsMarkedRead() throws Exception {
        ApiServer server = Screens.user("13900050013", false);
        MineRoutes.addMessage(server.state, "13900050013", "1", "系统维护", "今晚维护两小时");
        SgUserMsgBean msgs = JSON.parseObject(userMessages().toJSONString(), SgUserMsgBean.class);
        // Exactly one message must come back, the one just added.
        assertEquals(1, msgs.getData().size());
        SgMsgActivity a = Robolectric.buildActivity(SgMsgActivity.class, new Intent().putExtra("msgBean", msgs)).setup().get();
        ListView list = a.findViewById(R.id.msg_listView);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(Screens.dialogText().contains("今晚维护两小时"));
        // The dialog's button is found by raw numeric id.
        Screens.inDialog(2131297986).performClick();
        SignIn.await(() -> {
            // An empty object from a failed fetch makes getJSONArray return null and isEmpty
            // throw; catching it turns that into another poll rather than a test error.
            try {
                return userMessages().getJSONArray("data").isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
    }
}
