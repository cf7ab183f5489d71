/*
 * Checks the profile screen. The nickname field starts as the phone number. An avatar is picked
 * through an ACTION_PICK result, then the nickname and birthday are edited. After save the screen
 * must finish, and the server must hold the new nickname and birthday and a headimg value
 * containing "headimg".
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.jx.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SgMyInfoActivityTest {

    /** A new nickname, birthday and avatar picked from the gallery are saved on the server. */
    @Test
    public void profileIsSavedWithAvatar() throws Exception {
        ApiServer server = Screens.user("13900050002", false);
        SgMyInfoActivity a = Robolectric.buildActivity(SgMyInfoActivity.class).setup().get();
        // Before any edit, the field holds the phone number.
        assertEquals("13900050002", ((EditText) a.findViewById(R.id.et_my_nickname)).getText().toString());
        a.findViewById(R.id.civ_my_avatar).performClick();
        // The avatar click must start an activity for result; its intent is kept so the reply can
        // answer it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        // A few bytes are written so the picked file exists and is not empty.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) a.findViewById(R.id.et_my_nickname)).setText("小王");
        ((EditText) a.findViewById(R.id.et_my_birthday)).setText("1990-01-02");
        a.findViewById(R.id.tv_my_save).performClick();
        // Saving is asynchronous; the activity finishing marks that the reply has been handled.
        SignIn.await(a::isFinishing);
        assertEquals("小王", server.state.users.get("13900050002").info.get("nickname"));
        assertEquals("1990-01-02", server.state.users.get("13900050002").info.get("birthday"));
        // Only checks that the stored avatar value mentions headimg, not its exact path.
        assertTrue(String.valueOf(server.state.users.get("13900050002").info.get("headimg")).contains("headimg"));
    }
}
