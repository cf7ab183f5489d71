/*
 * Places an outgoing call to the given number and, when a monitor is supplied, stores the number
 * and a start time on it so the later hang-up can be matched to the call log. If the telecom
 * service reports call-capable accounts, the call intent names one of them as the account to use;
 * otherwise the intent is sent without one.
 */
package app.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import app.common.TimeUtils;

import java.util.List;

public class CallDialer {

    public static void dialNumber(Context context, int simIndex, String number, CallStateMonitor monitor) {
        TelecomManager manager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (manager == null) {
            return;
        }
        List<PhoneAccountHandle> phoneAccountHandleList = manager.getCallCapablePhoneAccounts();
        if (phoneAccountHandleList.size() != 0) {// 使用指定的通话账户拨打
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse(String.format("tel:%s", number)));
            // With a single account, index 0 is used whatever simIndex holds; with two or more
            // accounts, simIndex picks the entry, so 1 selects the second account.
            intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandleList.get(phoneAccountHandleList.size() == 1 ? 0 : simIndex));
            context.startActivity(intent);
        } else {// 无可用通话账户，直接拨打
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(callIntent);
        }

        // This start time is what CallStateMonitor later passes to CallLogReader as the time to
        // match log entries against.
        if (monitor != null) {
            monitor.setCallParams(number, TimeUtils.getCurrentTime(""));
        }
    }
}
