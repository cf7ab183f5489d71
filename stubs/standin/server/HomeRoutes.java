// Stand-in for the API server's home-area endpoints: home content, numbers for rent, orders and payments (scene1-6), coupons, plans and the real-name steps.
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Work the callers imply, on {@link HomeStore}: a balance payment (paySource 3) succeeds only when
 * the balance covers the order and is then taken off; WeChat (1) and Alipay (2) orders get prepay
 * data and stay unpaid until a test marks them paid. Identity (OCR, face) is not rebuilt: the
 * checks here are the ID number's own format and checksum, and the SDK outcomes the app reports.
 */
public class HomeRoutes {

    static void install(ApiServer s) {
        s.route("zms/load/imgs", req -> req.ok(HomeStore.of(req.state).images));
        s.route("zms/notice/load", req -> req.ok(HomeStore.of(req.state).notices));

        s.route("zms/msg/system", req -> {
            if (req.user() == null) return req.signOut();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : HomeStore.of(req.state).systemMsgs) {
                if (req.param("msgType").isEmpty() || req.param("msgType").equals(m.get("msgType"))) out.add(m);
            }
            return req.ok(out);
        });

        s.route("mms/msg/user", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            return req.ok(new ArrayList<>(HomeStore.of(req.state).messages(user)));
        });

        s.route("pms/priv-m/free/city", req -> {
            if (req.user() == null) return req.signOut();
            Map<String, Integer> counts = new TreeMap<>();
            for (Map<String, Object> n : HomeStore.of(req.state).numbers) {
                if ("free".equals(n.get("status"))) counts.merge((String) n.get("city"), 1, Integer::sum);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) out.add(HomeStore.content("city", e.getKey(), "countNum", e.getValue()));
            return req.ok(out);
        });

        s.route("pms/priv-m", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> n : HomeStore.of(req.state).numbers) {
                boolean free = "free".equals(n.get("status")) || user.equals(n.get("lockedBy"));
                if (free && matches(req, "indateId", n) && matches(req, "city", n) && matches(req, "operator", n)
                        && matches(req, "kindType", n) && matches(req, "gradeType", n)
                        && ((String) n.get("mobile")).contains(req.param("search"))) {
                    found.add(n);
                }
            }
            int limit = Math.max(1, toInt(req.param("limit"), 10));
            int page = Math.max(1, toInt(req.param("page"), 1));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("current", page);
            data.put("size", limit);
            data.put("total", found.size());
            data.put("pages", (found.size() + limit - 1) / limit);
            data.put("records", found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit)));
            return req.ok(data);
        });

        s.route("pms/priv-m/lock", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            synchronized (store) {
                Map<String, Object> n = store.number(req.param("mobile"));
                if (n == null) return req.fail("A0400", "号码不存在");
                if (!"free".equals(n.get("status")) && !user.equals(n.get("lockedBy"))) return req.fail("A0400", "该号码已被选走，请选择其他号码");
                n.put("status", "locked");
                n.put("lockedBy", user);
                return req.ok(null);
            }
        });

        s.route("dms/psOrder/confirm", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            // payScene 3 is a renewal of the bound number pbid (charged as scene3/pay/make: the rate only)
            Map<String, Object> b = "3".equals(req.param("payScene")) ? MsgStore.of(req.state).binding(user, req.param("pbid")) : null;
            if (b == null && "3".equals(req.param("payScene"))) return req.fail("A0400", "小号不存在");
            Map<String, Object> n = store.number(b != null ? (String) b.get("privMobile") : req.param("mobileId"));
            if (n == null) return req.fail("A0400", "号码不存在");
            int indate = b == null ? (Integer) n.get("indateId") : b.get("indateId") == null ? 3 : (Integer) b.get("indateId");
            Map<String, Object> data = HomeStore.content("mobile", n.get("mobile"), "city", n.get("city"), "operator", n.get("operator"),
                    "kindType", n.get("kindType"), "indateId", indate, "intro", n.get("intro"), "price", b == null ? String.valueOf(n.get("price")) : "0",
                    "oldRate", (int) HomeStore.RATES[indate - 1][0], "newRate", HomeStore.RATES[indate - 1][1],
                    "isHasServiceCharge", "0", "serviceChargePrice", "0", "havBindMonthNum", "3", "maxBind", 3, "sumBindMonthNum", 3,
                    "isCanOpenSms", "1", "expTime", b == null ? "" : b.get("expTime"), "givMinute", 0);
            List<Map<String, Object>> usable = new ArrayList<>();
            for (Map<String, Object> c : store.coupons(user)) {
                if ("0".equals(c.get("isUsed"))) {
                    usable.add(HomeStore.content("coupUserId", c.get("id"), "coupCost", Integer.parseInt((String) c.get("coupCost")),
                            "coupTitle", c.get("coupTitle"), "coupType", c.get("coupType"), "overTime", c.get("overTime"), "coupDesc", ""));
                }
            }
            data.put("ocoupList", usable);
            return req.ok(data);
        });

        s.route("scene1/pay/make", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            Map<String, Object> n = store.number(req.param("mobileId"));
            if (n == null || "sold".equals(n.get("status")) || ("locked".equals(n.get("status")) && !user.equals(n.get("lockedBy")))) {
                return req.fail("A0400", "号码已被选走，请重新选择");
            }
            int amount = toInt(req.param("amount"), 0);
            if (amount < 1) return req.fail("A0400", "购买数量有误");
            int indate = (Integer) n.get("indateId");
            BigDecimal rate = BigDecimal.valueOf(HomeStore.RATES[indate - 1][1]);
            BigDecimal total = new BigDecimal((Integer) n.get("price")).add(rate.multiply(new BigDecimal(amount)));
            Map<String, Object> coupon = null;
            if (!req.param("coupId").isEmpty()) {
                for (Map<String, Object> c : store.coupons(user)) {
                    if (req.param("coupId").equals(c.get("id")) && "0".equals(c.get("isUsed"))) coupon = c;
                }
                if (coupon == null) return req.fail("A0400", "优惠券不可用");
                BigDecimal cost = new BigDecimal((String) coupon.get("coupCost"));
                if ("1".equals(coupon.get("coupType"))) total = total.multiply(cost).divide(BigDecimal.TEN);
                else if ("2".equals(coupon.get("coupType"))) total = total.subtract(cost);
                else total = total.subtract(rate);
            }
            Map<String, Object> order = order(req, store, user, "1", total);
            order.put("mobileId", String.valueOf(n.get("id")));
            order.put("amount", String.valueOf(amount));
            order.put("isSmsActive", req.param("isSmsActive"));
            order.put("isAutoContinue", req.param("isAutoContinue"));
            order.put("coupon", coupon);
            return pay(req, store, order);
        });

        s.route("scene2/pay/make", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            Map<String, Object> spec = byId(store.moneySpecs, req.param("moneyId"));
            if (spec == null) return req.fail("A0400", "充值面值不存在");
            if ("3".equals(req.param("paySource"))) return req.fail("A0400", "余额充值请选择微信或支付宝");
            Map<String, Object> order = order(req, store, user, "2", new BigDecimal(String.valueOf(spec.get("newRate"))));
            order.put("credit", new BigDecimal(String.valueOf(spec.get("oldRate"))));
            return pay(req, store, order);
        });

        s.route("scene3/pay/make", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            Map<String, Object> b = MsgStore.of(req.state).binding(user, req.param("pid"));
            if (b == null) return req.fail("A0400", "小号不存在");
            int amount = toInt(req.param("amount"), 0);
            if (amount < 1) return req.fail("A0400", "续费数量有误");
            Object indate = b.get("indateId");
            double rate = HomeStore.RATES[(indate == null ? 3 : (Integer) indate) - 1][1];
            Map<String, Object> order = order(req, store, user, "3", BigDecimal.valueOf(rate).multiply(new BigDecimal(amount)));
            order.put("pid", req.param("pid"));
            order.put("amount", String.valueOf(amount));
            return pay(req, store, order);
        });

        s.route("ums/pledge/quota", req -> {
            if (req.user() == null) return req.signOut();
            return req.ok(HomeStore.content("price", HomeStore.of(req.state).pledgePrice, "subTitle", "押金可在注销小号后申请退还"));
        });

        s.route("scene5/pay/make", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            if ("1".equals(req.state.users.get(user).active.get("isPledge"))) return req.fail("A0400", "押金已缴纳");
            return pay(req, store, order(req, store, user, "5", new BigDecimal(store.pledgePrice)));
        });

        s.route("zms/specMoney", req -> req.ok(HomeStore.of(req.state).moneySpecs));

        s.route("zms/specVip", req -> {
            if (req.user() == null) return req.signOut();
            return req.ok(HomeStore.of(req.state).vipSpecs);
        });

        s.route("scene6/pay/make", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            Map<String, Object> spec = byId(store.vipSpecs, req.param("vipId"));
            if (spec == null) return req.fail("A0400", "会员套餐不存在");
            return pay(req, store, order(req, store, user, "6", new BigDecimal(String.valueOf(spec.get("newRate")))));
        });

        s.route("mms/coup/grant", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : store.grants) {
                Map<String, Object> row = new LinkedHashMap<>(g);
                row.put("isGet", received(store, user, g) ? "1" : "0");
                out.add(row);
            }
            return req.ok(out);
        });

        s.route("mms/coup/receive", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            synchronized (store) {
                Map<String, Object> g = byId(store.grants, req.param("grantId"));
                if (g == null) return req.fail("A0400", "优惠券不存在");
                if (received(store, user, g)) return req.fail("A0400", "您已领取过该优惠券");
                store.coupons(user).add(HomeStore.content("id", store.nextNo("U"), "grantId", String.valueOf(g.get("id")),
                        "coupId", g.get("coupId"), "coupCode", g.get("coupCode"), "coupCost", String.valueOf(g.get("coupCost")),
                        "coupDesc", "", "coupTitle", g.get("coupTitle"), "coupType", g.get("coupType"), "indateId", "",
                        "isUsed", "0", "isValid", "1", "overTime", g.get("endDate")));
                return req.ok(null);
            }
        });

        s.route("ums/coup/list", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : HomeStore.of(req.state).coupons(user)) {
                boolean valid = "0".equals(c.get("isUsed")) && "1".equals(c.get("isValid"));
                if (valid == "1".equals(req.param("state"))) out.add(c);
            }
            return req.ok(out);
        });

        s.route("ums/user/getAuth", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            Map<String, Object> a = req.state.users.get(user).active;
            return req.ok(HomeStore.content("isAuth", a.get("isAuth"), "authId", user, "isCard", a.get("isCard"),
                    "isLegal", a.get("isLegal"), "isPledge", a.get("isPledge")));
        });

        s.route("ums/device/add", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            Map<String, Object> device = new LinkedHashMap<>(req.form);
            req.state.users.get(user).info.put("device", device);
            return req.ok(null);
        });

        s.route("ums/auth2/getOcrSign", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            String orderNo = store.nextNo("OCR");
            store.realName(user).put("ocrOrder", orderNo);
            return req.ok(sign(store, user, orderNo));
        });

        s.route("ums/auth2/checkIdCardAndPhone", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            boolean valid = !req.param("name").trim().isEmpty() && validIdCard(req.param("certCode"));
            Map<String, String> r = HomeStore.of(req.state).realName(user);
            if (valid) {
                r.put("name", req.param("name").trim());
                r.put("card", req.param("certCode").toUpperCase());
            }
            r.put("idChecked", valid ? "1" : "0");
            return req.ok(HomeStore.content("status", valid ? "200" : "400", "msg", valid ? "信息一致" : "姓名与身份证号不一致"));
        });

        s.route("ums/auth2/cardNotify", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            Map<String, String> r = store.realName(user);
            if (!req.param("orderNo").equals(r.get("ocrOrder"))) return req.fail("A0400", "认证订单不存在");
            if (!"1".equals(req.param("state")) || !"1".equals(r.get("idChecked"))) return req.fail("A0400", "身份证认证未通过");
            store.setFlag(user, "isCard", "1");
            return req.ok(null);
        });

        s.route("ums/auth/getCard", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            Map<String, String> r = HomeStore.of(req.state).realName(user);
            if (r.get("name") == null) return req.fail("A0400", "请先完成身份证认证");
            return req.ok(HomeStore.content("name", r.get("name"), "cardid", r.get("card")));
        });

        s.route("ums/auth2/getFaceId", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            Map<String, String> r = store.realName(user);
            if (!"1".equals(req.state.users.get(user).active.get("isCard"))) return req.fail("A0400", "请先完成身份证认证");
            if (!req.param("card").equalsIgnoreCase(r.get("card"))) return req.fail("A0400", "身份信息与认证信息不一致");
            String orderNo = store.nextNo("FACE");
            r.put("faceOrder", orderNo);
            Map<String, Object> data = sign(store, user, orderNo);
            data.put("faceId", store.nextNo("F"));
            return req.ok(data);
        });

        s.route("ums/auth2/faceNotify", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            HomeStore store = HomeStore.of(req.state);
            if (!req.param("orderNo").equals(store.realName(user).get("faceOrder"))) return req.fail("A0400", "认证订单不存在");
            // A notify of a failed check is taken (the app only moves on after state 1); it passes nothing.
            if ("1".equals(req.param("state"))) store.setFlag(user, "isLegal", "1");
            return req.ok(null);
        });

        s.route("ums/auth/face", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            if (req.files.isEmpty()) return req.fail("A0400", "请上传人脸照片");
            // The photos are kept; a person still has to review them, so nothing is marked passed.
            req.state.users.get(user).info.put("facePhotos", req.files.size());
            return req.ok(null);
        });
    }

    private static boolean matches(Request req, String key, Map<String, Object> n) {
        String want = req.param(key);
        return want.isEmpty() || want.equals(String.valueOf(n.get(key)));
    }

    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static Map<String, Object> byId(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get("id")).equals(id)) return m;
        }
        return null;
    }

    private static boolean received(HomeStore store, String user, Map<String, Object> grant) {
        for (Map<String, Object> c : store.coupons(user)) {
            if (String.valueOf(grant.get("id")).equals(c.get("grantId"))) return true;
        }
        return false;
    }

    private static Map<String, Object> order(Request req, HomeStore store, String user, String scene, BigDecimal total) {
        if (total.signum() < 0) total = BigDecimal.ZERO;
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", store.nextNo("P"));
        order.put("user", user);
        order.put("scene", scene);
        order.put("total", total.setScale(2, BigDecimal.ROUND_DOWN));
        order.put("paySource", req.param("paySource"));
        order.put("paid", false);
        return order;
    }

    /** paySource 3 pays from the balance at once; 1 and 2 hand out prepay data and wait for the billing callback. */
    private static Map<String, Object> pay(Request req, HomeStore store, Map<String, Object> order) {
        String user = (String) order.get("user");
        BigDecimal total = (BigDecimal) order.get("total");
        synchronized (store) {
            switch ((String) order.get("paySource")) {
                case "3":
                    if (store.balance(user).compareTo(total) < 0) return req.fail("B0002", "账户余额不足，请先充值");
                    store.setBalance(user, store.balance(user).subtract(total));
                    store.orders.put((String) order.get("orderNo"), order);
                    store.apply(order);
                    return req.ok(HomeStore.content("orderNo", order.get("orderNo")));
                case "1":
                    store.orders.put((String) order.get("orderNo"), order);
                    return req.ok(HomeStore.content("prepayId", "wx" + order.get("orderNo"), "packages", "Sign=WXPay",
                            "nonceStr", store.nextNo("N"), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                            "sign", Integer.toHexString(order.hashCode()), "outTradeNo", order.get("orderNo"),
                            "orderTime", String.valueOf(System.currentTimeMillis()), "timeout", 300));
                case "2":
                    store.orders.put((String) order.get("orderNo"), order);
                    return req.ok(HomeStore.content("orderInfo", "out_trade_no=" + order.get("orderNo") + "&total_amount=" + total,
                            "orderNo", order.get("orderNo")));
                default:
                    return req.fail("A0400", "请选择支付方式");
            }
        }
    }

    private static Map<String, Object> sign(HomeStore store, String user, String orderNo) {
        return HomeStore.content("orderNo", orderNo, "appId", "standin", "version", "1.0.0", "nonce", store.nextNo("N"),
                "userId", user, "sign", Integer.toHexString((orderNo + user).hashCode()), "licence", "standin-licence");
    }

    /** Mainland ID number: 17 digits and a check character by ISO 7064 MOD 11-2. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
