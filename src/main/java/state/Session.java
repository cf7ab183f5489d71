/*
 * Keeps one process-wide token string, empty until something assigns it.
 */
package state;

/**
 *会话参数
 */
public class Session {
    public static String token = "";
}
