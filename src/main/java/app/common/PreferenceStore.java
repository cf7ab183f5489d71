/*
 * Wraps the private SharedPreferences file "share_data" with static accessors. init must store a
 * Context before either method is used.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceStore {
   private static Context appContext;

   public PreferenceStore() {
   }

   public static String getString2(String key) {
      SharedPreferences sp = appContext.getSharedPreferences("share_data", appContext.MODE_PRIVATE);
      String value = sp.getString(key, null);
      return value;
   }

   public static void putValue(String key, Object value) {
      // The editor method is chosen by the value's simple class name. Types other than String,
      // Integer, Boolean, Float and Long write nothing, but commit still runs.
      String type = value.getClass().getSimpleName();
      SharedPreferences sp = appContext.getSharedPreferences("share_data", appContext.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      if ("String".equals(type)) {
         String strValue = value.toString();
         // An empty string removes the key instead of storing "", so getString2 then returns null.
         if (TextUtils.isEmpty(strValue)) {
            editor.remove(key);
         } else {
            editor.putString(key, (String) value);
         }
      } else if ("Integer".equals(type)) {
         editor.putInt(key, (Integer) value);
      } else if ("Boolean".equals(type)) {
         editor.putBoolean(key, (Boolean) value);
      } else if ("Float".equals(type)) {
         editor.putFloat(key, (Float) value);
      } else if ("Long".equals(type)) {
         editor.putLong(key, (Long) value);
      }
      editor.commit();
   }

   public static void init(Context appContext) {
      PreferenceStore.appContext = appContext;
   }
}
