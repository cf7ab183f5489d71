/*
 * Queries the contacts provider's phone table for name and number, and skips rows with no number.
 * A contact with two numbers yields two entries. Any exception, such as a SecurityException when
 * the permission is missing, is printed and the rows read so far are returned, which may be none.
 * The cursor is closed in every case.
 */
package local;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's contacts (READ_CONTACTS): one entry per phone number, with the contact's
 * display name.
 */
public class LocalContactReader {

    public static List<LocalContact> getContactList(Context context) {
        List<LocalContact> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes: name is 0 and number is 1.
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String phone = cursor.getString(1);
                if (phone != null) {
                    list.add(new LocalContact(cursor.getString(0), phone));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
