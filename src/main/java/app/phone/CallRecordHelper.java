/*
 * Dials a number and stores a record of the call in the local database. It takes the contact name
 * for userMobile from contacts not marked deleted, dials privMobile when it is non-empty and
 * userMobile otherwise, and picks a phone account the same way as CallDialer. It then builds and
 * inserts a record holding the start time and hands the dialed number and that time to the
 * monitor. A missing telecom service or any exception gives null; the record is returned only
 * after the insert.
 */
package app.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import app.common.TimeUtils;
import app.db.DaoProvider;
import state.UserSession;

import com.talvelor.yunxiaohao.entity.LorvaLixRecord;
import com.talvelor.yunxiaohao.entity.SgContacts;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class CallRecordHelper {

    public static LorvaLixRecord startCallRecord(Context context, int simIndex, String privMobile,
                                               String clientId, String userMobile,
                                               CallStateMonitor monitor) {
        try {
            TelecomManager manager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (manager == null) {
                return null;
            }

            // A contact counts as not deleted when is_del is null, the literal text 'null', or
            // empty; only the first match supplies the name, and with no match the name stays
            // empty.
            List<SgContacts> sgContactsList = DaoProvider.getInstance().getSgContactsManager().query(
                    "where (is_del is null or is_del = 'null' or is_del = '') and ipa_mobile = ?", userMobile);
            String userName = "";
            if (sgContactsList != null && sgContactsList.size() > 0) {
                userName = sgContactsList.get(0).getIpaName();
            }

            List<PhoneAccountHandle> phoneAccountHandleList = manager.getCallCapablePhoneAccounts();
            if (phoneAccountHandleList.size() != 0) {// 使用指定的通话账户拨打
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                // privMobile takes precedence: with privMobile "" and userMobile set, userMobile
                // is dialed.
                if (!TextUtils.isEmpty(privMobile)) {
                    intent.setData(Uri.parse(String.format("tel:%s", privMobile)));
                } else {
                    intent.setData(Uri.parse(String.format("tel:%s", userMobile)));
                }
                // Same account choice as CallDialer: index 0 for a single account, otherwise
                // simIndex.
                intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandleList.get(phoneAccountHandleList.size() == 1 ? 0 : simIndex));
                context.startActivity(intent);
            } else {// 无可用通话账户，直接拨打
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                if (!TextUtils.isEmpty(privMobile)) {
                    callIntent.setData(Uri.parse("tel:" + privMobile));
                } else {
                    callIntent.setData(Uri.parse("tel:" + userMobile));
                }
                context.startActivity(callIntent);
            }

            LorvaLixRecord callRecord = new LorvaLixRecord();
            callRecord.setName(userName);
            // If the session user or its data is null, the exception is caught and null is
            // returned, even though the call has already been placed.
            callRecord.setUsername(UserSession.sgUser.getData().getUsername());
            callRecord.setPrivMobie(privMobile);
            callRecord.setCalling(userMobile);
            callRecord.setCalled(UserSession.sgUser.getData().getUsername());
            // The same staTime value is given to the monitor below, so the call log lookup matches
            // against the stored start time.
            callRecord.setStaTime(TimeUtils.getCurrentTime(""));
            callRecord.setClientId(clientId);
            callRecord.setConnect_type("1");
            callRecord.setIsRecord("0");
            DaoProvider.getInstance().getLorvaLixRecordManager().insert(callRecord);

            if (monitor != null) {
                // Passes the number that was actually dialed, so the call log can be matched.
                monitor.setCallParams(TextUtils.isEmpty(privMobile) ? userMobile : privMobile, callRecord.getStaTime());
            }

            return callRecord;

        } catch (Exception e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter, true);
            e.printStackTrace(writer);
            stringWriter.toString();
        }
        // Reached only after the catch block runs, so a failure after dialing still yields null
        // while the call proceeds.
        return null;
    }
}
