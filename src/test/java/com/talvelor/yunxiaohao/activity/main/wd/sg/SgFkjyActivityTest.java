/*
 * Exercises the feedback screen end to end. The test fills in a problem type, description and
 * contact, and expects a submit without photos to be refused. It then feeds two PNGs through the
 * gallery pick result. The local server must end up with one suggestion holding that description
 * and an image count of 2.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import standin.server.ApiServer;
import standin.server.MineRoutes;

@RunWith(RobolectricTestRunner.class)
public class SgFkjyActivityTest {

    /** Feedback without a photo is refused; with two photos from the gallery it is uploaded. */
    @Test
    public void feedbackWithPhotosIsUploaded() throws Exception {
        ApiServer server = Screens.user("13900050011", false);
        SgFkjyActivity a = Robolectric.buildActivity(SgFkjyActivity.class).setup().get();
        // Granted after setup but before the picker opens; both the newer media permission and the
        // older storage pair are given, so whichever the screen checks is held.
        shadowOf(a.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        a.findViewById(R.id.tv_problem_type2).performClick();
        ((EditText) a.findViewById(R.id.et_description)).setText("来电助理没有接听");
        ((EditText) a.findViewById(R.id.et_contact_person)).setText("王");
        ((EditText) a.findViewById(R.id.et_contact_phone)).setText("13900050011");
        a.findViewById(R.id.tv_submit).performClick();
        // Every text field is filled, so this refusal comes only from the missing photo.
        assertEquals(true, Screens.dialogText().contains("至少上传一张图片"));
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.iv_add_photo).performClick();
            // Each add click must start an activity for result; taking its intent lets the test
            // answer that exact request.
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            // A real, decodable 40 by 30 PNG is written to a new temp file each round, so two
            // distinct photos are added.
            File photo = File.createTempFile("shot", ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // RESULT_OK with a file Uri as data plays the gallery returning a picked image.
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        a.findViewById(R.id.tv_submit).performClick();
        // The upload is asynchronous, so the test waits until the server lists a suggestion for
        // this phone.
        SignIn.await(() -> !MineRoutes.suggestions(server.state, "13900050011").isEmpty());
        Map<String, Object> f = MineRoutes.suggestions(server.state, "13900050011").get(0);
        assertEquals("来电助理没有接听", f.get("sugDesc"));
        // images holds a count rather than the files; 2 matches the two picks.
        assertEquals(2, f.get("images"));
    }
}
