// Stand-in for the API server's "mine" endpoints: profile update, account overview, deposit refund, bills, number details and switches, feedback, message read, account cancel.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Bills (dms/detail/query) are the records other endpoints leave in {@link #bills}; payments are
 * not rebuilt, so a test or the runner adds them with {@link #addBill}. A deposit refund moves
 * through refundState 1 (under review) until cancelled (8); review and payout are not rebuilt.
 */
public class MineRoutes {

    static class Mine {
        String refundState = "";
        String refundMsg = "";
        String refundCrtTime = "";
        final List<Map<String, Object>> bills = new ArrayList<>();
        final List<Map<String, Object>> suggestions = new ArrayList<>();
    }

    private static final Map<State, Map<String, Mine>> mines = new WeakHashMap<>();

    static synchronized Mine mine(State state, String user) {
        return mines.computeIfAbsent(state, k -> new LinkedHashMap<>()).computeIfAbsent(user, k -> new Mine());
    }

    /** A bill row (group, payScene, payDesc, payPrice / expPrice, expMinute); crtTime is set here. */
    public static void addBill(State state, String user, Map<String, Object> bill) {
        bill.putIfAbsent("crtTime", now());
        synchronized (MineRoutes.class) {
            mine(state, user).bills.add(0, bill);
        }
    }

    /** A message for the user, as a notification from the operator puts one in (mms/msg/user row); returns its id. */
    public static String addMessage(State state, String user, String msgType, String title, String body) {
        HomeStore store = HomeStore.of(state);
        String id = String.valueOf(System.nanoTime());
        store.messages(user).add(HomeStore.content("id", id, "msgType", msgType, "msgTitle", title, "msgBody", body, "msgSubtitle", "",
                "clkType", "0", "clkUrl", "", "crtTime", now()));
        return id;
    }

    /** Feedback that ums/userSuggest/upload stored for the user. */
    public static synchronized List<Map<String, Object>> suggestions(State state, String user) {
        return new ArrayList<>(mine(state, user).suggestions);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private interface UserRoute {
        Map<String, Object> handle(Request req, State.User user, Mine mine) throws Exception;
    }

    private static void route(ApiServer s, String path, UserRoute r) {
        s.route(path, req -> {
            String name = req.user();
            if (name == null) return req.signOut();
            synchronized (MineRoutes.class) {
                return r.handle(req, req.state.users.get(name), mine(req.state, name));
            }
        });
    }

    static void install(ApiServer s) {
        route(s, "ums/user/update", (req, u, m) -> {
            String newPwd = req.param("newPwd");
            if (!newPwd.isEmpty()) {
                boolean hasPwd = !u.password.isEmpty();
                String code = req.param("code");
                if (!code.isEmpty()) {
                    String sent = req.state.lastCode(u.username);
                    if (sent == null || !sent.equals(code)) return req.fail("A0130", "验证码错误");
                    req.state.codes.remove(u.username);
                } else if (hasPwd && !u.password.equals(req.param("oldPwd"))) {
                    return req.fail("A0210", "原密码错误");
                }
                u.password = newPwd;
                u.info.put("isPwdExist", "1");
            }
            if (!req.param("nickname").isEmpty()) u.info.put("nickname", req.param("nickname"));
            if (!req.param("birthday").isEmpty()) u.info.put("birthday", req.param("birthday"));
            if (req.files.containsKey("imgFile")) u.info.put("headimg", "ums/user/headimg?uid=" + u.id);
            return req.ok(null);
        });
        route(s, "ums/user/account", (req, u, m) -> {
            req.state.newDay(u);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("username", u.username);
            d.put("nickname", u.info.get("nickname"));
            d.put("headurl", u.info.get("headimg"));
            for (String k : new String[]{"havPrice", "havMinute", "plePrice", "isCard", "isLegal", "isPledge", "isAuth", "isSendable", "isCanDial"}) {
                d.put(k, String.valueOf(u.active.get(k)));
            }
            d.put("havCallDayNum", Integer.parseInt(String.valueOf(u.active.get("havCallDayNum"))));
            d.put("isBindingNum", String.valueOf(MsgStore.of(req.state).bindings(u.username).size()));
            d.put("havBindMonthNum", 0);
            d.put("isRefund", m.refundState.equals("1") ? "1" : "0");
            return req.ok(d);
        });
        route(s, "ums/pledge/back/apply", (req, u, m) -> {
            if (!"1".equals(u.active.get("isPledge"))) return req.fail("B0101", "未缴纳押金");
            if (m.refundState.equals("1")) return req.fail("B0102", "退款申请审核中");
            if (!MsgStore.of(req.state).bindings(u.username).isEmpty()) return req.fail("B0103", "请先解绑全部小号");
            m.refundState = "1";
            m.refundMsg = req.param("backMsg");
            m.refundCrtTime = now();
            return req.ok(null);
        });
        route(s, "ums/pledge/back/state", (req, u, m) -> {
            if (m.refundState.isEmpty()) return req.fail("B0104", "没有退款申请");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("refundState", m.refundState);
            d.put("refundStateMsg", m.refundState.equals("1") ? "正在核对审核信息" : "已取消退款");
            d.put("refundMsg", m.refundMsg);
            d.put("refundCrtTime", m.refundCrtTime);
            return req.ok(d);
        });
        route(s, "ums/pledge/back/cancel", (req, u, m) -> {
            if (!m.refundState.equals("1")) return req.fail("B0105", "当前状态不可取消");
            m.refundState = "8";
            return req.ok(null);
        });
        route(s, "dms/detail/query", (req, u, m) -> {
            String group = req.param("group");
            String scene = req.param("payScene");
            String month = req.param("crtTime");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : m.bills) {
                if (!group.isEmpty() && !group.equals(String.valueOf(b.get("group")))) continue;
                if (!scene.isEmpty() && !scene.equals(String.valueOf(b.get("payScene")))) continue;
                if (!month.isEmpty() && !String.valueOf(b.get("crtTime")).startsWith(month)) continue;
                rows.add(b);
            }
            int page = Math.max(1, parse(req.param("page"), 1));
            int limit = Math.max(1, parse(req.param("limit"), 10));
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) records.add(rows.get(i));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("pages", (rows.size() + limit - 1) / limit);
            d.put("total", rows.size());
            d.put("records", records);
            return req.ok(d);
        });
        route(s, "pms/priv-b/details", (req, u, m) -> {
            Map<String, Object> b = MsgStore.of(req.state).binding(u.username, req.param("pbid"));
            if (b == null) return req.fail("A0400", "小号不存在");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("privMobile", b.get("privMobile"));
            d.put("privName", b.get("privName"));
            d.put("city", str(b, "city"));
            d.put("intro", str(b, "intro"));
            // 详情页原样显示、续费页按 "普通"/"精选" 比较：这里给出号码列表各代码对应的文字
            d.put("operator", word(str(b, "operator"), "移动", "联通", "电信"));
            d.put("kindType", word(str(b, "kindType"), "虚拟号", "实体号"));
            d.put("gradeType", word(str(b, "gradeType"), "普通", "精选"));
            d.put("sumMinute", parse(str(b, "sumMinute"), 0));
            d.put("usedMinute", parse(str(b, "usedMinute"), 0));
            d.put("usedPrice", Double.parseDouble(str(b, "usedPrice").isEmpty() ? "0" : str(b, "usedPrice")));
            d.put("expTime", b.get("expTime"));
            d.put("crtTime", str(b, "crtTime"));
            d.put("isMobActive", b.get("isMobActive"));
            d.put("isSmsActive", b.get("isSmsActive"));
            d.put("isSmsOpen", b.get("isSmsOpen"));
            d.put("isSmsSelected", b.containsKey("isSmsSelected") ? b.get("isSmsSelected") : "0");
            d.put("isAutoContinue", b.containsKey("isAutoContinue") ? b.get("isAutoContinue") : "0");
            d.put("isRecord", b.containsKey("isRecord") ? b.get("isRecord") : "0");
            d.put("smsRefreshCycle", parse(str(b, "smsRefreshCycle"), 7));
            return req.ok(d);
        });
        flag(s, "pms/priv-b/sboot", "isSmsActive");
        flag(s, "pms/priv-b/iboot", "isAutoContinue");
        flag(s, "pms/priv-b/rboot", "isRecord");
        flag(s, "pms/priv-b/updPbName", "privName");
        flag(s, "pms/priv-b/updSmsRefreshCycle", "smsRefreshCycle");
        route(s, "pms/priv-b/unboot", (req, u, m) -> {
            MsgStore store = MsgStore.of(req.state);
            Map<String, Object> b = store.binding(u.username, req.param("pbid"));
            if (b == null) return req.fail("A0400", "小号不存在");
            synchronized (store) {
                store.bindings(u.username).remove(b);
            }
            return req.ok(null);
        });
        route(s, "ums/userSuggest/upload", (req, u, m) -> {
            if (req.param("sugDesc").trim().isEmpty()) return req.fail("A0400", "请填写问题描述");
            Map<String, Object> f = new LinkedHashMap<>();
            for (String k : new String[]{"sugType", "sugDesc", "sugName", "sugMobile"}) f.put(k, req.param(k));
            f.put("images", req.fileParts);
            f.put("crtTime", now());
            m.suggestions.add(f);
            return req.ok(null);
        });
        s.route("zms/msg/read", req -> {
            // sent without Authorization: the message with this id, whoever's it is, leaves the unread list (mms/msg/user)
            String id = req.param("id");
            if (id.isEmpty()) return req.fail("A0400", "参数错误");
            HomeStore store = HomeStore.of(req.state);
            synchronized (store) {
                for (List<Map<String, Object>> l : store.messages.values()) l.removeIf(x -> id.equals(String.valueOf(x.get("id"))));
            }
            return req.ok(null);
        });
        route(s, "ums/user/checkLogout", (req, u, m) -> {
            if (!MsgStore.of(req.state).bindings(u.username).isEmpty()) return req.fail("B0201", "请先解绑全部小号后再注销");
            if (m.refundState.equals("1")) return req.fail("B0202", "押金退款处理中，暂不能注销");
            return req.ok(null);
        });
        route(s, "ums/user/logout", (req, u, m) -> {
            String sent = req.state.lastCode(u.username);
            if (sent == null || !sent.equals(req.param("code"))) return req.fail("A0130", "验证码错误");
            req.state.codes.remove(u.username);
            req.state.users.remove(u.username);
            req.state.tokens.values().removeIf(u.username::equals);
            return req.ok(null);
        });
    }

    /** A switch or field of one bound number, written under the name the app sends it by. */
    private static void flag(ApiServer s, String path, String field) {
        route(s, path, (req, u, m) -> {
            Map<String, Object> b = MsgStore.of(req.state).binding(u.username, req.param("pbid"));
            if (b == null) return req.fail("A0400", "小号不存在");
            b.put(field, req.param(field));
            return req.ok(null);
        });
    }

    /** 代码 "1"、"2"… 对应的文字；不认识的代码原样返回 */
    private static String word(String code, String... words) {
        int i = parse(code, 0);
        return i >= 1 && i <= words.length ? words[i - 1] : code;
    }

    private static String str(Map<String, Object> b, String k) {
        Object v = b.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
