/*
 * Provides a static event-logging entry point whose body does nothing.
 */
package app.common;

public class EventReporter {
   
   public static void logEvent(String eventId, String label) {
   }
}
