// Stand-in for the API server's message, call and contact endpoints (domain/sync/*, pms/priv-b, sms/ctr/notify, cms/call/bindxB, cms/record/audio, cms/ipa/*, push acks) and the relay side of SMS and calls.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Telecom delivery is not rebuilt: what the carrier would report (the handset's SMS reaching the
 * virtual number, a call placed or received on it, an SMS arriving for it) is fed in by a test or
 * the runner through the public static methods, which store the record and push it.
 */
public class MsgRoutes {

    static final String[] SMS_SYNC_FIELDS = {"id", "sid", "udi", "sender", "receiver", "privMobile", "crtTime", "sendType", "sendState", "msg", "split", "transState"};
    static final String[] SMS_PUSH_FIELDS = {"udi", "sender", "receiver", "privMobile", "crtTime", "sendType", "msg", "clientId", "sendState"};
    static final String[] CALL_SYNC_FIELDS = {"id", "calling", "called", "privMobile", "crtTime", "duration", "connectType", "connectState", "isRecord"};
    static final String[] CALL_PUSH_FIELDS = {"calling", "called", "privMobile", "crtTime", "duration", "connectType", "connectState", "udi", "clientId", "isRecord"};

    /** The state a connected call ends in (the call lists count only this one as connected). */
    public static final String CONNECTED = "Caller Hang up";
    public static final String NOT_CONNECTED = "Called No Answer";

    static void install(ApiServer s) {
        PushServer.start(s.state);

        s.route("pms/priv-b", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            return req.ok(new ArrayList<>(MsgStore.of(req.state).bindings(user)));
        });

