package app.config;

/**
 * Login settings of the older UserApi screens.
 */
public class AppConfig {
   /** Sent in pwdLogin's udid field when the caller gives none: the login type, as the oauth login sends "pwd". */
   public static String loginCode = "pwd";
}
