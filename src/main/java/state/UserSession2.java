package state;

public class UserSession2 {
    /**
     * Both start as empty strings, not null.
     */
    public static String lastPhone = "";
    public static String lastToken = "";
}
