// Stand-in for the API server's storage of messages, calls, bound numbers and cloud contacts, kept per user in memory beside State.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Records are Maps holding the fields the app reads. SMS and call records carry "udi" (the server's
 * id, used by the push acknowledgement) and stay "unacked" until sms/crs or cms/crc
 * updPushStateFromSocket or a domain/sync/* reply hands them over.
 */
public class MsgStore {

    private static final Map<State, MsgStore> stores = new WeakHashMap<>();

    public static synchronized MsgStore of(State state) {
        MsgStore store = stores.get(state);
        if (store == null) {
            store = new MsgStore();
            stores.put(state, store);
        }
        return store;
    }

    private final AtomicLong ids = new AtomicLong(1);

    /** username -> bound virtual numbers (pms/priv-b rows); numbers bought elsewhere are added here. */
    final Map<String, List<Map<String, Object>>> bindings = new LinkedHashMap<>();
    /** username -> SMS records */
    final Map<String, List<Map<String, Object>>> sms = new LinkedHashMap<>();
    /** username -> call records */
    final Map<String, List<Map<String, Object>>> calls = new LinkedHashMap<>();
    /** username -> calls bound by cms/call/bindxB and not yet placed */
    final Map<String, List<Map<String, Object>>> boundCalls = new LinkedHashMap<>();
    /** username -> cloud contacts (cms/ipa/upload) */
    final Map<String, List<Map<String, Object>>> contacts = new LinkedHashMap<>();

    long nextId() {
        return ids.getAndIncrement();
    }

    static synchronized List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> map, String user) {
        List<Map<String, Object>> l = map.get(user);
        if (l == null) {
            l = new ArrayList<>();
            map.put(user, l);
        }
        return l;
    }

    /** The user's bound numbers, in the pms/priv-b shape. */
    public synchronized List<Map<String, Object>> bindings(String user) {
        return list(bindings, user);
    }

    /** Binds a virtual number to the user (a purchase, or a test's own call); returns the row. */
    public synchronized Map<String, Object> bind(String user, String privMobile) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", (int) nextId());
        b.put("privMobile", privMobile);
        b.put("privName", "");
        b.put("neckid", String.valueOf(bindings(user).size() % 3 + 1));
        b.put("isSmsOpen", "1");
        b.put("isSmsActive", "1");
        b.put("isMobActive", "1");
        b.put("isBinding", "1");
        b.put("sumMinute", "0");
        b.put("usedMinute", "0");
        b.put("usedPrice", "0");
        b.put("expTime", "");
        b.put("lockTime", "");
        bindings(user).add(b);
        return b;
    }

    /** The owner of a bound virtual number, or null. */
    public synchronized String ownerOf(String privMobile) {
        for (Map.Entry<String, List<Map<String, Object>>> e : bindings.entrySet()) {
            for (Map<String, Object> b : e.getValue()) {
                if (privMobile.equals(b.get("privMobile"))) return e.getKey();
            }
        }
        return null;
    }

    synchronized Map<String, Object> binding(String user, String bid) {
        for (Map<String, Object> b : bindings(user)) {
            if (String.valueOf(b.get("id")).equals(bid)) return b;
        }
        return null;
    }

    public synchronized List<Map<String, Object>> sms(String user) {
        return list(sms, user);
    }

    public synchronized List<Map<String, Object>> calls(String user) {
        return list(calls, user);
    }

    public synchronized List<Map<String, Object>> contacts(String user) {
        return list(contacts, user);
    }

    /** Unacknowledged records of a list. */
    static List<Map<String, Object>> unacked(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records) {
            if (!Boolean.TRUE.equals(r.get("acked"))) out.add(r);
        }
        return out;
    }

    /** Marks the record with this udi acknowledged; false when there is none. */
    synchronized boolean ack(List<Map<String, Object>> records, String udi) {
        for (Map<String, Object> r : records) {
            if (udi.equals(r.get("udi"))) {
                r.put("acked", true);
                return true;
            }
        }
        return false;
    }
}
