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

                for (int i = 0; !cursor.isAfterLast(); i++) {
                    // Stops after sort entries, so older calls are never checked.
                    if (i >= sort) {
                        return "";
                    }

                    String name = cursor.getString(0);
                    String phoneNumber = cursor.getString(1);
                    // 毫秒转化时间为 "yyyy-MM-dd HH:mm:ss" 格式
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String callDate = simpleDateFormat.format(new Date(Long.parseLong(cursor.getString(3))));
                    if (!TextUtils.isEmpty(callDate) && !TextUtils.isEmpty(endTime)) {
                        // 去掉秒的个位后比较
                        String callDatePrefix = callDate.substring(0, callDate.length() - 1);
                        // Dropping the last digit matches times in the same ten seconds: 10:05:32
                        // and 10:05:37 both become 10:05:3. Times on either side of a boundary
                        // like :39 and :40 do not match.
                        String endTimePrefix = endTime.substring(0, endTime.length() - 1);
                        // The number must match exactly; formatting differences prevent a match.
                        if (phoneNumber.equals(number) && callDatePrefix.equals(endTimePrefix)) {
                            int duration = Integer.parseInt(cursor.getString(4));//通话时间的单位是s
                            int minute = duration / 60;
                            int seconds = duration % 60;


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
