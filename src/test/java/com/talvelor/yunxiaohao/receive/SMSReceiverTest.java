/*
 * Builds a raw SMS PDU, broadcasts it as an incoming SMS to the receiver the manifest registers,
 * and reads the clipboard to see which verification code the receiver copied.
 */
package com.talvelor.yunxiaohao.receive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talvelor.yunxiaohao.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SMSReceiverTest {

    /** An SMS-DELIVER PDU (UCS2 text) as the radio hands it to the receiver. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0x00);
        b.write(0x04);
        b.write(from.length());
        b.write(0x81);
        // Digits go two per byte with each pair swapped, and an odd count is padded with F; the
        // sender 10690000 becomes bytes 0x01, 0x96, 0x00, 0x00.
        String d = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < d.length(); i += 2) {
            b.write(Integer.parseInt("" + d.charAt(i + 1) + d.charAt(i), 16));
        }
        b.write(0x00);
        b.write(0x08);
        b.write(new byte[]{0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
        // The length byte is the UTF-16 byte count, two per character; write(int) keeps only the
        // low eight bits.
        b.write(ud.length);
        b.write(ud, 0, ud.length);
        return b.toByteArray();
    }

    private ClipboardManager receive(String text) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu("10690000", text)});
        // delivered as Android does: to the receiver the manifest registers
        context.sendBroadcast(intent);
        // Idling the main looper runs the receiver's onReceive before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void codeFromTheAppsSmsGoesToTheClipboard() {
        ClipboardManager clipboard = receive("【云小号】您的验证码为 1234 和 567890，5分钟内有效");
        // a six-digit run wins over an earlier four-digit one
        assertEquals("567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void fourDigitCodeAndOtherSenders() {
        assertEquals("4321", receive("【云小号】验证码4321").getPrimaryClip().getItemAt(0).getText().toString());
        // The sender number is the same as before and only the bracketed tag differs; the
        // clipboard still holding 4321 shows this text was not copied.
        ClipboardManager clipboard = receive("【其他】验证码 246810");
        assertEquals("4321", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    }
}
