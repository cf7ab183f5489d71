/*
 * Robolectric tests of the greeting screen, where a system, a custom text or a recorded greeting
 * is chosen. State is read through icon(), which reports the drawable resource each play button
 * shows; the tests take zhantingsucai as the mark of the chosen greeting and zbofang_icon as
 * unchosen. The editor and recorder sub-screens are driven through Screens.forResult. The first
 * test also reopens the screen to read back what the server kept.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class DzkcActivityTest {

    /**
     * Returns the resource id the button's drawable was created from, or 0 when it has none, so
     * waits can compare it with drawable constants.
     */
    private static int icon(DzkcActivity a, int id) {
        ImageView v = a.findViewById(id);
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static String text(DzkcActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A custom greeting written in the editor is chosen, saved on the server and read back by a new visit. */
    @Test
    public void customGreetingIsSavedAndReadBack() throws Exception {
        Screens.user("13900040005", true);
        DzkcActivity a = Robolectric.buildActivity(DzkcActivity.class).setup().get();
        // The system greeting starts as the chosen one; the wait covers the server reply that sets
        // it.
        SignIn.await(() -> icon(a, R.id.iv_sys_play) == R.drawable.zhantingsucai);
        assertEquals("系统默认开场术语", text(a, R.id.tv_sys_dzkc));
        a.findViewById(R.id.iv_add_dzkc).performClick();
        Screens.forResult(a, (ZdyEditActivity e) -> {
            ((EditText) e.findViewById(R.id.et_zdy_content)).setText("机主在忙，请留言");
            e.findViewById(R.id.tv_zdy_save).performClick();
        });
        assertEquals("机主在忙，请留言", text(a, R.id.tv_zdy_text));
        a.findViewById(R.id.iv_zdy_play).performClick();
        SignIn.await(() -> icon(a, R.id.iv_zdy_play) == R.drawable.zhantingsucai);
        // Choosing the custom greeting turns the system button back to its plain icon.
        assertEquals(R.drawable.zbofang_icon, icon(a, R.id.iv_sys_play));

        // A second activity loads the choice afresh from the server, which shows that the custom
        // text and the choice were stored and not only displayed.
        DzkcActivity again = Robolectric.buildActivity(DzkcActivity.class).setup().get();
        SignIn.await(() -> icon(again, R.id.iv_zdy_play) == R.drawable.zhantingsucai);
        assertEquals("机主在忙，请留言", text(again, R.id.tv_zdy_text));
        // choosing the system greeting again keeps the stored custom one on its row
        again.findViewById(R.id.iv_sys_play).performClick();
        SignIn.await(() -> icon(again, R.id.iv_sys_play) == R.drawable.zhantingsucai);
        assertEquals("机主在忙，请留言", text(again, R.id.tv_zdy_text));
    }

    /** A greeting recorded as WAV is uploaded, then chosen as type 3; the greeting screen shows it. */
    @Test
    public void recordedGreetingIsUploadedAndChosen() throws Exception {
        Screens.user("13900040006", true);
        DzkcActivity a = Robolectric.buildActivity(DzkcActivity.class).setup().get();
        SignIn.await(() -> icon(a, R.id.iv_sys_play) == R.drawable.zhantingsucai);
        assertEquals("录制", text(a, R.id.tv_cz_luyin));
        shadowOf(a.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        // a microphone that, like a device's, hands samples over in real time (22050 Hz)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeping size * 1000 / 22050 ms paces reads like real time; for example, a
                    // 2205-sample read waits 100 ms.
                    Thread.sleep(size * 1000L / 22050);
                } catch (InterruptedException e) {
                    // An interrupted read hands over no samples.
                    return 0;
                }
                // The samples form a sawtooth with a period of 50, where i % 50 * 400 runs from 0
                // to 19600, inside the short range.
                for (int i = 0; i < size; i++) data[offset + i] = (short) (i % 50 * 400);
                return size;
            }
        });
        a.findViewById(R.id.tv_cz_luyin).performClick();
        Screens.forResult(a, (LzActivity lz) -> {
            try {
                lz.findViewById(R.id.isrecord).performClick();
                SignIn.await(() -> ((TextView) lz.findViewById(R.id.text)).getText().toString().equals("正在录音"));
                // The extra 1200 ms lets more than a second of audio arrive, so the timer can
                // leave 00:00:00.
                Thread.sleep(1200);
                SignIn.await(() -> !((TextView) lz.findViewById(R.id.time)).getText().toString().equals("00:00:00"));
                lz.findViewById(R.id.isrecord).performClick();
                SignIn.await(() -> lz.findViewById(R.id.after_record_layout).getVisibility() == View.VISIBLE);
                lz.findViewById(R.id.submit).performClick();
                SignIn.await(() -> Screens.dialogText().contains("成功"));
                Screens.confirm();
            } catch (InterruptedException e) {
                // InterruptedException becomes an AssertionError so the lambda throws only
                // unchecked errors and an interruption fails the test.
                throw new AssertionError(e);
            }
        });
        SignIn.await(() -> icon(a, R.id.iv_luyin_play) == R.drawable.zhantingsucai);
        // After the upload, the record button's label changes from its first text and the iv_zxbf
        // view becomes visible.
        assertEquals("重录", text(a, R.id.tv_cz_luyin));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_zxbf).getVisibility());
    }
}
