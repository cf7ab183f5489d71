// Stand-in for the API server's request handling: one parsed request (query, multipart/url-encoded form, body, token) and the reply envelope.
package standin.server;

import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    public final ApiServer server;
    public final State state;
    public final String method;
    /** Path without the leading "/", e.g. "zms/sys/config". */
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> form = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** How many file parts came (several may share one name, e.g. imgFile). */
    public int fileParts;
    public final Headers headers;
    public final byte[] body;

    Request(ApiServer server, String method, URI uri, Headers headers, byte[] body) throws UnsupportedEncodingException {
        this.server = server;
        this.state = server.state;
        this.method = method;
        this.path = uri.getPath().replaceAll("^/+", "");
        this.headers = headers;
        this.body = body;
        parseUrlEncoded(uri.getRawQuery(), query);
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        }
    }

    /** A form field, else a query parameter, else "". */
    public String param(String name) {
        String v = form.containsKey(name) ? form.get(name) : query.get(name);
        return v == null ? "" : v;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The signed-in user's name for the Authorization token, or null when it is missing or unknown. */
    public String user() {
        String auth = headers.getFirst("Authorization");
        if (auth == null) return null;
        if (auth.startsWith("Bearer ")) auth = auth.substring(7);
        return state.tokens.get(auth);
    }

    /** Envelope {code:"00000", msg, message, api, data}. */
    public Map<String, Object> ok(Object data) {
        Map<String, Object> m = envelope("00000", "成功");
        m.put("data", data);
        return m;
    }

    /** A reply that is a file, not an envelope: its bytes as they are, under this content type. */
    public Map<String, Object> file(byte[] bytes, String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("file", bytes);
        m.put("type", type);
        return m;
    }

    public Map<String, Object> fail(String code, String msg) {
        return envelope(code, msg);
    }

    /** The reply for a missing or unknown token (the app maps A1001-A1004 to signing out). */
    public Map<String, Object> signOut() {
        return envelope("A1001", "登录已失效，请重新登录");
    }

    private Map<String, Object> envelope(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("message", msg);
        m.put("api", path);
        return m;
    }

    private static void parseUrlEncoded(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            byte[] raw = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(head, "filename") != null) {
                files.put(name, raw);
                fileParts++;
            } else {
                form.put(name, new String(raw, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
