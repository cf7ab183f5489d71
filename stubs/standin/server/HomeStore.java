// Stand-in for the API server's storage of the home area: numbers for rent, orders, coupons, plans, content and real-name progress, in memory beside State.
package standin.server;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Records are Maps holding the fields the app reads. Payments are not rebuilt: an order paid by
 * WeChat or Alipay stays unpaid until a test's own call to {@link #markPaid} (the billing
 * callback); a balance order is paid at once when the user's havPrice covers it.
 */
public class HomeStore {

    private static final Map<State, HomeStore> stores = new WeakHashMap<>();

    public static synchronized HomeStore of(State state) {
        HomeStore store = stores.get(state);
        if (store == null) {
            store = new HomeStore(state);
            stores.put(state, store);
        }
        return store;
    }

    static final String[] CITIES = {"北京", "上海", "广州", "深圳", "成都", "杭州"};
    /** Price of one period by indateId 1 day, 2 week, 3 month, 4 quarter: {oldRate, newRate}. */
    static final double[][] RATES = {{3, 2}, {15, 10}, {40, 30}, {100, 80}};
    /** Length of one period by indateId, as RATES: {Calendar field, count}. */
    static final int[][] PERIODS = {{Calendar.DAY_OF_MONTH, 1}, {Calendar.WEEK_OF_YEAR, 1}, {Calendar.MONTH, 1}, {Calendar.MONTH, 3}};
    /** Price of a "精选" (gradeType 2) number, paid once on purchase. */
    static final int SELECTED_PRICE = 50;

    private final State state;
    private final AtomicLong ids = new AtomicLong(1);

    /** Numbers for rent (pms/priv-m rows); status "free", "locked" (with lockedBy) or "sold". */
    public final List<Map<String, Object>> numbers = new ArrayList<>();
    /** orderNo -> order {user, scene, total, paySource, params..., paid} */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Coupons on offer (mms/coup/grant rows without isGet). */
    public final List<Map<String, Object>> grants = new ArrayList<>();
    /** username -> the user's coupons (ums/coup/list rows) */
    final Map<String, List<Map<String, Object>>> coupons = new LinkedHashMap<>();
    /** username -> the user's messages (mms/msg/user rows) */
    final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    /** username -> real-name progress: name, card, idChecked, ocrOrder, faceOrder */
    final Map<String, Map<String, String>> realName = new LinkedHashMap<>();
    /** Recharge plans (zms/specMoney), VIP plans (zms/specVip), banners, notices, system messages. */
    public final List<Map<String, Object>> moneySpecs = new ArrayList<>();
    public final List<Map<String, Object>> vipSpecs = new ArrayList<>();
    public final List<Map<String, Object>> images = new ArrayList<>();
    public final List<Map<String, Object>> notices = new ArrayList<>();
    public final List<Map<String, Object>> systemMsgs = new ArrayList<>();
    public volatile String pledgePrice = "99.00";

