package app.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;
import com.talvelor.yunxiaohao.activity.main.wd.sg.SgXhxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.audio.AppUtils;
import com.m7.imkfsdk.chat.ChatActivity;
import standin.server.ApiServer;
import state.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if it is not in the tree.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The mine tab shows the balance, minutes and deposit, hides them on the eye, and lists the bound number. */
    @Test
    public void dashboardShowsBalancesAndNumbers() throws Exception {
        // The returned server is kept because the refresh step later changes this user's balance
        // on it.
        ApiServer server = Screens.user("13900050001", false);
        UserSession.sgUserActive.getData().setIsCard("1"); // a verified user: the card's action opens the number
        UserSession.sgUserActive.getData().setIsLegal("1");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.findViewById(R.id.rb_wd).performClick();
        // The tab's views exist only after the click has been handled on the looper, so nothing is
        // read from root until the price view is there.
        SignIn.await(() -> main.findViewById(R.id.tv_price_1) != null);
        View root = main.findViewById(R.id.fl_setting).getRootView();
        // The number is filled in after the tab appears, so the test waits for it before checking
        // the other fields.
        SignIn.await(() -> text(root, R.id.tv_card_number_1).equals("17000050001"));
        assertEquals("10.00", text(root, R.id.tv_price_1));
        assertEquals("查看详情", text(root, R.id.tv_card_action_1));
        assertEquals("暂无号码", text(root, R.id.tv_card_number_2));
        // a finger raises card 1, then its 查看详情 opens the number detail (no other card lies over it)
        Screens.touch(root.findViewById(R.id.rl_number_card_1));
        // Gives the looper time to finish raising card 1 before its action is touched.
        Screens.idle(400);
        Screens.touch(root.findViewById(R.id.tv_card_action_1));
        // getNextStartedActivity consumes the intent, so each later check sees only what started
        // after this.
        assertEquals(SgXhxqActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.fl_eye).performClick();
        // The eye click changes the text through posted work, hence await rather than an immediate
        // assert.
        SignIn.await(() -> text(root, R.id.tv_price_1).equals("*******"));
        root.findViewById(R.id.fl_eye).performClick();
        SignIn.await(() -> text(root, R.id.tv_price_1).equals("10.00"));
        // pull to refresh (it posts event 1): the tab host reloads the user, the tab shows the new balance
        server.state.userFor("13900050001").active.put("havPrice", "25.50");
        AppUtils.postEvent1();
        SignIn.await(() -> text(root, R.id.tv_price_1).equals("25.50"));
        // Tears the activity down so it does not outlive this test.
        c.pause().stop().destroy();
    }

    /** The customer-service row opens the chat through the tab host. */
    @Test
    public void customerServiceRowOpensTheChat() throws Exception {
        Screens.user("13900050014", false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.findViewById(R.id.rb_wd).performClick();
        SignIn.await(() -> main.findViewById(R.id.ll_tcdl) != null);
        // Drains anything started during launch, so the next assert sees only the start caused by
        // the row click.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.ll_tcdl).performClick();
        // The chat is started from posted work, so the looper runs before the check.
        Screens.idle(300);
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().destroy();
    }
}
