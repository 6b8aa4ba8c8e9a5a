// Stand-in for the app's backend: the address the app reaches. A connection asking for a websocket
// (RFC 6455) is served here; every other connection is passed through to the HTTP server behind it.
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

final class SocketFront {

    /** Answers a text a socket sent; a non-null result is sent back on that socket. */
    interface Listener {
        String onText(String path, String text);
    }

    /** One open websocket: the path it asked for (normalized) and its connection. */
    static final class Peer {
        final String path;
        private final Socket mSocket;
        private final OutputStream mOut;

        Peer(String path, Socket socket) throws IOException {
            this.path = path;
            mSocket = socket;
            mOut = socket.getOutputStream();
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length);
            } else {
                frame.write(127);
                for (int i = 7; i >= 0; i--) {
                    frame.write((int) ((long) payload.length >> (8 * i)));
                }
            }
            frame.write(payload);
            mOut.write(frame.toByteArray());
            mOut.flush();
        }

        void close() {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final int mInnerPort;
    private final ServerSocket mServer;
    private final Listener mListener;
    private final List<Peer> mPeers = new CopyOnWriteArrayList<>();
    private final List<Socket> mOpen = new CopyOnWriteArrayList<>();

    SocketFront(int port, int innerPort, Listener listener) throws IOException {
        mInnerPort = innerPort;
        mListener = listener;
        mServer = new ServerSocket();
        mServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(this::acceptLoop, "backend-front");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return mServer.getLocalPort();
    }

    InetAddress address() {
        return mServer.getInetAddress();
    }

    List<Peer> peers() {
        return mPeers;
    }

    void close() {
        try {
            mServer.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : mOpen) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        mPeers.clear();
    }

    private void acceptLoop() {
        while (!mServer.isClosed()) {
            try {
                Socket socket = mServer.accept();
                mOpen.add(socket);
                daemon(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "backend-conn");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            byte[] head = readHead(in);
            String text = new String(head, StandardCharsets.ISO_8859_1);
            String key = header(text, "sec-websocket-key");
            String upgrade = header(text, "upgrade");
            if (key != null && upgrade != null && upgrade.toLowerCase(Locale.ROOT).contains("websocket")) {
                openSocket(socket, in, text, key);
            } else {
                passThrough(socket, in, head);
            }
        } catch (IOException e) {
            closeQuietly(socket);
        } finally {
            mOpen.remove(socket);
        }
    }

    /** The request line and headers up to the blank line, as read. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed before the request head ended");
            }
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private void passThrough(Socket client, InputStream in, byte[] head) throws IOException {
        Socket inner = new Socket(InetAddress.getLoopbackAddress(), mInnerPort);
        mOpen.add(inner);
        OutputStream toInner = inner.getOutputStream();
        toInner.write(head);
        toInner.flush();
        daemon(() -> {
            pipe(inner, client);
            mOpen.remove(inner);
        });
        pipe(client, in, inner);
    }

    private static void pipe(Socket from, Socket to) {
        try {
            pipe(from, from.getInputStream(), to);
        } catch (IOException e) {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void pipe(Socket from, InputStream in, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void openSocket(Socket socket, InputStream in, String head, String key) throws IOException {
        String target = head.substring(head.indexOf(' ') + 1);
        target = target.substring(0, target.indexOf(' '));
        int query = target.indexOf('?');
        String path = Request.normalize(query < 0 ? target : target.substring(0, query));
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Peer peer = new Peer(path, socket);
        mPeers.add(peer);
        try {
            readFrames(peer, in);
        } finally {
            mPeers.remove(peer);
            peer.close();
        }
    }

    /** Reads the client's (masked) frames until it closes: texts go to the listener, pings are answered. */
    private void readFrames(Peer peer, InputStream in) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOpcode = 0;
        while (true) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) {
                return;
            }
            int opcode = b0 & 0x0F;
            long length = b1 & 0x7F;
            if (length == 126) {
                length = (readByte(in) << 8) | readByte(in);
            } else if (length == 127) {
                length = 0;
                for (int i = 0; i < 8; i++) {
                    length = (length << 8) | readByte(in);
                }
            }
            byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
            byte[] payload = in.readNBytes((int) length);
            if (payload.length < length) {
                return;
            }
            if (mask != null) {
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
            }
            switch (opcode) {
                case 0x8:
                    peer.send(0x8, payload);
                    return;
                case 0x9:
                    peer.send(0xA, payload);
                    continue;
                case 0xA:
                    continue;
                case 0x0:
                    break;
                default:
                    messageOpcode = opcode;
                    message.reset();
                    break;
            }
            message.write(payload);
            if ((b0 & 0x80) != 0 && messageOpcode == 0x1) {
                String reply = mListener.onText(peer.path, message.toString(StandardCharsets.UTF_8));
                if (reply != null) {
                    peer.send(0x1, reply.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("closed inside a frame");
        }
        return b;
    }
}
