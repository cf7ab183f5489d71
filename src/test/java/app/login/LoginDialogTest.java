/*
 * Opens LoginDialog from QyLoginActivity under Robolectric and drives it by clicking and typing in
 * its views, against a local ApiServer whose state supplies sent codes, users, passwords and
 * banned numbers. Setup ticks the agreement box and opens the dialog, and every test then works
 * through the dialog's root view. tap idles after each click so requests and UI updates can land.
 * The tests cover SMS sign-in, a wrong code, password sign-in, a password reset whose stored value
 * differs from the typed text, and a frozen account that is offered a chat.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.m7.imkfsdk.chat.ChatActivity;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.qy.QyLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;

import standin.server.ApiServer;

/** LoginDialog opened from QyLoginActivity's "验证码/密码登录" as the user does, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    private ApiServer server;
    private ActivityController<QyLoginActivity> controller;
    private QyLoginActivity host;
    private View dialog;

    @Before
    public void open() throws Exception {
        server = ApiServer.startForApp();
        // Set before the activity is built, so the value is in place when the screen starts.
        MyApp.launchState = 1;
        controller = Robolectric.buildActivity(QyLoginActivity.class).setup();
        host = controller.get();
        // Ticks the agreement box before opening the code/password dialog.
        host.findViewById(R.id.agree_checkBox).performClick();
        host.findViewById(R.id.code_login_layout).performClick();
        SignIn.idle(100);
        // Looks the dialog up by its fragment tag and keeps its root view, so every helper finds
        // views inside the dialog.
        dialog = ((LoginDialog) host.getSupportFragmentManager().findFragmentByTag("LoginDialog")).getView();
    }

    /** The code button's countdown ticks on for a minute: closing the host ends it, so it lays out no window of a later test. */
    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void anSmsCodeSignsInAndOpensTheTabHost() throws Exception {
        // null means type the code the server actually sent.
        smsLogin("13833330001", null);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // A successful sign-in also sets the app-wide loggedIn flag.
        assertTrue(MyApp.loggedIn);
    }

    @Test
    public void aWrongCodeShowsTheServersErrorAndStaysSignedOut() throws Exception {
        smsLogin("13833330002", "wrong");
        SignIn.await(() -> text(ShadowDialog.getLatestDialog().findViewById(R.id.content)).equals("验证码错误"));
        // No activity was started, so the user stays on the login screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aPasswordSignsIn() throws Exception {
        // The password is set on the server's user record before it is typed in the dialog.
        server.state.userFor("13833330003").password = "abc123";
        type(R.id.et_pwd_phone, "13833330003");
        type(R.id.et_password, "abc123");
        tap(R.id.bt_pwd_login);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCheckedCodeAndSentRsaEncrypted() throws Exception {
        server.state.userFor("13833330004");
        tap(R.id.bt_forgot_password);
        type(R.id.et_register_phone, "13833330004");
        tap(R.id.btn_next);
        tap(R.id.bt_register_send_code);
        // Types the code the server recorded for this number.
        type(R.id.et_register_code, server.state.lastCode("13833330004"));
        tap(R.id.btn_next);
        // Waits until the code has been checked and the new-password panel is showing.
        SignIn.await(() -> dialog.findViewById(R.id.ll_set_password).getVisibility() == View.VISIBLE);
        type(R.id.et_new_password, "abc123");
        type(R.id.et_confirm_password, "abc123");
        tap(R.id.btn_confirm);
        SignIn.await(() -> dialog.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
        String stored = server.state.users.get("13833330004").password;
        assertNotEquals("abc123", stored);
        // The server must not hold the typed text; 128 decoded bytes is the ciphertext length of a
        // 1024-bit RSA key.
        assertEquals(128, Base64.getDecoder().decode(stored).length);
    }

    @Test
    public void aFrozenAccountIsOfferedTheCustomerServiceChat() throws Exception {
        // Marks the number as banned on the server before sign-in.
        server.state.banned.add("13833330005");
        smsLogin("13833330005", null);
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().findViewById(R.id.content)).contains("冻结"));
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        Spanned body = (Spanned) content.getText();
        // Clicks the first clickable span in the message, the one that should start the chat.
        body.getSpans(0, body.length(), ClickableSpan.class)[0].onClick(content);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        TextView shown = Robolectric.buildActivity(ChatActivity.class, chat).setup().get().findViewById(android.R.id.message);
        // The chat screen built from that intent must show the frozen number in its message.
        assertTrue(shown.getText().toString().contains("13833330005"));
    }

    /** The SMS page: send a code, then type the code the stand-in made (or a wrong one) and sign in. */
    private void smsLogin(String phone, String wrong) throws Exception {
        tap(R.id.bt_switch_login_mode);
        type(R.id.et_phone, phone);
        tap(R.id.bt_submit);
        // Waits until the server has a code and the submit button reads 登录, which shows the dialog
        // has moved from sending a code to signing in.
        SignIn.await(() -> server.state.lastCode(phone) != null && text(dialog.findViewById(R.id.bt_submit)).equals("登录"));
        String code = server.state.lastCode(phone);
        // A wrong code is six digits that are sure to differ from the one sent.
        type(R.id.et_code, wrong == null ? code : (code.equals("000000") ? "111111" : "000000"));
        tap(R.id.bt_submit);
    }

    private Intent started() throws Exception {
        Intent[] next = new Intent[1];
        // The lambda keeps the first started intent in the array, so later polls do not call
        // getNextStartedActivity again and lose it.
        SignIn.await(() -> next[0] != null || (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    private void tap(int id) throws Exception {
        dialog.findViewById(id).performClick();
        // Idles 100 ms after each click so the work it triggers can run.
        SignIn.idle(100);
    }

    private void type(int id, String s) {
        ((EditText) dialog.findViewById(id)).setText(s);
    }

    private static String text(View v) {
        // A missing view reads as empty text, so await conditions stay false instead of throwing.
        return v == null ? "" : ((TextView) v).getText().toString();
    }
}