    private HomeStore(State state) {
        this.state = state;
        for (int i = 0; i < 48; i++) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", 1000 + i);
            n.put("mobile", String.format("170%08d", 10250000 + i * 137));
            n.put("city", CITIES[i % CITIES.length]);
            n.put("operator", String.valueOf(i % 3 + 1));
            n.put("kindType", i % 4 == 3 ? "2" : "1");
            n.put("gradeType", i % 5 == 0 ? "2" : "1");
            n.put("indateId", i % 4 + 1);
            n.put("price", i % 5 == 0 ? SELECTED_PRICE : 0);
            n.put("intro", i % 5 == 0 ? "精选靓号" : "普通号码");
            n.put("isCallUp", "1");
            n.put("isSmsUp", "1");
            n.put("status", "free");
            numbers.add(n);
        }
        int[][] money = {{1, 10, 10}, {2, 30, 30}, {3, 50, 48}, {4, 100, 95}, {5, 200, 188}, {6, 500, 460}};
        for (int[] m : money) {
            moneySpecs.add(spec(m[0], "充值" + m[1] + "元", m[1], m[2]));
        }
        vipSpecs.add(spec(1, "月度会员", 30, 25));
        vipSpecs.add(spec(2, "季度会员", 90, 68));
        vipSpecs.add(spec(3, "年度会员", 360, 218));
        for (Map<String, Object> v : vipSpecs) {
            v.put("subtitle", v.get("intro"));
            v.put("newRate", String.valueOf(v.get("newRate")));
            v.put("oldRate", String.valueOf(v.get("oldRate")));
        }
        grants.add(grant(1, 101, "2", 5, "新人立减5元"));
        grants.add(grant(2, 102, "1", 8, "租号8折券"));
        images.add(content("title", "开通隐私小号", "imgUrl", "", "clkType", "0", "subtitle", "", "tagid", "1"));
        notices.add(content("id", 1, "title", "隐私小号全新上线", "clkUrl", "", "type", "1", "isValid", "1", "crtTime", "2024-01-01 08:00:00"));
        systemMsgs.add(content("msgType", "1", "msgTitle", "系统公告", "msgBody", "欢迎使用隐私小号", "msgSubtitle", "", "clkType", "0", "clkUrl", "", "crtTime", "2024-01-01 08:00:00"));
        systemMsgs.add(content("msgType", "3", "msgTitle", "授权声明", "msgBody", "<p>开通授权前请阅读并同意《个人信息授权声明》。</p>", "msgSubtitle", "", "clkType", "0", "clkUrl", "", "crtTime", "2024-01-01 08:00:00"));
    }

    private static Map<String, Object> spec(int id, String intro, double oldRate, double newRate) {
        return content("id", id, "intro", intro, "isValid", "1", "oldRate", oldRate, "newRate", newRate, "slogan", "");
    }

    private static Map<String, Object> grant(int id, int coupId, String type, int cost, String title) {
        return content("id", id, "coupId", coupId, "coupType", type, "coupCost", cost, "coupTitle", title,
                "coupCode", "C" + coupId, "coupExpiry", 30, "endDate", "2099-12-31");
    }

    static Map<String, Object> content(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    String nextNo(String prefix) {
        return prefix + System.currentTimeMillis() + ids.getAndIncrement();
    }

    synchronized Map<String, Object> number(String idOrMobile) {
        for (Map<String, Object> n : numbers) {
            if (String.valueOf(n.get("id")).equals(idOrMobile) || idOrMobile.equals(n.get("mobile"))) return n;
        }
        return null;
    }

    synchronized List<Map<String, Object>> coupons(String user) {
        return MsgStore.list(coupons, user);
    }

    synchronized List<Map<String, Object>> messages(String user) {
        return MsgStore.list(messages, user);
    }

    synchronized Map<String, String> realName(String user) {
        Map<String, String> r = realName.get(user);
        if (r == null) {
            r = new LinkedHashMap<>();
            realName.put(user, r);
        }
        return r;
    }

    /** The user's balance (ums/user/active havPrice). */
    public BigDecimal balance(String user) {
        return new BigDecimal(String.valueOf(state.users.get(user).active.get("havPrice")));
    }

    void setBalance(String user, BigDecimal value) {
        state.users.get(user).active.put("havPrice", value.setScale(2, BigDecimal.ROUND_DOWN).toString());
    }

    /** Sets a flag in both ums/user and ums/user/active, and isAuth once card, face and deposit are done. */
    void setFlag(String user, String key, String value) {
        State.User u = state.users.get(user);
        u.info.put(key, value);
        u.active.put(key, value);
        if (key.equals("isLegal")) u.info.put("islegal", value);
        boolean done = "1".equals(u.active.get("isCard")) && "1".equals(u.active.get("isLegal")) && "1".equals(u.active.get("isPledge"));
        u.info.put("isAuth", done ? "1" : "0");
        u.active.put("isAuth", done ? "1" : "0");
    }

    /**
     * The billing callback: marks an unpaid WeChat/Alipay order paid and applies it (a test's own
     * call; nothing in the app or the runner calls it). Returns false for an unknown or paid order.
     */
    public synchronized boolean markPaid(String orderNo) {
        Map<String, Object> order = orders.get(orderNo);
        if (order == null || Boolean.TRUE.equals(order.get("paid"))) return false;
        apply(order);
        return true;
    }

    /** Moves the binding's expTime (from now when it has none) on by the given number of its periods. */
    static void extend(Map<String, Object> b, int periods) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date exp = format.parse(String.valueOf(b.get("expTime")), new ParsePosition(0));
        Calendar c = Calendar.getInstance();
        if (exp != null) c.setTime(exp);
        Object indate = b.get("indateId");
        int[] period = PERIODS[(indate == null ? 3 : (Integer) indate) - 1];
        c.add(period[0], period[1] * periods);
        b.put("expTime", format.format(c.getTime()));
    }

    /** Applies a paid order to the user's state. */
    synchronized void apply(Map<String, Object> order) {
        order.put("paid", true);
        String user = (String) order.get("user");
        String scene = (String) order.get("scene");
        switch (scene) {
            case "1": {
                Map<String, Object> n = number((String) order.get("mobileId"));
                n.put("status", "sold");
                // sold: no longer held for the buyer (pms/priv-m lists and priv-m/lock honour lockedBy)
                n.remove("lockedBy");
                Map<String, Object> b = MsgStore.of(state).bind(user, (String) n.get("mobile"));
                b.put("isSmsActive", order.get("isSmsActive"));
                b.put("isAutoContinue", order.get("isAutoContinue"));
                b.put("indateId", n.get("indateId"));
                for (String k : new String[]{"city", "operator", "intro", "kindType", "gradeType"}) b.put(k, n.get(k));
                extend(b, Integer.parseInt((String) order.get("amount")));
                Map<String, Object> coupon = (Map<String, Object>) order.get("coupon");
                if (coupon != null) {
                    coupon.put("isUsed", "1");
                    coupon.put("isValid", "0");
                }
                break;
            }
            case "2":
                setBalance(user, balance(user).add((BigDecimal) order.get("credit")));
                break;
            case "3": {
                Map<String, Object> b = MsgStore.of(state).binding(user, (String) order.get("pid"));
                extend(b, Integer.parseInt((String) order.get("amount")));
                break;
            }
            case "5":
                state.users.get(user).active.put("plePrice", pledgePrice);
                setFlag(user, "isPledge", "1");
                break;
            case "6":
                setFlag(user, "isVip", "1");
                break;
        }
        messages(user).add(content("id", String.valueOf(ids.getAndIncrement()), "msgType", "2", "msgTitle", "订单信息",
                "msgBody", "订单" + order.get("orderNo") + "已支付" + order.get("total") + "元", "msgSubtitle", "",
                "clkType", "0", "clkUrl", "", "crtTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
    }
}
