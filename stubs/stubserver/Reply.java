// Stand-in for the app's backend (TopMaster API server): a JSON answer plus cookies to set.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP status, a body that Gson turns into JSON, and Set-Cookie values (sent in the order added).
 */
public class Reply {
    public final int status;
    public final Object body;
    public final List<String> setCookies = new ArrayList<>();
    /** Raw bytes sent instead of the JSON body, e.g. a download. */
    public byte[] file;

    public Reply(int status, Object body) {
        this.status = status;
        this.body = body;
    }

    /** 200 with the given JSON object. */
    public static Reply ok(Map<String, Object> body) {
        return new Reply(200, body);
    }

    /** 200 with {"error": code, "message": message}, the app's usual failure shape. */
    public static Reply error(int code, String message) {
        return ok(obj("error", code, "message", message));
    }

    /** 200 with raw bytes. */
    public static Reply file(byte[] data) {
        Reply reply = new Reply(200, null);
        reply.file = data;
        return reply;
    }

    public Reply cookie(String name, String value) {
        setCookies.add(name + "=" + value + "; Path=/");
        return this;
    }

    /** A JSON object from key/value pairs, in order. */
    public static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
