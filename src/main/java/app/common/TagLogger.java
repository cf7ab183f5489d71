/*
 * Stores a class's simple name as a tag, while log does nothing with its message.
 */
package app.common;

public class TagLogger {
   private String simpleName;

   public TagLogger(Class claz) {
      simpleName = claz.getSimpleName();
   }

   public void log(String msg) {
   }

}
