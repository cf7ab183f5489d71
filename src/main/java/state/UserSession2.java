/*
 * Static string fields for login and SMS session values; each starts as an empty string rather
 * than null.
 */
package state;

public class UserSession2 {
    public static String lastPhone = "";
    public static String lastToken = "";

    /**
     * 当前登录令牌（含 "Bearer " 前缀），唯一存放处
     */
    public static String token = "";
    public static String userId = "";
    public static String smsType = "";
    public static String userKey = "";
}
