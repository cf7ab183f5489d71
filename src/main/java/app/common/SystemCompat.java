/*
 * Reaches into platform internals by reflection and toggles bold text rendering. Failures are
 * caught and either printed or ignored.
 */
package app.common;

import android.graphics.Paint;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemCompat {
   /**
    * Makes a hidden PackageParser.Package constructor accessible, then sets mHiddenApiWarningShown
    * to true on the current ActivityThread, so that warning counts as already shown.
    */
   public static void disableHiddenApiWarnings() {
      try {
         Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
         Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
         declaredConstructor.setAccessible(true);
      } catch (Exception e) {
         e.printStackTrace();
      }

      //ignore hidden api
      try {
         // The separate try keeps a failed constructor lookup above from skipping this step.
         Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
         Method currentActivityThreadMethod = activityThreadClazz.getDeclaredMethod("currentActivityThread");
         currentActivityThreadMethod.setAccessible(true);
         // currentActivityThread is static, so it is invoked with a null receiver.
         Object activityThread = currentActivityThreadMethod.invoke(null);
         Field mHiddenApiWarningShownField = activityThreadClazz.getDeclaredField("mHiddenApiWarningShown");
         mHiddenApiWarningShownField.setAccessible(true);
         mHiddenApiWarningShownField.setBoolean(activityThread, true);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void setFakeBold(TextView textView, boolean flag) {
      if (textView == null) return;
      try {
         Paint paint = textView.getPaint();
         if (paint != null) {
            paint.setFakeBoldText(flag);
         }
      } catch (Throwable e) {
      }
   }
}
