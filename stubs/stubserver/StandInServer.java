// Stand-in for the app's backend (TopMaster API server): a small HTTP server on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the ApiService paths from in-memory state ({@link State}); one {@link Handler} per path,
 * registered by the *Paths classes. Answers are JSON in the shapes the app's beans read.
 *
 * <pre>
 *   StandInServer server = StandInServer.start();   // a free port chosen by the OS
 *   System.setProperty("topmaster.baseUrl", server.url());
 *   System.setProperty("topmaster.quoteUrl", server.url());
 *   String code = server.smsCode("13912345678");     // after the app asked for one
 *   server.stop();
 * </pre>
 */
public class StandInServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state = new State();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StandInServer(int port) throws IOException {
        AccountPaths.register(routes);
        HomePaths.register(routes);
        PayPaths.register(routes);
        TeacherPaths.register(routes);
        ContentPaths.register(routes);
        OperationPaths.register(routes);
        QuestionPaths.register(routes);
        QuotePaths.register(routes);
        LivePaths.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on a port chosen by the OS. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    /** Starts on the given port (0: chosen by the OS). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** The base URL, e.g. "http://127.0.0.1:40123/", for topmaster.baseUrl / topmaster.quoteUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** The server's state, for a test that wants to look or set things up (lock it while using it). */
    public State state() {
        return state;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.path);
            Reply reply;
            if (handler == null) {
                reply = new Reply(404, Reply.obj("error", 404, "message", "no such path: " + request.path));
            } else {
                synchronized (state) {
                    reply = handler.handle(request, state);
                }
            }
            for (String cookie : reply.setCookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            byte[] body = reply.file != null ? reply.file : gson.toJson(reply.body).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", reply.file != null
                    ? "application/octet-stream" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            byte[] body = gson.toJson(Reply.obj("error", 500, "message", String.valueOf(e))).getBytes("UTF-8");
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** README command: serves on the given port (default 8080) until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        System.out.println("Stand-in TopMaster server at " + server.url());
        System.out.println("Demo account: 13800000000 / 123456");
        Thread.currentThread().join();
    }
}
