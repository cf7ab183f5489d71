package d5;

import android.content.Context;
import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * Sends an SMS from the handset's own SIM through Android's SmsManager (the virtual-number relay
 * forwards it to the receiver named in the text).
 */
public class SmsSender {

    private static SmsSender instance;

    /**
     * This is lazily created, and synchronized so concurrent first calls share one instance.
     */
    public static synchronized SmsSender getInstance() {
        if (instance == null) {
            instance = new SmsSender();
        }
        return instance;
    }

    public void send(Context context, String number, String text) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // The 70-character check counts Java chars.
            if (text.length() <= 70) {
                // 70 characters fit in one SMS even when they need UCS-2 (Chinese text)
                smsManager.sendTextMessage(number, null, text, null, null);
            } else {
                // divideMessage splits the text into parts that each fit one SMS. With null sent
                // intents, no send-result broadcast is requested for these messages.
                ArrayList<String> parts = smsManager.divideMessage(text);
                smsManager.sendMultipartTextMessage(number, null, parts, null, null);
            }

        } catch (Exception e) {
            // no SEND_SMS permission or no SIM: the server record stays, the SMS is not sent
            e.printStackTrace();
        }
    }
}
