/*
 * Drives account cancellation end to end against ApiServer. The notice screen leads to
 * ZxInfoActivity, whose submit button first asks for the agreement box. It is then refused while
 * the number still has bindings, and once the server's bindings are cleared it opens an SMS code
 * dialog. Entering the code the server last issued ends on the sign-in screen, with the session
 * token gone on both server and client.
 */
package com.talvelor.yunxiaohao.activity.main.wd.zx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;
import com.talvelor.yunxiaohao.activity.qy.QyLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;
import standin.server.MsgStore;
import state.UserSession2;

@RunWith(RobolectricTestRunner.class)
public class ZxInfoActivityTest {

    static final int AGREE = 2131298946, SUBMIT = 2131298949, NEXT = 2131298953;

    /** Cancelling is refused while a number is bound; once unbound, the SMS code cancels the account and signs out. */
    @Test
    public void accountIsCancelledWithTheSmsCode() throws Exception {
        ApiServer server = Screens.user("13900050010", false);
        ZxActivity notice = Robolectric.buildActivity(ZxActivity.class).setup().get();
        notice.findViewById(NEXT).performClick();
        ZxInfoActivity a = Screens.next(notice);
        // Submitting before the box is ticked must be stopped by the agreement prompt.
        a.findViewById(SUBMIT).performClick();
        assertTrue(Screens.dialogText().contains("请阅读并同意后继续操作"));
        ((CheckBox) a.findViewById(AGREE)).setChecked(true);
        a.findViewById(SUBMIT).performClick();
        SignIn.await(() -> Screens.dialogText().contains("请先解绑全部小号后再注销"));

        MsgStore.of(server.state).bindings("13900050010").clear();
        // Captured before cancelling, since signing out empties UserSession2.token; the first
        // seven characters are dropped to match the keys of server.state.tokens.
        String token = UserSession2.token.substring(7);
        a.findViewById(SUBMIT).performClick();
        // Waits for both the dialog's code field and the server's record of the sent code, because
        // the field is filled from that record.
        SignIn.await(() -> Screens.inDialog(R.id.et_verify_code) != null && server.state.lastCode("13900050010") != null);
        ((EditText) Screens.inDialog(R.id.et_verify_code)).setText(server.state.lastCode("13900050010"));
        Screens.inDialog(R.id.tv_verify_confirm).performClick();
        SignIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(QyLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.state.tokens.containsKey(token));
        assertEquals("", UserSession2.token);
        Screens.idle(1000); // replies still under way end here, not in the next test
    }
}
