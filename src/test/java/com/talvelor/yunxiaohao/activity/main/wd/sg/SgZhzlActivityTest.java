/*
 * Covers the account overview and the deposit refund against a local server. pledged marks a
 * user's deposit and real-name checks done on both the server and the local session, so the
 * screens agree. The first test clears the user's number bindings and reads the overview. It
 * applies for a refund, opens its progress, cancels it and expects the overview to offer a new
 * application. The second keeps the bindings and expects the application to be refused with
 * 请先解绑全部小号.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.server.ApiServer;
import standin.server.MsgStore;
import state.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SgZhzlActivityTest {

    /**
     * Raw numeric view ids: REFUND is clicked to apply, PLEDGE shows the deposit amount and PRICE
     * a price text on the overview.
     */
    static final int REFUND = 2131298224, PLEDGE = 2131298228, PRICE = 2131298212;

    /** A user with a paid deposit and real-name checks done. */
    static ApiServer pledged(String phone) throws Exception {
        ApiServer server = Screens.user(phone, false);
        // Flags go into the server's active map and into UserSession.sgUserActive; isAuth and
        // plePrice are set on the server only.
        Map<String, Object> active = server.state.userFor(phone).active;
        for (String k : new String[]{"isPledge", "isCard", "isLegal", "isAuth"}) active.put(k, "1");
        active.put("plePrice", "100");
        UserSession.sgUserActive.getData().setIsPledge("1");
        UserSession.sgUserActive.getData().setIsCard("1");
        UserSession.sgUserActive.getData().setIsLegal("1");
        return server;
    }

    /** Jobs 3 and 4: the overview shows the account; a deposit refund is applied for, its progress shown, then cancelled. */
    @Test
    public void overviewThenRefundApplyStateAndCancel() throws Exception {
        ApiServer server = pledged("13900050003");
        // With no numbers bound, the application is not refused; the second test keeps them to get
        // the refusal.
        MsgStore.of(server.state).bindings("13900050003").clear();
        SgZhzlActivity a = Robolectric.buildActivity(SgZhzlActivity.class).setup().get();
        // PLEDGE shows plePrice "100" once the overview has loaded, so the price check below reads
        // loaded data.
        SignIn.await(() -> ((TextView) a.findViewById(PLEDGE)).getText().toString().equals("100"));
        assertEquals("10.00", ((TextView) a.findViewById(PRICE)).getText().toString());
        // 已完成 anywhere in the window shows the checks listed as done.
        assertTrue(Screens.texts(a.getWindow().getDecorView()).contains("已完成"));

        a.findViewById(REFUND).performClick();
        MelveNiaActivity apply = Screens.next(a);
        apply.findViewById(R.id.sg_reason_two_layout).performClick();
        ((EditText) apply.findViewById(R.id.sg_detail_input)).setText("不再使用");
        apply.findViewById(R.id.sg_commit_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick(); // 去意已决
        // The follow-up dialog is awaited by its raw numeric id because the apply reply is
        // asynchronous.
        SignIn.await(() -> ShadowDialog.getLatestDialog().findViewById(2131297866) != null);
        ShadowDialog.getLatestDialog().findViewById(2131297866).performClick(); // 查看进度
        SgTkJdActivity progress = Screens.next(apply);
        // The progress screen must show the reason typed in, 不再使用, once it has loaded.
        SignIn.await(() -> ((TextView) progress.findViewById(R.id.text_refund_msg)).getText().toString().equals("不再使用"));
        assertEquals("正在核对审核信息", ((TextView) progress.findViewById(R.id.text_status)).getText().toString());

        progress.findViewById(R.id.text_cancel_refund).performClick();
        // Two confirms: the first agrees to cancel, the second closes the success dialog, after
        // which the progress screen finishes.
        Screens.confirm();
        SignIn.await(() -> Screens.dialogText().contains("成功"));
        Screens.confirm();
        assertTrue(progress.isFinishing());
        // the overview offers a new application again
        SgZhzlActivity again = Robolectric.buildActivity(SgZhzlActivity.class).setup().get();
        // The refund button's tag back at thyj marks the apply state again; the PLEDGE check waits
        // until the overview has loaded.
        SignIn.await(() -> "thyj".equals(again.findViewById(REFUND).getTag()) && ((TextView) again.findViewById(PLEDGE)).getText().length() > 0);
    }

    /** A refund is refused while numbers are still bound. */
    @Test
    public void refundRefusedWhileNumbersBound() throws Exception {
        // Unlike the first test, the bindings are left in place, so numbers are still bound.
        pledged("13900050004");
        // Opened directly, without going through the overview.
        MelveNiaActivity apply = Robolectric.buildActivity(MelveNiaActivity.class).setup().get();
        apply.findViewById(R.id.sg_reason_one_layout).performClick();
        ((EditText) apply.findViewById(R.id.sg_detail_input)).setText("换号");
        apply.findViewById(R.id.sg_commit_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick();
        SignIn.await(() -> Screens.dialogText().contains("请先解绑全部小号"));
        // After the refusal, the apply screen stays open.
        assertTrue(!apply.isFinishing());
    }
}
