// Stand-in for the API server's storage: users, tokens, SMS codes and settings, in memory, shared by every area's endpoints.
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class State {

    public static class User {
        public final String id;
        public final String username;
        /** The password as the app sent it (see AccountRoutes: no private key to decrypt it). */
        public String password = "";
        /** Fields of ums/user's data; areas may add their own. */
        public final Map<String, Object> info = new LinkedHashMap<>();
        /** Fields of ums/user/active's data; areas may add their own. */
        public final Map<String, Object> active = new LinkedHashMap<>();
        /** The day havCallDayNum was last filled up (yyyy-MM-dd). */
        String callDay;

        User(String id, String username) {
            this.id = id;
            this.username = username;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(10000);

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** token -> username */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** mobile -> the last SMS code sent to it */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** carrier one-tap token -> the mobile the carrier vouches for (set by a test or the runner) */
    public final Map<String, String> carrierTokens = new ConcurrentHashMap<>();
    /** usernames a test has banned: sign-in and ums/user answer A0203 for them */
    public final java.util.Set<String> banned = ConcurrentHashMap.newKeySet();

    public volatile boolean maintenance = false;
    public volatile String maintenanceMsg = "";
    /** The newest app version; null = whatever version asks is the newest. */
    public volatile String latestVersion = null;
    public volatile String downloadUrl = "";
    public volatile String releaseNotes = "";
    /** Calls a user may place a day: havCallDayNum is filled up to this on each new day. */
    public volatile int callsPerDay = 20;

    /** The last SMS code made for a mobile, or null. */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        return code;
    }

    /** Finds the user, making a new one on first sign-in. */
    public synchronized User userFor(String mobile) {
        User u = users.get(mobile);
        if (u == null) {
            u = new User(String.valueOf(ids.incrementAndGet()), mobile);
            u.info.put("id", u.id);
            u.info.put("username", mobile);
            u.info.put("nickname", mobile);
            u.info.put("headimg", "");
            u.info.put("birthday", "");
            u.info.put("isAuth", "0");
            u.info.put("isCard", "0");
            u.info.put("isLegal", "0");
            u.info.put("islegal", "0");
            u.info.put("isVip", "0");
            u.info.put("isPwdExist", "0");
            u.info.put("depositStatus", "0");
            u.info.put("checkCellnumber", "");
            u.info.put("uprice", "0");
            u.info.put("bindTels", new ArrayList<>());
            u.active.put("havMinute", "0");
            u.active.put("havPrice", "0.00");
            u.active.put("plePrice", "0");
            u.active.put("isAuth", "0");
            u.active.put("isCard", "0");
            u.active.put("isLegal", "0");
            u.active.put("isPledge", "0");
            u.active.put("isVip", "0");
            u.active.put("isSendable", "1");
            u.active.put("isCanDial", "1");
            newDay(u);
            users.put(mobile, u);
        }
        return u;
    }

    /** On a user's first use of a new day, havCallDayNum starts again at callsPerDay. */
    synchronized void newDay(User u) {
        String today = java.time.LocalDate.now().toString();
        if (!today.equals(u.callDay)) {
            u.callDay = today;
            u.active.put("havCallDayNum", String.valueOf(callsPerDay));
        }
    }

    /** Issues a new token for the user: {token, refreshToken, expiresIn}. */
    Map<String, Object> issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.username);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        data.put("expiresIn", 7200);
        data.put("tokenType", "Bearer");
        return data;
    }
}
