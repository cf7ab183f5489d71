/*
 * Turns per-activity start and stop callbacks into single foreground and background events for one
 * listener. register stores the listener and hooks the callbacks into the Application, and
 * counting starts only from that point.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundMonitor {
   private Application.ActivityLifecycleCallbacks lifecycleCallbacks =
         new Application.ActivityLifecycleCallbacks() {
            // Counts activities that are started but not yet stopped. Going from 0 to 1 means
            // foreground, and going from 1 to 0 means background.
            private int startedCount = 0;
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {
               // When one activity opens another, the new one starts before the old one stops. The
               // count goes 1, 2, 1, so no event fires.
               if (++startedCount == 1 && listener != null) {
                  listener.onForeground();
               }
            }
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {
               if (--startedCount == 0 && listener != null) {
                  listener.onBackground();
               }
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
         };
   private ForegroundListener listener;
   
   public ForegroundMonitor() {}
   
   public void register(Application application, ForegroundListener listener) {
      this.listener = listener;
      application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
   }
   
   public interface ForegroundListener {
      void onForeground();
      void onBackground();
   }
}
