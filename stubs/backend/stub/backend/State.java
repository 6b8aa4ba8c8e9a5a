// Stand-in for the app's backend: everything it knows, in memory and empty at start. Accounts, the codes
// and captchas it issued, the tokens it handed out, and named collections other endpoints keep their records in.
package stub.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {

    /** One user. profile holds the fields of the app's User (nickname, head_img, sex, ...). */
    public static final class Account {
        public final long id;
        public String mobile;
        public String email;
        public String password;
        public final JsonObject profile = new JsonObject();

        Account(long id) {
            this.id = id;
        }
    }

    private final SecureRandom mRandom = new SecureRandom();

    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    /** Token -> account id. */
    public final Map<String, Long> tokens = new HashMap<>();
    /** Phone or e-mail -> the last code sent to it, until it is used. */
    public final Map<String, String> codes = new HashMap<>();
    /** Captcha id -> its text, until a login uses it. */
    public final Map<String, String> captchas = new HashMap<>();
    public String lastCaptchaId;
    /** Login names whose next password login needs a captcha (after a wrong password). */
    public final Set<String> captchaRequired = new HashSet<>();
    /** Account id -> its IM password (api/im_auth). */
    public final Map<Long, String> imPasswords = new HashMap<>();
    /** Pending phone changes: request id -> {user_id, mobile}. */
    public final Map<String, JsonObject> phoneChanges = new HashMap<>();

    private final Map<String, List<JsonObject>> mCollections = new HashMap<>();
    private final Map<String, Long> mIds = new HashMap<>();

    /** The records of one kind; created empty on first use. */
    public List<JsonObject> collection(String name) {
        return mCollections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** 1, 2, 3, ... per kind. */
    public long nextId(String kind) {
        long id = mIds.getOrDefault(kind, 0L) + 1;
        mIds.put(kind, id);
        return id;
    }

    public Account newAccount() {
        Account account = new Account(nextId("user"));
        accounts.put(account.id, account);
        return account;
    }

    /** The account whose mobile or e-mail is this name, or null. */
    public Account findByName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (name.equals(account.mobile) || name.equalsIgnoreCase(account.email == null ? "" : account.email)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The account of the request's api_token; the key may be sent more than once (an explicit value
     * and the stored one), so the first value naming a live token counts. Null when none does.
     */
    public Account user(Request request) {
        for (String token : request.params("api_token")) {
            Long id = tokens.get(token);
            if (id != null && accounts.containsKey(id)) {
                return accounts.get(id);
            }
        }
        return null;
    }

    /** The token of the request that names a live one, or null. */
    public String token(Request request) {
        for (String token : request.params("api_token")) {
            if (tokens.containsKey(token)) {
                return token;
            }
        }
        return null;
    }

    /** A new token for the account. */
    public String issueToken(Account account) {
        String token = randomText("0123456789abcdef", 40);
        tokens.put(token, account.id);
        return token;
    }

    public String randomDigits(int length) {
        return randomText("0123456789", length);
    }

    public String randomText(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(mRandom.nextInt(alphabet.length())));
        }
        return text.toString();
    }
}
