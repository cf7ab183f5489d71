// Stand-in for the API server's call-assistant endpoints (aide/*): the user's assistant, its settings, greetings, scenes, blacklist and the calls it answered.
package standin.server;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Per-user assistant state lives in {@link Aide}, kept beside {@link State}. The calls the assistant
 * answered come from the telephony side, which is not rebuilt: {@link #addCall} lets a test or the
 * runner put one in. The greeting, timbre, reject and scene catalogues are the server's own data.
 */
public class AssistantRoutes {

    /** One user's assistant. */
    static class Aide {
        boolean created;
        String valid = "off";
        String timbreId = "";
        String welcomeId = "";
        String welcomeType = "";
        final List<Map<String, Object>> greetings = new ArrayList<>();
        final Map<String, Integer> rejectOpen = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> scenes = new LinkedHashMap<>();
        final List<Map<String, Object>> blacklist = new ArrayList<>();
        final List<Map<String, Object>> calls = new ArrayList<>();
    }

    private static final Map<State, Map<String, Aide>> aides = new WeakHashMap<>();
    private static final AtomicLong ids = new AtomicLong(100);
    /** Uploaded greeting recordings by file name. */
    static final Map<String, byte[]> audio = new LinkedHashMap<>();

    static synchronized Aide aide(State state, String user) {
        Map<String, Aide> m = aides.computeIfAbsent(state, k -> new LinkedHashMap<>());
        return m.computeIfAbsent(user, k -> new Aide());
    }

    /** A call the assistant answered for this user (fields as aide/call/query returns them). */
    public static void addCall(State state, String user, Map<String, Object> call) {
        synchronized (AssistantRoutes.class) {
            aide(state, user).calls.add(0, call);
        }
    }

    private static final String[][] TIMBRES = {{"1", "知性女声"}, {"2", "温柔女声"}, {"3", "沉稳男声"}};
    private static final String[][] REJECTS = {{"r1", "推销电话", "不好意思，机主暂不需要，谢谢"},
            {"r2", "贷款理财", "机主目前没有这方面的需求，谢谢"}, {"r3", "快递外卖", "请把快递放在门口，谢谢"}};
    private static final String[][] SCENES = {{"s1", "开会中", "机主正在开会，稍后给您回电"},
            {"s2", "开车中", "机主正在开车，不方便接听"}, {"s3", "休息中", "机主正在休息，有急事请留言"}};
    private static final String SYS_WELCOME_ID = "0";

    private interface AideRoute {
        Map<String, Object> handle(Request req, Aide aide) throws Exception;
    }

    private static void route(ApiServer s, String path, AideRoute r) {
        s.route(path, req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            synchronized (AssistantRoutes.class) {
                return r.handle(req, aide(req.state, user));
            }
        });
    }

    /** Registers the routes (again, after a test replaced one of them on the shared server). */
    public static void install(ApiServer s) {
        route(s, "aide/checkUser", (req, a) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("aideOpenState", a.created ? "on" : "off");
            d.put("aideValidStatus", a.valid);
            d.put("validStatus", "off");
            return req.ok(d);
        });
        route(s, "aide/createUser", (req, a) -> {
            a.created = true;
            return req.ok(null);
        });
        route(s, "aide/initAide", (req, a) -> {
            String v = req.param("isValid");
            if (!a.created) return req.fail("B0001", "请先开通助理");
            if (!v.equals("on") && !v.equals("off")) return req.fail("A0400", "参数错误");
            a.valid = v;
            return req.ok(null);
        });
        route(s, "aide/userAideConfig", (req, a) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("aideStatus", a.valid);
            d.put("aideType", a.created ? "on" : "off");
            d.put("timbreid", a.timbreId);
            d.put("welcomeid", a.welcomeId);
            d.put("welcometype", a.welcomeType);
            return req.ok(d);
        });
        route(s, "aide/call/query", (req, a) -> {
            int page = Math.max(1, parse(req.param("page"), 1));
            int limit = Math.max(1, parse(req.param("limit"), 10));
            int from = (page - 1) * limit;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = from; i < Math.min(a.calls.size(), from + limit); i++) rows.add(a.calls.get(i));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("pageNum", page);
            d.put("pageSize", limit);
            d.put("total", a.calls.size());
            d.put("nextPage", from + limit < a.calls.size() ? page + 1 : 0);
            d.put("list", rows);
            return req.ok(d);
        });
        route(s, "aide/call/delete", (req, a) -> {
            String session = req.param("sessionId");
            if (!a.calls.removeIf(c -> session.equals(c.get("sessionid")))) return req.fail("B0002", "记录不存在");
            return req.ok(null);
        });
        route(s, "aide/call/updateMark", (req, a) -> {
            // the mark belongs to the caller's number: every answered call from it carries it
            boolean found = false;
            for (Map<String, Object> c : a.calls) {
                if (req.param("callerNum").equals(c.get("callernum"))) {
                    c.put("callermark", req.param("callerMark"));
                    found = true;
                }
            }
            return found ? req.ok(null) : req.fail("B0002", "记录不存在");
        });
        s.route("aide/audio/demo", req -> {
            if (req.user() == null) return req.signOut();
            Map<String, Object> m = req.ok(null);
            m.put("url", req.server.url() + "aide/audio/demo.mp3");
            m.put("audioDuration", 15);
            return m;
        });
        route(s, "aide/prologue/list", (req, a) -> {
            Map<String, Object> sys = new LinkedHashMap<>();
            sys.put("welcomeid", SYS_WELCOME_ID);
            sys.put("welcomename", "系统默认开场术语");
            sys.put("welcomesubject", "您好我是机主的助理请问您是哪位？");
            List<Map<String, Object>> sysList = new ArrayList<>();
            sysList.add(sys);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("sys", sysList);
            d.put("cus", new ArrayList<>(a.greetings));
            return req.ok(d);
        });
        route(s, "aide/prologue/update", (req, a) -> {
            String type = req.param("type");
            String id = req.param("welcomeId");
            if (type.equals("1")) {
                a.welcomeId = id.isEmpty() ? SYS_WELCOME_ID : id;
                a.welcomeType = "1";
                return req.ok(null);
            }
            if (!type.equals("2") && !type.equals("3")) return req.fail("A0400", "参数错误");
            if (type.equals("2") && req.param("text").isEmpty()) return req.fail("A0400", "请输入开场白");
            if (type.equals("3") && req.param("audioUrl").isEmpty()) return req.fail("A0400", "请先录制开场白");
            // one greeting of each custom type: a new one replaces the old one
            Map<String, Object> g = null;
            for (Map<String, Object> e : a.greetings) if (String.valueOf(e.get("type")).equals(type)) g = e;
            if (g == null) {
                g = new LinkedHashMap<>();
                g.put("welcomeid", String.valueOf(ids.incrementAndGet()));
                g.put("type", Integer.parseInt(type));
                g.put("welcomename", type.equals("2") ? "自定义开场术语" : "录音开场术语");
                a.greetings.add(g);
            }
            g.put("welcomesubject", req.param("text"));
            g.put("audiourl", req.param("audioUrl"));
            g.put("duration", parse(req.param("duration"), 0));
            g.put("status", "1");
            a.welcomeId = (String) g.get("welcomeid");
            a.welcomeType = type;
            return req.ok(null);
        });
        route(s, "aide/prologue/uploadAudio", (req, a) -> {
            byte[] wav = req.files.get("audioFile");
            if (wav == null || wav.length <= 44) return req.fail("A0400", "请先录制开场白");
            String name = "greeting" + ids.incrementAndGet() + ".wav";
            audio.put(name, wav);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("audioUrl", req.server.url() + "aide/prologue/audio/" + name);
            d.put("text", "");
            d.put("audioDuration", wavSeconds(wav));
            return req.ok(d);
        });
        route(s, "aide/timbre/list", (req, a) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] t : TIMBRES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("timbreid", t[0]);
                m.put("timbrename", t[1]);
                m.put("speechname", t[1]);
                m.put("iconUrl", "");
                list.add(m);
            }
            return req.ok(list);
        });
        route(s, "aide/timbre/update", (req, a) -> {
            String id = req.param("timbreId");
            for (String[] t : TIMBRES) {
                if (t[0].equals(id)) {
                    a.timbreId = id;
                    return req.ok(null);
                }
            }
            return req.fail("A0400", "音色不存在");
        });
        route(s, "aide/dialog/rejectlist", (req, a) -> {
            List<Map<String, Object>> sys = new ArrayList<>();
            for (String[] r : REJECTS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dialogid", r[0]);
                m.put("dialogname", r[1]);
                m.put("dialogtext", r[2]);
                m.put("effectivestatus", 0);
                sys.add(m);
            }
            List<Map<String, Object>> init = new ArrayList<>();
            for (Map.Entry<String, Integer> e : a.rejectOpen.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dialogid", e.getKey());
                m.put("effectivestatus", e.getValue());
                init.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("sys", sys);
            d.put("init", init);
            return req.ok(d);
        });
        route(s, "aide/dialog/updateDialogReject", (req, a) -> {
            String id = req.param("dialogId");
            if (find(REJECTS, id) == null) return req.fail("A0400", "场景不存在");
            a.rejectOpen.put(id, req.param("isOpen").equals("1") ? 1 : 0);
            return req.ok(null);
        });
        route(s, "aide/dialog/commonlist", (req, a) -> {
            List<Map<String, Object>> sys = new ArrayList<>();
            int node = 1;
            for (String[] sc : SCENES) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("dialogid", sc[0]);
                n.put("id", node++);
                n.put("dialogtext", sc[2]);
                List<Map<String, Object>> nodes = new ArrayList<>();
                nodes.add(n);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dialogid", sc[0]);
                m.put("dialogname", sc[1]);
                m.put("aideDialogCommonNodeList", nodes);
                sys.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("sys", sys);
            d.put("cus", new ArrayList<>(a.scenes.values()));
            return req.ok(d);
        });
        route(s, "aide/dialog/updateDialogCommon", (req, a) -> {
            String id = req.param("dialogId");
            String[] sc = find(SCENES, id);
            if (sc == null) return req.fail("A0400", "场景不存在");
            String type = req.param("type");
            if (type.equals("2")) {
                if (req.param("text").isEmpty()) return req.fail("A0400", "请输入自定义回复");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dialogid", id);
                m.put("dialogname", sc[1]);
                m.put("dialogtext", req.param("text"));
                m.put("selected", 1);
                a.scenes.put(id, m);
            } else {
                // a system reply chosen: the custom one stays but is no longer used
                Map<String, Object> m = a.scenes.get(id);
                if (m != null) m.put("selected", 0);
            }
            return req.ok(null);
        });
        route(s, "aide/black/select", (req, a) -> req.ok(new ArrayList<>(a.blacklist)));
        route(s, "aide/black/insert", (req, a) -> {
            String num = req.param("blackNum").trim();
            if (num.isEmpty()) return req.fail("A0400", "号码不能为空");
            for (Map<String, Object> m : a.blacklist) {
                if (num.equals(m.get("blacknum"))) return req.fail("B0003", "该号码已在黑名单中");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("blacknum", num);
            m.put("blackname", req.param("blackName"));
            a.blacklist.add(m);
            return req.ok(null);
        });
        route(s, "aide/black/delete", (req, a) -> {
            String num = req.param("blackNum");
            for (Iterator<Map<String, Object>> it = a.blacklist.iterator(); it.hasNext(); ) {
                if (num.equals(it.next().get("blacknum"))) {
                    it.remove();
                    return req.ok(null);
                }
            }
            return req.fail("B0002", "号码不在黑名单中");
        });
    }

    private static String[] find(String[][] table, String id) {
        for (String[] r : table) if (r[0].equals(id)) return r;
        return null;
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Length of a PCM WAV in whole seconds, from its header's byte rate. */
    static int wavSeconds(byte[] wav) {
        int byteRate = ByteBuffer.wrap(wav, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        return byteRate <= 0 ? 0 : (wav.length - 44) / byteRate;
    }
}
