/*
 * Checks scene replies for the assistant. Opening the second scene, saving a custom reply and
 * confirming changes only that scene's row. Ticking the first system reply node in the detail
 * later puts the system text back. After each change the list screen is paused and resumed, and
 * the new row text is awaited there.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TscjActivityTest {

    /**
     * Returns the text of row i from a row view freshly built by the adapter; the assertions show
     * it prefixed with 助理回复：.
     */
    static String reply(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.content)).getText().toString();
    }

    /** A custom reply saved in a scene's detail shows for that scene only; choosing the system reply again restores it. */
    @Test
    public void customSceneReplyIsSavedForItsSceneOnly() throws Exception {
        Screens.user("13900040009", true);
        // The controller is kept so the list screen can be paused and resumed after each change
        // made in the detail.
        ActivityController<TscjActivity> c = Robolectric.buildActivity(TscjActivity.class).setup();
        TscjActivity a = c.get();
        ListView list = a.findViewById(R.id.tscj_list);
        SignIn.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("助理回复：机主正在开车，不方便接听", reply(list, 1));
        // Clicks row 1 with position and id 1. The detail opened for it is the scene titled 开车中.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TscjInfoActivity info = Screens.next(a);
        assertEquals("开车中", ((TextView) info.findViewById(R.id.tv_tscj_name)).getText().toString());
        ((EditText) info.findViewById(R.id.et_tscj_cus)).setText("我在开车，到了回您");
        info.findViewById(R.id.tv_tscj_save).performClick();
        SignIn.await(() -> Screens.dialogText().contains("成功"));
        Screens.confirm();
        // Pausing and resuming the list screen is the step after which the saved custom reply is
        // expected in row 1.
        c.pause().resume();
        SignIn.await(() -> reply(list, 1).equals("助理回复：我在开车，到了回您"));
        // Row 0 keeps its system reply, so the save affected only one scene.
        assertEquals("助理回复：机主正在开会，稍后给您回电", reply(list, 0));

        // back in the detail, the system reply chosen again
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TscjInfoActivity info2 = Screens.next(a);
        // The reopened detail shows the custom text saved earlier.
        assertEquals("我在开车，到了回您", ((EditText) info2.findViewById(R.id.et_tscj_cus)).getText().toString());
        ListView nodes = info2.findViewById(R.id.listview_tscj_info);
        // Ticking node 0 chooses the system reply. Its success dialog is awaited here, but no
        // confirm tap follows.
        nodes.getAdapter().getView(0, null, nodes).findViewById(R.id.iv_check_type).performClick();
        SignIn.await(() -> Screens.dialogText().contains("成功"));
        c.pause().resume();
        SignIn.await(() -> reply(list, 1).equals("助理回复：机主正在开车，不方便接听"));
    }
}
