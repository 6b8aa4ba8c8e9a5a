// Stand-in for the app's backend: picture uploads and what carries them. Upload tokens for a logged-in
// user; the upload host the Qiniu stand-in posts to (Qiniu's form upload: token, key and file at the
// host's root), which keeps a file sent with a token it issued and serves it at qiniu/<key>; feedback,
// a match's notice from its organiser, and the face search in a match's photos: detection in a picture
// (the stand-in's detector finds one face, the whole picture, when it decodes), the faces a user searched
// by, and the photos showing a face.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;

import javax.imageio.ImageIO;

import static stub.backend.Matches.now;
import static stub.backend.Matches.num;
import static stub.backend.Matches.str;

public final class Uploads {

    static final String TOKENS = "upload_tokens";
    /** Stored files: key, user_id, type, game_id, content_type, data (base64). */
    public static final String FILES = "uploads";
    /** Feedback: user_id, content, title, images (urls), time. */
    public static final String FEEDBACK = "feedback";
    /** Match notices (NoticeItem): id, game_id, user_id, type (1 the organiser's), content, images (urls), created_at. */
    public static final String NOTICES = "match_announcements";
    /** Faces found in the pictures a user sent for face search: user_id, md5, image_base64, prefix. */
    static final String FACES = "searched_faces";

    private static final String FILE_PATH = "qiniu/";

    private Uploads() {
    }

