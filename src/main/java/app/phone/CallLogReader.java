/*
 * Finds the duration of a recent call in the device call log. Entries are read newest first, and
 * the first one whose number equals the given number and whose date lies within ten seconds of
 * endTime gives the result, returned as a string of seconds. The sort argument caps how many
 * entries are examined. An empty log, no match, or any exception gives an empty string, and the
 * cursor is closed in the finally block whenever it was opened.
 */
package app.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CallLogReader {

    @SuppressLint("MissingPermission")
    public static String queryLastCallDuration(Context context, int sort, String number, String endTime) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.CACHED_NAME,//通话记录的联系人
                            CallLog.Calls.NUMBER,   //通话记录的电话号码
                            CallLog.Calls.TYPE,     //通话类型
                            CallLog.Calls.DATE,     //通话时间
                            CallLog.Calls.DURATION  //通话时长
                    },
                    null, null, CallLog.Calls.DATE + " DESC");

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst(); //游标移动到第一项

                // i counts the rows already examined; with sort 5, rows 0 to 4 are checked and the
                // loop returns "" when i reaches 5, while sort 0 checks nothing.
                for (int i = 0; !cursor.isAfterLast(); i++) {
                    if (i >= sort) {
                        return "";
                    }

                    String name = cursor.getString(0);
                    String phoneNumber = cursor.getString(1);
                    // 毫秒转化时间为 "yyyy-MM-dd HH:mm:ss" 格式
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Column 3 holds the call date in epoch milliseconds; formatting to whole
                    // seconds and parsing back drops the milliseconds before the comparison.
                    String callDate = simpleDateFormat.format(new Date(Long.parseLong(cursor.getString(3))));
                    if (!TextUtils.isEmpty(callDate) && !TextUtils.isEmpty(endTime)) {
                        // 两个时间相差不足十秒即视为匹配
                        long callDateMillis = simpleDateFormat.parse(callDate).getTime();
                        // Times less than ten seconds apart match, including times on either
                        // side of a boundary like :39 and :40.
                        long endTimeMillis = simpleDateFormat.parse(endTime).getTime();
                        // endTime must use the same pattern, or parse throws and the catch returns
                        // "". Example: a call logged at 10:00:03 matches endTime 10:00:12 (9000 ms
                        // apart) but not 10:00:13 (exactly 10000 ms).
                        if (phoneNumber.equals(number) && Math.abs(callDateMillis - endTimeMillis) < 10000) {
                            int duration = Integer.parseInt(cursor.getString(4));//通话时间的单位是s
                            int minute = duration / 60;
                            int seconds = duration % 60;


                            // Column 4 is the duration in seconds, returned as the raw count, e.g.
                            // "75" for a call of one minute fifteen seconds.
                            return String.valueOf(duration);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return "";
    }
}
