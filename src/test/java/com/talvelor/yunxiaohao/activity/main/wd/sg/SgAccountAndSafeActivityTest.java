package com.talvelor.yunxiaohao.activity.main.wd.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import standin.server.ApiServer;
import state.UserSession2;
import state.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SgAccountAndSafeActivityTest {

    /** A first password is set; later it is reset with an SMS code through the method choice. */
    @Test
    public void firstPasswordThenResetBySms() throws Exception {
        ApiServer server = Screens.user("13900050009", false);
        SgAccountAndSafeActivity safe = Robolectric.buildActivity(SgAccountAndSafeActivity.class).setup().get();
        safe.findViewById(R.id.rl_password).performClick();
        SgInitPwdActivity init = Screens.next(safe);
        ((EditText) init.findViewById(R.id.new_pwd_input)).setText("abc12345");
        ((EditText) init.findViewById(R.id.confirm_pwd_input)).setText("abc12345");
        init.findViewById(R.id.submit_btn).performClick();
        SignIn.await(() -> Screens.dialogText().contains("成功"));
        String first = server.state.users.get("13900050009").password;
        assertFalse(first.isEmpty());
        assertEquals("1", server.state.users.get("13900050009").info.get("isPwdExist"));
        Screens.confirm(); // every screen closes and the stored session is cleared: the next start asks for sign-in
        assertTrue(safe.isFinishing() && init.isFinishing());
        assertEquals("", UserSession2.token);

        Screens.user("13900050009", false);
        UserSession.sgUser.getData().setIsPwdExist("1");
        SgAccountAndSafeActivity safe2 = Robolectric.buildActivity(SgAccountAndSafeActivity.class).setup().get();
        assertEquals("修改密码", ((TextView) safe2.findViewById(R.id.tv_password_status)).getText().toString());
        safe2.findViewById(R.id.rl_password).performClick();
        SgSelectMethodActivity method = Screens.next(safe2);
        method.findViewById(R.id.rl_by_sms).performClick();
        SgVerifyCodeInputActivity reset = Screens.next(method);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        reset.findViewById(R.id.text_send).performClick();
        // the screen takes a code only once its send reply has arrived (it then shows the reply over the progress HUD)
        SignIn.await(() -> ShadowDialog.getLatestDialog() != before
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("成功"));
        ((EditText) reset.findViewById(R.id.edt_new_password)).setText("xyz98765");
        ((EditText) reset.findViewById(R.id.edt_confirm_password)).setText("xyz98765");
        // a wrong code is refused; a new code can then be asked for, and its countdown runs
        ((EditText) reset.findViewById(R.id.edt_yzm)).setText("000000");
        reset.findViewById(R.id.text_determine).performClick();
        SignIn.await(() -> Screens.dialogText().contains("验证码错误"));
        TextView send = reset.findViewById(R.id.text_send);
        send.performClick();
        SignIn.await(() -> send.getText().toString().matches("\\d+s"));
        android.app.Dialog resent = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.edt_yzm)).setText(server.state.lastCode("13900050009"));
        reset.findViewById(R.id.text_determine).performClick();
        SignIn.await(() -> !first.equals(server.state.users.get("13900050009").password));
        SignIn.await(() -> ShadowDialog.getLatestDialog() != resent
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("成功"));
        Screens.confirm();
        assertTrue(safe2.isFinishing() && method.isFinishing() && reset.isFinishing());
        Screens.idle(1000); // replies still under way end here, not in the next test
    }
}
