// Stand-in for the app's backend: one request as the handlers see it. Parameters come from the query
// and from a form, multipart or JSON body, in that order; a key may repeat (api_token often does).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    /** A file part of a multipart body. */
    public static final class Part {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String mMethod;
    private final String mPath;
    private final String mHost;
    private final Map<String, List<String>> mParams = new LinkedHashMap<>();
    private final Map<String, List<Part>> mFiles = new LinkedHashMap<>();
    private JsonElement mJson;

    private Request(String method, String path, String host) {
        mMethod = method;
        mPath = path;
        mHost = host;
    }

    static Request read(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
        }
        // From the text as sent: a path such as "//api/x" (host + "/api/x") would otherwise read as
        // an authority.
        String target = exchange.getRequestURI().toString();
        int hash = target.indexOf('#');
        target = hash < 0 ? target : target.substring(0, hash);
        int query = target.indexOf('?');
        Request request = new Request(exchange.getRequestMethod(),
                normalize(query < 0 ? target : target.substring(0, query)), host);
        request.addEncoded(query < 0 ? null : target.substring(query + 1));
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length > 0) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            String lower = type.toLowerCase();
            if (lower.startsWith("multipart/")) {
                request.addMultipart(body, boundary(type));
            } else if (lower.contains("json")) {
                request.addJson(new String(body, StandardCharsets.UTF_8));
            } else {
                request.addEncoded(new String(body, StandardCharsets.UTF_8));
            }
        }
        return request;
    }

    /** "/api//x/" and "api/x" both give "api/x". */
    static String normalize(String path) {
        String p = path == null ? "" : path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    public String method() {
        return mMethod;
    }

    /** The path without leading or trailing slashes, e.g. "api/app/login". */
    public String path() {
        return mPath;
    }

    /** This server as the client reached it, e.g. "http://127.0.0.1:8080/", for urls handed out. */
    public String base() {
        return "http://" + mHost + "/";
    }

    /** The first value of the key, or null. */
    public String param(String key) {
        List<String> values = mParams.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The first value of the key, or the fallback when absent or empty. */
    public String param(String key, String fallback) {
        String value = param(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String key, int fallback) {
        try {
            return Integer.parseInt(param(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public boolean has(String key) {
        return mParams.containsKey(key);
    }

    /** Every value of the key in the order sent. */
    public List<String> params(String key) {
        List<String> values = mParams.get(key);
        return values == null ? Collections.emptyList() : values;
    }

    public Map<String, List<String>> allParams() {
        return mParams;
    }

    public List<Part> files(String key) {
        List<Part> parts = mFiles.get(key);
        return parts == null ? Collections.emptyList() : parts;
    }

    /** The JSON body as sent, or null when the body was not JSON. */
    public JsonElement json() {
        return mJson;
    }

    private void put(String key, String value) {
        mParams.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void addEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            put(decode(key), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private void addJson(String text) {
        try {
            mJson = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return;
        }
        if (mJson != null && mJson.isJsonObject()) {
            JsonObject object = mJson.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonNull()) {
                    continue;
                }
                put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    private void addMultipart(byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, headerEnd + 4, Math.max(0, end - headerEnd - 4));
                addPart(headers, content.toByteArray());
            }
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String filename = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                filename = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (filename != null) {
            mFiles.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(filename, type, content));
        } else {
            put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