    static void install(BackendServer server) {
        // a token for one kind of picture (avatar, feedback, notice, id_card, ...), for the match given
        server.route("api/system/qiniu/upload-token", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonObject t = new JsonObject();
            t.addProperty("token", s.randomText("0123456789abcdefghijklmnopqrstuvwxyz", 32));
            t.addProperty("user_id", user.id);
            t.addProperty("bucket", r.param("bucket", ""));
            t.addProperty("type", r.param("type", "image"));
            t.addProperty("game_id", r.param("game_id", "default"));
            s.collection(TOKENS).add(t);
            return Reply.ok(str(t, "token"));
        });
        server.route("", Uploads::upload);
        server.route(FILE_PATH + "*", (r, s) -> {
            JsonObject f = file(s, URLDecoder.decode(r.path().substring(FILE_PATH.length()), StandardCharsets.UTF_8));
            return f == null ? error(404, "no such file or directory")
                    : Reply.bytes(str(f, "content_type"), Base64.getDecoder().decode(str(f, "data")));
        });
        // images: the uploaded urls, each followed by a newline
        server.route("api/app/feedback", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonObject f = new JsonObject();
            f.addProperty("user_id", user.id);
            f.addProperty("content", r.param("content", ""));
            f.addProperty("title", r.param("titel", ""));
            JsonArray images = new JsonArray();
            for (String url : r.param("images", "").split("\n")) {
                if (!url.isBlank()) images.add(url.trim());
            }
            f.add("images", images);
            f.addProperty("time", now());
            s.collection(FEEDBACK).add(f);
            return Reply.ok("反馈成功");
        });
        // images: the uploaded keys joined by commas; only the match's organiser posts its notices
        server.route("api/games/announcement/add", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            String gameId = r.param("game_id", "");
            if (Wallet.managed(s, user, gameId) == null) return Reply.fail(Reply.CODE_FAILED, "无权发布该赛事的公告");
            JsonObject n = new JsonObject();
            n.addProperty("id", s.nextId(NOTICES));
            n.addProperty("game_id", gameId);
            n.addProperty("user_id", user.id);
            n.addProperty("content", r.param("content", ""));
            JsonArray images = new JsonArray();
            for (String key : r.param("images", "").split(",")) {
                if (!key.isBlank()) images.add(url(s, r, key.trim()));
            }
            n.add("images", images);
            n.addProperty("type", 1);
            n.addProperty("created_at", now());
            s.collection(NOTICES).add(n);
            return Reply.ok(String.valueOf(num(n, "id", 0)));
        });
        // image_base64: a data url; the faces found (FaceDetectEntity: image_base64, md5, prefix)
        server.route("api/sport/photo/detect", (r, s) -> {
            String image = r.param("image_base64", "");
            int comma = image.indexOf(',');
            JsonArray faces = new JsonArray();
            try {
                byte[] bytes = Base64.getDecoder().decode(image.substring(comma + 1));
                if (ImageIO.read(new ByteArrayInputStream(bytes)) != null) {
                    JsonObject face = new JsonObject();
                    face.addProperty("image_base64", image.substring(comma + 1));
                    face.addProperty("md5", md5(bytes));
                    face.addProperty("prefix", image.substring(0, comma + 1));
                    faces.add(face);
                    State.Account user = s.user(r);
                    if (user != null) {
                        s.collection(FACES).removeIf(f -> num(f, "user_id", 0) == user.id && str(face, "md5").equals(str(f, "md5")));
                        JsonObject mine = face.deepCopy();
                        mine.addProperty("user_id", user.id);
                        s.collection(FACES).add(mine);
                    }
                }
            } catch (IllegalArgumentException | IOException e) {
                // not a picture: no face
            }
            return Reply.ok(faces);
        });
        // the faces the user searched by, newest first (CommonFaceListEntity: image_base64, md5)
        server.route("api/sport/photo/face/list", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonArray list = new JsonArray();
            for (int i = s.collection(FACES).size() - 1; i >= 0; i--) {
                JsonObject f = s.collection(FACES).get(i);
                if (num(f, "user_id", 0) == user.id) {
                    JsonObject item = new JsonObject();
                    item.addProperty("image_base64", str(f, "image_base64"));
                    item.addProperty("md5", str(f, "md5"));
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
        // the match's photos that show the face of this md5 (a photo's "faces": the md5s of the faces in it)
        server.route("api/sport/photo/faceCheckV2", (r, s) -> {
            String gameId = r.param("game_id", "");
            String md5 = r.param("md5", "");
            JsonArray found = new JsonArray();
            for (JsonObject p : s.collection(Wallet.PHOTOS)) {
                if (gameId.equals(str(p, "game_id")) && p.has("faces") && p.getAsJsonArray("faces").contains(new JsonPrimitive(md5))) {
                    found.add(p.deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", found);
            data.addProperty("total", found.size());
            return Reply.ok(data);
        });
    }

    /** Qiniu's form upload: a file under its key, with a token this server issued. */
    private static Reply upload(Request r, State s) {
        String token = r.param("token", "");
        if (!"POST".equals(r.method()) || s.collection(TOKENS).stream().noneMatch(t -> token.equals(str(t, "token")))) {
            return error(401, "bad token");
        }
        String key = r.param("key", "");
        if (key.isEmpty() || r.files("file").isEmpty()) {
            return error(400, "file or key missing");
        }
        JsonObject t = s.collection(TOKENS).stream().filter(x -> token.equals(str(x, "token"))).findFirst().get();
        s.collection(FILES).removeIf(f -> key.equals(str(f, "key")));
        JsonObject f = new JsonObject();
        f.addProperty("key", key);
        f.addProperty("user_id", num(t, "user_id", 0));
        f.addProperty("type", str(t, "type"));
        f.addProperty("game_id", str(t, "game_id"));
        String type = URLConnection.guessContentTypeFromName(key);
        f.addProperty("content_type", type == null ? r.files("file").get(0).contentType : type);
        f.addProperty("data", Base64.getEncoder().encodeToString(r.files("file").get(0).bytes));
        s.collection(FILES).add(f);
        JsonObject data = new JsonObject();
        data.addProperty("fkey", key);
        data.addProperty("url", url(s, r, key));
        return Reply.ok(data);
    }

    /** The stored file of this key, or null. */
    public static JsonObject file(State s, String key) {
        return s.collection(FILES).stream().filter(f -> key.equals(str(f, "key"))).findFirst().orElse(null);
    }

    /** The stored file a url of this server names, or null. */
    static JsonObject fileAt(State s, String url) {
        int at = url.indexOf(FILE_PATH);
        return at < 0 ? null : file(s, URLDecoder.decode(url.substring(at + FILE_PATH.length()), StandardCharsets.UTF_8));
    }

    /** The md5 of the bytes in hex, as the face detector names the face of a picture. */
    static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The url a stored file is served at; any other value (a url already, or no upload) as it is. */
    static String url(State s, Request r, String key) {
        return key == null || file(s, key) == null ? key
                : r.base() + FILE_PATH + URLEncoder.encode(key, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The upload host's refusal: its HTTP status and {"error": ...}. */
    private static Reply error(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return Reply.bytes(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
