/*
 * Exposes fixed read-only settings: a 1000 ms timeout and a 60.0 frame rate.
 */
package app.config;

public class AppConstants {
   private static int timeoutMillis = 1000;
   private static float frameRate = 60.0f;

   public static int getTimeoutMillis() {
      return timeoutMillis;
   }

   public static float getFrameRate() {
      return frameRate;
   }
}