        s.route("pms/priv-b/nboot", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            Map<String, Object> b = MsgStore.of(req.state).binding(user, req.param("pbid"));
            if (b == null) return req.fail("A0400", "小号不存在");
            b.put("isMobActive", req.param("isMobActive"));
            return req.ok(null);
        });

        s.route("sms/ctr/notify", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            MsgStore store = MsgStore.of(req.state);
            Map<String, Object> b = store.binding(user, req.param("bid"));
            if (b == null) return req.fail("A0400", "小号不存在");
            if ("0".equals(b.get("isSmsOpen"))) return req.fail("A0400", "当前号码无发送短信权限");
            if (req.param("receiver").isEmpty() || req.param("msg").isEmpty()) return req.fail("A0400", "收信人或短信内容为空");
            Map<String, Object> r = smsRecord(store, user, req.param("receiver"), (String) b.get("privMobile"), "1", "1", req.param("msg"), req.param("clientId"));
            synchronized (store) {
                store.sms(user).add(r);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            // "1": the handset sends text + " " + receiver to the virtual number
            data.put("pushType", "1");
            return req.ok(data);
        });

        s.route("cms/call/bindxB", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            MsgStore store = MsgStore.of(req.state);
            Map<String, Object> b = store.binding(user, req.param("bid"));
            if (b == null) return req.fail("A0400", "小号不存在");
            if (req.param("called").isEmpty()) return req.fail("A0400", "被叫号码为空");
            // each placed call takes one of today's calls
            State.User u = req.state.users.get(user);
            synchronized (req.state) {
                req.state.newDay(u);
                int left = Integer.parseInt(String.valueOf(u.active.get("havCallDayNum")));
                if (left < 1) return req.fail("A0400", "您今日的拨通次数已用尽");
                u.active.put("havCallDayNum", String.valueOf(left - 1));
            }
            Map<String, Object> bound = new LinkedHashMap<>();
            bound.put("privMobile", b.get("privMobile"));
            bound.put("called", req.param("called"));
            bound.put("clientId", req.param("clientId"));
            synchronized (store) {
                MsgStore.list(store.boundCalls, user).add(bound);
            }
            return req.ok(null);
        });

        s.route("cms/record/audio", req -> {
            // fetched by the player without a token: the recorded call with this udi (or its sync id) on crtDate
            MsgStore store = MsgStore.of(req.state);
            String udi = req.param("udi");
            synchronized (store) {
                for (List<Map<String, Object>> calls : store.calls.values()) {
                    for (Map<String, Object> r : calls) {
                        boolean same = udi.equals(r.get("udi")) || udi.equals(String.valueOf(r.get("id")));
                        if (same && "1".equals(r.get("isRecord")) && String.valueOf(r.get("crtTime")).startsWith(req.param("crtDate"))) {
                            return req.file(wav((Integer) r.get("duration")), "audio/wav");
                        }
                    }
                }
            }
            return req.fail("A0400", "录音不存在");
        });

        s.route("domain/sync/sms", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            return req.ok(handOver(MsgStore.of(req.state), MsgStore.of(req.state).sms(user), SMS_SYNC_FIELDS));
        });

        s.route("domain/sync/call", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            return req.ok(handOver(MsgStore.of(req.state), MsgStore.of(req.state).calls(user), CALL_SYNC_FIELDS));
        });

        s.route("sms/crs/updPushStateFromSocket", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            MsgStore store = MsgStore.of(req.state);
            return store.ack(store.sms(user), req.param("udi")) ? req.ok(null) : req.fail("A0400", "记录不存在");
        });

        s.route("cms/crc/updPushStateFromSocket", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            MsgStore store = MsgStore.of(req.state);
            return store.ack(store.calls(user), req.param("udi")) ? req.ok(null) : req.fail("A0400", "记录不存在");
        });

        s.route("cms/ipa/upload", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            JSONArray rows = JSON.parseObject(req.bodyText()).getJSONArray("data");
            if (rows == null || rows.isEmpty()) return req.fail("A0400", "联系人为空");
            MsgStore store = MsgStore.of(req.state);
            synchronized (store) {
                List<Map<String, Object>> saved = store.contacts(user);
                for (int i = 0; i < rows.size(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    Map<String, Object> old = null;
                    for (Map<String, Object> c : saved) {
                        if (String.valueOf(c.get("ipaMobile")).equals(row.getString("ipaMobile"))) old = c;
                    }
                    if (old == null) {
                        old = new LinkedHashMap<>();
                        old.put("id", String.valueOf(store.nextId()));
                        old.put("ipaAge", null);
                        old.put("ipaJob", null);
                        saved.add(old);
                    }
                    old.put("ipaName", row.getString("ipaName"));
                    old.put("ipaMobile", row.getString("ipaMobile"));
                    old.put("ipaNote", row.getString("ipaNote"));
                    old.put("ipaPhoto", row.getString("ipaPhoto"));
                }
            }
            return req.ok(null);

        });

        s.route("cms/ipa/download", req -> {
            String user = req.user();
            if (user == null) return req.signOut();
            return req.ok(new ArrayList<>(MsgStore.of(req.state).contacts(user)));
        });
    }

    /** Unacknowledged records in the sync shape; handing them over acknowledges them. */
    private static List<Map<String, Object>> handOver(MsgStore store, List<Map<String, Object>> records, String[] fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> r : MsgStore.unacked(records)) {
                out.add(pick(r, fields));
                r.put("acked", true);
            }
        }
        return out;
    }

    static Map<String, Object> pick(Map<String, Object> r, String[] fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) m.put(f, r.get(f));
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> smsRecord(MsgStore store, String user, String peer, String privMobile, String sendType, String sendState, String msg, String clientId) {
        long id = store.nextId();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(id));
        r.put("udi", "sms" + id);
        // the client's id comes back as sid/clientId so that its row and this record merge;
        // a record the server starts gets one of its own
        r.put("sid", clientId == null || clientId.isEmpty() ? "srv" + id : clientId);
        r.put("clientId", r.get("sid"));
        r.put("sender", "1".equals(sendType) ? user : peer);
        r.put("receiver", "1".equals(sendType) ? peer : user);
        r.put("privMobile", privMobile);
        r.put("crtTime", now());
        r.put("sendType", sendType);
        r.put("sendState", sendState);
        r.put("msg", msg);
        r.put("split", 1);
        r.put("transState", "1");
        return r;
    }

    /**
     * The handset's SMS reached the virtual number (what SmsSender sends after sms/ctr/notify):
     * the pending notify with this number and text is marked sent and pushed. False if none waits.
     */
    public static boolean smsFromHandset(State state, String privMobile, String text) {
        MsgStore store = MsgStore.of(state);
        String user = store.ownerOf(privMobile);
        if (user == null) return false;
        Map<String, Object> hit = null;
        synchronized (store) {
            for (Map<String, Object> r : store.sms(user)) {
                String body = r.get("msg") + " " + r.get("receiver");
                String at = r.get("msg") + "@" + r.get("receiver");
                if ("1".equals(r.get("sendState")) && privMobile.equals(r.get("privMobile")) && (text.equals(body) || text.equals(at))) {
                    r.put("sendState", "2");
                    r.put("acked", false);
                    hit = r;
                }
            }
        }
        if (hit != null) PushServer.push(user, "4", pick(hit, SMS_PUSH_FIELDS));
        return hit != null;
    }

    /** An SMS from outside reached a bound virtual number: stored for its owner and pushed. */
    public static boolean incomingSms(State state, String privMobile, String from, String text) {
        MsgStore store = MsgStore.of(state);
        String user = store.ownerOf(privMobile);
        if (user == null) return false;
        Map<String, Object> r = smsRecord(store, user, from, privMobile, "2", "2", text, null);
        synchronized (store) {
            store.sms(user).add(r);
        }
        PushServer.push(user, "4", pick(r, SMS_PUSH_FIELDS));
        return true;
    }

    /**
     * The handset called the virtual number after cms/call/bindxB: the newest bound call on it is
     * put through to its called number; seconds 0 means nobody answered. False if none was bound.
     */
    public static boolean callFromHandset(State state, String privMobile, int seconds) {
        MsgStore store = MsgStore.of(state);
        String user = store.ownerOf(privMobile);
        if (user == null) return false;
        Map<String, Object> bound = null;
        synchronized (store) {
            List<Map<String, Object>> list = MsgStore.list(store.boundCalls, user);
            for (int i = list.size() - 1; i >= 0; i--) {
                if (privMobile.equals(list.get(i).get("privMobile"))) {
                    bound = list.remove(i);
                    break;
                }
            }
        }
        if (bound == null) return false;
        addCall(store, user, (String) bound.get("called"), privMobile, "1", seconds, (String) bound.get("clientId"));
        return true;
    }

    /** A call from outside to a bound virtual number (seconds 0: missed): stored and pushed. */
    public static boolean incomingCall(State state, String privMobile, String from, int seconds) {
        MsgStore store = MsgStore.of(state);
        String user = store.ownerOf(privMobile);
        if (user == null) return false;
        addCall(store, user, from, privMobile, "2", seconds, null);
        return true;
    }

    private static void addCall(MsgStore store, String user, String peer, String privMobile, String connectType, int seconds, String clientId) {
        long id = store.nextId();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", (int) id);
        r.put("udi", "call" + id);
        r.put("clientId", clientId == null || clientId.isEmpty() ? "srv" + id : clientId);
        r.put("calling", peer);
        r.put("called", user);
        r.put("privMobile", privMobile);
        r.put("crtTime", now());
        r.put("duration", seconds);
        r.put("connectType", connectType);
        r.put("connectState", seconds > 0 ? CONNECTED : NOT_CONNECTED);
        synchronized (store) {
            // recorded when the call connected through a number whose recording is on (pms/priv-b/rboot)
            boolean record = false;
            for (Map<String, Object> b : store.bindings(user)) {
                record |= privMobile.equals(b.get("privMobile")) && "1".equals(b.get("isRecord"));
            }
            r.put("isRecord", record && seconds > 0 ? "1" : "0");
            store.calls(user).add(r);
        }
        PushServer.push(user, "3", pick(r, CALL_PUSH_FIELDS));
    }

    /**
     * The recording of a call: there is no telephony here, so a generated tone of the call's length
     * (8 kHz, 8-bit mono PCM WAV) stands in for the voices.
     */
    static byte[] wav(int seconds) {
        int n = seconds * 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 24 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        return b.array();
    }

    /** Records of the user not yet acknowledged, as push payloads (sent again when the user connects). */
    static List<Object[]> pending(State state, String user) {
        MsgStore store = MsgStore.of(state);
        List<Object[]> out = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> r : MsgStore.unacked(store.sms(user))) {
                if (!"1".equals(r.get("sendState")) || !"1".equals(r.get("sendType"))) out.add(new Object[]{"4", pick(r, SMS_PUSH_FIELDS)});
            }
            for (Map<String, Object> r : MsgStore.unacked(store.calls(user))) {
                out.add(new Object[]{"3", pick(r, CALL_PUSH_FIELDS)});
            }
        }
        return out;
    }
}
