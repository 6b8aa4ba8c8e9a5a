// Stand-in for the app's backend (the HTTP API behind the hosts the code names): a small server on
// 127.0.0.1 with its state in memory, empty at start, answering in the app's {"msg":{code,info},"data"} envelope.
// Websockets the app opens on the same address are served too (SocketFront).
package stub.backend;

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

public final class BackendServer {

    /** The system property the app's host getters read (see NetConstant.host); its value is url(). */
    public static final String URL_PROPERTY = "backend.url";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int mPort;
    private final State mState = new State();
    private final Map<String, Handler> mRoutes = new LinkedHashMap<>();
    private final Map<String, Handler> mPrefixRoutes = new LinkedHashMap<>();
    private final Map<String, SocketHandler> mSocketRoutes = new LinkedHashMap<>();
    private HttpServer mServer;
    private SocketFront mFront;

    /** Answers one request from the state; runs with the state locked, one request at a time. */
    public interface Handler {
        Reply handle(Request request, State state);
    }

    /** Answers one text a websocket sent; a non-null result goes back on that socket. Runs with the state locked. */
    public interface SocketHandler {
        String handle(String text, State state);
    }

    /** On a free port. */
    public BackendServer() {
        this(0);
    }

    /** On the given port; 0 takes a free one. */
    public BackendServer(int port) {
        mPort = port;
        Accounts.install(this);
        Matches.install(this);
        Messages.install(this);
        Mine.install(this);
        RedPackets.install(this);
        Friends.install(this);
        Runs.install(this);
        RunExtras.install(this);
        MatchDetails.install(this);
        Leagues.install(this);
        Rescue.install(this);
        Wallet.install(this);
        Live.install(this);
        Uploads.install(this);
    }

    /**
     * Adds an endpoint. The path is the api path the code names ("api/app/login"), leading slashes
     * dropped; a path ending in "*" serves every path that starts with the part before it.
     */
    public BackendServer route(String path, Handler handler) {
        String key = Request.normalize(path);
        if (key.endsWith("*")) {
            mPrefixRoutes.put(key.substring(0, key.length() - 1), handler);
        } else {
            mRoutes.put(key, handler);
        }
        return this;
    }

    /** The endpoint serving exactly this path, or null. */
    public Handler handler(String path) {
        return mRoutes.get(Request.normalize(path));
    }

    /** Answers the texts sent on websockets opened at this path ("" for the bare address). */
    public BackendServer socket(String path, SocketHandler handler) {
        mSocketRoutes.put(Request.normalize(path), handler);
        return this;
    }

    /** Sends the text to every websocket open at this path; returns how many got it. */
    public int push(String path, String text) {
        String key = Request.normalize(path);
        int sent = 0;
        if (mFront != null) {
            for (SocketFront.Peer peer : mFront.peers()) {
                if (peer.path.equals(key)) {
                    try {
                        peer.send(0x1, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                        sent++;
                    } catch (IOException e) {
                        peer.close();
                    }
                }
            }
        }
        return sent;
    }

    /** Drops every websocket open at this path, as a lost connection does; returns how many. */
    public int drop(String path) {
        String key = Request.normalize(path);
        int dropped = 0;
        if (mFront != null) {
            for (SocketFront.Peer peer : mFront.peers()) {
                if (peer.path.equals(key)) {
                    peer.close();
                    dropped++;
                }
            }
        }
        return dropped;
    }

    /** How many websockets are open at this path. */
    public int sockets(String path) {
        String key = Request.normalize(path);
        return mFront == null ? 0 : (int) mFront.peers().stream().filter(p -> p.path.equals(key)).count();
    }

    public synchronized BackendServer start() {
        if (mServer != null) {
            return this;
        }
        try {
            mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            mServer.createContext("/", this::serve);
            mServer.start();
            mFront = new SocketFront(mPort, mServer.getAddress().getPort(), this::onSocketText);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot listen on port " + mPort, e);
        }
        return this;
    }

    public synchronized void stop() {
        if (mServer != null) {
            mFront.close();
            mFront = null;
            mServer.stop(0);
            mServer = null;
        }
    }

    private String onSocketText(String path, String text) {
        SocketHandler handler = mSocketRoutes.get(path);
        if (handler == null) {
            return null;
        }
        try {
            synchronized (mState) {
                return handler.handle(text, mState);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** "http://127.0.0.1:PORT/", the value for URL_PROPERTY. */
    public String url() {
        if (mServer == null) {
            throw new IllegalStateException("backend stand-in not started");
        }
        return "http://" + mFront.address().getHostAddress() + ":" + mFront.port() + "/";
    }

    public State state() {
        return mState;
    }

    /** The last code sent to this phone (or e-mail) and not used yet, or null. */
    public String lastCode(String phone) {
        synchronized (mState) {
            return mState.codes.get(phone);
        }
    }

    /** The text of the captcha image issued last, or null. */
    public String lastCaptcha() {
        synchronized (mState) {
            return mState.lastCaptchaId == null ? null : mState.captchas.get(mState.lastCaptchaId);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Handler handler = find(request.path());
            if (handler == null) {
                System.err.println("backend stand-in: no endpoint for " + request.method() + " " + request.path());
                reply = Reply.fail(Reply.CODE_NOT_FOUND, "接口不存在: " + request.path());
            } else {
                synchronized (mState) {
                    reply = handler.handle(request, mState);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail(Reply.CODE_FAILED, "服务器错误: " + e);
        }
        byte[] body = reply.body();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Handler find(String path) {
        Handler handler = mRoutes.get(path);
        if (handler != null) {
            return handler;
        }
        String best = null;
        for (String prefix : mPrefixRoutes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : mPrefixRoutes.get(best);
    }

    /** Runs it alone: port from the first argument (default: a free one); prints the url. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = new BackendServer(port).start();
        System.out.println(server.url());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }
}
