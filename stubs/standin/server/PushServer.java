// Stand-in for the app's socket.io push server (:6789): a netty-socketio server (Engine.IO v3, as socket.io-client 1.0.0) on 127.0.0.1 pushing each user's call and SMS records.
package standin.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app connects with the query "username=..." (MainActivity.connectSocket) and listens for
 * "push_event": {event:"3"} a call, {event:"4"} an SMS. A record stays pending until the app
 * acknowledges it (cms/crc or sms/crs updPushStateFromSocket) or fetches it by domain/sync/*;
 * pending records are pushed again when the user connects.
 */
public class PushServer {

    /** The port the app derives from the API address (MainActivity: same host, port 6789). */
    public static final int PORT = 6789;

    private static SocketIOServer server;
    private static State state;
    /**
     * The loopback address both stand-ins listen on (ApiServer binds beside it, so the app finds the
     * push port on the API's host): 127.0.0.1, or the next 127.0.0.N when another run on this
     * machine holds the push port there.
     */
    static String host = "127.0.0.1";

    static synchronized void start(State s) {
        state = s;
        for (int n = 1; n <= 20 && server == null; n++) {
            Configuration config = new Configuration();
            config.setHostname("127.0.0." + n);
            config.setPort(PORT);
            SocketIOServer io = new SocketIOServer(config);
            io.addConnectListener(PushServer::onConnect);
            try {
                io.start();
                server = io;
                host = "127.0.0." + n;
            } catch (Exception e) {
                io.stop();
            }
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static void onConnect(SocketIOClient client) {
        String user = client.getHandshakeData().getSingleUrlParam("username");
        if (user == null || user.isEmpty()) {
            client.disconnect();
            return;
        }
        client.joinRoom(user);
        State s = state;
        if (s == null) return;
        for (Object[] p : MsgRoutes.pending(s, user)) {
            client.sendEvent("push_event", payload((String) p[0], (Map<String, Object>) p[1]));
        }
    }

    /** Sends one record to every connection of the user; nobody connected: it waits for sync. */
    static void push(String user, String event, Map<String, Object> record) {
        SocketIOServer io = server;
        if (io != null) {
            io.getRoomOperations(user).sendEvent("push_event", payload(event, record));
        }
    }

    /** Users with a connection open now. */
    public static boolean isConnected(String user) {
        SocketIOServer io = server;
        return io != null && !io.getRoomOperations(user).getClients().isEmpty();
    }

    private static Map<String, Object> payload(String event, Map<String, Object> record) {
        Map<String, Object> m = new LinkedHashMap<>(record);
        m.put("event", event);
        return m;
    }
}
